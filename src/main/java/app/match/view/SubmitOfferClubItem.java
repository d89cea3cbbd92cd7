/*
 * A list row for one club's offer for the player, covering both transfers and loans. The
 * constructor inflates the row and binds its views. It reads the offer's transferContract row for
 * wage and contract length, then picks card colours, dividers and button visibility from the offer
 * type and negotiate status. Button clicks route to negotiation, confirmation, an agent survey,
 * restart requests through the coach or the media, and debug accept or reject. Each handler writes
 * to the game's SQLite tables and to the static Character fields, then calls the optional
 * OnUpdateListener so the owner can rebuild the list. Accepting an offer closes the transfer row,
 * settles budgets, moves the player's club fields, seeds statistics rows, re-tags this week's
 * matches, posts news and starts MainGame.
 */
package app.match.view;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.data.GameDatabase;

import java.util.ArrayList;
import java.util.List;

import popup.BaseAlert;
import popup.MediaQuestionAlert;

import app.squad.AchievementManager;
import app.squad.MatchSettings;
import app.squad.NewsAssist;
import app.squad.PlayerConstants;
import app.squad.TransferAssist;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Activity.NegotiationActivity;
import lanvovan.footballerlifelite.Adapter.MediaQuestionAdapter;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubCategoryResolver;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Event.Event;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.TransferOffer;

/**
 * 转会报价列表中的俱乐部报价条目
 *
 * 显示报价俱乐部、报价类型、报价金额、预计周薪和合同长度，
 * 并提供谈判、确认、经纪人调查、重启转会以及Debug按钮。
 */
public class SubmitOfferClubItem extends LinearLayout {

    // ==================== 构造器 ====================

    /**
     * 构造方法（代码中直接创建）
     */
    public SubmitOfferClubItem(Context context) {
        // Only calls super. No layout is inflated and every view field, offer and context stays
        // null, so the click handlers and helpers below need an item built with the three-argument
        // constructor.
        super(context);
    }

    /**
     * 带参构造方法
     *
     * 方法级：
     *  · 保存 activity、context、offer
     *  · 填充 R.layout.item_transfer_submit_offer_club 并查找所有 View
     *  · 设置Debug按钮、重启按钮、谈判按钮、确认按钮和调查按钮的点击事件
     *  · 读取 transferContract 中的周薪和合同长度
     *  · 根据 OfferType 和 NegotiateStatus 设置卡片、分隔线和按钮的颜色与显示
     */
    public SubmitOfferClubItem(Activity activity,Context context, TransferOffer offer) {
        // The order of steps matters. The layout is inflated first, so findViewById can resolve
        // the children. Listeners are wired next, then the contract row is read, and styling by
        // status comes last. The offer parameter is stored in this.offer only partway through,
        // after all listeners exist.
        super(context);
        this.activity = activity;
        this.context = context;

        // 使用 item_transfer_submit_offer_club.xml 布局文件
        LayoutInflater.from(this.context).inflate(R.layout.item_transfer_submit_offer_club, this);
        clubNameView = findViewById(R.id.clubNameView);
        offerTypeView = findViewById(R.id.offerTypeView);
        offerValueView = findViewById(R.id.offerValueView);
        // The wage and length views are locals rather than fields. Only the contract-reading block
        // below and the survey click lambda, which captures them, can update their text.
        TextView wageExpectView = findViewById(R.id.wageExpectView);
        TextView contractLengthView = findViewById(R.id.contractLengthView);

        // 查找四个MaterialCardView
        clubCard = findViewById(R.id.clubCard);
        playerCard = findViewById(R.id.playerCard);
        wageCard = findViewById(R.id.wageCard);
        lengthCard = findViewById(R.id.lengthCard);

        // 查找三个分隔线View
        topDivider = findViewById(R.id.topDivider);
        middleDivider = findViewById(R.id.middleDivider);
        bottomDivider = findViewById(R.id.bottomDivider);

        // 查找两个LinearLayout行
        wageRow = findViewById(R.id.wageRow);
        lengthRow = findViewById(R.id.lengthRow);

        negotiateButton = findViewById(R.id.negotiateButton);
        confirmButton = findViewById(R.id.confirmButton);
        surveyButton = findViewById(R.id.surveyButton);

        // Debug按钮
        debugAcceptButton = findViewById(R.id.debugAcceptButton);
        debugRejectButton = findViewById(R.id.debugRejectButton);
        restartCoachButton = findViewById(R.id.restartCoachButton);
        restartMediaButton = findViewById(R.id.restartMediaButton);
        debugValueText = findViewById(R.id.debugValueText);
        surveyRow = findViewById(R.id.surveyRow);
        
        // Debug按钮点击事件
        debugAcceptButton.setOnClickListener(v -> submitDebugAccept(offer, context, v));
        // These lambdas capture the constructor's offer parameter rather than the field. It is the
        // same object later stored in this.offer, so status changes made through either reference
        // are seen by both.
        debugRejectButton.setOnClickListener(v -> submitDebugReject(offer, v));
        
        // 重启按钮点击事件
        restartCoachButton.setOnClickListener(v -> {
            // The coach and media restart buttons each open a two-option confirmation dialog
            // first. The relation penalties and the restart roll only happen when the user picks
            // the confirm option, which has option id 1.
            confirmCoachRestart(activity, context, v);
        });
        restartMediaButton.setOnClickListener(v -> {
            confirmMediaRestart(activity, context, v);
        });
        // negotiateClickListener is a field initialised at its declaration. Java runs field
        // initialisers after super() and before the rest of this body, so the listener is already
        // non-null here.
        negotiateButton.setOnClickListener(negotiateClickListener);
        // The confirm button starts hidden. Later in this constructor, only two cases show it
        // again: a submitted loan offer with status 0, and any offer with negotiate status 1.
        confirmButton.setVisibility(GONE);
        
        // 设置调查按钮点击事件
        surveyButton.setOnClickListener(v -> {
            // The lambda passes the local wage and length views, so a successful survey can
            // rewrite their text in place without rebuilding the row.
            runAgentSurvey(activity, context, offer, wageExpectView, contractLengthView, v);
        });
        
        // Both branches below perform the same move sequence. The status-1 branch appends the
        // contract's weekly wage to its news text and writes no contract id columns. The other
        // branch writes mainContractId or loanContractId instead and posts a shorter announcement.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("transfer", "SubmitOfferClubItem | confirm transfer offer");
                // The status is read when the click happens, not at construction. An offer changed
                // in memory after the row was built therefore takes the branch for its current
                // status.
                if (offer.getNegotiateStatus() == 1) {
                    ContentValues values = new ContentValues();
                    values.put("result", 1);
                    values.put("negotiateStatus", 1);
                    // The transfer row is closed with result 1 and status 1 before the budgets are
                    // settled from the offer.
                    GameDatabase.getDatabase().update("transfer", values, "id=?",
                            new String[]{String.valueOf(offer.getId())});
                    TransferAssist.settleTransferBudget(offer);
                    Intent intent = new Intent(context, MainGame.class);
                    values = new ContentValues();
                    values.put("playerID", Character.playerId);
                    // recordTransfer must run before Character.currentClub is reassigned two lines
                    // down. It reads the old club's name as the club the player is leaving.
                    ClubBudget targetClub = GameDatabase.getClub(offer.getOfferClubID());
                    recordTransfer(targetClub);
                    // The assignment inside put updates the static Character.currentClubId and
                    // stores the same id in the row values in a single step.
                    values.put("currentClubId", Character.currentClubId = targetClub.getId());
                    // Any offer type other than 1 also moves the mother club and sets isTransfer.
                    // Type 1 leaves motherClubId untouched and sets isRent instead.
                    if (offer.getOfferType() != 1) {
                        Character.currentClub = targetClub;
                        values.put("motherClubId", Character.motherClubId = targetClub.getId());
                        Character.isTransfer = true;
                    } else {
                        Character.currentClub = targetClub;
                        Character.isRent = true;
                    }
                    // insertStatistics reads Character.currentClubId, so it has to come after that
                    // id was switched to the target club above.
                    insertStatistics();
                    // The league country is looked up through the club base whose id is
                    // targetClub.reserveBudget. The same lookup is repeated in every move path in
                    // this class.
                    Character.leagueCountry = GameDatabase.getClubBase(targetClub.reserveBudget).getCountry_id();
                    // The player row update carries playerID, currentClubId and, for non-type-1
                    // offers, motherClubId. It is keyed by the static player id.
                    GameDatabase.statisticsDatabase.update("player", values, "playerID=?",
                            new String[]{String.valueOf(Character.playerId)});

                    Log.d("transfer", "transferActivity|OfferType " + offer.getOfferType());
                    // Re-tags this week's matches for the new club. It depends on the updated
                    // Character.currentClubId, so it must follow the club switch.
                    refreshCompetitions();
                    // 新闻
                    NewsAssist newsAssist1 = new NewsAssist(0);
                    // The #name# and #club# placeholders are replaced first. The contract's weekly
                    // wage and the club name are then concatenated onto the result.
                    newsAssist1.addTransferMarketNews("官宣！#name#加盟#club#，据传#name#周薪达到".replace("#name#", Character.name)
                            .replace("#club#", Character.currentClub.getName()) + Character.contract.getWeekSalary() + "€，" + Character.currentClub.getName() + "的球迷很开心球队又签下强援");
                    intent.putExtra("class", "TransferActivity");
                    intent.putExtra("transfer", offer.getId());
                    // MainGame is started before the listener is notified. The extras tell it
                    // where the jump came from and which transfer id was accepted.
                    context.startActivity(intent);

                    if (listener != null) {
                        listener.onUpdate();
                        Log.d("transfer", "transferActivity | update");
                    }
                } else {
                    // 强制同意转会
                    Log.d("transfer", "SubmitOfferClubItem | force agree transfer");
                    
                    // 更新转会记录
                    ContentValues values = new ContentValues();
                    // Same closing write as the status-1 branch. It marks the transfer row as
                    // accepted with status 1, so rebuilding this row afterwards takes the status-1
                    // styling.
                    values.put("result", 1);
                    values.put("negotiateStatus", 1);
                    GameDatabase.getDatabase().update("transfer", values, "id=?",
                            new String[]{String.valueOf(offer.getId())});
                    // Budgets are settled from the offer before the target club is fetched,
                    // matching the order in the status-1 branch and in forceAgree.
                    TransferAssist.settleTransferBudget(offer);

                    // 获取目标俱乐部信息
                    ClubBudget targetClub = GameDatabase.getClub(offer.getOfferClubID());
                    
                    // 更新球员信息
                    Intent intent = new Intent(context, MainGame.class);
                    // A fresh ContentValues is used so the transfer-table columns put above do not
                    // leak into the player-row update.
                    values = new ContentValues();
                    values.put("playerID", Character.playerId);
                    // Called while Character.currentClub still holds the previous club, so the
                    // transfer record names the correct origin.
                    recordTransfer(targetClub);
                    values.put("currentClubId", Character.currentClubId = targetClub.getId());
                    
                    // Offer type 1 is handled as a loan here: the mother club is kept and a loan
                    // contract id is written instead of a main one.
                    if (offer.getOfferType() != 1) {
                        // 转会
                        Character.currentClub = targetClub;
                        values.put("motherClubId", Character.motherClubId = targetClub.getId());
                        Character.isTransfer = true;
                        // The contract id is derived from the player id. For player 37, the main
                        // contract id is 3701, and in the loan branch below the loan contract id
                        // is 3702.
                        values.put("mainContractId", Character.playerId * 100 + 1);
                    } else {
                        // 租借
                        Character.currentClub = targetClub;
                        Character.isRent = true;
                        // The loan contract id ends in 2 where the main one ends in 1, so both can
                        // exist for the same player without clashing.
                        values.put("loanContractId", Character.playerId * 100 + 2);
                    }
                    
                    // Seeds zero statistics for the new club. Rows that already exist are left as
                    // they are because of the conflict-ignore insert.
                    insertStatistics();
                    Character.leagueCountry = GameDatabase.getClubBase(targetClub.reserveBudget).getCountry_id();
                    GameDatabase.statisticsDatabase.update("player", values, "playerID=?",
                            new String[]{String.valueOf(Character.playerId)});

                    Log.d("transfer", "SubmitOfferClubItem-agree | OfferType " + offer.getOfferType());
                    refreshCompetitions();
                    
                    // 新闻
                    NewsAssist newsAssist = new NewsAssist(0);
                    newsAssist.addTransferMarketNews("官宣！#name#加盟#club#"
                            .replace("#name#", Character.name).replace("#club#",
                                    Character.currentClub.getName()));
                    intent.putExtra("class", "TransferActivity");
                    intent.putExtra("transfer", offer.getId());
                    context.startActivity(intent);

                    if (listener != null) {
                        listener.onUpdate();
                        Log.d("transfer", "SubmitOfferClubItem-agree | update");
                    }
                }
            }
        });

        // Stored only after all listeners are set. The methods that use this.offer run on later
        // clicks, after construction has finished, and so does showDebugMotherValue below.
        this.offer = offer;

        // 设置俱乐部名
        clubNameView.setText(offer.getOfferClub());

        // 设置报价类型
        offerTypeView.setText(PlayerConstants.DEAL_TYPE_NAMES[offer.getOfferType()]);
        
        // 设置报价金额
        if (offer.getOfferType() == 0) {
            // 转会类型才显示报价金额
            offerValueView.setText(TransferAssist.formatMoney(offer.getTransferValue()));
        } else if (offer.getOfferType() == 1) {
            // 租借类型显示"-"
            offerValueView.setText("-");
        }

        // 读取合同数据
        SQLiteDatabase db = GameDatabase.getDatabase();
        // Reads the offer's proposed contract terms by contract id. At most the first row is used.
        Cursor cursor = db.query("transferContract",
                new String[]{"weekSalary", "contractLength"},
                "id=?",
                new String[]{String.valueOf(offer.getContractId())},
                null, null, null);
        // When no contract row matches, the else branch shows the "not surveyed" text for both
        // values and leaves the survey button's default styling.
        if (cursor.moveToFirst()) {
            // Columns are fetched by name through getColumnIndexOrThrow, so a missing column
            // throws instead of silently reading the wrong index.
            int weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary")); // 第一列：weekSalary
            int contractLength = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength")); // 第二列：contractLength
            // The cursor is closed in both branches before any view is touched, so no early return
            // can leave it open.
            cursor.close();
            
            // 租借类型时显示实际合同信息，其他类型显示"未调查"
            if (offer.getOfferType() == 1) {
                // 显示具体数值
                wageExpectView.setText(formatSalary(weekSalary));
                // Lengths are stored in weeks. For example, 78 weeks displays as 1 year plus 26
                // weeks through formatContractYears.
                contractLengthView.setText(formatContractYears(contractLength));
                
                // 租借不需要调查，隐藏调查按钮
                surveyButton.setVisibility(GONE);
            } else {
                // 其他类型显示"未调查"
                wageExpectView.setText("未调查");
                // Non-loan offers hide the real terms until an agent survey writes a range.
                // runAgentSurvey then replaces this text.
                contractLengthView.setText("未调查");
                
                // 设置调查按钮颜色：有经纪人（agentLevel > 0）显示正常，否则显示禁用
                if (Character.hasAgent && Character.agentLevel > 0) {
                    // Only the button's colour and alpha change. It stays clickable either way,
                    // and runAgentSurvey itself shows the hire-an-agent dialog when there is no
                    // agent.
                    surveyButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                    surveyButton.setAlpha(1.0f);
                } else {
                    surveyButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    surveyButton.setAlpha(0.5f);
                }
            }
        } else {
            // Closed here as well, so the cursor is released whether or not a row was found.
            cursor.close();
            // 没有找到合同数据，显示默认值
            wageExpectView.setText("未调查");
            // Used when the contract id has no row. The survey button keeps its layout default
            // colour in this case.
            contractLengthView.setText("未调查");
        }

        // 设置Debug按钮显示（仅DEBUG模式）
        Log.d("SubmitOfferClubItem", "构造Item - DEBUG_MODE=" + MatchSettings.DEBUG_MODE + ", transferId=" + offer.getId());
        // The debug buttons' visibility follows the static MatchSettings.DEBUG_MODE flag each time
        // a row is built.
        if (MatchSettings.DEBUG_MODE) {
            debugAcceptButton.setVisibility(VISIBLE);
            debugRejectButton.setVisibility(VISIBLE);
            Log.d("SubmitOfferClubItem", "显示Debug按钮");
        } else {
            debugAcceptButton.setVisibility(GONE);
            debugRejectButton.setVisibility(GONE);
            Log.d("SubmitOfferClubItem", "隐藏Debug按钮");
        }

        // 根据不同情况设置颜色
        if (offer.getNegotiateStatus() == 1) {
            // Status 1 styles the cards in the normal colour. Loans only show the club and player
            // cards, so the wage and length rows and their dividers are removed.
            if (offer.getOfferType() == 1) {
                clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_normal_color_dark, context.getTheme()));
                
                // 租借状态：设置分隔线颜色，隐藏薪资和期望行
                topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                // Setting the rows to GONE rather than INVISIBLE also removes their space, so a
                // loan row collapses to the club and player cards.
                wageRow.setVisibility(GONE);
                lengthRow.setVisibility(GONE);
                middleDivider.setVisibility(GONE);
                bottomDivider.setVisibility(GONE);
            } else {
                clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_normal_color_dark, context.getTheme()));
                wageCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_normal_color_dark, context.getTheme()));
                lengthCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_normal_color_dark, context.getTheme()));
                
                // 设置分隔线颜色
                topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                middleDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
            }
        } else if (offer.getNegotiateStatus() == 2) {
            if (offer.getOfferType() == 1) {
                // Status 2 is the rejected state. The player card takes the immediate-action
                // colour, and negotiate is hidden because no further negotiation applies.
                clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_immediate_action_color_dark, context.getTheme()));
                
                // 租借状态：设置分隔线颜色，隐藏薪资和期望行
                topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                wageRow.setVisibility(GONE);
                lengthRow.setVisibility(GONE);
                middleDivider.setVisibility(GONE);
                bottomDivider.setVisibility(GONE);
                
                // For rejected loans the survey button is hidden as well. The rejected non-loan
                // case below hides only negotiate, so its survey button stays reachable.
                negotiateButton.setVisibility(GONE);
                surveyButton.setVisibility(GONE);
            } else {
                // For rejected non-loan offers the wage and length cards and their lower dividers
                // are greyed out.
                clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_immediate_action_color_dark, context.getTheme()));
                wageCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                lengthCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                    R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                
                // 设置分隔线颜色
                topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                middleDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                
                // Negotiate is hidden. surveyRow is then shown by updateSurveyRowVisibility
                // because the status is 2.
                negotiateButton.setVisibility(GONE);
            }
        } else if (offer.getNegotiateStatus() == 0) {
            // True when Character.motherClubId is 0. In that case the non-loan branches below hide
            // the club and player cards and show only the wage and length cards.
            boolean isLoan = Character.motherClubId == 0;
            if (offer.getOfferType() == 1) {
                // A submitted loan switches the row to a "confirm loan" action. An unsubmitted
                // loan greys everything out but leaves the negotiate button visible.
                if (offer.isSubmitOffer()) {
                    // 租借报价已提交，显示确认租借按钮
                    confirmButton.setText("确认租借");
                    // This is one of the two places that bring back the confirm button hidden at
                    // the start of the constructor.
                    confirmButton.setVisibility(VISIBLE);
                    confirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                    negotiateButton.setVisibility(GONE);
                    surveyButton.setVisibility(GONE);
                    clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                    playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                        R.color.colorutil_urgency_normal_color_dark, context.getTheme()));
                    
                    // 租借状态：设置分隔线颜色，隐藏薪资和期望行
                    topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                    wageRow.setVisibility(GONE);
                    lengthRow.setVisibility(GONE);
                    middleDivider.setVisibility(GONE);
                    bottomDivider.setVisibility(GONE);
                } else {
                    // Negotiate keeps its click listener even in the disabled colour. The click
                    // then runs onNegotiateClick's status-0 loan path.
                    negotiateButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                        R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                    
                    // 租借状态：设置分隔线颜色，隐藏薪资和期望行
                    topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    wageRow.setVisibility(GONE);
                    lengthRow.setVisibility(GONE);
                    middleDivider.setVisibility(GONE);
                    bottomDivider.setVisibility(GONE);
                }
            } else {
                // With no mother club, the club and player cards and the top divider are removed.
                // Only the wage card's colour reflects whether the offer was submitted.
                if (isLoan) {
                    // Submitted offers get a normal-coloured negotiate button and wage card, while
                    // the length card stays greyed. Unsubmitted offers grey out everything.
                    if (offer.isSubmitOffer()) {
                        negotiateButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                        // GONE collapses the space too, so the row begins at the wage card.
                        clubCard.setVisibility(GONE);
                        playerCard.setVisibility(GONE);
                        topDivider.setVisibility(GONE);
                        wageCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                        lengthCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        
                        // 设置分隔线颜色
                        middleDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    } else {
                        negotiateButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        clubCard.setVisibility(GONE);
                        playerCard.setVisibility(GONE);
                        topDivider.setVisibility(GONE);
                        wageCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        lengthCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        
                        // 设置分隔线颜色
                        middleDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    }
                } else {
                    // With a mother club, submitted offers colour the negotiate button, club card
                    // and player card normally and grey out the wage and length cards. Unsubmitted
                    // offers grey out all four cards.
                    if (offer.isSubmitOffer()) {
                        negotiateButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                        clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                        playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_normal_color_dark, context.getTheme()));
                        wageCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        lengthCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        
                        // 设置分隔线颜色
                        topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
                        middleDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    } else {
                        // The negotiate button stays clickable in this grey state.
                        // onNegotiateClick still opens the negotiation screen for non-loan offers
                        // with a mother club.
                        negotiateButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        clubCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        playerCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        wageCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        lengthCard.setCardBackgroundColor(ResourcesCompat.getColor(context.getResources(), 
                            R.color.colorutil_urgency_disabled_color_dark, context.getTheme()));
                        
                        // 设置分隔线颜色
                        topDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        middleDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                        bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_disabled_color_dark));
                    }
                }
            }
        }

        // Runs after the colour block, so for status 1 it overrides the earlier styling. The
        // confirm button always shows the offer-confirmation label, while negotiate and survey are
        // hidden.
        if (offer.getNegotiateStatus() == 1) {
            confirmButton.setText("确认报价");
            confirmButton.setVisibility(VISIBLE);
            confirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
            negotiateButton.setVisibility(GONE);
            surveyButton.setVisibility(GONE);
        }
        
        // Debug模式下显示母队期望价值
        if (MatchSettings.DEBUG_MODE) {
            // Needs this.offer and the debug text view to be set, which is why it runs near the
            // end of the constructor.
            showDebugMotherValue();
        }
        
        // 设置surveyRow的显示状态
        updateSurveyRowVisibility();
    }

    /**
     * Debug模式下显示母队期望的球员价值
     *
     * 方法级：
     *  · 检查DEBUG_MODE，如果为false直接返回
     *  · 调用TransferAssist.refreshListingPrice()计算母队期望价值
     *  · 在debugValueText中显示期望价值
     *  · 异常处理：记录错误日志
     */
    public final void showDebugMotherValue() {
        // The guard returns early, so the method does nothing when called outside debug mode.
        if (!MatchSettings.DEBUG_MODE) return;
        
        // The whole lookup and pricing step is wrapped in try/catch. A failure only logs an error
        // and does not abort building the row.
        try {
            // 使用TransferAssist的refreshListingPrice方法计算母队期望价值
            Player player = GameDatabase.getPlayer(Character.playerId);
            // The mother club is taken from Character.currentClubId, so during a loan this is the
            // loan club, not the club stored as motherClubId.
            ClubBudget motherClub = GameDatabase.getClub(Character.currentClubId);
            
            // When no player row exists, the debug text keeps its layout visibility and no value
            // is shown.
            if (player != null) {
                int motherValue = TransferAssist.refreshListingPrice(player, motherClub, true);
                
                // %d fills in the integer price returned by refreshListingPrice with its last
                // argument set to true.
                debugValueText.setText(String.format("Debug: 母队期望价值=%d欧元", motherValue));
                debugValueText.setVisibility(VISIBLE);
                
                Log.d("transfer", String.format("Debug模式：母队期望价值=%d欧元", motherValue));
            }
            
        } catch (Exception e) {
            // Any exception, including a null club passed into the price calculation, is caught
            // and logged here.
            Log.e("transfer", "显示母队期望价值失败", e);
        }
    }
    
    /**
     * 刷新赛事信息
     *
     * 方法级：
     *  · 清空 Character.competitionList
     *  · 获取本周比赛记录
     *  · 更新每场比赛的 playerRole（0 主场，1 客场，2 其他）
     *  · 国家队比赛
     */
    public final void refreshCompetitions() {
        // The list is cleared first so that competitions of the previous club do not remain after
        // a move. It is then refilled from this week's matches only.
        Character.competitionList.clear();
        // Uses the absolute week number, so only matches in the current game week are re-tagged.
        int week = Date.getAbsoluteWeek();
        for (MatchInfo matchInfo : GameDatabase.getMatchesOf(Character.currentClubId, week)) {
            // 2 is the default role for a returned match where the club is neither home nor away.
            // Example: a match with home 5, away 9 and currentClubId 9 gets role 1.
            int playerRole = 2;
            if (matchInfo.getHomeClubId() == Character.currentClubId) {
                playerRole = 0;
            } else if (matchInfo.getAwayClubId() == Character.currentClubId) {
                playerRole = 1;
            }
            ContentValues values = new ContentValues();
            values.put("playerRole", playerRole);
            // The role is written back into each match row, and the row's competition id is
            // appended to the static list.
            GameDatabase.matchDatabase.update("matches", values, "id=?", new String[]{String.valueOf(matchInfo.getMatchId())});
            Character.competitionList.add(matchInfo.getCompetitionId());
        }
        // National-team matches only add their competition ids. Their match rows are not re-tagged
        // with a player role.
        int nationalId = Character.nationalTeamId;
        // A nationalTeamId of 0 is treated as having no national team, so that lookup is skipped.
        if (nationalId != 0) {
            for (MatchInfo matchInfo : GameDatabase.getMatchesOf(nationalId, week)) {
                // Competition ids are appended without a duplicate check, so a competition with
                // several matches this week appears once per match.
                Character.competitionList.add(matchInfo.getCompetitionId());
            }
        }
    }

    /**
     * 仅在谈判被拒（negotiateStatus=2）时显示 surveyRow
     */
    public final void updateSurveyRowVisibility() {
        // Reads this.offer, so it must run after the constructor stores the offer. Of the shown
        // code, only the constructor calls it, so a status change made later in this object leaves
        // surveyRow as it was.
        if (offer.getNegotiateStatus() == 2) {
            surveyRow.setVisibility(VISIBLE);
        } else {
            surveyRow.setVisibility(GONE);
        }
    }

    /**
     * Implemented by the owner of the list. It is called after every state change here so the list
     * can be reloaded from the database.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }

    /**
     * Optional. Every call site checks the listener for null before calling it.
     */
    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnUpdateListener is called. Handlers skip the notification in that case.
     */
    public OnUpdateListener listener;
    public View.OnClickListener forceAgreeClickListener = v -> forceAgree(v);
    /**
     * Initialised before the constructor body runs, which lets the constructor attach it to the
     * negotiate button directly.
     */
    public View.OnClickListener negotiateClickListener = v -> onNegotiateClick(v);
    /**
     * Used as the owner of the dialogs this row opens, and passed to BaseAlert and
     * MediaQuestionAlert.
     */
    public Activity activity;
    /**
     * Several handlers cast this to Activity to check isFinishing and isDestroyed, so the context
     * passed to the constructor must be an Activity.
     */
    public Context context;
    public TextView clubNameView;
    public TextView offerTypeView;
    public TextView offerValueView;
    public MaterialCardView clubCard;
    public MaterialCardView playerCard;
    public MaterialCardView wageCard;
    public MaterialCardView lengthCard;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public LinearLayout wageRow;
    public LinearLayout lengthRow;

    public Button negotiateButton;
    public Button confirmButton;
    public Button surveyButton;
    public Button debugAcceptButton;
    public Button debugRejectButton;
    public Button restartCoachButton;
    public Button restartMediaButton;
    public TextView debugValueText;
    public LinearLayout surveyRow;
    /**
     * Set in the constructor after the listeners are wired. The handlers and helpers in this class
     * read it through this field.
     */
    public TransferOffer offer;

    /**
     * 记录转会并检查相关成就
     *
     * 方法级：
     *  · 写入转会记录（原俱乐部名为空时使用报价中的原俱乐部）
     *  · offerType 为 2 时解锁成就 19
     *  · 满足 TransferAssist.isPendingOffer 时解锁成就 20
     */
    public final void recordTransfer(ClubBudget targetClub) {
        // A null target club records nothing and unlocks nothing. Callers still go on to
        // dereference the club themselves.
        if (targetClub == null) {
            return;
        }
        // This must be read before the caller reassigns Character.currentClub, otherwise the
        // record would name the destination as the origin.
        ClubBase currentClub = Character.currentClub;
        // A null current club becomes an empty string, which the blank check below then replaces.
        String fromClub = currentClub == null ? "" : currentClub.getName();
        // A null, empty or whitespace-only name falls back to the offer's original club. Example:
        // a name of "  " with an original club of "A" records "A". When both are missing, the
        // empty name is kept.
        if ((fromClub == null || fromClub.trim().isEmpty()) && offer.getOriginalClub() != null) {
            fromClub = offer.getOriginalClub();
        }
        // The record stores the absolute year, both club names, the offer type and the offer's
        // transfer value.
        Character.addTransferRecord(Date.getAbsoluteYear(), fromClub, targetClub.getName(),
                offer.getOfferType(), offer.getTransferValue());
        // A new AchievementManager is created for each call and unlocks by numeric id within the
        // given context.
        AchievementManager achievementManager = new AchievementManager(0);
        // Only offer type 2 unlocks id 19, so types 0 and 1 skip it.
        if (offer.getOfferType() == 2) {
            achievementManager.unlock(context, 19);
        }
        // The id 20 unlock is independent of the one above, so a single transfer can unlock both.
        if (TransferAssist.isPendingOffer(offer)) {
            achievementManager.unlock(context, 20);
        }
    }

    // ==================== 内部工具 ====================

    /**
     * 为当前俱乐部插入本年度各赛事的空统计记录（已存在则忽略）
     */
    public final void insertStatistics() {
        // The year and club are read once, before the loop, so every inserted row carries the same
        // year and team id.
        int year = Date.getAbsoluteYear();
        int clubId = Character.currentClubId;
        // One row is built per competition id known to the database, not just for this club's
        // competitions.
        for (Integer competitionId : GameDatabase.getCompetitionIds()) {
            ContentValues values = new ContentValues();
            values.put("playerId", Character.playerId);
            values.put("year", year);
            values.put("teamId", clubId);
            values.put("competitionId", competitionId);
            values.put("seasonAppearance", 0);
            values.put("seasonGoal", 0);
            values.put("seasonAssist", 0);
            values.put("seasonYellowCard", 0);
            values.put("seasonRedCard", 0);
            // CONFLICT_IGNORE skips rows that clash with a table constraint instead of replacing
            // them, so existing season counts are not reset to zero.
            GameDatabase.statisticsDatabase.insertWithOnConflict("statistics", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * 将合同周数格式化为年/周文本
     */
    public final String formatContractYears(int contractLengthWeeks) {
        // Zero or negative lengths display as "unknown". 26 weeks gives "26 weeks (half season)",
        // and any value from 1 to 51 uses that same half-season label.
        if (contractLengthWeeks <= 0) return "未知";
        // Integer division and remainder split the weeks. 130 weeks gives 2 years with 26 weeks
        // left over, shown as "2 years + 26 weeks".
        int years = contractLengthWeeks / 52;
        int remainWeeks = contractLengthWeeks % 52;
        if (years == 0) return contractLengthWeeks + "周（半赛季）";
        // Exact multiples of 52 show whole years only. For example, 104 weeks displays as "2
        // years".
        if (remainWeeks == 0) return years + "年";
        return years + "年+" + remainWeeks + "周";
    }
    
    /**
     * 将周薪格式化为欧元/万欧元/亿欧元文本
     */
    public final String formatSalary(int weeklySalary) {
        // Zero short-circuits before any threshold check.
        if (weeklySalary == 0) return "0欧元";
        // At or above 100,000,000 the value is shown with two decimals in units of 100 million.
        // For example, 250,000,000 gives "2.50" units.
        if (weeklySalary >= 100000000) {
            double yi = weeklySalary / 100000000.0;
            return String.format("%.2f亿欧元", yi);
        }
        // Integer division truncates in units of 10,000, so 35,000 shows as 3 units and 9,999
        // falls through to plain euros. Negative values also fall through to plain euros.
        if (weeklySalary >= 10000) return weeklySalary / 10000 + "万欧元";
        return weeklySalary + "欧元";
    }

    /**
     * 经纪人调查报价俱乐部的预计周薪和合同年限
     *
     * 方法级：
     *  · 没有经纪人：弹窗提示需雇佣经纪人
     *  · 经纪人体力耗尽：弹窗提示
     *  · 消耗一点体力，按经纪人等级生成周薪和年限范围
     *  · 已调查过时与旧范围取交集
     *  · 写入 transferContract，弹窗显示结果并更新条目显示
     */
    public final void runAgentSurvey(Activity activity, Context context, TransferOffer offer, TextView wageExpectView, TextView contractLengthView, View surveyButton) {
        // Checks run in order: no agent or level 0 first, then no energy. Either case shows a
        // one-option information dialog and returns without consuming energy.
        if (!Character.hasAgent || Character.agentLevel == 0) {
            MediaQuestionAlert alert = new MediaQuestionAlert(activity, context);
            MediaQuestion question = new MediaQuestion();
            question.setMedia("系统");
            question.setQuestion("需雇佣经纪人才可以调查球队预计合同薪资和合同长度");
            MediaQuestionAdapter.MediaQuestionOption option = new MediaQuestionAdapter.MediaQuestionOption();
            option.setId(0);
            option.setContent("确定");
            option.setPositiveRelation(0);
            List<MediaQuestionAdapter.MediaQuestionOption> optionList = new ArrayList<>();
            optionList.add(option);
            question.setOptions(optionList);
            MediaQuestionAlert.Listener listener = new MediaQuestionAlert.Listener() {
                @Override
                public void onConfirm(MediaQuestionAdapter.MediaQuestionOption option) {
                    alert.dismiss();
                }
                @Override
                public void onLookAnswer() {
                }
                @Override
                public void onRead() {
                }
            };
            alert.show(question, listener);
            return;
        }
        
        // Energy is only checked here. It is spent further down, and only if the contract row is
        // found.
        if (Character.agentEnergy <= 0) {
            MediaQuestionAlert alert = new MediaQuestionAlert(activity, context);
            MediaQuestion question = new MediaQuestion();
            question.setMedia("经纪人");
            question.setQuestion("经纪人本周体力已耗尽，无法继续调查。下周会恢复体力。");
            MediaQuestionAdapter.MediaQuestionOption option = new MediaQuestionAdapter.MediaQuestionOption();
            option.setId(0);
            option.setContent("确定");
            option.setPositiveRelation(0);
            List<MediaQuestionAdapter.MediaQuestionOption> optionList = new ArrayList<>();
            optionList.add(option);
            question.setOptions(optionList);
            MediaQuestionAlert.Listener listener = new MediaQuestionAlert.Listener() {
                @Override
                public void onConfirm(MediaQuestionAdapter.MediaQuestionOption option) {
                    alert.dismiss();
                }
                @Override
                public void onLookAnswer() {
                }
                @Override
                public void onRead() {
                }
            };
            alert.show(question, listener);
            return;
        }
        
        // Contract ids of 0 or below skip the whole survey without any dialog or energy cost.
        int contractId = offer.getContractId();
        if (contractId > 0) {
            Cursor cursor = GameDatabase.getDatabase().query("transferContract",
                    new String[]{"surveyMinSalary", "surveyMaxSalary", "surveyMinContractLength", "surveyMaxContractLength", "weekSalary", "contractLength"},
                    "id=?", new String[]{String.valueOf(contractId)}, null, null, null);
            
            // When no row matches, the else branch only closes the cursor, so no energy is spent
            // and nothing is shown.
            if (cursor.moveToFirst()) {
                // One point of energy is taken before the range is computed. The energy check
                // above only tested for a value greater than zero.
                Character.agentEnergy -= 1;
                Log.d("transfer", "⭐ 调查消耗体力，剩余: " + Character.agentEnergy);
                int oldMinSalary = cursor.getInt(cursor.getColumnIndexOrThrow("surveyMinSalary"));
                int oldMaxSalary = cursor.getInt(cursor.getColumnIndexOrThrow("surveyMaxSalary"));
                int oldMinContractLength = cursor.getInt(cursor.getColumnIndexOrThrow("surveyMinContractLength"));
                int oldMaxContractLength = cursor.getInt(cursor.getColumnIndexOrThrow("surveyMaxContractLength"));
                int baseWeekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
                int baseContractLength = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
                
                int newMinSalary, newMaxSalary, newMinContractLength, newMaxContractLength;
                
                // A previous survey is assumed when all four stored bounds are non-zero. If any of
                // them is zero, the first-survey branch generates a fresh range.
                if (oldMinSalary != 0 && oldMaxSalary != 0 && oldMinContractLength != 0 && oldMaxContractLength != 0) {
                    // 再次调查：新范围与旧范围取交集
                    double range = 0.25 - (Character.agentLevel - 1) * 0.05;
                    double minRatio = Math.random() * range;
                    double maxRatio = Math.random() * range;
                    double baseSalary = baseWeekSalary;
                    // Each side is widened by its own random ratio below the range. For a base of
                    // 20,000 with minRatio 0.1 and maxRatio 0.2, the survey gives 18,000 to
                    // 24,000.
                    int surveyMinSalary = (int) ((1.0 - minRatio) * baseSalary);
                    int surveyMaxSalary = (int) ((maxRatio + 1.0) * baseSalary);
                    // Integer division by 52 turns weeks into whole years. For example, 156 weeks
                    // gives a base of 3 years.
                    int baseYears = baseContractLength / 52;
                    double yearProb = Math.random();
                    // A single roll picks the lower bound: below range gives 2 years under base,
                    // below twice range gives 1 year under, otherwise base. With range 0.25 that
                    // is 25%, 25% and 50%.
                    int minYears = yearProb < range ? baseYears - 2 : yearProb < range + range ? baseYears - 1 : baseYears;
                    yearProb = Math.random();
                    int maxYears = yearProb < range ? baseYears + 2 : yearProb < range + range ? baseYears + 1 : baseYears;
                    // The lower bound is floored at 1 year, and the upper bound is raised to at
                    // least the lower. A base of 1 year with a roll of −2 therefore becomes 1
                    // year.
                    int lowerYears = Math.max(1, minYears);
                    int upperYears = Math.max(lowerYears, maxYears);
                    // Bounds are stored back in weeks as whole years times 52, so they always come
                    // out as multiples of 52.
                    int surveyMinContractLength = lowerYears * 52;
                    int surveyMaxContractLength = upperYears * 52;
                    // The new range is the overlap: the larger of the two minimums and the smaller
                    // of the two maximums. Old 18,000–24,000 and new 19,000–26,000 give
                    // 19,000–24,000, so repeated surveys can only narrow the range.
                    newMinSalary = Math.max(oldMinSalary, surveyMinSalary);
                    newMaxSalary = Math.min(oldMaxSalary, surveyMaxSalary);
                    newMinContractLength = Math.max(oldMinContractLength, surveyMinContractLength);
                    newMaxContractLength = Math.min(oldMaxContractLength, surveyMaxContractLength);
                    Log.d("transfer", String.format("⭐ 再次survey - 旧范围:[%d-%d]/[%d-%d]年, 新范围:[%d-%d]/[%d-%d]年, 合并后:[%d-%d]/[%d-%d]年",
                            oldMinSalary, oldMaxSalary, oldMinContractLength / 52, oldMaxContractLength / 52,
                            surveyMinSalary, surveyMaxSalary, surveyMinContractLength / 52, surveyMaxContractLength / 52,
                            newMinSalary, newMaxSalary, newMinContractLength / 52, newMaxContractLength / 52));
                } else {
                    // 首次调查：浮动幅度随经纪人等级降低
                    int agentLevel = Character.agentLevel;
                    // Uses the same spread formula as a repeat survey. Without old bounds to
                    // intersect with, the generated range is stored as it is.
                    double range = 0.25 - (agentLevel - 1) * 0.05;
                    double minRatio = Math.random() * range;
                    double maxRatio = Math.random() * range;
                    double baseSalary = baseWeekSalary;
                    newMinSalary = (int) ((1.0 - minRatio) * baseSalary);
                    newMaxSalary = (int) (baseSalary * (maxRatio + 1.0));
                    int baseYears = baseContractLength / 52;
                    double yearProb = Math.random();
                    int minYears = yearProb < range ? baseYears - 2 : yearProb < range + range ? baseYears - 1 : baseYears;
                    yearProb = Math.random();
                    int maxYears = yearProb < range ? baseYears + 2 : yearProb < range + range ? baseYears + 1 : baseYears;
                    int lowerYears = Math.max(1, minYears);
                    int upperYears = Math.max(lowerYears, maxYears);
                    newMinContractLength = lowerYears * 52;
                    newMaxContractLength = upperYears * 52;
                    Log.d("transfer", String.format("⭐ 首次survey - 等级:%d, 周薪:%d, 薪资浮动:[%.1f%%~+%.1f%%], 范围:[%d-%d], 基准年:%d, 长度范围:[%d-%d]年",
                            agentLevel, baseWeekSalary, minRatio * 100.0, maxRatio * 100.0, newMinSalary, newMaxSalary, baseYears, lowerYears, upperYears));
                }
                
                // All four bounds are written, so the next survey of this contract sees non-zero
                // values and takes the intersecting branch.
                ContentValues values = new ContentValues();
                values.put("surveyMinSalary", newMinSalary);
                values.put("surveyMaxSalary", newMaxSalary);
                values.put("surveyMinContractLength", newMinContractLength);
                values.put("surveyMaxContractLength", newMaxContractLength);
                // The cursor is closed only after the update. Both the read and the write are
                // keyed by the same contract id.
                GameDatabase.statisticsDatabase.update("transferContract", values, "id=?", new String[]{String.valueOf(contractId)});
                cursor.close();
                
                // The result dialog is shown in addition to the in-row text update below.
                // Dismissing it has no further effect.
                MediaQuestionAlert alert = new MediaQuestionAlert(activity, context);
                MediaQuestion question = new MediaQuestion();
                question.setMedia("经纪人");
                // Years are shown as week bounds divided by 52, and wages as raw integers followed
                // by the currency label.
                question.setQuestion(String.format("据我调查，%s提供的合同详情如下：\n\n年限：%d-%d年\n周薪范围：%d-%d %s",
                        offer.getOfferClub(), newMinContractLength/52, newMaxContractLength/52, newMinSalary, newMaxSalary, PlayerConstants.CURRENCY_LABEL));
                MediaQuestionAdapter.MediaQuestionOption option = new MediaQuestionAdapter.MediaQuestionOption();
                option.setId(0);
                option.setContent("确定");
                option.setPositiveRelation(0);
                List<MediaQuestionAdapter.MediaQuestionOption> optionList = new ArrayList<>();
                optionList.add(option);
                question.setOptions(optionList);
                MediaQuestionAlert.Listener listener = new MediaQuestionAlert.Listener() {
                    @Override
                    public void onConfirm(MediaQuestionAdapter.MediaQuestionOption option) {
                        alert.dismiss();
                    }
                    @Override
                    public void onLookAnswer() {
                    }
                    @Override
                    public void onRead() {
                    }
                };
                alert.show(question, listener);
                
                // 更新UI显示
                if (newMinSalary == newMaxSalary) {
                    wageExpectView.setText(newMinSalary + PlayerConstants.CURRENCY_LABEL);
                } else {
                    wageExpectView.setText(newMinSalary + "-" + newMaxSalary + PlayerConstants.CURRENCY_LABEL);
                }
                // Lengths are shown in whole years, for example 104 to 156 weeks shows "2-3".
                if (newMinContractLength == newMaxContractLength) {
                    contractLengthView.setText(newMinContractLength/52 + "年");
                } else {
                    contractLengthView.setText(newMinContractLength/52 + "-" + newMaxContractLength/52 + "年");
                }
            } else {
                // This path closes the cursor without charging energy.
                cursor.close();
            }
        }
    }
    
    /**
     * 谈判按钮点击
     *
     * 方法级：
     *  · 未谈判：转会报价进入 NegotiationActivity；租借或无母队时弹出协议弹窗
     *  · 谈判完成：弹出谈判成果弹窗
     *  · 谈判被拒：询问是否重启谈判
     */
    public final void onNegotiateClick(View v) {
        // The status decides the action: 0 starts or confirms a deal, 1 reviews the negotiated
        // result, and 2 offers to restart after a rejection.
        if (offer.getNegotiateStatus() == 0) {
            // True when Character.motherClubId is 0. It decides both the dialog title and what
            // confirming that dialog writes.
            boolean isLoan = Character.motherClubId == 0;

            // Only non-loan offers for a player with a mother club reach the full negotiation
            // screen. Every other status-0 case gets the agreement dialog below.
            if (offer.getOfferType() != 1 && !isLoan) {
                // 进入谈判界面
                Log.d("transfer", "SubmitOfferClubItem | start negotiation");
                // The club id, the offer and the contract id are passed as extras. Nothing in this
                // row changes until the owner refreshes it.
                Intent intent = new Intent(context, NegotiationActivity.class);
                intent.putExtra("offerClubId", offer.getOfferClubID());
                intent.putExtra("transferOffer", offer);
                intent.putExtra("contractId", offer.getContractId());
                context.startActivity(intent);
            } else {
                // 免签
                if (isLoan && offer.getOfferType() != 1) {
                    Log.d("transfer", "SubmitOfferClubItem | free agent transfer, skip negotiation");
                } else {
                    Log.d("transfer", "SubmitOfferClubItem | loan offer confirmed by mother club");
                }
                // Wage and length default to 0 when no contract row exists. The dialog then shows
                // "0" and the "unknown" length text.
                int contractId = offer.getContractId();
                Cursor cursor = GameDatabase.getDatabase().query("transferContract",
                        new String[]{"weekSalary", "contractLength"},
                        "id=?", new String[]{String.valueOf(contractId)}, null, null, null);
                int weekSalary = 0;
                int contractLength = 0;
                if (cursor.moveToFirst()) {
                    weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
                    contractLength = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
                }
                cursor.close();

                // This dialog is built for two cases: a non-loan offer with no mother club, and a
                // loan offer.
                BaseAlert alert = new BaseAlert(activity, true);
                // The transfer-agreement title is used when there is no mother club, and the
                // loan-agreement title otherwise.
                alert.setTitle(isLoan ? "转会协议" : "租借协议");

                // 填充协议弹窗布局
                LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_transfer_loan_club_dialog, null);
                
                // 绑定视图
                TextView clubNameView = dialogLayout.findViewById(R.id.clubNameView);
                // The offer's club is looked up again here. Its reserveBudget field is used as a
                // club-base id to name the second club shown.
                ClubBudget loanClub = GameDatabase.getClub(offer.getOfferClubID());
                clubNameView.setText(loanClub.getName());
                
                TextView motherClubView = dialogLayout.findViewById(R.id.motherClubView);
                motherClubView.setText(GameDatabase.getClubBase(loanClub.reserveBudget).getName());
                
                TextView loanTypeView = dialogLayout.findViewById(R.id.loanTypeView);
                // 直接使用 offer.getOfferType() 作为索引来显示报价类型
                loanTypeView.setText(PlayerConstants.DEAL_TYPE_NAMES[offer.getOfferType()]);
                
                TextView wageExpectView = dialogLayout.findViewById(R.id.weekSalaryView);
                // The raw weekly wage integer is shown without formatSalary.
                wageExpectView.setText(String.valueOf(weekSalary));
                
                TextView loanInfoView = dialogLayout.findViewById(R.id.loanInfoView);
                // The contract length goes through formatContractYears, so 26 weeks reads as a
                // half-season.
                String contractInfo = "租借期限: " + formatContractYears(contractLength);
                loanInfoView.setText(contractInfo);

                // The custom layout replaces the builder's default content. Only the positive
                // button has a listener.
                alert.builder.setView(dialogLayout);
                alert.setPositiveListener(new BaseAlert.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        // With no mother club, confirming closes the transfer row and moves only
                        // currentClubId. There is no budget settlement, no mother-club change and
                        // no jump to MainGame.
                        if (isLoan) {
                            // 更新转会记录
                            ContentValues values = new ContentValues();
                            values.put("result", 1);
                            values.put("negotiateStatus", 1);
                            // result 1 and status 1 mark the deal as complete in the transfer
                            // table.
                            GameDatabase.getDatabase().update("transfer", values, "id=?",
                                    new String[]{String.valueOf(offer.getId())});

                            // 获取目标俱乐部信息
                            ClubBudget targetClub = loanClub;

                            // 更新球员信息
                            values = new ContentValues();
                            values.put("playerID", Character.playerId);
                            // The assignment updates the static club id and the row values in one
                            // step. The player row is then written through getDatabase().
                            values.put("currentClubId", Character.currentClubId = targetClub.getId());
                            GameDatabase.getDatabase().update("player", values, "playerID=?",
                                    new String[]{String.valueOf(Character.playerId)});

                            Log.d("transfer", "SubmitOfferClubItem-loan | loan status updated");
                            refreshCompetitions();

                            if (listener != null) {
                                listener.onUpdate(); // 触发更新，刷新列表
                                Log.d("transfer", "SubmitOfferClubItem-loan | update");
                            }
                        } else {
                            // 标记报价已提交
                            ContentValues values = new ContentValues();
                            // With a mother club, confirming only marks the offer as submitted
                            // while its status stays at 0. On rebuild, the row takes the submitted
                            // styling from the constructor.
                            values.put("submit_offer", 1);
                            values.put("negotiateStatus", 0);
                            GameDatabase.getDatabase().update("transfer", values, "id=?",
                                    new String[]{String.valueOf(offer.getId())});

                            if (listener != null) {
                                listener.onUpdate(); // 触发更新，刷新列表
                                Log.d("transfer", "SubmitOfferClubItem-loan | update");
                            }
                        }
                    }
                });

                // The dialog is shown only while the hosting Activity is alive. This cast is why
                // the context passed in must be an Activity.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    alert.show();
                }
            }
        } else if (offer.getNegotiateStatus() == 1) {
            // Status 1 shows the negotiated result. The wage comes from Character.contract rather
            // than the transferContract row.
            Log.d("transfer", "SubmitOfferClubItem | open negotiate");
            BaseAlert alert = new BaseAlert(activity, true);
            alert.setTitle("谈判成果");

            // 填充协议弹窗布局
            LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_transfer_loan_club_dialog, null);
            
            // 绑定视图
            TextView clubNameView = dialogLayout.findViewById(R.id.clubNameView);
            ClubBudget negotiateClub = GameDatabase.getClub(offer.getOfferClubID());
            clubNameView.setText(negotiateClub.getName());
            
            TextView motherClubView = dialogLayout.findViewById(R.id.motherClubView);
            motherClubView.setText(GameDatabase.getClubBase(negotiateClub.reserveBudget).getName());
            
            TextView loanTypeView = dialogLayout.findViewById(R.id.loanTypeView);
            // 直接使用 offer.getOfferType() 作为索引来显示报价类型
            loanTypeView.setText(PlayerConstants.DEAL_TYPE_NAMES[offer.getOfferType()]);
            
            TextView wageExpectView = dialogLayout.findViewById(R.id.weekSalaryView);
            // The wage is held as a double, so the view shows a decimal form such as "12000.0".
            double weekSalary = Character.contract.getWeekSalary();
            wageExpectView.setText(String.valueOf(weekSalary));
            
            TextView loanInfoView = dialogLayout.findViewById(R.id.loanInfoView);
            // The category index is computed from the club together with the player's capacity,
            // potential and age. It is then used as an index into CLASSIFICATION_NAMES.
            ClubCategoryResolver resolver = new ClubCategoryResolver(0);
            int clubCategory = resolver.resolveCategory(negotiateClub, (int) Character.getCapacity(), 
                Character.potential, Character.age);
            loanInfoView.setText(PlayerConstants.CLASSIFICATION_NAMES[clubCategory]);

            alert.builder.setView(dialogLayout);
            alert.setPositiveListener(new BaseAlert.OnPositiveListener() {
                @Override
                public void onPositive(View view) {
                    // 更新转会记录
                    ContentValues values = new ContentValues();
                    // Confirming writes result 1, sets offerType to 1 and returns the status to 0.
                    // It then moves currentClubId to the negotiating club.
                    values.put("result", 1);
                    values.put("offerType", 1);
                    values.put("negotiateStatus", 0);
                    GameDatabase.getDatabase().update("transfer", values, "id=?",
                            new String[]{String.valueOf(offer.getId())});

                    // 获取目标俱乐部信息
                    ClubBudget targetClub = negotiateClub;

                    // 更新球员信息
                    values = new ContentValues();
                    values.put("playerID", Character.playerId);
                    // Only currentClubId changes here. The mother club, statistics and news are
                    // left as they are.
                    values.put("currentClubId", Character.currentClubId = targetClub.getId());
                    GameDatabase.getDatabase().update("player", values, "playerID=?",
                            new String[]{String.valueOf(Character.playerId)});

                    Log.d("transfer", "SubmitOfferClubItem-loan | loan status updated");
                    refreshCompetitions();

                    if (listener != null) {
                        listener.onUpdate(); // 触发更新，刷新列表
                        Log.d("transfer", "SubmitOfferClubItem-loan | update");
                    }
                }
            });

            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                alert.show();
            }
        } else if (offer.getNegotiateStatus() == 2) {
            // 报价已被拒：询问是否重启谈判
            MediaQuestionAlert alert = new MediaQuestionAlert(activity, context);
            
            // 创建拒绝谈判弹窗内容
            MediaQuestion question = new MediaQuestion();
            // Status 2 asks whether to restart. Choosing the single option applies the same
            // penalties and 50% roll as restartByCoach.
            question.setMedia("高层");
            question.setQuestion("我们已经拒绝了" + offer.getOfferClub() + "的报价，你希望重启谈判吗？");
            
            MediaQuestionAdapter.MediaQuestionOption option = new MediaQuestionAdapter.MediaQuestionOption();
            option.setId(1);
            option.setContent("重启谈判");
            option.setPositiveRelation(0);
            
            List<MediaQuestionAdapter.MediaQuestionOption> options = new ArrayList<>();
            options.add(option);
            question.setOptions(options);
            // The same array is set on both the question and the event built below.
            int[] relations = new int[]{-2000,-2000,-2000,-2000,0,1000};
            question.setRelationAttributes(relations);
            
            // 创建Event对象用于更新关系
            Event event = new Event();
            event.setStamina(0);
            event.setHappiness(0); // 幸福值不受影响
            event.setPotential(0);
            event.setMoney(0);
            event.setHealth(0);
            event.setPlayerAttributes(new int[]{0, 0, 0, 0, 0, 0});
            event.setRelationAttributes(relations);
            
            // 设置监听器
            MediaQuestionAlert.Listener listener = new MediaQuestionAlert.Listener() {
                @Override
                public void onConfirm(MediaQuestionAdapter.MediaQuestionOption option) {
                    // The dialog is dismissed first, and the penalty and roll logic runs
                    // afterwards.
                    alert.dismiss();
                    // 选中重启选项后，降低关系并判定能否重启谈判
                    Log.d("transfer", "SubmitOfferClubItem | restart negotiation");
                    
                    // 1. 计算新的关系值：高层、教练、球迷-30，队友-20
                    int[] relationAttributes = Character.getRelationAttributes();
                    // Relations are stored times 100 and floored at 0. For example, 6,500 minus
                    // 3,000 leaves 3,500, which is passed to the setter as 35.0.
                    relationAttributes[0] = Math.max(0, relationAttributes[0] - 3000);
                    Character.setManagerRelation(relationAttributes[0] / 100.0);
                    relationAttributes[1] = Math.max(0, relationAttributes[1] - 3000);
                    Character.setCoachRelation(relationAttributes[1] / 100.0);
                    relationAttributes[2] = Math.max(0, relationAttributes[2] - 2000);
                    Character.setMateRelation(relationAttributes[2] / 100.0);
                    relationAttributes[3] = Math.max(0, relationAttributes[3] - 3000);
                    Character.setFanRelation(relationAttributes[3] / 100.0);
                    
                    // 2. 更新数据库
                    ContentValues values = new ContentValues();
                    values.put("managerRelation", relationAttributes[0]);
                    values.put("coachRelation", relationAttributes[1]);
                    values.put("mateRelation", relationAttributes[2]);
                    values.put("fanRelation", relationAttributes[3]);
                    // All four lowered relations are written back in one update keyed by player
                    // id.
                    GameDatabase.getDatabase().update("player", values, "playerID=?",
                            new String[]{String.valueOf(Character.playerId)});
                    
                    Log.d("transfer", String.format("关系调整: 高层=%d, 教练=%d, 队友=%d, 球迷=%d",
                            relationAttributes[0], relationAttributes[1],
                            relationAttributes[2], relationAttributes[3]));
                    
                    // 3. 更新挂牌价
                    Player player = GameDatabase.getPlayer(Character.playerId);
                    ClubBudget motherClub = GameDatabase.getClub(Character.currentClubId);
                    if (player != null) {
                        // The listing price is recomputed against the current club only when a
                        // player row exists.
                        int motherTransferPrice = TransferAssist.refreshListingPrice(player, motherClub, true);
                        values = new ContentValues();
                        values.put("listingPrice", motherTransferPrice);
                        GameDatabase.statisticsDatabase.update("player", values, "playerID=?",
                                new String[]{String.valueOf(Character.playerId)});
                        Log.d("transfer", String.format("更新listingPrice=%d欧元", motherTransferPrice));
                    }
                    
                    // 4. 50%概率判定能否重启谈判
                    boolean success = Math.random() < 0.5;
                    
                    // 创建新闻对象
                    NewsAssist newsAssist = new NewsAssist(0);
                    // The offer's club is looked up once and used for the news text in both
                    // outcomes.
                    ClubBase offerClubBase = GameDatabase.getClub(offer.getOfferClubID());
                    
                    // On success, the status is reset to 0 in both the database and memory, so the
                    // row can be negotiated again after the refresh.
                    if (success) {
                        // 成功：重置谈判状态并记录新闻
                        values = new ContentValues();
                        values.put("negotiateStatus", 0);
                        GameDatabase.statisticsDatabase.update("transfer", values, "id=?",
                                new String[]{String.valueOf(offer.getId())});
                        
                        // 更新当前对象的状态
                        offer.setNegotiateStatus(0);
                        
                        // The name is qualified to reach the field, because the local variable
                        // being declared here is also named listener.
                        if (SubmitOfferClubItem.this.listener != null) {
                            SubmitOfferClubItem.this.listener.onUpdate();
                        }
                        
                        // 记录成功的新闻
                        newsAssist.addTransferMarketNews("据媒体从小道消息获悉，" + Character.name + "已向" + 
                            offerClubBase.getName() + "教练组提出重启转会谈判的请求。俱乐部内部人士透露，高层经过讨论后同意重新评估这笔交易，双方将在近期展开新一轮磋商。");
                        
                        Log.d("transfer", "重启转会成功");
                    } else {
                        // 失败：记录新闻
                        newsAssist.addTransferMarketNews("据" + offerClubBase.getName() + 
                            "身边人士向媒体透露，" + Character.name + 
                            "曾私下向教练组表达重启转会谈判的意愿，但遭到俱乐部高层坚决回绝。消息人士称：" +
                            "'俱乐部立场坚定，不会因球员个人意愿而改变既定策略。'");
                        
                        // On failure the offer stays at status 2, but the relation loss and the
                        // price update above still apply.
                        Log.d("transfer", "重启转会失败");
                    }
                }
                
                @Override
                public void onLookAnswer() {
                }
                
                @Override
                public void onRead() {
                }
            };
            
            // Shown only while the hosting Activity is alive. Otherwise no dialog appears and
            // nothing changes.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                alert.show(question, listener);
            }
        }
    }

    /**
     * Debug: 母队同意报价 (submit_offer=1)
     *
     * 方法级：
     *  · 更新 transfer 表 submit_offer=1、negotiateStatus=0 并验证
     *  · 更新内存中的 offer 和谈判按钮颜色
     *  · 触发 OnUpdateListener.onUpdate()
     */
    public final void submitDebugAccept(TransferOffer offer, Context context, View view) {
        // Debug shortcut that marks the offer as submitted by the mother club without any
        // negotiation.
        Log.d("transfer", "⭐ 点击Debug母队同意 - transferId: " + offer.getId());
        
        // 设置submit_offer=1, negotiateStatus = 0
        ContentValues values = new ContentValues();
        values.put("submit_offer", 1);
        values.put("negotiateStatus", 0);
        // The returned row count is logged. A count of 0 means no transfer row had this id.
        int rows = GameDatabase.getDatabase().update("transfer", values, "id=?", 
                new String[]{String.valueOf(offer.getId())});
        Log.d("transfer", "⭐ 数据库更新结果: " + rows + " 行");
        
        // 验证数据库
        Cursor verifyCursor = GameDatabase.statisticsDatabase.query("transfer",
                new String[]{"submit_offer", "negotiateStatus"},
                "id=?", new String[]{String.valueOf(offer.getId())},
                null, null, null);
        // The read-back only logs the stored values and does not affect the rest of the method.
        if (verifyCursor.moveToFirst()) {
            int submitOffer = verifyCursor.getInt(verifyCursor.getColumnIndexOrThrow("submit_offer"));
            int negotiateStatus = verifyCursor.getInt(verifyCursor.getColumnIndexOrThrow("negotiateStatus"));
            Log.d("transfer", "⭐ 验证数据库 - submit_offer: " + submitOffer + ", negotiateStatus: " + negotiateStatus);
        }
        verifyCursor.close();
        
        // 更新内存中的offer对象
        offer.setSubmitOffer(true);
        // Memory is updated to match the database, so the lambdas that captured this offer see the
        // new state.
        offer.setNegotiateStatus(0);
        
        // 更新negotiateButton颜色为正常状态
        negotiateButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorutil_urgency_normal_color_dark));
        
        // 按DEBUG模式设置Debug按钮显示
        if (MatchSettings.DEBUG_MODE) {
            // The visibility is reapplied from the flag, so toggling debug mode at runtime is
            // reflected after a click.
            debugAcceptButton.setVisibility(VISIBLE);
            debugRejectButton.setVisibility(VISIBLE);
        } else {
            debugAcceptButton.setVisibility(GONE);
            debugRejectButton.setVisibility(GONE);
        }
        
        // 触发刷新
        if (listener != null) {
            // The list refresh is what shows the new submitted styling, since this method only
            // recolours the negotiate button.
            Log.d("transfer", "⭐ 调用 onUpdate() 刷新列表");
            listener.onUpdate();
        }
    }
    
    /**
     * Debug: 母队拒绝报价 (negotiateStatus=2)
     *
     * 方法级：
     *  · 更新 transfer 表 negotiateStatus=2
     *  · 更新内存中的 offer
     *  · 触发 OnUpdateListener.onUpdate()
     */
    public final void submitDebugReject(TransferOffer offer, View view) {
        // Debug shortcut that marks the offer as rejected. Only negotiateStatus changes in the row
        // and in the in-memory offer.
        ContentValues values = new ContentValues();
        values.put("negotiateStatus", 2);
        GameDatabase.getDatabase().update("transfer", values, "id=?", 
                new String[]{String.valueOf(offer.getId())});
        
        // 更新内存中的offer对象
        offer.setNegotiateStatus(2);
        
        // 按DEBUG模式设置Debug按钮显示
        if (MatchSettings.DEBUG_MODE) {
            // As with debug accept, the buttons follow the current debug flag. The rejected
            // styling appears only after the list refresh.
            debugAcceptButton.setVisibility(VISIBLE);
            debugRejectButton.setVisibility(VISIBLE);
        } else {
            debugAcceptButton.setVisibility(GONE);
            debugRejectButton.setVisibility(GONE);
        }
        
        // 触发刷新
        if (listener != null) {
            listener.onUpdate();
        }
    }
    
    /**
     * 弹窗确认是否向教练提出重启转会
     */
    public final void confirmCoachRestart(Activity activity, Context context, View view) {
        // Asks for confirmation before the coach-route restart, because that route lowers four
        // relations.
        MediaQuestionAlert alert = new MediaQuestionAlert(activity, context);
        
        // 创建弹窗内容
        MediaQuestion question = new MediaQuestion();
        question.setMedia("系统");
        question.setQuestion("向教练提出重启转会要求后，将大幅降低与球队高层、主教练、队友、球迷之间的关系，是否确认向教练提出重启转会？");
        
        List<MediaQuestionAdapter.MediaQuestionOption> options = new ArrayList<>();
        MediaQuestionAdapter.MediaQuestionOption confirmOption = new MediaQuestionAdapter.MediaQuestionOption();
        // Id 1 is the confirm option. onConfirm acts only on that id, so option 2 just closes the
        // dialog.
        confirmOption.setId(1);
        confirmOption.setContent("确定");
        confirmOption.setPositiveRelation(0);
        options.add(confirmOption);
        MediaQuestionAdapter.MediaQuestionOption option = new MediaQuestionAdapter.MediaQuestionOption();
        option.setId(2);
        option.setContent("再想想");
        option.setPositiveRelation(0);
        options.add(option);
        question.setOptions(options);
        
        // 设置监听器
        MediaQuestionAlert.Listener listener = new MediaQuestionAlert.Listener() {
            @Override
            public void onConfirm(MediaQuestionAdapter.MediaQuestionOption option) {
                alert.dismiss();
                // The dialog is dismissed before restartByCoach runs, so any listener refresh
                // happens with the dialog already gone.
                if (option.getId() == 1) {
                    // 确定：执行重启逻辑
                    restartByCoach();
                }
                // 再想想：直接关闭弹窗，不执行任何操作
            }
            
            @Override
            public void onLookAnswer() {
            }
            
            @Override
            public void onRead() {
            }
        };
        
        // Skipped for a finishing or destroyed Activity, in which case the restart cannot be
        // triggered from this button.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            alert.show(question, listener);
        }
    }
    
    /**
     * 向教练提出重启转会
     *
     * 方法级：
     *  · 降低与高层、教练、队友、球迷的关系
     *  · 更新挂牌价
     *  · 50% 概率重启谈判，并记录新闻
     */
    public final void restartByCoach() {
        // Same steps as the restart option in onNegotiateClick: lower relations, save them,
        // reprice, then roll 50% to reopen the offer.
        Log.d("transfer", "SubmitOfferClubItem | restart negotiation by coach");
        
        // 1. 计算新的关系值：高层、教练、球迷-30，队友-20
        int[] relationAttributes = Character.getRelationAttributes();
        // Indices 0 to 3 are lowered by 3,000, 3,000, 2,000 and 3,000 and floored at 0. For
        // example, 2,500 becomes 0 rather than −500.
        relationAttributes[0] = Math.max(0, relationAttributes[0] - 3000);
        Character.setManagerRelation(relationAttributes[0] / 100.0);
        relationAttributes[1] = Math.max(0, relationAttributes[1] - 3000);
        Character.setCoachRelation(relationAttributes[1] / 100.0);
        relationAttributes[2] = Math.max(0, relationAttributes[2] - 2000);
        Character.setMateRelation(relationAttributes[2] / 100.0);
        relationAttributes[3] = Math.max(0, relationAttributes[3] - 3000);
        Character.setFanRelation(relationAttributes[3] / 100.0);
        
        // 2. 更新数据库
        ContentValues values = new ContentValues();
        // The lowered values are saved as the stored integers, not the divided-by-100 values given
        // to the setters.
        values.put("managerRelation", relationAttributes[0]);
        values.put("coachRelation", relationAttributes[1]);
        values.put("mateRelation", relationAttributes[2]);
        values.put("fanRelation", relationAttributes[3]);
        // Relations are written through getDatabase(), while the listing price and transfer status
        // below go through statisticsDatabase.
        GameDatabase.getDatabase().update("player", values, "playerID=?",
                new String[]{String.valueOf(Character.playerId)});
        
        Log.d("transfer", String.format("关系调整: 高层=%d, 教练=%d, 队友=%d, 球迷=%d",
                relationAttributes[0], relationAttributes[1],
                relationAttributes[2], relationAttributes[3]));
        
        // 3. 更新挂牌价
        Player player = GameDatabase.getPlayer(Character.playerId);
        // The current club is used as the pricing club, as in showDebugMotherValue.
        ClubBudget motherClub = GameDatabase.getClub(Character.currentClubId);
        if (player != null) {
            // The new price is saved to the player row only when a player record exists.
            int motherTransferPrice = TransferAssist.refreshListingPrice(player, motherClub, true);
            values = new ContentValues();
            values.put("listingPrice", motherTransferPrice);
            GameDatabase.statisticsDatabase.update("player", values, "playerID=?",
                    new String[]{String.valueOf(Character.playerId)});
            Log.d("transfer", String.format("更新listingPrice=%d欧元", motherTransferPrice));
        }
        
        // 4. 50%概率判定能否重启谈判
        boolean success = Math.random() < 0.5;
        
        // 创建新闻对象
        NewsAssist newsAssist = new NewsAssist(0);
        // The offer club's name is needed for the news text in both outcomes.
        ClubBase offerClub = GameDatabase.getClub(offer.getOfferClubID());
        
        // On success, the status is reset to 0 in the database and in the offer object, then the
        // owner is notified.
        if (success) {
            // 成功：重置谈判状态并记录新闻
            values = new ContentValues();
            // The transfer row is keyed by the offer id, the same key the debug methods use.
            values.put("negotiateStatus", 0);
            GameDatabase.statisticsDatabase.update("transfer", values, "id=?",
                    new String[]{String.valueOf(offer.getId())});
            
            // 更新当前对象的状态
            offer.setNegotiateStatus(0);
            
            // The refresh happens before the news is added, so the new row is built before the
            // news entry is written.
            if (listener != null) {
                listener.onUpdate();
            }
            
            // 记录成功的新闻
            newsAssist.addTransferMarketNews("据媒体从小道消息获悉，" + Character.name + "已向" + 
                offerClub.getName() + "教练组提出重启转会谈判的请求。俱乐部内部人士透露，高层经过讨论后同意重新评估这笔交易，双方将在近期展开新一轮磋商。");
            
            Log.d("transfer", "重启转会成功");
        } else {
            // 失败：记录新闻
            newsAssist.addTransferMarketNews("据" + offerClub.getName() + 
                "身边人士向媒体透露，" + Character.name + 
                "曾私下向教练组表达重启转会谈判的意愿，但遭到俱乐部高层坚决回绝。消息人士称：" +
                "'俱乐部立场坚定，不会因球员个人意愿而改变既定策略。'");
            
            Log.d("transfer", "重启转会失败");
        }
    }
    
    /**
     * 弹窗确认是否向媒体透露不满
     */
    public final void confirmMediaRestart(Activity activity, Context context, View view) {
        // Confirmation for the media route, which costs more relation than the coach route but has
        // a higher success chance.
        MediaQuestionAlert alert = new MediaQuestionAlert(activity, context);
        
        // 创建弹窗内容
        MediaQuestion question = new MediaQuestion();
        question.setMedia("系统");
        question.setQuestion("向媒体透露报价被拒的不满后，将大幅降低与球队高层、主教练、队友、球迷之间的关系，但会提高与媒体的关系，有更大的几率重启转会并使母队同意报价，是否确认向媒体透露不满？");
        
        List<MediaQuestionAdapter.MediaQuestionOption> options = new ArrayList<>();
        MediaQuestionAdapter.MediaQuestionOption confirmOption = new MediaQuestionAdapter.MediaQuestionOption();
        confirmOption.setId(1);
        confirmOption.setContent("确定");
        confirmOption.setPositiveRelation(0);
        options.add(confirmOption);
        MediaQuestionAdapter.MediaQuestionOption option = new MediaQuestionAdapter.MediaQuestionOption();
        option.setId(2);
        option.setContent("再想想");
        option.setPositiveRelation(0);
        options.add(option);
        question.setOptions(options);
        
        // 设置监听器
        MediaQuestionAlert.Listener listener = new MediaQuestionAlert.Listener() {
            @Override
            public void onConfirm(MediaQuestionAdapter.MediaQuestionOption option) {
                alert.dismiss();
                // Only option id 1 runs restartByMedia. "Think again" (id 2) just dismisses the
                // dialog.
                if (option.getId() == 1) {
                    // 确定：执行重启逻辑
                    restartByMedia();
                }
                // 再想想：直接关闭弹窗，不执行任何操作
            }
            
            @Override
            public void onLookAnswer() {
            }
            
            @Override
            public void onRead() {
            }
        };
        
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            alert.show(question, listener);
        }
    }
    
    /**
     * 向媒体透露不满以重启转会
     *
     * 方法级：
     *  · 降低与高层、教练、队友、球迷的关系，提高与媒体的关系
     *  · 将球员挂牌并更新挂牌价
     *  · 80% 概率重启谈判，并记录新闻
     */
    public final void restartByMedia() {
        // The media route lowers four relations by 5,000, raises media by 3,000, lists the player
        // for transfer, and rolls 80% to reopen the offer.
        Log.d("transfer", "SubmitOfferClubItem | restart negotiation by media");
        
        // 1. 计算新的关系值：高层、教练、队友、球迷-50，媒体+30（上限100）
        int[] relationAttributes = Character.getRelationAttributes();
        // Each of indices 0 to 3 loses 5,000 and is floored at 0. For example, 7,000 becomes
        // 2,000, which is passed to the setter as 20.0.
        relationAttributes[0] = Math.max(0, relationAttributes[0] - 5000);
        Character.setManagerRelation(relationAttributes[0] / 100.0);
        relationAttributes[1] = Math.max(0, relationAttributes[1] - 5000);
        Character.setCoachRelation(relationAttributes[1] / 100.0);
        relationAttributes[2] = Math.max(0, relationAttributes[2] - 5000);
        Character.setMateRelation(relationAttributes[2] / 100.0);
        relationAttributes[3] = Math.max(0, relationAttributes[3] - 5000);
        Character.setFanRelation(relationAttributes[3] / 100.0);
        // Index 5 gains 3,000, capped at 10,000. For example, 8,500 becomes 10,000. Index 4 is
        // left as it was.
        relationAttributes[5] = Math.min(10000, relationAttributes[5] + 3000);
        Character.setMediaRelation(relationAttributes[5] / 100.0);
        
        // 2. 更新数据库
        ContentValues values = new ContentValues();
        // The media relation is saved alongside the four lowered relations in a single update.
        values.put("managerRelation", relationAttributes[0]);
        values.put("coachRelation", relationAttributes[1]);
        values.put("mateRelation", relationAttributes[2]);
        values.put("fanRelation", relationAttributes[3]);
        values.put("mediaRelation", relationAttributes[5]);
        GameDatabase.getDatabase().update("player", values, "playerID=?",
                new String[]{String.valueOf(Character.playerId)});
        
        Log.d("transfer", String.format("关系调整: 高层=%d, 教练=%d, 队友=%d, 球迷=%d, 媒体=%d",
                relationAttributes[0], relationAttributes[1],
                relationAttributes[2], relationAttributes[3],
                relationAttributes[5]));
        
        // 3. 更新挂牌价和转会名单状态
        Player player = GameDatabase.getPlayer(Character.playerId);
        // Pricing uses the current club, as in the coach route.
        ClubBudget motherClub = GameDatabase.getClub(Character.currentClubId);
        if (player != null) {
            // 更新转会列表状态
            values = new ContentValues();
            // The transfer-list flag and the new listing price are written together, and only when
            // a player row exists.
            values.put("transferList", 1);
            // The same price call as the other methods, with its last argument set to true.
            int motherTransferPrice = TransferAssist.refreshListingPrice(player, motherClub, true);
            values.put("listingPrice", motherTransferPrice);
            GameDatabase.statisticsDatabase.update("player", values, "playerID=?",
                    new String[]{String.valueOf(Character.playerId)});
            Log.d("transfer", String.format("更新listingPrice=%d欧元", motherTransferPrice));
        }
        
        // 4. 80%概率判定能否重启谈判
        boolean success = Math.random() < 0.8;
        
        // On success (80%), negotiateStatus is reset to 0 in the database and in memory, and the
        // owner is refreshed. Either outcome then posts its own news item.
        if (success) {
            // 5. 如果成功：transfer表更新
            values = new ContentValues();
            // Only the status is reset. submit_offer and result are left as they were.
            values.put("negotiateStatus", 0);
            GameDatabase.statisticsDatabase.update("transfer", values, "id=?",
                    new String[]{String.valueOf(offer.getId())});
            
            // 更新当前对象的状态
            offer.setNegotiateStatus(0);
            
            if (listener != null) {
                listener.onUpdate();
            }
            
            // 记录成功的新闻
            NewsAssist newsAssist = new NewsAssist(0);
            // The club is looked up separately in each branch, only to name it in the news text.
            ClubBase offerClub = GameDatabase.getClub(offer.getOfferClubID());
            newsAssist.addTransferMarketNews(Character.name + "与" + 
                offerClub.getName() + "决裂！球员通过媒体表达了对转会报价被拒的强烈不满，双方关系降至冰点。");
            
            Log.d("transfer", "媒体曝光后重启转会成功");
        } else {
            // 6. 如果失败：新闻记录
            NewsAssist newsAssist = new NewsAssist(0);
            ClubBase offerClub = GameDatabase.getClub(offer.getOfferClubID());
            // On failure, the status stays at 2, while the relation changes, the listing and the
            // new price all remain.
            newsAssist.addTransferMarketNews("球队强硬拒绝" + Character.name + 
                "向媒体逼宫，此举令" + offerClub.getName() + 
                "高层非常愤怒。俱乐部发言人表示：'我们不会屈服于球员的压力，转会决定权在俱乐部手中。'");
            
            Log.d("transfer", "媒体曝光后重启转会失败，球队强硬拒绝");
        }
    }

    /**
     * 强制同意转会
     *
     * 方法级：
     *  · 更新 transfer 表 result=1、negotiateStatus=1
     *  · 更新球员俱乐部和合同信息、统计记录和赛事信息
     *  · 发布新闻并跳转 MainGame
     *  · 触发 OnUpdateListener.onUpdate()
     */
    public final void forceAgree(View view) {
        // Follows the confirm button's forced branch, with two differences. For loan offers (type
        // 1) Character.currentClub is not reassigned, and the news names targetClub directly.
        Log.d("transfer", "SubmitOfferClubItem | force agree transfer");
        ContentValues values = new ContentValues();
        values.put("result", 1);
        values.put("negotiateStatus", 1);
        GameDatabase.getDatabase().update("transfer", values, "id=?",
                new String[]{String.valueOf(offer.getId())});
        // Budgets are settled right after the transfer row is closed, before any player state
        // changes.
        TransferAssist.settleTransferBudget(offer);
        // The target club is needed for both the new club id and the league country. Its
        // reserveBudget field is used as a club-base id.
        ClubBudget targetClub = GameDatabase.getClub(offer.getOfferClubID());
        Intent intent = new Intent(context, MainGame.class);
        values = new ContentValues();
        values.put("playerID", Character.playerId);
        // The transfer is recorded before currentClub changes, so the origin name is the club
        // being left.
        recordTransfer(targetClub);
        values.put("currentClubId", Character.currentClubId = targetClub.getId());
        // Non-loan offers replace both the current and the mother club and write the main contract
        // id, for example 3701 for player 37.
        if (offer.getOfferType() != 1) {
            // 转会
            Character.currentClub = targetClub;
            values.put("motherClubId", Character.motherClubId = targetClub.getId());
            Character.isTransfer = true;
            values.put("mainContractId", Character.playerId * 100 + 1);
        } else {
            // 租借
            Character.isRent = true;
            // For a loan only currentClubId moves. Character.currentClub is left as it was and the
            // loan contract id is written, for example 3702 for player 37.
            values.put("loanContractId", Character.playerId * 100 + 2);
        }
        // Runs after currentClubId is updated, so the seeded statistics rows belong to the new
        // club.
        insertStatistics();
        Character.leagueCountry = GameDatabase.getClubBase(targetClub.reserveBudget).getCountry_id();
        GameDatabase.statisticsDatabase.update("player", values, "playerID=?",
                new String[]{String.valueOf(Character.playerId)});
        Log.d("transfer", "SubmitOfferClubItem-agree | OfferType " + offer.getOfferType());
        // Re-tags this week's matches for the new club id before MainGame starts.
        refreshCompetitions();
        // 新闻
        new NewsAssist(0).addTransferMarketNews("官宣！#name#加盟#club#"
                .replace("#name#", Character.name).replace("#club#",
                        targetClub.getName()));
        intent.putExtra("class", "TransferActivity");
        intent.putExtra("transfer", offer.getId());
        // MainGame opens with the transfer id, and the listener is notified afterwards.
        context.startActivity(intent);
        // Notified last, after the database and static state have all been updated.
        if (listener != null) {
            listener.onUpdate();
            Log.d("transfer", "SubmitOfferClubItem-agree | update");
        }
    }
    
}

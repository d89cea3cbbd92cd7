/*
 * Drives the transfer screen. It shows the player's standard price and whether the transfer window
 * is open, and creates club interest that it stores as rows in the transfer table through
 * GameDatabase. Buttons, the agent push and the rumor path all write or promote those rows, then
 * call updateWilledClub, which reads them back and splits them into an interest list and a
 * submitted-offer list. Renewal with the current club runs through requestRenewal: it checks
 * remaining weeks and a cooldown, inserts a transferContract row, then either opens
 * NegotiationActivity or stores a new cooldown week. Agent state lives in Character's static
 * fields; loadAgentState and hireAgent copy it into this activity, and each push spends one unit
 * of Character.agentEnergy before rolling for success.
 */
package lanvovan.footballerlifelite.Activity;

import lanvovan.footballerlifelite.ui.CustomUI.SubmitOfferClubItem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Alert.EventAlert;
import lanvovan.footballerlifelite.Alert.QuestionAlert;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.PlayerPrice;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Assist.TransferAssist;
import app.squad.NewsFormatters;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.NewsTemplate;
import lanvovan.footballerlifelite.Subject.TransferOffer;

/**
 * The agent fields copy Character.hasAgent, agentLevel, agentWeeklyCost and agentEnergy; the push
 * check reads hasAgent and agentLevel from here, but energy is read and spent on
 * Character.agentEnergy directly.
 */
public class TransferActivity extends Activity {
    // 是否已聘请经纪人
    private boolean hasAgent = false;
    // 经纪人等级（1-5级）
    private int agentLevel = 0;
    // 经纪人每周费用
    private int agentWeeklyCost = 0;
    // 经纪人剩余造势体力
    private int agentEnergy = 0;
    
    // 经纪人UI组件
    private LinearLayout agentPanel;
    private TextView agentLevelText;
    private LinearLayout energyContainer;
    private Button pushButton;
    private LinearLayout debugPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局 activity_transfer
        setContentView(R.layout.activity_transfer);

        TextView playerBasePriceText = findViewById(R.id.player_base_price);
        TextView transferWindowStatusText = findViewById(R.id.transfer_window_status);
        MaterialButton btn_renew = findViewById(R.id.btn_renew);
        MaterialButton btn_agent = findViewById(R.id.btn_agent);
        MaterialButton btn_submit_offer = findViewById(R.id.btn_submit_offer);
        MaterialButton btn_submit_offer_player_loaned_request_ = findViewById(R.id.btn_submit_offer_player_loaned_request_);
        MaterialButton btn_submit_other_offer = findViewById(R.id.btn_submit_other_offer);
        MaterialButton btn_submit_other_offer_loaned = findViewById(R.id.btn_submit_other_offer_loaned);
        // Both list containers must be bound before updateWilledClub runs, which happens from
        // onResume right after this; if either is null, updateWilledClub logs an error and returns
        // without building any rows.
        willedTeamLayout = findViewById(R.id.willedTeam);
        offerTeamLayout = findViewById(R.id.offerTeam);

        Button btnClose = findViewById(R.id.btnClose);
        
        // 经纪人相关UI组件
        agentPanel = findViewById(R.id.agent_panel);
        agentLevelText = findViewById(R.id.agent_level_text);
        energyContainer = findViewById(R.id.energy_container);
        pushButton = findViewById(R.id.btn_push);
        debugPanel = findViewById(R.id.debug_panel);

        // The offer buttons map to submitOffer as (true, 0) and (true, 1) for a club in the
        // player's current league group, and (false, 0) and (false, 1) for a club picked by
        // getAvailableClubs.
        btn_renew.setOnClickListener(this::onRenewClick);
        btn_agent.setOnClickListener(agentHireListener);
        btn_submit_offer.setOnClickListener(this::onTransferOfferClick);
        btn_submit_offer_player_loaned_request_.setOnClickListener(v -> submitOffer(true, 1));
        btn_submit_other_offer.setOnClickListener(v -> submitOffer(false, 0));
        btn_submit_other_offer_loaned.setOnClickListener(this::onOtherLoanOfferClick);
        
        // 设置经纪人造势按钮点击事件
        if (pushButton != null) {
            pushButton.setOnClickListener(agentPushListener);
        }

        // The shown price uses the same PlayerPrice.standardPrice call that submitOffer later
        // divides by 52 to get the week wage.
        PlayerPrice playerPriceCalculator = new PlayerPrice();
        int basePrice = playerPriceCalculator.standardPrice(Character.getPlayer());
        playerBasePriceText.setText(TransferAssist.formatMoney(basePrice));

        if (GameData.transferWindowOpen) {
            transferWindowStatusText.setText("开启中");
        } else {
            transferWindowStatusText.setText("关闭");
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 加载经纪人状态
        loadAgentState();
        
        // 调试模式：显示调试面板
        if (Setting.DEBUG_MODE) {
            // The debug panel stays at its layout visibility unless Setting.DEBUG_MODE is set.
            debugPanel.setVisibility(View.VISIBLE);
        }
    }

    // View onClick
    public void onRenewClick(View view) {
        requestRenewal();
    }

    /**
     * In submitOffer the first argument chooses current-group clubs (true) or other available
     * clubs (false), and the second is the offer type; publishTransferNews labels type 1 as a loan
     * and any other type as a transfer.
     */
    public void onTransferOfferClick(View view) {
        submitOffer(true, 0);
    }

    public void onLoanOfferClick(View view) {
        submitOffer(true, 1);
    }

    public void onOtherTransferOfferClick(View view) {
        submitOffer(false, 0);
    }

    public void onOtherLoanOfferClick(View view) {
        submitOffer(false, 1);
    }

    /**
     * Picks a random club, has TransferAssist write an interest row of the given type, then
     * promotes one matching row to a submitted offer and resets the player's contract length and
     * wage. If findClub returns null, nothing is written and the lists are not refreshed.
     */
    private void submitOffer(boolean isHasTeam, int offerType) {
        ClubBudget club = findClub(isHasTeam);
        if (club != null) {
            TransferAssist transferAssist = new TransferAssist();
            // The loop below finds the new row again by club id, because createTransferOfferOfType
            // returns nothing that is used here.
            transferAssist.createTransferOfferOfType(Character.getPlayer(), club, offerType);
            
            // 确保 contract 表中有主角的合约记录
            if (GameDatabase.getContractCount(Character.playerId) == 0) {
                // 插入默认5年合约
                GameDatabase.insertContract(
                    Character.playerId,
                    5000,
                    52 * 5,
                    Date.getAbsoluteWeek(),
                    Date.getAbsoluteWeek() + 52 * 5,
                    0,
                    Character.currentClubId
                );
                // The default contract row is inserted only when the player has no contract row,
                // so repeated offers never add a second one; it spans 52 * 5 = 260 weeks from the
                // current absolute week.
                Log.d("transferActivity", "Debug: 已为主角插入默认合约到 contract 表");
            }

            // 从刚才创建的列表里面 找到对应 clubID 的意向并转为正式报价
            Map<Integer, TransferOffer> tMap = GameDatabase.getTransferOffers(Character.playerId);

            // getTransferOffers returns a TreeMap, so rows are scanned in ascending key order, and
            // the first unsubmitted row for this club is promoted; break stops after one row, so
            // other rows for the same club stay as interest.
            for(TransferOffer t: tMap.values()) {
                if (t.getOfferClubID() == club.getId() && !t.isSubmitOffer()) {
                    // 更新对应数据
                    ContentValues contentValues = new ContentValues();
                    // submit_offer = 1 makes updateWilledClub draw the row as a
                    // SubmitOfferClubItem instead of an interest item; negotiateStatus is reset to
                    // 0.
                    contentValues.put("submit_offer", 1);
                    contentValues.put("negotiateStatus", 0);
                    GameDatabase.db.update("transfer", contentValues,"id=?", new String[]{String.valueOf(t.getId())});

                    // 同步更新玩家的合同长度与周薪
                    ContentValues playerValues = new ContentValues();
                    int contractWeeks = 52 * 5;
                    playerValues.put("contractLength", contractWeeks);

                    // 周薪按身价 / 52 估算
                    PlayerPrice calculator = new PlayerPrice();
                    int value = calculator.standardPrice(Character.getPlayer());
                    // Integer division truncates the wage: a standard price of 1,040,000 gives
                    // 20,000 per week, and 1,040,051 gives the same.
                    int weekWage = value / 52;
                    playerValues.put("weekWage", weekWage);
                    
                    // The player row is updated only when a matching unsubmitted row was found,
                    // because this sits inside the if that precedes the break.
                    GameDatabase.db.update("player", playerValues, "playerID=?", new String[]{String.valueOf(Character.playerId)});
                    break;
                }
            }

            updateWilledClub();
        }
    }

    /**
     * Used as the push fallback when there are no pending offers. It shows a rumor message, writes
     * a new interest row for the chosen club, refreshes the lists and shows a success message; if
     * no club is found, only a notice is shown.
     */
    private void triggerTransferRumor() {
        // 找一家有意向（未提交报价）的球队，没有则随机找一家球队
        ClubBudget clubBudget = findRumorClubBudget();
        // retObject holds the club name and its formatted reserve budget; the success message
        // passes the whole array to String.format as varargs, so it fills that message's two %s in
        // that order.
        Object[] retObject = new Object[2];
        if (clubBudget != null) {
            retObject[0] = clubBudget.getName();
            retObject[1] = GameDatabase.formatBudget(clubBudget.getReserveBudget());
            QuestionAlert baseAlert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
            MediaQuestion mediaQuestion = new MediaQuestion();
            mediaQuestion.setMedia("体坛快讯");
            mediaQuestion.setQuestion(String.format("据可靠消息，%s对%s表现出浓厚兴趣，可能在今夏提出报价！", retObject[0], Character.name));

            // Every question dialog in this class gets exactly four options, with "/" filling the
            // slots that carry no choice.
            ArrayList<String> rumorOptions = new ArrayList<String>() {
                {
                    add("关注");
                    add("/");
                    add("/");
                    add("/");
                }
            };
            mediaQuestion.setOptions(rumorOptions);
            baseAlert.createQuestionAlert(mediaQuestion, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseAlert.getAlertDialog().dismiss();
                }
            });
            // 让该俱乐部生成一条意向报价
            TransferAssist transferAssist = new TransferAssist();
            transferAssist.createTransferOffer(Character.getPlayer(), clubBudget);
            updateWilledClub();
            // 提示造势成功 显示在media
            QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
            MediaQuestion successQuestion = new MediaQuestion();
            successQuestion.setMedia("系统");
            successQuestion.setQuestion(String.format("造势成功！%s (%s) 已对你产生兴趣", retObject));

            ArrayList<String> successOptions = new ArrayList<String>() {
                {
                    add("太好了");
                    add("/");
                    add("/");
                    add("/");
                }
            };
            successQuestion.setOptions(successOptions);
            alert.createQuestionAlert(successQuestion, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.getAlertDialog().dismiss();
                }
            });
        } else {
            // Reached when findRumorClubBudget yields null, which means there was no unsubmitted
            // interest and findClub(true) found no other club in the group.
            QuestionAlert nAlert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
            MediaQuestion nQuestion = new MediaQuestion();
            nQuestion.setMedia("系统");
            nQuestion.setQuestion("没有找到合适的俱乐部来制造传闻");

            ArrayList<String> options = new ArrayList<String>() {
                {
                    add("确定");
                    add("/");
                    add("/");
                    add("/");
                }
            };
            nQuestion.setOptions(options);
            nAlert.createQuestionAlert(nQuestion, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nAlert.getAlertDialog().dismiss();
                }
            });
        }
    }

    /**
     * 续约入口：
     * 1) 当前合同剩余不超过 52 周才允许发起续约；
     * 2) 如果刚刚拒绝过续约，仍在冷却期内则提示稍后再谈；
     * 3) 否则生成续约合同并弹窗确认，同意后进入 NegotiationActivity。
     */
    public void requestRenewal() {
        // 防护：没有俱乐部或当前合同不存在时直接提示
        if (Character.currentClub == null || Character.currentClubId <= 0 || Character.contract == null) {
            // A currentClubId of zero or less counts as having no club, even when the currentClub
            // object is set.
            showAlert("Renewal", "No current-club contract is available for renewal.");
            return;
        }

        // 第一层判断：当前实际合同剩余周数（优先 remainingWeeks，没有则用 contractLength）
        int remainingWeeks = Character.contract.getRemainingWeeks() > 0
                ? Character.contract.getRemainingWeeks()
                : Character.contract.getContractLength();
        // A getRemainingWeeks() of 0 or less is treated as unset and falls back to
        // getContractLength(); for example, remaining 0 with length 60 is refused, while remaining
        // 30 is allowed.
        if (remainingWeeks > 52) {
            showAlert("Renewal", "Your contract has more than one year remaining. The club will not offer a renewal yet.");
            return;
        }

        // 第二层：检查拒绝续约后的冷却状态
        int cooldownWeek = getRenewalCooldownWeek();
        // getRenewalCooldownWeek returns 0 when nothing is stored, so this refuses only while a
        // stored rejection week is still in the future.
        if (Date.getAbsoluteWeek() < cooldownWeek) {
            showAlert("Renewal", "You recently rejected a renewal. The club will review it again after week " + cooldownWeek + ".");
            return;
        }

        // 第三层：生成 transferContract 记录
        int contractId = insertTransferContract(remainingWeeks);
        // The transferContract row is inserted before the dialog opens, so choosing Reject or
        // Later still leaves that row, and each new request inserts another one.
        if (contractId <= 0) {
            showAlert("Renewal", "Failed to create the renewal offer. Please try again later.");
            return;
        }

        // 弹出确认框：可选择谈判、拒绝或稍后再说
        new AlertDialog.Builder(this)
                .setTitle("Current Club Renewal")
                .setMessage(Character.currentClub.getName()
                        + " wants to open renewal talks. You can negotiate now, reject the offer, or decide later.")
                .setPositiveButton("Negotiate", (dialog, which) -> openNegotiation(contractId, dialog, which))
                .setNegativeButton("Reject", (dialog, which) -> onRejectRenewal(dialog, which))
                .setNeutralButton("Later", null)
                .show();
    }

    /** 打开谈判页，进入续约流程 */
    private void openNegotiation(int contractId, DialogInterface dialog, int which) {
        // The extras pass the id of the renewal row just inserted and the current club as the
        // counterpart, with isRenewal set so the negotiation screen can tell this apart from an
        // outside offer.
        Intent intent = new Intent(TransferActivity.this, NegotiationActivity.class);
        intent.putExtra("offerClubId", Character.currentClubId);
        intent.putExtra("contractId", contractId);
        intent.putExtra("isRenewal", true);
        startActivity(intent);
    }

    /** 拒绝续约：在 player 表记录冷却到期周，供下次续约前检查 */
    private void onRejectRenewal(DialogInterface dialog, int which) {
        // For example, rejecting in week 100 stores 126, and requestRenewal refuses again until
        // the absolute week reaches 126.
        int cooldownWeek = Date.getAbsoluteWeek() + 26; // 拒绝后大约半年不再提续约
        rejectRenewal(cooldownWeek);
    }

    /** 读取 player 表中的拒绝续约冷却结束周，未记录则视为0（可随时续约） */
    private int getRenewalCooldownWeek() {
        // Stays 0 when the player row is missing, which requestRenewal treats as no cooldown.
        int weeks = 0;
        Cursor cursor = GameDatabase.getDatabase().query(
                "player",
                new String[]{"renewalCooldownWeek"},
                "playerID=?",
                new String[]{String.valueOf(Character.playerId)},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the player table has no
                // renewalCooldownWeek column, and the finally block still closes the cursor.
                int idx = cursor.getColumnIndexOrThrow("renewalCooldownWeek");
                weeks = cursor.getInt(idx);
            }
        } finally {
            cursor.close();
        }
        return weeks;
    }

    /** 统一的拒绝续约处理：更新冷却并给出提示 */
    private void rejectRenewal(int cooldownWeek) {
        // Only the cooldown column is written; the renewal row inserted earlier is left untouched.
        ContentValues cv = new ContentValues();
        cv.put("renewalCooldownWeek", cooldownWeek);
        GameDatabase.getDatabase().update("player", cv, "playerID=?", new String[]{String.valueOf(Character.playerId)});
        showAlert("Renewal", "You rejected this renewal. The club will not ask again for a while.");
    }

    /** 简单提示框封装 */
    private void showAlert(String title, String message) {
        // A null listener on the positive button means tapping OK just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * 其他联赛球队意向监听器：随机选一支其他联赛球队生成意向并转为正式报价
     */
    private View.OnClickListener otherClubOfferListener = new View.OnClickListener() {
        // Picks a club from getAvailableClubs, writes interest and promotes it right away. Unlike
        // submitOffer, it does not insert a default contract or change the player's contract
        // length or wage.
        @Override
        public void onClick(View v) {
            v.getId();
            ClubBudget club = findClub(false);
            if (club != null) {
                new TransferAssist().createTransferOffer(Character.getPlayer(), club);
                for (TransferOffer t : GameDatabase.getTransferOffers(Character.playerId).values()) {
                    if (t.getOfferClubID() == club.getId() && !t.isSubmitOffer()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("submit_offer", 1);
                        contentValues.put("negotiateStatus", 0);
                        GameDatabase.db.update("transfer", contentValues, "id=?", new String[]{String.valueOf(t.getId())});
                        break;
                    }
                }
                updateWilledClub();
                QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
                MediaQuestion question = new MediaQuestion();
                question.setMedia("系统");
                question.setQuestion(String.format("已添加 %s 的报价", club.getName()));
                question.setOptions(new ArrayList<String>() {
                    {
                        add("确定");
                        add("/");
                        add("/");
                        add("/");
                    }
                });
                alert.createQuestionAlert(question, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.getAlertDialog().dismiss();
                    }
                });
                // This return keeps the "no clubs" notice below from also appearing after a
                // success.
                return;
            }
            QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
            MediaQuestion question = new MediaQuestion();
            question.setMedia("系统");
            question.setQuestion("其他联赛没有球队");
            question.setOptions(new ArrayList<String>() {
                {
                    add("确定");
                    add("/");
                    add("/");
                    add("/");
                }
            });
            alert.createQuestionAlert(question, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.getAlertDialog().dismiss();
                }
            });
        }
    };

    /**
     * 高层续约问答监听器：合同剩余较短时可直接续签 5 年并加薪 1.2 倍
     */
    private View.OnClickListener renewalQuestionListener = new View.OnClickListener() {
        // Offers a five-year renewal only when getContractLength() is at most 2; otherwise the
        // question is a refusal, and only its second option, 返回, is a real choice.
        @Override
        public void onClick(View v) {
            QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
            MediaQuestion question = new MediaQuestion();
            question.setMedia("高层");
            ArrayList<String> options;
            if (Character.contract.getContractLength() <= 2) {
                question.setQuestion("我们同意和你续签 5 年合同");
                options = new ArrayList<String>() {
                    {
                        add("续签");
                        add("再考虑一下");
                        add("/");
                        add("/");
                    }
                };
            } else {
                question.setQuestion("你的合同还有很长时间，我们暂不考虑续约");
                options = new ArrayList<String>() {
                    {
                        add("/");
                        add("返回");
                        add("/");
                        add("/");
                    }
                };
            }
            question.setOptions(options);
            alert.createQuestionAlert(question, new View.OnClickListener() {
                // 第一次点击处理选项，之后的点击关闭对话框
                private boolean answered = false;

                @Override
                public void onClick(View v) {
                    // The answered flag makes the first click apply the choice and every later
                    // click close the dialog, so accepting leaves the dialog open until the player
                    // taps again.
                    if (!answered) {
                        answered = true;
                        // The contains check tells the two questions apart, since only the offer
                        // text has 续签. Accepting sets the length to 5 and raises the salary by
                        // 20%, truncated, so 10,000 becomes 12,000 and 10,005 becomes 12,006.
                        if (alert.getCheckedButtonId() == R.id.radioButton1 && question.getQuestion().contains("续签")) {
                            Character.contract.setContractLength(5);
                            Contract contract = Character.contract;
                            contract.setWeekSalary((int) (contract.getWeekSalary() * 1.2));
                        } else if (alert.getCheckedButtonId() == R.id.radioButton2) {
                            alert.getAlertDialog().dismiss();
                        }
                    } else {
                        alert.getAlertDialog().dismiss();
                    }
                }
            });
        }
    };
    
    /**
     * 经纪人雇佣监听器
     */
    private View.OnClickListener agentHireListener = new View.OnClickListener() {
        // With an agent already hired, it only shows the current level and weekly cost; otherwise
        // it opens the level picker. Changing level is not possible from here.
        @Override
        public void onClick(View v) {
            if (hasAgent) {
                // 显示已聘请信息
                QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
                MediaQuestion question = new MediaQuestion();
                question.setMedia("系统");
                question.setQuestion(String.format("你已聘请了%d级经纪人，每周费用%d%s", agentLevel, agentWeeklyCost, ConstantUtil.CURRENCY_UNIT));
                question.setOptions(new ArrayList<String>() {
                    {
                        add("确定");
                        add("/");
                        add("/");
                        add("/");
                    }
                });
                alert.createQuestionAlert(question, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.getAlertDialog().dismiss();
                    }
                });
            } else {
                // 显示经纪人公司等级选择
                showAgentHireOptions();
            }
        }
    };
    
    /**
     * 经纪人造势监听器
     */
    private View.OnClickListener agentPushListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 检查是否有经纪人
            if (!hasAgent || agentLevel == 0) {
                QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
                MediaQuestion question = new MediaQuestion();
                question.setMedia("系统");
                question.setQuestion("你需要先聘请经纪人才能使用造势功能");
                question.setOptions(new ArrayList<String>() {
                    {
                        add("确定");
                        add("/");
                        add("/");
                        add("/");
                    }
                });
                alert.createQuestionAlert(question, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.getAlertDialog().dismiss();
                    }
                });
                return;
            }
            
            // 检查剩余体力
            if (Character.agentEnergy <= 0) {
                QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
                MediaQuestion question = new MediaQuestion();
                question.setMedia("经纪人");
                question.setQuestion("经纪人本周体力已耗尽，无法继续造势。下周会恢复体力。");
                question.setOptions(new ArrayList<String>() {
                    {
                        add("了解");
                        add("/");
                        add("/");
                        add("/");
                    }
                });
                alert.createQuestionAlert(question, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.getAlertDialog().dismiss();
                    }
                });
                return;
            }
            
            // 消耗一次体力
            Character.agentEnergy--;
            Log.d("transfer", "⭐ 造势消耗体力，剩余: " + Character.agentEnergy);
            updateEnergyStars();
            
            // 执行造势
            performAgentPush();
        }
    };
    
    /**
     * 加载经纪人状态
     */
    private void loadAgentState() {
        // Copies Character's agent values into this activity. The panel is refreshed only for a
        // hired agent with a positive level; otherwise it keeps its layout visibility.
        hasAgent = Character.hasAgent;
        agentLevel = Character.agentLevel;
        agentWeeklyCost = Character.agentWeeklyCost;
        agentEnergy = Character.agentEnergy;
        
        if (hasAgent && agentLevel > 0) {
            refreshAgentPanel();
        }
    }
    
    /**
     * 刷新经纪人面板显示
     */
    private void refreshAgentPanel() {
        // A GONE panel hides the level text and energy icons together.
        if (hasAgent) {
            agentPanel.setVisibility(View.VISIBLE);
            agentLevelText.setText(agentLevel + " 级");
            updateEnergyStars();
        } else {
            agentPanel.setVisibility(View.GONE);
        }
    }
    
    /**
     * 更新体力图标显示
     */
    private void updateEnergyStars() {
        // Returns when the layout has no energy container, so the push listener's call here is
        // harmless without one.
        if (energyContainer == null) {
            return;
        }
        // 清除现有图标
        energyContainer.removeAllViews();
        
        // 根据等级和剩余体力显示图标
        for (int i = 1; i <= agentLevel; i++) {
            TextView star = new TextView(this);
            star.setText("⚡");
            star.setTextSize(18);
            
            // 设置颜色：剩余为橙色，已使用为灰色
            if (i <= Character.agentEnergy) {
                star.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else {
                star.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if (i > 1) {
                // LayoutParams margins are in pixels, so this 4 is not scaled by screen density.
                params.leftMargin = 4;
            }
            star.setLayoutParams(params);
            energyContainer.addView(star);
        }
    }
    
    /**
     * 雇佣经纪人
     */
    private void hireAgent(int level) {
        // The weekly cost is level × 1000, so level 3 costs 3000, and energy starts full at the
        // level value.
        agentLevel = level;
        agentWeeklyCost = level * 1000;  // 每周费用 = 等级 × 1000
        hasAgent = true;
        agentEnergy = level;  // 初始体力等于等级
        // Writing Character's statics lets loadAgentState restore the agent the next time this
        // activity is created.
        Character.hasAgent = true;
        Character.agentLevel = level;
        Character.agentWeeklyCost = agentWeeklyCost;
        Character.agentEnergy = agentEnergy;
        
        // 更新面板显示
        refreshAgentPanel();
        
        // 刷新意向与报价列表
        updateWilledClub();
        
        // 显示雇佣成功提示
        QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
        MediaQuestion question = new MediaQuestion();
        question.setMedia("系统");
        question.setQuestion(String.format("成功聘请%d级经纪人！每周费用%d%s\n现在可以使用「造势」功能来制造转会传闻了", 
                agentLevel, agentWeeklyCost, ConstantUtil.CURRENCY_UNIT));
        question.setOptions(new ArrayList<String>() {
            {
                add("确定");
                add("/");
                add("/");
                add("/");
            }
        });
        alert.createQuestionAlert(question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.getAlertDialog().dismiss();
            }
        });
    }
    
    /**
     * 显示经纪人等级选择（1-5级）
     */
    private void showAgentHireOptions() {
        // 创建对话框
        EventAlert dialog = new EventAlert(TransferActivity.this, true);
        // The picker lists levels 5 down to 1; each button hires at its level and dismisses the
        // dialog.
        dialog.setHeadline("经纪人公司");
        
        // 创建自定义内容布局
        LinearLayout contentLayout = new LinearLayout(TransferActivity.this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(50, 30, 50, 30);
        
        // 添加说明文字
        TextView infoText = new TextView(TransferActivity.this);
        // The costs in this text are typed in by hand to match hireAgent's level × 1000 formula,
        // so a change there also needs a change here.
        infoText.setText("请选择经纪人等级：\n\n" +
                "5 级：谈判 5/宣传 5/人脉 5 - 每周 " + "5000" + " 元\n" +
                "4 级：谈判 4/宣传 4/人脉 4 - 每周 " + "4000" + " 元\n" +
                "3 级：谈判 3/宣传 3/人脉 3 - 每周 " + "3000" + " 元\n" +
                "2 级：谈判 2/宣传 2/人脉 2 - 每周 " + "2000" + " 元\n" +
                "1 级：谈判 1/宣传 1/人脉 1 - 每周 " + "1000" + " 元");
        infoText.setTextSize(14);
        contentLayout.addView(infoText);
        
        // Level 5 comes first, which is why only that button skips the 20 px top margin below.
        int[] levels = {5, 4, 3, 2, 1};
        for (int level : levels) {
            MaterialButton button = new MaterialButton(TransferActivity.this);
            button.setText(level + " 级经纪人");
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if (level != 5) {  // 不是第一个按钮就添加上边距
                params.topMargin = 20;
            }
            button.setLayoutParams(params);
            
            // The lambda captures the loop's level value, so each button hires its own level.
            button.setOnClickListener(v -> {
                hireAgent(level);
                dialog.getAlertDialog().dismiss();
            });
            contentLayout.addView(button);
        }
        
        // 添加到对话框
        dialog.setDetailView(contentLayout);
        dialog.createAlert();
    }
    
    /**
     * 执行经纪人造势
     */
    private void performAgentPush() {
        // 成功率 = 经纪人等级 × 10% + 媒体关系 / 10000 × 50%
        int mediaRelation = Character.getRelationAttributes()[6];
        // The success rate is level × 10 plus media relation scaled to at most 50, truncated:
        // level 3 with relation 6000 gives 30 + (int)(0.6 × 50) = 60. Relation is element 6 of
        // getRelationAttributes().
        int levelRate = agentLevel * 10;
        int mediaRate = (int) (mediaRelation / 10000.0 * 50);
        int successRate = levelRate + mediaRate;
        Log.d("transfer", String.format("⭐ 造势成功率计算 - 经纪人等级:%d(贡献%d%%), 媒体关系:%d(贡献%d%%), 总成功率:%d%%", 
                agentLevel, levelRate, mediaRelation, mediaRate, successRate));
        
        Random random = new Random();
        // nextInt(100) gives 0 to 99, so a rate of 60 succeeds on 60 of 100 rolls, 100 or more
        // always succeeds, and 0 never does.
        int roll = random.nextInt(100);
        
        if (roll < successRate) {
            // 成功！优先推动正式报价
            boolean submitted = tryPushTransfer(mediaRelation);
            if (!submitted) {
                // 没有待处理的意向报价时制造转会传闻
                triggerTransferRumor();
            }
        } else {
            // 失败，显示失望消息
            QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
            // On a failed roll, nothing is written to the database and the lists are not
            // refreshed.
            MediaQuestion question = new MediaQuestion();
            question.setMedia("体育媒体");
            question.setQuestion("造势活动没有引起太大反响，转会传闻并未形成");
            question.setOptions(new ArrayList<String>() {
                {
                    add("遗憾");
                    add("/");
                    add("/");
                    add("/");
                }
            });
            alert.createQuestionAlert(question, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.getAlertDialog().dismiss();
                }
            });
        }
    }
    
    @Override
    public void onBackPressed() {
        // 直接关闭页面
        finish();
    }
    

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return to the screen, such as coming back from
        // NegotiationActivity, so the lists reflect offers changed elsewhere.
        super.onResume();
        Log.d("TransferActivity", "onResume被调用 - DEBUG_MODE=" + Setting.DEBUG_MODE);
        updateWilledClub();
    }

    // 意向列表与报价列表的容器
    private LinearLayout willedTeamLayout;
    private LinearLayout offerTeamLayout;

    /**
     * Rebuilds both lists from the database on each call; a row goes to the interest list while
     * submit_offer is unset and to the offer list once it is set.
     */
    public void updateWilledClub() {
        Log.d("TransferActivity", "========== updateWilledClub 开始 ==========");
        Log.d("TransferActivity", "willedTeam 当前子项数: " + (willedTeamLayout != null ? willedTeamLayout.getChildCount() : "null"));
        Log.d("TransferActivity", "offerTeam 当前子项数: " + (offerTeamLayout != null ? offerTeamLayout.getChildCount() : "null"));

        if (willedTeamLayout == null || offerTeamLayout == null) {
            Log.e("TransferActivity", "❌ willedTeam 或 offerTeam 为 null！");
            return;
        }

        // Clearing first is what keeps repeated refreshes, including the item callbacks, from
        // stacking duplicate rows.
        willedTeamLayout.removeAllViews();
        offerTeamLayout.removeAllViews();
        
        Log.d("TransferActivity", "已清空列表");

        // 关注和主动报价的列表
        Map<Integer, TransferOffer> tMap = GameDatabase.getTransferOffers(Character.playerId);
        Log.d("TransferActivity", "从数据库读取到的转会意向总数: " + tMap.size());
        
        int willedCount = 0;
        int offerCount = 0;
        
        // 遍历所有转会意向，按是否已提交报价分到两个列表
        for (TransferOffer t : tMap.values()) {
            Log.d("TransferActivity", "处理报价 - club: " + t.getOfferClub() + ", submitOffer: " + t.isSubmitOffer() + ", offerType: " + t.getOfferType() + ", id: " + t.getId());

            if (!t.isSubmitOffer()) {
                // 显示尚未提交报价的意向球队
                willedCount++;
                Log.d("TransferActivity", "➕ 添加到 willedTeam (意向列表) - 第" + willedCount + "个");
                
                // 使用LayoutInflater引入布局
                LinearLayout willedItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.adapter_view_newclub_item, null);
                TextView clubNameText = willedItem.findViewById(R.id.clubNameText);
                TextView reserveBudget = willedItem.findViewById(R.id.otherSalaryText);
                clubNameText.setText(t.getOfferClub());

                // Each interest row looks up its club again to show its reserve budget.
                ClubBudget clubBudget = GameDatabase.getClub(t.getOfferClubID());
                reserveBudget.setText(GameDatabase.formatBudget(clubBudget.reserveBudget));
                
                // 添加到意向列表
                willedTeamLayout.addView(willedItem);
            } else {
                offerCount++;
                Log.d("TransferActivity", "➕ 添加到 offerTeam (报价列表) - 第" + offerCount + "个");
                // 显示已提交报价的项目
                SubmitOfferClubItem s = new SubmitOfferClubItem(this, this, t);
                // Each submitted-offer item can ask for a full rebuild, so changes made inside the
                // item appear without leaving the screen.
                s.setOnUpdateListener(new SubmitOfferClubItem.OnUpdateListener() {
                    @Override
                    public void onUpdate() {
                        Log.d("TransferActivity", "🔄 收到更新回调，调用 updateWilledClub()");
                        updateWilledClub();
                    }
                });

                offerTeamLayout.addView(s);
            }
        }
        
        Log.d("TransferActivity", "✅ 刷新完成 - willedTeam 子项数: " + willedTeamLayout.getChildCount() + ", offerTeam 子项数: " + offerTeamLayout.getChildCount());
        Log.d("TransferActivity", "==========================================");
    }

    /**
     * Collects the club of every unsubmitted row, so a club with several rows is more likely to be
     * picked. It falls back to a random current-group club when there are none.
     */
    private ClubBudget findRumorClubBudget() {
        TreeMap<Integer, TransferOffer> tMap = GameDatabase.getTransferOffers(Character.playerId);
        ArrayList<ClubBudget> clubl = new ArrayList<>();
        for(TransferOffer t: tMap.values()) {
            // Only the submit flag is checked here, while getPendingOffers also requires
            // getResult() == 0, so a decided but unsubmitted row can still feed a rumor.
            if (!t.isSubmitOffer()) {
                clubl.add(GameDatabase.getClub(t.getOfferClubID()));
            }
        }

        if (clubl.isEmpty()) {
            // 没有意向球队时随机选一支球队
            return findClub(true);
        } else {
            Random random = new Random();
            int index = random.nextInt(clubl.size());
            return clubl.get(index);
        }
    }
    
    /**
     * 尝试触发正式转会，从意向列表中随机选择一家俱乐部并提交正式报价
     */
    private boolean tryPushTransfer(int mediaRelation) {
        // Chooses a random pending offer and rolls a second chance to promote it; on success it
        // sets submit_offer, publishes news, refreshes and tells the player. It returns false only
        // when there are no pending offers.
        ArrayList<TransferOffer> offers = new ArrayList<>(getPendingOffers());
        if (offers.isEmpty()) {
            return false;
        }

        Random random = new Random();
        TransferOffer selected = offers.get(random.nextInt(offers.size()));

        // The chance is 30 + level × 8 + relation scaled to at most 25, capped at 90: level 3 with
        // relation 6000 gives 30 + 24 + 15 = 69, and level 5 with 10000 gives 95, which is capped
        // to 90.
        int baseChance = 30 + (agentLevel * 8) + (int) ((mediaRelation / 10000.0) * 25);
        int successChance = Math.min(90, baseChance);

        if (random.nextInt(100) < successChance) {
            ContentValues values = new ContentValues();
            values.put("submit_offer", 1);
            values.put("negotiateStatus", 0);
            GameDatabase.db.update("transfer", values, "id=?", new String[]{String.valueOf(selected.getId())});
            publishTransferNews(selected, successChance);
            updateWilledClub();
            showMediaMessage("经纪人", selected.getOfferClub() + "受到这次宣传影响，已经正式提交报价。");
            Log.d("transfer", "⭐ 造势推动正式报价: club=" + selected.getOfferClub() + ", chance=" + successChance + "%");
        } else {
            showMediaMessage("经纪人", selected.getOfferClub() + "对你的关注度明显升温，但暂时还没有正式报价。");
            Log.d("transfer", "⭐ 造势未推动正式报价: club=" + selected.getOfferClub() + ", chance=" + successChance + "%");
        }
        // This returns true even after a failed roll, because the offer was still acted on and the
        // player already saw a message.
        return true;
    }

    /**
     * A pending offer is a non-null row with no submitted flag and getResult() equal to 0; this
     * list is empty when every row is submitted or decided.
     */
    private List<TransferOffer> getPendingOffers() {
        TreeMap<Integer, TransferOffer> offers = GameDatabase.getTransferOffers(Character.playerId);
        ArrayList<TransferOffer> pendingOffers = new ArrayList<>();
        for (TransferOffer offer : offers.values()) {
            if (offer != null && !offer.isSubmitOffer() && offer.getResult() == 0) {
                pendingOffers.add(offer);
            }
        }
        return pendingOffers;
    }
    
    /**
     * 显示一条媒体消息弹窗
     */
    private void showMediaMessage(String media, String question) {
        // A single-choice message dialog; its only real option, 了解, closes it.
        QuestionAlert alert = new QuestionAlert(TransferActivity.this, TransferActivity.this);
        MediaQuestion mediaQuestion = new MediaQuestion();
        mediaQuestion.setMedia(media);
        mediaQuestion.setQuestion(question);
        mediaQuestion.setOptions(new ArrayList<String>() {
            {
                add("了解");
                add("/");
                add("/");
                add("/");
            }
        });
        alert.createQuestionAlert(mediaQuestion, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.getAlertDialog().dismiss();
            }
        });
    }

    /**
     * Writes the same story twice: once as a News entry in GameData.news, and once as a
     * NewsTemplate passed to NewsFormatters.publishNews.
     */
    private void publishTransferNews(TransferOffer selectedOffer, int successChance) {
        if (selectedOffer == null) {
            return;
        }

        // A null or blank club name or player name, or a null current club, is replaced with
        // generic wording so the text never shows null.
        String clubName = selectedOffer.getOfferClub() == null || selectedOffer.getOfferClub().trim().isEmpty()
                ? "一支球队" : selectedOffer.getOfferClub();
        String playerName = Character.name == null || Character.name.trim().isEmpty()
                ? "这名球员" : Character.name;
        ClubBase currentClub = Character.currentClub;
        String currentClubName = currentClub == null ? "现俱乐部" : currentClub.getName();
        // getOfferType() 1 is worded as a loan offer, and every other type as a transfer offer.
        String offerKind = selectedOffer.getOfferType() == 1 ? "租借报价" : "正式转会报价";

        String title = clubName + "正式报价" + playerName;
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("【转会市场】\n\n");
        contentBuilder.append("据多方消息确认，").append(clubName).append("已经向").append(currentClubName).append("提交了关于")
                .append(playerName).append("的").append(offerKind).append("。这意味着此前停留在关注阶段的转会兴趣，已经正式进入俱乐部层面的谈判程序。\n\n");
        contentBuilder.append("过去一段时间，").append(playerName).append("的经纪团队持续向外界释放积极信号，并与潜在买家保持沟通。")
                .append("随着媒体曝光度上升，").append(clubName).append("的管理层最终选择加快行动，希望在竞争对手介入之前抢占主动。\n\n");
        contentBuilder.append("接近交易的人士透露，").append(clubName).append("认可球员近期的成长曲线和即战力，也相信他能够补强球队阵容深度。虽然报价已经送达，但交易能否完成仍取决于双方俱乐部的谈判态度、球员个人意愿以及合同待遇等细节。\n\n");
        contentBuilder.append("目前，").append(playerName).append("方面尚未作出最终决定。接下来的几天，这笔交易可能会进入实质性谈判阶段，而经纪人的宣传操作已经明显改变了转会局势。业内人士估计，本次推动正式报价的成功概率约为").append(successChance).append("%。");

        News news = new News();
        news.setTitle(title);
        news.setNews(contentBuilder.toString());
        news.setCategory("转会");
        news.setPicture("pic_transfer");
        // The new key is the map size plus one, which appends as long as the existing keys run 1
        // through size.
        GameData.news.put(GameData.news.size() + 1, news);

        NewsTemplate template = new NewsTemplate();
        template.setType(NewsTemplate.NewsType.TRANSFER_NEWS);
        template.setCategory("转会");
        template.setTitle(title);
        template.setContent(contentBuilder.toString());
        template.setSummary(contentBuilder.toString());
        template.setPicture("pic_transfer");
        template.setPlayerId(Character.playerId);
        template.setClubName(clubName);
        NewsFormatters.publishNews(template);
    }

    /**
     * 插入一条续约合同到 transferContract：
     * - 周薪按 computeSalaryMultiplier 上调，且不低于当前周薪
     * - 合同长度：23 岁及以下 4 年，否则 3 年
     */
    private int insertTransferContract(int remainingWeeks) {
        // Returns the new row id, or 0 when the database is missing or closed or the insert fails;
        // requestRenewal treats any value of 0 or less as failure.
        SQLiteDatabase db = GameDatabase.getDatabase();
        if (db == null || !db.isOpen()) {
            return 0;
        }

        // 1. 生成新的 transferContract 主键 id
        int newId = 1;
        // The next id is MAX(id) + 1, and 1 when the table is empty, since MAX then returns NULL.
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM transferContract", null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                newId = cursor.getInt(0) + 1;
            }
        } finally {
            cursor.close();
        }

        // 2. 计算新周薪：当前周薪 × 续约系数
        int baseSalary = (int) Math.max(0, Character.contract.getWeekSalary());
        // The multiplier is computed from the incoming remaining weeks before the parameter is
        // overwritten with the new contract length below, so this order matters.
        double potentialFactor = computeSalaryMultiplier(remainingWeeks);

        int offeredWeekValue = (int) (baseSalary * potentialFactor);
        // Never lower than the current wage; with a base of 10,000 and a multiplier of 1.30, the
        // offer is 13,000.
        offeredWeekValue = Math.max(baseSalary, offeredWeekValue);

        // The new length is 4 × 52 = 208 weeks at age 23 or under, else 3 × 52 = 156 weeks.
        if (Character.getPlayer().getAge() <= 23) {
            remainingWeeks = 4 * 52;
        } else {
            remainingWeeks = 3 * 52;
        }

        // 3. 总价值上限：周薪 × 合同周数 × 1.18
        int totalValueLimit = (int) (offeredWeekValue * remainingWeeks * 1.18);

        // The total value cap is wage × weeks × 1.18; for 13,000 over 208 weeks it is
        // (int)(2,704,000 × 1.18) = 3,190,720.
        ContentValues cv = new ContentValues();
        cv.put("id", newId);
        cv.put("player_id", Character.playerId);
        cv.put("weekSalary", offeredWeekValue);
        cv.put("contractLength", remainingWeeks);
        cv.put("startWeek", Date.getAbsoluteWeek());
        cv.put("endWeek", Date.getAbsoluteWeek() + remainingWeeks);
        // The survey bounds span 90% to 115% of the offered wage, and from length − 52, but at
        // least 52, to length + 52: for 13,000 over 208 weeks that is 11,700 to 14,950 and 156 to
        // 260 weeks.
        cv.put("surveyMinSalary", Math.max(0, (int) (offeredWeekValue * 0.90) ));
        cv.put("surveyMaxSalary", (int) (offeredWeekValue * 1.15));
        cv.put("surveyMinContractLength", Math.max(52, remainingWeeks - 52));
        cv.put("surveyMaxContractLength", remainingWeeks + 52);
        cv.put("totalValueLimit", totalValueLimit);

        long result = db.insert("transferContract", null, cv);
        return result != -1 ? newId : 0;
    }

    /**
     * When GameDatabase reports no available club ids, the full club map is returned unfiltered.
     * Otherwise a new map keyed by club id is built from clubs that pass both checks below.
     */
    private Map<Integer, ClubBudget> getAvailableClubs() {
        // 从非当前分组、且在可选列表中的球队里挑选
        Map<Integer, ClubBudget> tMap = GameDatabase.getAllClubs();
        HashMap<Integer, ClubBudget> myMap = new HashMap<>();

        int gid = Character.currentClub.getLeagueId();
        ArrayList<Integer> availableClubIds = GameDatabase.getAvailableClubIds();
        if (availableClubIds.isEmpty()) {
            // 可选列表为空时直接返回全部球队
            return tMap;
        }

        for(ClubBudget g: tMap.values()) {
            if (g.getReserveBudget() == gid) {
                continue;
            }
            if (availableClubIds.contains(g.getReserveBudget())) {
                myMap.put(g.getId(), g);
            }
        }
        return myMap;
    }

    /**
     * Needs a non-null Character.currentClub, because its league id is read first. It returns null
     * when the chosen map is empty or holds only the player's own club.
     */
    protected ClubBudget findClub(boolean isThisTeam) {
        // 随机选取一支球队：isThisTeam 为 true 时取当前分组的球队，否则取其它可选球队
        int gid = Character.currentClub.getLeagueId();
        Map<Integer, ClubBudget> budgetMap;
        if (isThisTeam) {
            budgetMap = GameDatabase.getClubsByGroup(gid);
        } else {
            budgetMap = getAvailableClubs();
        }

        if (budgetMap.isEmpty()) {
            return null;
        }

        // The player's current club is excluded by id, so it is never picked as a bidder.
        ArrayList<ClubBase> clubl = new ArrayList<>();
        for(ClubBudget clubBudget: budgetMap.values()) {
            // 排除玩家当前所在的俱乐部
            if (clubBudget.getId() != Character.currentClubId) {
                clubl.add(clubBudget);
            }
        }

        if (clubl.isEmpty()) {
            return null;
        }

        // Every remaining club has the same chance; the cast back is valid because only ClubBudget
        // values go into the list.
        Random random = new Random();
        int index = random.nextInt(clubl.size());
        return (ClubBudget) clubl.get(index);
    }

    /**
     * Starts at 1.08, then adds 0.08 for age 23 or under, 0.08 for capacity 70 or more, and 0.06
     * for 13 or fewer remaining weeks, so it ranges from 1.08 to 1.30.
     */
    private double computeSalaryMultiplier(int remainingWeeks) {
        double salaryMultiplier;
        if (Character.getPlayer().getAge() <= 23) {
            salaryMultiplier = 1.08 + 0.08;
        } else {
            salaryMultiplier = 1.08;
        }

        int caLimit = 70;
        if (Character.getPlayer().getCapacity() >= caLimit) {
            salaryMultiplier += 0.08;
        }

        // This uses the remaining weeks passed in from requestRenewal, before
        // insertTransferContract replaces them with the new contract length.
        if (remainingWeeks <= 13) {
            salaryMultiplier += 0.06;
        }

        return salaryMultiplier;
    }

}

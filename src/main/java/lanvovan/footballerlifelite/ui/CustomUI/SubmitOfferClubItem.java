/*
 * Shows one club's transfer offer for the player and carries out its acceptance. The row displays
 * the club, offer type, value and negotiation status. The negotiate button either opens a summary
 * of the agreed contract (status 1), whose confirm button completes the move, or asks whether to
 * reopen broken-off talks (status 2), while the debug-only agree button completes the move without
 * any summary. Completing a move writes the offer result to the event database, rewrites the
 * shared static Character state and its player row, seeds zero statistics, recomputes the roles of
 * upcoming fixtures, posts a news item, starts MainGame and finally fires the optional
 * OnUpdateListener so the owner can react.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Alert.EventAlert;
import lanvovan.footballerlifelite.Alert.QuestionAlert;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Event.Event;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.TransferContract;
import lanvovan.footballerlifelite.Subject.TransferOffer;

public class SubmitOfferClubItem extends LinearLayout {

    TextView clubName;
    TextView offerType;
    TextView contractValue;
    TextView negotiationSituation;
    Button negotiate;
    Button agree;

    /**
     * Must be an Activity whenever the negotiate button is used, because that handler casts it to
     * Activity before showing a dialog.
     */
    Context context;
    Activity activity;

    TransferOffer transferOffer;

    /**
     * Called after a move completes or talks are reopened, so the owner can react to the changed
     * offer.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }
    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Field initializers run before this body, so onClickListener is already set when it is
     * attached below; transferOffer is assigned only later, which works because the click handlers
     * read it at click time.
     */
    public SubmitOfferClubItem(Activity activity, Context context, TransferOffer transferOffer) {
        super(context);
        this.activity = activity;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_submit_offer_club, this);
        clubName = findViewById(R.id.club_name);
        offerType = findViewById(R.id.offer_type);
        contractValue = findViewById(R.id.contract_value);
        negotiationSituation = findViewById(R.id.negotiation_situation);
        negotiate = findViewById(R.id.negotiate);
        agree = findViewById(R.id.agree);
        negotiate.setOnClickListener(onClickListener);
        agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("transfer", "SubmitOfferClubItem | force agree transfer");
                // The forced agreement marks the offer row as both accepted and negotiated,
                // whereas the negotiated path writes only result.
                ContentValues cv = new ContentValues();
                cv.put("result", 1);
                cv.put("negotiateStatus", 1);
                DBHelper.getEventDB().update("transfer", cv, "id=?", new String[]{String.valueOf(transferOffer.getId())});

                Club foreignClub = DBHelper.loadClub(transferOffer.getOfferClubID());
                Intent intent = new Intent(context, MainGame.class);
                ContentValues cvCharacter = new ContentValues();
                cvCharacter.put("playerID", Character.playerId);
                // The current club always becomes the offering club; only a non-loan offer (type
                // other than 1) also replaces the mother club, so a loan keeps the existing mother
                // club and sets isRent instead.
                Character.currentClubId = foreignClub.getId();
                cvCharacter.put("currentClubId", Character.currentClubId);
                if (transferOffer.getOfferType() != 1) {
                    Character.currentClub = foreignClub;
                    Character.motherClubId = foreignClub.getId();
                    cvCharacter.put("motherClubId", Character.motherClubId);
                    Character.isTransfer = true;
                } else {
                    Character.currentClub = foreignClub;
                    Character.isRent = true;
                }
                // Runs after currentClubId is updated, because the seeded rows take their teamId
                // from it.
                addZeroPlayerStatisticsForTransfer();

                Character.leagueCountry = DBHelper.loadLeague(foreignClub.getLeagueId()).getCountry_id();

                // The contract is copied only when the offer references one; a contractId of 0 or
                // less keeps the player's current salary and length.
                if (transferOffer.getContractId() > 0) {
                    TransferContract transferContract = DBHelper.loadSingleTransferContract(transferOffer.getContractId());
                    Character.contract.setWeekSalary((int)transferContract.getWeekSalary());
                    Character.contract.setContractLength(transferContract.getYear());
                }

                // Persists only the columns gathered in cvCharacter: currentClubId always, and
                // motherClubId only for non-loan offers.
                DBHelper.getPlayerDB().update("player", cvCharacter, "playerID=?",
                        new String[]{String.valueOf(Character.playerId)});
                Log.d("transfer", "SubmitOfferClubItem-agree | OfferType " + transferOffer.getOfferType());
                // Also depends on the new currentClubId, since home and away roles are computed
                // against it.
                updateMatchInfo();
                NewsAssist newsAssist = new NewsAssist();
                String news = "官宣！#name#加盟#club#";
                news = news.replace("#name#", Character.name).replace("#club#", Character.currentClub.getName());
                newsAssist.setTransferNews(news);
                // MainGame receives the screen marker and the offer id through these extras; the
                // listener fires only after the activity has been started.
                intent.putExtra("class", "TransferActivity");
                intent.putExtra("transfer", transferOffer.getId());
                context.startActivity(intent);
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate();
                    Log.d("transfer", "SubmitOfferClubItem-agree | update");
                }
            }
        });
        this.transferOffer = transferOffer;
        clubName.setText(transferOffer.getOfferClub());
        // The offer type doubles as an index into TRANSFER_TYPE, so it must lie within that array.
        offerType.setText(ConstantUtil.TRANSFER_TYPE[transferOffer.getOfferType()]);
        // Type 0 prints the transfer value followed by the ten-thousand unit and the currency,
        // type 1 prints a dash, and any other type keeps the layout's text.
        if (transferOffer.getOfferType() == 0) {
            contractValue.setText(transferOffer.getTransferValue() + "万" + ConstantUtil.CURRENCY_UNIT);
        } else if (transferOffer.getOfferType() == 1) {
            contractValue.setText("-");
        }
        // Status 1 means done, 2 means broken off (shown in red), and 0 means still open, shown by
        // a grey negotiate button.
        if (transferOffer.getNegotiateStatus() == 1) {
            negotiationSituation.setText("谈判完成");
        } else if (transferOffer.getNegotiateStatus() == 2) {
            negotiationSituation.setText("谈判破裂");
            negotiationSituation.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (transferOffer.getNegotiateStatus() == 0) {
            negotiate.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
        }

        // The forced-agree button is shown only while Setting.DEBUG_MODE is on.
        if (Setting.DEBUG_MODE) {
            agree.setVisibility(VISIBLE);
        } else {
            agree.setVisibility(GONE);
        }
    }

    /**
     * Inflates nothing, so every view field and transferOffer stay null, and none of the click
     * handlers or helpers below can work on an instance built this way.
     */
    public SubmitOfferClubItem(Context context) {
        super(context);
    }

    /**
     * Runs the same sequence as the agree button's inline listener: mark the offer accepted and
     * negotiated, move the player, seed statistics, refresh fixtures, publish news and start
     * MainGame.
     */
    OnClickListener agreeOnClickListener = v -> {
        Log.d("transfer", "SubmitOfferClubItem | force agree transfer");
        ContentValues cv = new ContentValues();
        cv.put("result", 1);
        cv.put("negotiateStatus", 1);
        DBHelper.getEventDB().update("transfer", cv, "id=?", new String[]{String.valueOf(transferOffer.getId())});

        Club foreignClub = DBHelper.loadClub(transferOffer.getOfferClubID());
        Intent intent = new Intent(context, MainGame.class);
        ContentValues cvCharacter = new ContentValues();
        cvCharacter.put("playerID", Character.playerId);
        Character.currentClubId = foreignClub.getId();
        cvCharacter.put("currentClubId", Character.currentClubId);
        if (transferOffer.getOfferType() != 1) {
            Character.currentClub = foreignClub;
            Character.motherClubId = foreignClub.getId();
            cvCharacter.put("motherClubId", Character.motherClubId);
            Character.isTransfer = true;
        } else {
            Character.currentClub = foreignClub;
            Character.isRent = true;
        }
        addZeroPlayerStatisticsForTransfer();

        Character.leagueCountry = DBHelper.loadLeague(foreignClub.getLeagueId()).getCountry_id();

        if (transferOffer.getContractId() > 0) {
            TransferContract transferContract = DBHelper.loadSingleTransferContract(transferOffer.getContractId());
            Character.contract.setWeekSalary((int)transferContract.getWeekSalary());
            Character.contract.setContractLength(transferContract.getYear());
        }

        DBHelper.getPlayerDB().update("player", cvCharacter, "playerID=?",
                new String[]{String.valueOf(Character.playerId)});
        Log.d("transfer", "SubmitOfferClubItem-agree | OfferType " + transferOffer.getOfferType());
        updateMatchInfo();
        NewsAssist newsAssist = new NewsAssist();
        String news = "官宣！#name#加盟#club#";
        news = news.replace("#name#", Character.name).replace("#club#", Character.currentClub.getName());
        newsAssist.setTransferNews(news);
        intent.putExtra("class", "TransferActivity");
        intent.putExtra("transfer", transferOffer.getId());
        context.startActivity(intent);
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate();
            Log.d("transfer", "SubmitOfferClubItem-agree | update");
        }
    };

    /**
     * 为当前角色在各个进行中的赛事添加全0的数据统计，以便转会后也能记录数据
     */
    private void addZeroPlayerStatisticsForTransfer() {
        // Every row is keyed to the current absolute year and to the club just joined, so this
        // must run after Character.currentClubId changes.
        int currentYear = Date.getAbsoluteYear();
        int currentTeamId = Character.currentClubId;
        // With no active competitions, nothing is inserted.
        ArrayList<Integer> activeCompetitions = DBHelper.loadActiveCompetitions();
        ContentValues cvStatistics;
        for (Integer competitionId : activeCompetitions) {
            cvStatistics = new ContentValues();
            cvStatistics.put("playerId", Character.playerId);
            cvStatistics.put("year", currentYear);
            cvStatistics.put("teamId", currentTeamId);
            cvStatistics.put("competitionId", competitionId);
            cvStatistics.put("seasonAppearance", 0);
            cvStatistics.put("seasonGoal", 0);
            cvStatistics.put("seasonAssist", 0);
            cvStatistics.put("seasonYellowCard", 0);
            cvStatistics.put("seasonRedCard", 0);
            // CONFLICT_IGNORE keeps any existing row that clashes with the table's constraints, so
            // a row already present keeps its recorded figures.
            DBHelper.getPlayerDB().insertWithOnConflict("statistics", null, cvStatistics, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * 更新当前球员的赛程
     * 按照所在俱乐部更新未来赛程的主客场信息
     */
    private void updateMatchInfo() {
        // 初始化赛事列表
        Character.competitionList.clear();
        // The list is rebuilt from scratch using fixtures from this week on, so competitions that
        // only the old club played drop out.
        int currentWeek = Date.getAbsoluteWeek();
        // 更新玩家所在俱乐部的赛程
        ArrayList<MatchInfo> clubMatches = DBHelper.loadFutureMatchInfoByTeam(Character.currentClubId, currentWeek);
        int playerRole;
        ContentValues cv;
        for (MatchInfo matchInfo : clubMatches) {
            // Role 2 is the default for a fixture where the current club is on neither side; 0
            // means home and 1 means away, so a fixture whose awayClubId equals currentClubId gets
            // 1.
            playerRole = 2;
            if (matchInfo.getHomeClubId() == Character.currentClubId) {
                playerRole = 0;
            } else if (matchInfo.getAwayClubId() == Character.currentClubId) {
                playerRole = 1;
            }
            cv = new ContentValues();
            cv.put("playerRole", playerRole);
            DBHelper.getMainDB().update("matches", cv, "id=?", new String[]{String.valueOf(matchInfo.getMatchId())});
            // Each upcoming club fixture adds its competition id.
            Character.competitionList.add(matchInfo.getCompetitionId());
        }
        // 加入国家队未来比赛所属的赛事
        if (Character.nationalTeamId != 0) {
            ArrayList<MatchInfo> nationalTeamMatches = DBHelper.loadFutureMatchInfoByTeam(Character.nationalTeamId, currentWeek);
            for (MatchInfo matchInfo: nationalTeamMatches) {
                Character.competitionList.add(matchInfo.getCompetitionId());
            }
        }
    }

    OnClickListener onClickListener = v -> {
        // Status 1 shows the negotiated terms with a confirm button, status 2 offers to reopen
        // talks, and any other status, such as 0, does nothing here.
        if (transferOffer.getNegotiateStatus() == 1) {
            Log.d("transfer", "SubmitOfferClubItem | open negotiate");
            EventAlert eventAlert = new EventAlert(activity, true);
            eventAlert.setHeadline("谈判成果");
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_choose_team, null);
            TextView clubName = layout.findViewById(R.id.club_name);

            Club foreignClub = DBHelper.loadClub(transferOffer.getOfferClubID());
            clubName.setText(foreignClub.getName());

            TextView leagueName = layout.findViewById(R.id.league_name);
            leagueName.setText(DBHelper.loadLeague(foreignClub.getLeagueId()).getName());

            TextView contractStyle = layout.findViewById(R.id.contract_style);
            contractStyle.setText(ConstantUtil.TRANSFER_TYPE[transferOffer.getOfferType()]);

            // Loaded without checking contractId, so a negotiated offer must reference an existing
            // contract.
            TransferContract transferContract = DBHelper.loadSingleTransferContract(transferOffer.getContractId());
            double weekSalary = transferContract.getWeekSalary();
            TextView weekSalaryText = layout.findViewById(R.id.week_salary);
            weekSalaryText.setText(String.valueOf(weekSalary));

            TextView statusView = layout.findViewById(R.id.status);
            ClubAssist clubAssist = new ClubAssist();
            // Capacity is truncated to int before ClubAssist rates the player's standing in the
            // club; the returned level indexes LEVEL_IN_CLUB.
            int level = clubAssist.playerLevelInClub(foreignClub, (int) Character.getCapacity(), Character.potential, Character.age);
            String status = ConstantUtil.LEVEL_IN_CLUB[level];
            statusView.setText(status);

            eventAlert.setDetailView(layout);
            eventAlert.setConfirmOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentValues cv = new ContentValues();
                    // Only result is written, because negotiateStatus is already 1 on this path.
                    cv.put("result", 1);
                    DBHelper.getEventDB().update("transfer", cv, "id=?", new String[]{String.valueOf(transferOffer.getId())});

                    Intent intent = new Intent(context, MainGame.class);
                    ContentValues cvCharacter = new ContentValues();
                    cvCharacter.put("playerID", Character.playerId);
                    // foreignClub and transferContract are captured from the enclosing handler, so
                    // confirming applies exactly the terms the dialog showed.
                    // The move is recorded for the honours room before the clubs change.
                    Character.addTransferRecord(Date.getAbsoluteYear(), transferOffer.getOriginalClub(), foreignClub.getName(), transferOffer.getOfferType(), transferOffer.getTransferValue());
                    Character.currentClubId = foreignClub.getId();
                    cvCharacter.put("currentClubId", Character.currentClubId);
                    if (transferOffer.getOfferType() != 1) {
                        Character.currentClub = foreignClub;
                        Character.motherClubId = foreignClub.getId();
                        cvCharacter.put("motherClubId", Character.motherClubId);
                        Character.isTransfer = true;
                    } else {
                        Character.currentClub = foreignClub;
                        Character.isRent = true;
                    }
                    addZeroPlayerStatisticsForTransfer();

                    Character.leagueCountry = DBHelper.loadLeague(foreignClub.getLeagueId()).getCountry_id();

                    // As on the forced path, only an offer with a contract (a transfer; a loan has
                    // none) changes the player's salary and length, and the signed contract is
                    // stored with the new club.
                    if (transferOffer.getContractId() > 0) {
                        Character.contract.setWeekSalary((int)transferContract.getWeekSalary());
                        Character.contract.setContractLength(transferContract.getYear());
                        GameDatabase.insertContract(Character.playerId, Character.contract.getWeekSalary(), transferContract.getYear() * 52,
                                Date.getAbsoluteWeek(), Date.getAbsoluteWeek() + transferContract.getYear() * 52, 0, foreignClub.getId());
                    }

                    DBHelper.getPlayerDB().update("player", cvCharacter, "playerID=?",
                            new String[]{String.valueOf(Character.playerId)});
                    Log.d("transfer", "transferActivity|OfferType " + transferOffer.getOfferType());
                    updateMatchInfo();
                    NewsAssist newsAssist = new NewsAssist();
                    // This news text also appends the new weekly salary with a euro sign after the
                    // club name.
                    String news = "官宣！#name#加盟#club#，据传#name#周薪达到";
                    news = news.replace("#name#", Character.name).replace("#club#", Character.currentClub.getName())
                            + Character.contract.getWeekSalary() + "€，" + Character.currentClub.getName() + "的球迷很开心球队又签下强援";
                    newsAssist.setTransferNews(news);
                    intent.putExtra("class", "TransferActivity");
                    intent.putExtra("transfer", transferOffer.getId());
                    context.startActivity(intent);
                    if (onUpdateListener != null) {
                        onUpdateListener.onUpdate();
                        Log.d("transfer", "transferActivity | update");
                    }
                }
            });

            // The dialog is created only while the hosting activity is neither finishing nor
            // destroyed; the cast fails if context is not an Activity.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                eventAlert.createAlert();
            }
        } else if (transferOffer.getNegotiateStatus() == 0 && transferOffer.getOfferType() != 1) {
            // Not negotiated yet: a transfer offer opens the negotiation, whose sign marks it done.
            Intent intent = new Intent(context, lanvovan.footballerlifelite.Activity.NegotiationActivity.class);
            intent.putExtra("offerClubId", transferOffer.getOfferClubID());
            intent.putExtra("transferOffer", transferOffer);
            intent.putExtra("contractId", transferOffer.getContractId());
            context.startActivity(intent);
        } else if (transferOffer.getNegotiateStatus() == 2){
            QuestionAlert questionAlert = new QuestionAlert(activity, context);
            MediaQuestion mediaQuestion = new MediaQuestion();
            mediaQuestion.setMedia("高层");
            mediaQuestion.setQuestion("我们已经拒绝了" + transferOffer.getOfferClub() + "的报价，你希望重启谈判吗？");
            ArrayList<String> options = new ArrayList<String>() {{
                add("是（大幅改变人际关系）");
                add("否");
                add("/");
                add("/");
            }};
            mediaQuestion.setOptions(options);
            // The same six relation deltas go both into the question shown and into the event
            // applied when talks are reopened.
            int[] attributes =new int[]{-2000, -2000, -2000, -2000, 0, 1000};
            mediaQuestion.setRelationAttributes(attributes);
            // The event changes nothing but relations: every other stat and all six player
            // attributes are zero.
            Event event = new Event();
            event.setStamina(0);
            event.setHappiness(0);
            event.setPotential(0);
            event.setMoney(0);
            event.setHealth(0);
            event.setPlayerAttributes(new int[]{0, 0, 0, 0, 0, 0});
            event.setRelationAttributes(attributes);
            OnClickListener specialOnClickListener = new OnClickListener() {
                // A per-dialog flag, so a choice is applied at most once.
                boolean isChosen = false;
                @Override
                public void onClick(View v) {
                    if (!isChosen) {
                        // Set on the first click whichever button is checked, so any later click
                        // only dismisses the dialog.
                        isChosen = true;
                        if (questionAlert.getCheckedButtonId() == R.id.radioButton1) {
                            questionAlert.getResult(event);
                            // Reopening sets status 0 both in memory and in the transfer table, so
                            // a rebuilt row greys the negotiate button and this handler no longer
                            // acts on the offer.
                            transferOffer.setNegotiateStatus(0);
                            ContentValues cv = new ContentValues();
                            // The id written equals the WHERE value, so the row keeps its id.
                            cv.put("id", transferOffer.getId());
                            cv.put("negotiateStatus", 0);
                            DBHelper.getEventDB().update("transfer", cv, "id=?", new String[]{String.valueOf(transferOffer.getId())});
                            if (onUpdateListener != null) {
                                onUpdateListener.onUpdate();
                            }
                        } else if (questionAlert.getCheckedButtonId() == R.id.radioButton2) {
                            // Choosing the second option only closes the dialog and changes
                            // nothing.
                            questionAlert.getAlertDialog().dismiss();
                        }
                    } else {
                        // 已经选择了一个选项
                        questionAlert.getAlertDialog().dismiss();
                    }
                }
            };
            // Same lifecycle guard as for the negotiated-terms dialog.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                questionAlert.createQuestionAlert(mediaQuestion, specialOnClickListener);
            }
        }
    };
}

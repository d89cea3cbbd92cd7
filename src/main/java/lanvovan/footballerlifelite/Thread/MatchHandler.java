/*
 * Runs the on-screen live match on the thread that owns this handler. Each message carries the
 * minute in arg1, an event name in obj and an attack-side or phase code in what. handleMessage
 * turns these into event-log entries, clock and vitality updates, statistic and rating changes,
 * substitutions and end-of-period button states. An attack is simulated by setPlayerBehaviour,
 * which chains PlayerBehaviour steps into a list of texts. A MatchActionTextRunner thread plays
 * that list out through MatchActionTextHandler, and its finish listener writes the score and
 * resumes the match runner. Card, pause and finish handling call matchRunner directly, so
 * setMatchRunner must be called before such messages arrive.
 */
package lanvovan.footballerlifelite.Thread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.Alert.ErrorAlert;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Fragment.MatchEventFragment;
import lanvovan.footballerlifelite.Fragment.MatchFragmentAdapter;
import lanvovan.footballerlifelite.Match.AutoMatch;
import lanvovan.footballerlifelite.Match.PlayerBehaviour;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Event.MatchEvent;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates the object.
 * Every view update here runs on that thread, so the handler has to be built on the main thread.
 */
public class MatchHandler extends Handler {

    /**
     * Set once the character has been on the pitch, as a starter or as a substitute. This makes
     * the 60th-minute substitution in handleMessage happen at most once.
     */
    public boolean alreadyPlayed = false;

    /**
     * True while an attack or a card sequence is in progress. It is cleared by the text runner's
     * finish listener and after a sending-off has been processed.
     */
    public boolean ballControl = false;
    /**
     * The constructor overwrites this default. The character can come on at minute 60 only when
     * this is true.
     */
    public boolean isSelfAvailable = true;

    MatchActivity activity;
    Context context;
    MatchInfo matchInfo;
    /**
     * True when the home club is the character's current club or national team. It picks which
     * side's maps the character's own substitutions and texts use.
     */
    boolean isCharacterHome;

    MatchRunner matchRunner;
    MatchActionTextRunner matchActionTextRunner;
    MatchActionTextHandler matchActionTextHandler;

    MatchFragmentAdapter matchFragmentAdapter;

    Button matchStart;
    TextView matchTime, homeTeamScore, awayTeamScore;
    ProgressBar vitalityProgressBar;
    Button runLevel, tackleLevel, velocityChange;

    /**
     * When false, changeState zeroes both triggers and the vitality drain and disables the two
     * level buttons.
     */
    public boolean isPlaying;

    int matchStatus = 0;
    /**
     * Run and tackle intensities. changeState cycles them from 2 to 3 to 1 and back to 2, and sets
     * them to 0 while the character is not playing.
     */
    int runTrigger = 2, tackleTrigger = 2;
    /**
     * Subtracted from the vitality bar on every UPDATE_TIME tick and recomputed as runTrigger +
     * tackleTrigger + 2, so neutral levels drain 2 + 2 + 2 = 6 per minute. The starting value of
     * -1 makes the bar rise by 1 per tick until the first recomputation.
     */
    int vitalityLossSpeed = -1;

    /**
     * On-pitch and bench players, keyed by position index. Each value is what DBHelper.loadPlayer
     * returns for the id held in MatchInfo.
     */
    TreeMap<Integer, Player>
            homeOnMatchPlayerMap,
            awayOnMatchPlayerMap,
            homeSubPlayerMap,
            awaySubPlayerMap;
    /**
     * Per-player match statistics keyed by player id. They are read from MatchInfo after its
     * initialize call.
     */
    public TreeMap<Integer, PlayerMatchStatistics>
            homePlayerStatistics,
            awayPlayerStatistics;
    /**
     * Position-adjusted capacity of each starter, keyed by player id rather than by position.
     */
    TreeMap<Integer, Double>
            homeAdjustedCapacities,
            awayAdjustedCapacities;

    public MatchStatistics homeMatchStatistics;
    public MatchStatistics awayMatchStatistics;

    PlayerBehaviour playerBehaviour;

    LinearLayout matchEventsLayout;
    ScrollView matchEventsScroll;
    // 记录已显示过的时间，避免重复显示
    private Set<Integer> displayedTimes = new HashSet<>();
    /**
     * Filled only with card events, using MatchEvent type 3 for a yellow and 4 for a red.
     * getMatchEvents exposes it.
     */
    List<MatchEvent> matchEvents;
    MatchAssist matchAssist;

    /**
     * All views come from the activity, so its layout must already be set. The steps then run in a
     * fixed order: text handler and runner wiring, squad loading, adjusted capacities, then the
     * statistics maps, because each step reads what the earlier ones filled.
     */
    public MatchHandler(MatchActivity activity, MatchFragmentAdapter matchFragmentAdapter, MatchInfo matchInfo) {
        super();

        this.activity = activity;
        this.context = activity.getBaseContext();
        this.matchInfo = matchInfo;
        this.isCharacterHome = matchInfo.getHomeClubId() == Character.currentClubId
                || matchInfo.getHomeClubId() == Character.nationalTeamId;

        this.matchFragmentAdapter = matchFragmentAdapter;

        matchStart = (Button) activity.findViewById(R.id.match_switch);
        matchTime = (TextView) activity.findViewById(R.id.matchTime);
        homeTeamScore = (TextView) activity.findViewById(R.id.home_score);
        awayTeamScore = (TextView) activity.findViewById(R.id.away_score);
        vitalityProgressBar = (ProgressBar) activity.findViewById(R.id.vitalityProgressBar);
        runLevel = (Button) activity.findViewById(R.id.run_level);
        tackleLevel = (Button) activity.findViewById(R.id.tackle_level);
        velocityChange = (Button) activity.findViewById(R.id.velocityChange);
        matchEventsLayout = (LinearLayout) activity.findViewById(R.id.matchEventLayout);
        matchEventsScroll = (ScrollView) activity.findViewById(R.id.matchEvent);
        
        // The event container and its scroll view are kept only as a pair. If either is missing
        // both become null, so the text handler never receives one without the other.
        if (matchEventsLayout == null || matchEventsScroll == null) {
            matchEventsLayout = null;
            matchEventsScroll = null;
        }

        matchEvents = new ArrayList<>();
        matchAssist = new MatchAssist();
        
        // The text handler gets a back reference to this handler, and the runner is built around
        // that text handler.
        matchActionTextHandler = new MatchActionTextHandler(activity, matchEventsLayout, matchEventsScroll);
        matchActionTextHandler.setMatchHandler(this);
        matchActionTextRunner = new MatchActionTextRunner(matchActionTextHandler);
        // Runs when a played-out attack ends. On a goal it refreshes only the scoring side's label
        // from its MatchStatistics goal count, which getBehaviorText has already incremented. It
        // then releases ball control and resumes the runner unless MatchActivity.matchStatus is
        // -1, the value case 3 sets.
        matchActionTextRunner.setOnFinishListener(new MatchActionTextRunner.OnFinishListener() {
            @Override
            public void onFinish(boolean isGoalEvent, boolean isHomeGoal, int homeScore, int awayScore) {
                // The isFinishing check skips the label update for a closing activity. Clearing
                // ballControl and the resume below still run in that case.
                if (isGoalEvent && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isHomeGoal)
                                homeTeamScore.setText(String.valueOf(homeMatchStatistics.getGoal()));
                            else
                                awayTeamScore.setText(String.valueOf(awayMatchStatistics.getGoal()));
                        }
                    });
                }
                ballControl = false;
                if (MatchActivity.matchStatus != -1)
                    matchRunner.resumeThread();
            }
        });

        homeMatchStatistics = new MatchStatistics(matchInfo.getHomeClubId());
        awayMatchStatistics = new MatchStatistics(matchInfo.getAwayClubId());

        homeOnMatchPlayerMap = new TreeMap<>();
        // Each entry keeps its position key, but its value becomes the Player loaded from the
        // database for the same id.
        for (Map.Entry<Integer, Player> entry : matchInfo.getHomeStartingPlayer().entrySet()) {
            homeOnMatchPlayerMap.put(entry.getKey(), DBHelper.loadPlayer(entry.getValue().getPlayerId()));
        }
        awayOnMatchPlayerMap = new TreeMap<>();
        for (Map.Entry<Integer, Player> entry : matchInfo.getAwayStartingPlayer().entrySet()) {
            awayOnMatchPlayerMap.put(entry.getKey(), DBHelper.loadPlayer(entry.getValue().getPlayerId()));
        }
        homeSubPlayerMap = new TreeMap<>();
        for (Map.Entry<Integer, Player> entry : matchInfo.getHomeSubPlayer().entrySet()) {
            homeSubPlayerMap.put(entry.getKey(), DBHelper.loadPlayer(entry.getValue().getPlayerId()));
        }
        awaySubPlayerMap = new TreeMap<>();
        for (Map.Entry<Integer, Player> entry : matchInfo.getAwaySubPlayer().entrySet()) {
            awaySubPlayerMap.put(entry.getKey(), DBHelper.loadPlayer(entry.getValue().getPlayerId()));
        }

        // Must come after the four map loads, because it iterates the on-pitch maps.
        initializeAdjustedCapacities();
        matchInfo.initialize();
        homePlayerStatistics = matchInfo.getHomePlayerStatistics();
        awayPlayerStatistics = matchInfo.getAwayPlayerStatistics();

        playerBehaviour = new PlayerBehaviour();

        // The character is available only when its player id is a key in either side's statistics
        // map.
        isSelfAvailable = homePlayerStatistics.containsKey(Character.playerId)
                || awayPlayerStatistics.containsKey(Character.playerId);

        // A starting character begins the match playing and is already marked as played, which
        // rules out the 60th-minute substitution.
        if (matchInfo.isCharacterStating()) {
            isPlaying = true;
            alreadyPlayed = true;
        }
    }

    /**
     * Rates each starter for the position key it actually occupies, so two players with equal
     * attributes can get different values.
     */
    private void initializeAdjustedCapacities() {
        homeAdjustedCapacities = new TreeMap<>();
        awayAdjustedCapacities = new TreeMap<>();

        for (Map.Entry<Integer, Player> entry : homeOnMatchPlayerMap.entrySet()) {
            int realPosition = entry.getKey();
            Player player = entry.getValue();
            double adjustedCapacity = MatchAssist.getAdjustedPlayerCapacity(player, realPosition);
            homeAdjustedCapacities.put(player.getPlayerId(), adjustedCapacity);
        }

        for (Map.Entry<Integer, Player> entry : awayOnMatchPlayerMap.entrySet()) {
            int realPosition = entry.getKey();
            Player player = entry.getValue();
            double adjustedCapacity = MatchAssist.getAdjustedPlayerCapacity(player, realPosition);
            awayAdjustedCapacities.put(player.getPlayerId(), adjustedCapacity);
        }
    }

    /**
     * Must be set before the first card, pause, resume or finish event, since those call
     * matchRunner without a null check.
     */
    public void setMatchRunner(MatchRunner matchRunner) {
        this.matchRunner = matchRunner;
    }

    // 获取比赛事件列表
    public List<MatchEvent> getMatchEvents() {
        return matchEvents;
    }

    /**
     * The steps run in a fixed order. First the text handler's views are refreshed and code 999
     * returns early. Then the minute marker is logged once, ratings are updated and the event
     * named in obj is processed. Next an attack or period end is handled from what, and the
     * trigger state is re-applied last.
     */
    @Override
    public void handleMessage(Message msg) {
        synchronized (MatchAssist.class.getDeclaredFields()[0]) {
            // Done first, so attack text started later in this message goes into the fragment
            // currently shown.
            updateActionTextHandlerViews();

            int time = msg.arg1;
            int actionOrder = msg.arg2;

            if (time == 0 && msg.obj != null && !"UPDATE_TIME".equals(msg.obj)) {
                Log.d("MatchRunner", "111 111");
            }

            // Error messages carry only a text in the bundle and stop here. No minute marker,
            // rating update or state change happens for them.
            if (msg.what == 999) {
                final String errorMsg = msg.getData().getString("errorMsg");
                if (errorMsg != null && activity != null) {
                    new ErrorAlert(activity, errorMsg);
                }
                return;
            }

            // 尚未显示过该时间时才将时间添加到事件缓存
            if ((msg.what == 1 || msg.what == 2 || (msg.obj != null && !"UPDATE_TIME".equals(msg.obj))) && !displayedTimes.contains(time)) {
                // A minute marker is cached only for attacks and named events other than a bare
                // clock tick, and only once per minute. For example, a card and an attack both at
                // minute 23 produce a single 23' marker because displayedTimes already holds 23.
                MatchActivity matchActivity = activity;
                MatchEventFragment fragment = matchActivity.getMatchEventFragment();
                if (fragment != null) {
                    fragment.addEventToCache(time + "'", false, false, false, false, false, time, true);
                }
                // The minute is recorded even when no fragment exists, so that minute's marker is
                // never added later.
                displayedTimes.add(time);
            }

            // Ratings change only for minutes 1 to 90, so minute 0 and extra-time minutes leave
            // them alone. A minute that produces several messages is passed on several times.
            if (time > 0 && time <= 90) {
                MatchAssist.updatePlayerPoints(time, homePlayerStatistics, awayPlayerStatistics, 
                        homeOnMatchPlayerMap, awayOnMatchPlayerMap);
            }

            // Only messages naming an event reach this block. The local maps point at the side
            // given by the bundle's isHome, and Bundle.getBoolean returns false when the key is
            // absent.
            if (msg.obj != null) {
                Bundle bundle = msg.getData();
                boolean isHome = bundle.getBoolean("isHome");

                TreeMap<Integer, Player>
                        subPlayerMap,
                        OnMatchPlayerMap;
                TreeMap<Integer, PlayerMatchStatistics>
                        playerStatistics;

                if (isHome) {
                    playerStatistics = homePlayerStatistics;
                    OnMatchPlayerMap = homeOnMatchPlayerMap;
                    subPlayerMap = homeSubPlayerMap;
                } else {
                    playerStatistics = awayPlayerStatistics;
                    OnMatchPlayerMap = awayOnMatchPlayerMap;
                    subPlayerMap = awaySubPlayerMap;
                }

                // A clock tick shows the minute and lowers vitality by vitalityLossSpeed, for
                // example from 80 to 74 at neutral levels.
                if (msg.obj.equals("UPDATE_TIME")) {
                    Log.d("Match/Runner", "-----match time: " + time + "----- isPlaying: " + isPlaying);
                    matchTime.setText(time + "'");
                    vitalityProgressBar.setProgress(vitalityProgressBar.getProgress() - vitalityLossSpeed);
                }

                // Brings the character on once from minute 60. The levels reset to neutral, the
                // buttons turn green and enabled, and the drain becomes 6. The local maps switch
                // to the character's side, and that choice also holds for the event switch later
                // in this same message.
                if (isSelfAvailable && time >= 60 && !alreadyPlayed) {
                    isPlaying = true;
                    alreadyPlayed = true;

                    runTrigger = 2;
                    tackleTrigger = 2;
                    activity.setRunTrigger(runTrigger);
                    activity.setTackleTrigger(tackleTrigger);
                    vitalityLossSpeed = runTrigger + tackleTrigger + 2;
                    runLevel.setBackgroundColor(context.getResources().getColor(R.color.green));
                    tackleLevel.setBackgroundColor(context.getResources().getColor(R.color.green));
                    runLevel.setEnabled(true);
                    tackleLevel.setEnabled(true);

                    if (isCharacterHome) {
                        playerStatistics = homePlayerStatistics;
                        OnMatchPlayerMap = homeOnMatchPlayerMap;
                        subPlayerMap = homeSubPlayerMap;
                    } else {
                        playerStatistics = awayPlayerStatistics;
                        OnMatchPlayerMap = awayOnMatchPlayerMap;
                        subPlayerMap = awaySubPlayerMap;
                    }
                    // changeSelf returns the id of the player taken off, so the log entry can name
                    // both players.
                    int leavePlayerId = matchAssist.changeSelf(time, OnMatchPlayerMap, subPlayerMap, playerStatistics);
                    
                    // 先添加时间
                    addTimeToEvent(time);
                    
                    // Cached as a player change, with the replaced player going down and the
                    // character coming up.
                    setText(Character.name + "替补登场",
                            isCharacterHome, false, false, false, 0, true, leavePlayerId, Character.playerId);
                }

                // An obj value with no matching case, such as UPDATE_TIME, only reaches the
                // adapter refresh below.
                switch ((String) msg.obj) {
                    case "CARD":
                        // cardType 1 takes the yellow branch and 2 the red branch. Any other value
                        // records nothing.
                        int cardType = (int) bundle.getSerializable("cardType");
                        int playerId = (int) bundle.getSerializable("playerId");

                        if (cardType == 1) {
                            playerStatistics.get(playerId).setYellowCard(playerStatistics.get(playerId).getYellowCard() + 1);

                            // 黄牌给予负分
                            MatchAssist.handleOneTimeEventPoints(playerStatistics, playerId, -0.3);

                            // On the second yellow the runner is paused and a LEAVE_MATCH_BY_CARD
                            // message is queued with the same bundle, so isHome still names the
                            // player's side. That message is handled after this one, so the yellow
                            // text is cached before the sending-off text.
                            if (playerStatistics.get(playerId).getYellowCard() == 2) {
                                ballControl = true;
                                matchRunner.pauseThread();

                                Message cardMessage = new Message();
                                cardMessage.arg1 = time;
                                cardMessage.obj = "LEAVE_MATCH_BY_CARD";
                                bundle.putInt("playerId", playerId);
                                cardMessage.setData(bundle);
                                sendMessage(cardMessage);
                            }
                            setText(DBHelper.loadPlayer(playerId).getName() + "吃到了黄牌", isHome, false, true, false, 0, false);
                            // Each name lookup reloads the player through DBHelper.
                            matchEvents.add(new MatchEvent(time, DBHelper.loadPlayer(playerId).getName(), isHome, 3));
                            Log.d("Match", "MatchHandler | " + msg.arg1 + "' " + DBHelper.loadPlayer(playerId).getName() + "[" + playerId + "]" + "黄牌");
                        } else if (cardType == 2) {
                            // A red card pauses the runner and always queues the sending-off
                            // message, whatever the player's yellow count.
                            ballControl = true;
                            matchRunner.pauseThread();

                            playerStatistics.get(playerId).setRedCard(playerStatistics.get(playerId).getRedCard() + 1);

                            // 红牌给予负分
                            MatchAssist.handleOneTimeEventPoints(playerStatistics, playerId, -1.0);

                            Message cardMessage = new Message();
                            cardMessage.arg1 = time;
                            cardMessage.obj = "LEAVE_MATCH_BY_CARD";
                            bundle.putInt("playerId", playerId);
                            cardMessage.setData(bundle);
                            sendMessage(cardMessage);

                            setText(DBHelper.loadPlayer(playerId).getName() + "吃到了红牌！", isHome, false, true, false, 0, false);
                            matchEvents.add(new MatchEvent(time, DBHelper.loadPlayer(playerId).getName(), isHome, 4));
                            Log.d("Match", "MatchHandler | " + msg.arg1 + "' " + DBHelper.loadPlayer(playerId).getName() + "[" + playerId + "]" + "红牌");
                        }
                        break;
                    case "LEAVE_MATCH_BY_CARD":
                        // The player id comes from the bundle the card branch filled. After
                        // changePlayer is called with false, ball control is released, and the
                        // runner resumes unless matchStatus is -1.
                        int playerId2 = bundle.getInt("playerId");

                        setText(DBHelper.loadPlayer(playerId2).getName() + "被罚下场！", isHome, false, false, true, 0, false, playerId2, -1);

                        matchAssist.changePlayer(playerId2, OnMatchPlayerMap, subPlayerMap, playerStatistics, false);
                        Log.d("Match", "MatchHandler | " + msg.arg1 + "' " + DBHelper.loadPlayer(playerId2).getName() + "[" + playerId2 + "]" + "被罚下场");
                        ballControl = false;
                        if (MatchActivity.matchStatus != -1)
                            matchRunner.resumeThread();
                        break;
                    case "INJURY":

                        // injuryList maps player id to SMALL_INJURY or SEVERE_INJURY. A small
                        // injury gives 2 injury weeks and severity 1, and a severe one gives 5
                        // weeks and severity 2. For the character the same week count goes into
                        // Character.suspensionCuzOfInjury and isPlaying is cleared. Any other
                        // value keeps severity 0 and sets no weeks, but the player is still
                        // replaced.
                        TreeMap<Integer, String> injuryList = (TreeMap<Integer, String>) bundle.getSerializable("injuryList");
                        for (Map.Entry<Integer, String> entry : injuryList.entrySet()) {
                            PlayerMatchStatistics playerMatchStatistics = playerStatistics.get(entry.getKey());
                            Player injuryPlayer = DBHelper.loadPlayer(entry.getKey());
                            String text = injuryPlayer.getName();
                            int injurySeverity = 0;

                            if (entry.getValue().equals("SMALL_INJURY")) {
                                text += "受伤被换下场！";
                                Log.d("Match", "MatchHandler | player 小伤".replace("player", text));
                                playerMatchStatistics.setInjuryWeek(2);
                                injurySeverity = 1;
                                if(entry.getKey() == Character.playerId){
                                    Character.suspensionCuzOfInjury = 2;
                                    isPlaying = false;
                                }
                            } else if (entry.getValue().equals("SEVERE_INJURY")) {
                                text += "受伤被换下场，看起来比较严重！";
                                Log.d("Match", "MatchHandler | player 大伤".replace("player", text));
                                playerMatchStatistics.setInjuryWeek(5);
                                injurySeverity = 2;
                                if(entry.getKey() == Character.playerId){
                                    Character.suspensionCuzOfInjury = 5;
                                    isPlaying = false;
                                }
                            }
                            // changePlayer with true returns the incoming player's id. If that id
                            // is the character's, the character is now playing and cannot come on
                            // again at minute 60.
                            int upPlayer = matchAssist.changePlayer(injuryPlayer.getPlayerId(), OnMatchPlayerMap, subPlayerMap, playerStatistics, true);
                            boolean isCharacterEnter = upPlayer == Character.playerId;
                            if (isCharacterEnter) {
                                isPlaying = true;
                                alreadyPlayed = true;
                            }
                            String text1 = text + DBHelper.loadPlayer(upPlayer).getName() + "替补登场";
                            setText(text1, isHome, false, false, false, injurySeverity, true, injuryPlayer.getPlayerId(), upPlayer);
                        }
                        break;
                    // Only a warning text; no substitution happens at this threshold.
                    case "VITALITY_UNDER_30":
                        setText(Character.name + "好像有些跑不动了", isCharacterHome, false, false, false, 0, false, -1, -1);
                        Log.d("Match", "Handler | 体力小于30");
                        break;

                    case "VITALITY_UNDER_10":
                        // Replaces the character using the maps chosen for this message, and shows
                        // the returned incoming player as the one coming up.
                        int upPlayer = matchAssist.changePlayer(Character.playerId, OnMatchPlayerMap, subPlayerMap, playerStatistics, true);
                        setText(Character.name + "被替换下场", isCharacterHome, false, false, false, 0, true, Character.playerId, upPlayer);
                        Log.d("Match", "Handler[421] | 体力小于10，被替换下场");
                        break;

                    // Lets other threads pause or resume the runner by posting to this handler, so
                    // the call runs on this handler's thread.
                    case "PAUSE_THREAD":
                        matchRunner.pauseThread();
                        break;

                    case "RESUME_THREAD":
                        matchRunner.resumeThread();
                        break;
                }
                // The match-info pages are refreshed after every named event, clock ticks
                // included.
                matchFragmentAdapter.updateMatchInfo(matchInfo);
            }

            // Cases 1 and 2 start a home or away attack, 3 ends the first half, 4 ends regular
            // time and 5 ends extra time. Case -1 and any other code do nothing here.
            switch (msg.what) {
                case -1:
                    Log.d("Match/Runner", "no action");
                    break;

                case 1:
                    // Only home attacks set ballControl before the action thread starts. The same
                    // runner object is reused, so setActionList replaces its list before each new
                    // thread.
                    ballControl = true;
                    matchActionTextRunner.setActionList(time, setPlayerBehaviour(homeOnMatchPlayerMap, true), true);
                    new Thread(matchActionTextRunner).start();
                    break;

                case 2:
                    Log.d("match", "handler start");
                    matchActionTextRunner.setActionList(time, setPlayerBehaviour(awayOnMatchPlayerMap, false), false);
                    new Thread(matchActionTextRunner).start();
                    break;

                case 3:
                    // Status -1 also stops the finish listener and sending-off handling from
                    // resuming the runner.
                    MatchActivity.matchStatus = -1;
                    matchStart.setText("开始下半场");
                    break;

                // When the scores are level and MatchInfo has extra time, only the button label
                // changes, so play can continue. Otherwise the status becomes 2,
                // MatchAssist.matchFinishTings runs with the current minute and the button offers
                // leaving.
                case 4:
                    // 检查是否需要进入加时赛
                    if (matchInfo.getHomeScore() == matchInfo.getAwayScore() && matchInfo.hasExtraMatch()) {
                        Log.d("Match/Handler", "MatchHandler[450] | 常规时间结束，将进入加时赛");
                        matchStart.setText("进入加时赛");
                        // 不设置结束状态，保持可继续状态
                    } else {
                        MatchActivity.matchStatus = 2;
                        MatchAssist.matchFinishTings(time, matchInfo);
                        matchStart.setText("离开比赛");
                    }
                    break;

                // Same pattern as case 4. When AutoMatch.needExtraOrPenalty holds and MatchInfo
                // has penalties, only the label changes; otherwise the match is finished.
                case 5:
                    // 检查是否需要进入点球大战
                    if (AutoMatch.needExtraOrPenalty(matchInfo) && matchInfo.hasPenalty()) {
                        Log.d("Match/Handler", "MatchHandler[464] | 加时赛结束，将进入点球大战");
                        matchStart.setText("进入点球大战");
                        // 不设置结束状态，保持可继续状态
                    } else {
                        MatchActivity.matchStatus = 2;
                        MatchAssist.matchFinishTings(time, matchInfo);
                        matchStart.setText("离开比赛");
                    }
                    break;
            }
            // matchStart's id matches neither level button, so this never cycles a level. It
            // recomputes the drain while the character plays, or zeroes the levels and disables
            // the buttons while the character does not.
            changeState(matchStart.getId());
        }
    }

    /**
     * Cycles the level of the clicked button from neutral 2 to positive 3 to passive 1 and back,
     * setting label and color, then recomputes the drain. For example, run 3 and tackle 1 give 3 +
     * 1 + 2 = 6. While the character is not playing, any id zeroes both levels and the drain and
     * disables the buttons.
     */
    @SuppressLint("SetTextI18n")
    private void changeState(int id) {
        if (isPlaying) {
            if (id == R.id.run_level) {
                if (runTrigger == 3) {
                    runLevel.setText(R.string.passive);
                    runLevel.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    runTrigger = 1;
                } else if (runTrigger == 2) {
                    runLevel.setText(R.string.positive);
                    runLevel.setBackgroundColor(context.getResources().getColor(R.color.red));
                    runTrigger = 3;
                } else if (runTrigger == 1) {
                    runLevel.setText(R.string.neutral);
                    runLevel.setBackgroundColor(context.getResources().getColor(R.color.green));
                    runTrigger = 2;
                }
            } else if (id == R.id.tackle_level) {
                if (tackleTrigger == 3) {
                    tackleLevel.setText(R.string.passive);
                    tackleLevel.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    tackleTrigger = 1;
                } else if (tackleTrigger == 2) {
                    tackleLevel.setText(R.string.positive);
                    tackleLevel.setBackgroundColor(context.getResources().getColor(R.color.red));
                    tackleTrigger = 3;
                } else if (tackleTrigger == 1) {
                    tackleLevel.setText(R.string.neutral);
                    tackleLevel.setBackgroundColor(context.getResources().getColor(R.color.green));
                    tackleTrigger = 2;
                }
            }
            vitalityLossSpeed = runTrigger + tackleTrigger + 2;
        } else {
            runTrigger = 0;
            tackleTrigger = 0;
            vitalityLossSpeed = 0;
            runLevel.setEnabled(false);
            tackleLevel.setEnabled(false);
        }
    }

    /**
     * Recomputes the drain at once without changing the button label. For example, run 1 with
     * tackle 2 gives 1 + 2 + 2 = 5 per tick.
     */
    public void updateRunTrigger(int runTrigger) {
        this.runTrigger = runTrigger;
        vitalityLossSpeed = this.runTrigger + tackleTrigger + 2;
    }

    /**
     * Mirror of updateRunTrigger for the tackle level.
     */
    public void updateTackleTrigger(int tackleTrigger) {
        this.tackleTrigger = tackleTrigger;
        vitalityLossSpeed = runTrigger + this.tackleTrigger + 2;
    }

    public int getRunTrigger() {
        return runTrigger;
    }

    public int getTackleTrigger() {
        return tackleTrigger;
    }

    /**
     * Simulates one attack as a chain of PlayerBehaviour steps and returns the texts to play out,
     * with goal texts prefixed by "goal". The loop ends at the first tackle, save, goal, goalpost
     * or out_of_target. Because behavior starts as "next", the first step always picks an acting
     * player.
     */
    private ArrayList<String> setPlayerBehaviour(TreeMap<Integer, Player> playerMap, boolean isHome) {
        synchronized (MatchAssist.class.getDeclaredFields()[0]) {
            ArrayList<String> actionList;
            actionList = new ArrayList<>();

            String behavior = "next";
            boolean isControl = true;

            if (isHome) Log.d("Match/Runner", "home action");
            else Log.d("Match/Runner", "away action");

            // For teammates the acting weight is attack × 10. For the character it is attack × 10
            // × ((run + tackle) × 0.2 + 0.6) × 4. At neutral levels that factor is 1.4 × 4 = 5.6,
            // so an attack of 50 weighs 2800 against 500.
            ArrayList<OddsItem<Player>> activatePlayerList = new ArrayList<>();
            for (Map.Entry<Integer, Player> entry : playerMap.entrySet()) {
                Player player = entry.getValue();

                // A null entry gets no weight, and the map's ids are logged.
                if (player != null) {
                    if (player.getPlayerId() == Character.playerId) {
                        activatePlayerList.add(new OddsItem<>(player, player.getAttack() * 10 * (((double) runTrigger + (double) tackleTrigger) * 0.2 + 0.6) * 4));
                    } else {
                        activatePlayerList.add(new OddsItem<>(player, player.getAttack() * 10));
                    }
                } else {
                    Log.e("MatchAssist", "setPlayerBehaviour | value is null");

                    for (Player player1 : playerMap.values()) {
                        Log.e("MatchAssist", "changeSelf | player id:" + player1.getPlayerId());
                    }
                }
            }

            Player act_player = null;

            // 这些动作之后重新选择持球球员
            String[] changePlayerActions = new String[]{"next", "pass_success", "dribble_success"};
            // A passer is drawn on every step with weight (dribble + pass) × 10. The character
            // gets the same (run + tackle) × 0.2 + 0.6 factor but without the × 4, for example 1.4
            // at neutral levels.
            do {
                ArrayList<OddsItem<Player>> previousPlayerList = new ArrayList<>();
                for (Map.Entry<Integer, Player> entry : playerMap.entrySet()) {
                    Player player = entry.getValue();

                    if (player.getPlayerId() == Character.playerId) {
                        previousPlayerList.add(new OddsItem<>(player, (player.getDribble() + player.getPass()) * 10 * (((double) runTrigger + (double) tackleTrigger) * 0.2 + 0.6)));
                    } else {
                        previousPlayerList.add(new OddsItem<>(player, (player.getDribble() + player.getPass()) * 10));
                    }
                }
                Player previousPlayer = Odds.selectRandomItem(previousPlayerList);

                // A new actor is chosen only after next, pass_success or dribble_success. The
                // passer's entry is removed from a copy, so the actor differs from the passer
                // while activatePlayerList stays whole for later steps.
                if (Arrays.asList(changePlayerActions).contains(behavior)) {
                    ArrayList<OddsItem<Player>> tempActivatePlayerList = new ArrayList<>(activatePlayerList);

                    for (int i = tempActivatePlayerList.size() - 1; i >= 0; i--) {
                        if (tempActivatePlayerList.get(i).getItem() == previousPlayer) {
                            tempActivatePlayerList.remove(i);
                            break;
                        }
                    }
                    act_player = Odds.selectRandomItem(tempActivatePlayerList);
                    Log.d("Match/Runner", "action player:" + act_player.getName());
                }

                // nextStep gets the current actor and the previous behaviour. Steps such as shoot
                // or dribble keep the same actor.
                behavior = playerBehaviour.nextStep(act_player, behavior);
                String behaviorText = getBehaviorText(behavior, act_player, isHome);
                // getBehaviorText has already added the team goal and the side-wide points. Here
                // the actor gets a goal and +0.5, and the passer drawn in the final step gets an
                // assist and +0.3, both in the attacking side's statistics. Players without an
                // entry are skipped, and any exception is only logged.
                if (behavior.equals("goal")) {
                    actionList.add("goal" + behaviorText);

                    if (act_player != null) {
                        TreeMap<Integer, PlayerMatchStatistics>
                                pms;
                        if(isHome) {
                            pms = homePlayerStatistics;
                        }else{
                            pms = awayPlayerStatistics;
                        }
                        try {
                            PlayerMatchStatistics pms_goal = pms.get(act_player.getPlayerId());
                            if (pms_goal != null) {
                                pms_goal.setGoal(pms_goal.getGoal() + 1);
                                pms.put(act_player.getPlayerId(), pms_goal);
                                // 添加进球事件加分（进球较少，每次加分更多）
                                MatchAssist.handleOneTimeEventPoints(pms, act_player.getPlayerId(), 0.5);
                            }

                            PlayerMatchStatistics pms_assist = pms.get(previousPlayer.getPlayerId());
                            if (pms_assist != null) {
                                pms_assist.setAssist(pms_assist.getAssist() + 1);
                                pms.put(previousPlayer.getPlayerId(), pms_assist);
                                // 添加助攻事件加分（助攻较多，每次加分稍少）
                                MatchAssist.handleOneTimeEventPoints(pms, previousPlayer.getPlayerId(), 0.3);
                            }
                        } catch (Exception e) {
                            Log.e("match", "player not found");
                        }
                    }
                } else {
                    actionList.add(behaviorText);
                }
                Log.d("Match/Runner", "behavior:" + behavior);

                // These outcomes end possession; any other behaviour keeps the loop going.
                if (behavior.equals("tackle") || behavior.equals("save") || behavior.equals("goal") || behavior.equals("goalpost") || behavior.equals("out_of_target")) {
                    isControl = false;
                }
            } while (isControl);
            return actionList;
        }
    }

    /**
     * Returns the display text and updates team statistics on the way. Shoot and long_shoot add a
     * shot for the attacking side, and save and tackle count for the rival side. A goal adds a
     * team goal and passes +0.2 for the scoring side and -0.4 for the other side to
     * MatchAssist.updateTeamPoints. An unknown behaviour returns an empty text.
     */
    private String getBehaviorText(String behavior, Player act_player, boolean isHome) {
        String text = "";
        MatchStatistics matchStatistics, rivalMatchStatistics;

        if (isHome) {
            matchStatistics = homeMatchStatistics;
            rivalMatchStatistics = awayMatchStatistics;
        } else {
            matchStatistics = awayMatchStatistics;
            rivalMatchStatistics = homeMatchStatistics;
        }

        switch (behavior) {
            case "shoot":
                text = act_player.getName() + "射门！";
                matchStatistics.setShoot(matchStatistics.getShoot() + 1);
                break;
            case "long_shoot":
                text = act_player.getName() + "远射！";
                matchStatistics.setShoot(matchStatistics.getShoot() + 1);
                break;
            case "out_of_target":
                text = act_player.getName() + "打飞了";
                break;
            case "short_pass":
                text = act_player.getName() + "传球";
                break;
            case "long_pass":
                text = act_player.getName() + "长传";
                break;
            case "pass_success":
                text = act_player.getName() + "精准的传球找到了队友";
                break;
            case "dribble":
                text = act_player.getName() + "尝试过人";
                break;
            case "dribble_success":
                text = act_player.getName() + "过掉了对手";
                break;
            case "cross":
                text = act_player.getName() + "传中";
                break;
            case "goal":
                matchStatistics.setGoal(matchStatistics.getGoal() + 1);
                if (isHome) {
                    text = matchInfo.getHomeClubName() + "破门！";
                    MatchAssist.updateTeamPoints(homePlayerStatistics, 0.2);
                    MatchAssist.updateTeamPoints(awayPlayerStatistics, -0.4);
                } else {
                    text = matchInfo.getAwayClubName() + "破门！";
                    MatchAssist.updateTeamPoints(awayPlayerStatistics, 0.2);
                    MatchAssist.updateTeamPoints(homePlayerStatistics, -0.4);
                }

                break;
            case "goalpost":
                text = act_player.getName() + "的射门击中了门柱！";
                break;
            // handleGoalkeeperSave receives this side's isHome and the acting player.
            case "save":
                text = "门将做出精彩扑救！";
                rivalMatchStatistics.setSave(rivalMatchStatistics.getSave() + 1);
                // 处理门将扑救事件加分
                handleGoalkeeperSave(isHome, act_player);
                break;
            case "tackle":
                text = act_player.getName() + "被断";
                rivalMatchStatistics.setTackle(rivalMatchStatistics.getTackle() + 1);
                break;
        }
        return text;
    }

    /**
     * For entries that name no players, -1 is passed for both the down and the up player id.
     */
    private void setText(String text, boolean isHome, boolean isGoal, boolean isCard, boolean isSub, int injurySeverity, boolean isChangePlayer) {
        setText(text, isHome, isGoal, isCard, isSub, injurySeverity, isChangePlayer, -1, -1);
    }

    /**
     * Adds one text entry to the event fragment's cache with time 0 and the time-marker flag
     * false, reducing injury severity to a flag for values above 0. Nothing is recorded when the
     * fragment is null.
     */
    private void setText(String text, boolean isHome, boolean isGoal, boolean isCard, boolean isSub, int injurySeverity, boolean isChangePlayer, int downPlayerId, int upPlayerId) {
        MatchActivity matchActivity = activity;
        MatchEventFragment fragment = matchActivity.getMatchEventFragment();
        if (fragment != null) {
            fragment.addEventToCache(text, isHome, isGoal, isCard, isSub, injurySeverity > 0, 0, false, isChangePlayer, downPlayerId, upPlayerId);
        }
    }

    /**
     * 将时间添加到MatchEventFragment的缓存中
     * 时间是独立展示的，不需要合并到事件文字中
     */
    private void addTimeToEvent(int time) {
        // 将时间添加到缓存中，由MatchEventFragment统一管理显示
        MatchActivity matchActivity = activity;
        // Unlike the marker logic in handleMessage, this neither reads nor updates displayedTimes.
        MatchEventFragment fragment = matchActivity.getMatchEventFragment();
        if (fragment != null) {
            // 将时间作为一个独立事件添加到缓存中
            fragment.addEventToCache(time + "'", false, false, false, false, false, time, true);
        }
    }

    /**
     * 获取当前Fragment的赛事事件容器
     */
    private LinearLayout getCurrentMatchEventsLayout() {
        // Uses the container of the fragment the activity shows now, and falls back to the
        // constructor's view only when activity is null.
        MatchActivity activity = this.activity;
        Objects.nonNull(activity);
        if (activity != null) {
            return activity.getCurrentMatchEventsLayout();
        }
        return matchEventsLayout; // 返回默认值
    }

    /**
     * 获取当前Fragment的赛事事件滚动视图
     */
    private ScrollView getCurrentMatchEventsScroll() {
        MatchActivity activity = this.activity;
        Objects.nonNull(activity);
        if (activity != null) {
            return activity.getCurrentMatchEventsScroll();
        }
        return matchEventsScroll; // 返回默认值
    }

    /**
     * 更新MatchActionTextHandler的UI组件引用
     */
    private void updateActionTextHandlerViews() {
        // A null from the activity leaves the constructor's views in place of the current ones.
        LinearLayout currentLayout = getCurrentMatchEventsLayout();
        ScrollView currentScroll = getCurrentMatchEventsScroll();
        
        if (matchActionTextHandler != null) {
            matchActionTextHandler.setMatchEventsLayout(currentLayout != null ? currentLayout : matchEventsLayout);
            matchActionTextHandler.setMatchEventsScroll(currentScroll != null ? currentScroll : matchEventsScroll);
        }
    }

    /**
     * 当Fragment切换时调用，更新UI组件引用
     */
    public void onCurrentFragmentChanged(int position) {
        // position is not read; every switch simply re-reads the activity's current views.
        updateActionTextHandlerViews();
    }
    
    // Getter methods
    public TreeMap<Integer, Player> getHomeOnMatchPlayerMap() {
        return homeOnMatchPlayerMap;
    }

    public TreeMap<Integer, Player> getAwayOnMatchPlayerMap() {
        return awayOnMatchPlayerMap;
    }

    public TreeMap<Integer, Player> getHomeSubPlayerMap() {
        return homeSubPlayerMap;
    }

    public TreeMap<Integer, Player> getAwaySubPlayerMap() {
        return awaySubPlayerMap;
    }
    
    public TreeMap<Integer, PlayerMatchStatistics> getHomePlayerStatistics() {
        return homePlayerStatistics;
    }
    
    public TreeMap<Integer, PlayerMatchStatistics> getAwayPlayerStatistics() {
        return awayPlayerStatistics;
    }
    
    public MatchStatistics getAwayMatchStatistics() {
        return awayMatchStatistics;
    }
    
    public MatchStatistics getHomeMatchStatistics() {
        return homeMatchStatistics;
    }
    
    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
    
    public boolean isPlaying() {
        return isPlaying;
    }
    
    /**
     * 在指定的TreeMap中查找球员的位置
     * @param playerId 球员ID
     * @param playerMap 球员映射
     * @return 位置索引，如果未找到返回-1
     */
    private int getPlayerPositionInMap(int playerId, TreeMap<Integer, Player> playerMap) {
        // Returns the first position key, in ascending order, whose player has the given id, or -1
        // when none matches.
        for (Map.Entry<Integer, Player> entry : playerMap.entrySet()) {
            if (entry.getValue().getPlayerId() == playerId) {
                return entry.getKey();
            }
        }
        return -1; // 未找到
    }
    
    /**
     * 处理门将扑救事件加分
     * @param isHome 是否主队
     * @param goalkeeper 扑救的门将
     */
    private void handleGoalkeeperSave(boolean isHome, Player goalkeeper) {
        TreeMap<Integer, PlayerMatchStatistics> pms = isHome ? homePlayerStatistics : awayPlayerStatistics;
        TreeMap<Integer, Player> onMatchPlayerMap = isHome ? homeOnMatchPlayerMap : awayOnMatchPlayerMap;
        
        // 检查是否是真正的门将
        for (Map.Entry<Integer, Player> entry : onMatchPlayerMap.entrySet()) {
            if (entry.getValue().getPlayerId() == goalkeeper.getPlayerId()) {
                int actualPosition = entry.getKey();
                Position.Positions position = Position.Positions.fromIndex(actualPosition);
                
                if (position.getLine() == 30) {
                    // 是真正的门将，给予扑救加分
                    MatchAssist.handleOneTimeEventPoints(pms, goalkeeper.getPlayerId(), 0.2);
                }
                break;
            }
        }
    }
}

/*
 * Holds the running game's shared state as public static fields that other classes read and write
 * directly, covering the calendar, news, media, transfers, girlfriend and pending UI alerts. The
 * calendar map, keyed by absolute week, feeds the per-week lookups. Each lookup reads only the
 * entry for Date.getAbsoluteWeek() and returns null when that week has nothing.
 * getAlreadyMatchRounds works out the league rounds already played from the current week's league
 * map for the current club. initialize replaces or clears most collections for a new game, and
 * seasonInitialize resets the round counter between seasons.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.TreeMap;

import app.squad.MatchSettings;

import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;

public class GameData {

    //store whole datas while game is running
    // 存储游戏运行时的数据
    public static final String GAME_MODE_CAREER = "career";
    public static final String GAME_MODE_WORLD_CUP = "world_cup";

    /**
     * Expected to hold one of the two mode constants above; initialize sets it back to career
     * mode.
     */
    public static String gameMode = GAME_MODE_CAREER;

    public static TreeMap<Integer, Achievement> achievementMap = new TreeMap<>();
    public static boolean isSave = false;

    public static boolean randomEventTrigger = false; // for random event which need to confirm binary selection

    public static int matchCount = 0; // for Match class to label the times of matches

    public static boolean hasParticipatedInMatchThisWeek = false; // used to categorize same style match news

    public static TreeMap dateEvents = new TreeMap<Integer, String>(); // 存储日期和对应的事件

    /**
     * Keyed by the absolute week number from Date.getAbsoluteWeek(); a week missing from this map
     * makes all three lookups below return null.
     */
    public static TreeMap<Integer, WeekInfo> calendar = new TreeMap<>();

    public static ArrayList<TransferOffer> willedTransferClub = new ArrayList<>();

    public static ArrayList<Long> weekRemainTrophyMatchIds = new ArrayList<>(); // for cup competition layout

    // select match data of next match of user player
    public static MatchInfo selfNextMatchInfo;
    public static ArrayList<String> oneoffList = new ArrayList<>();

    // 记录历史最高转会费信息
    public static int highestTransferFee = 0;
    public static String highestTransferFeePlayerName = "";
    public static String highestTransferFeeFromClub = "";
    public static String highestTransferFeeToClub = "";
    public static int highestTransferFeeYear = 0;

    public static int leagueVersion=1;
    public static TreeMap<Integer, Integer> chosenLeague = new TreeMap<>(); // Selected League
                                                                            // and Competition

    // how many league rounds have already been played
    public static int alreadyMatchRounds = 0;

    /**
     * Refreshes the cached count from this week's league map: if the current club's entry there is
     * 5, the field becomes 4 and is returned. If the week has no non-empty league map or no entry
     * for the club, the last stored value is returned unchanged, which is 0 right after
     * seasonInitialize. Character.currentClub must be set whenever this week has a league map.
     */
    public static int getAlreadyMatchRounds() {
        TreeMap<Integer, Integer> weekLeagueMap = getWeekLeagueMap();
        if (weekLeagueMap != null && weekLeagueMap.containsKey(Character.currentClub.getId())) {
            alreadyMatchRounds = weekLeagueMap.get(Character.currentClub.getId()) - 1;
        }
        return alreadyMatchRounds;
    }

    // list of match code opponent during a league
    // 一个联赛内，全部的对手
    public static ArrayList<String> leagueOpponent = new ArrayList<>();
    public static ArrayList<Integer> matchWeeks = new ArrayList<>(); // competition weeks should take part in
    public static TreeMap<Integer, Integer> seasonStatistic = new TreeMap<>();

    public static TreeMap message = new TreeMap<>();
    /**
     * The comparator reverses key order, so iteration yields the largest key first: keys 3, 7 and
     * 5 are visited as 7, 5, 3.
     */
    public static TreeMap<Integer, News> news = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o2 - o1;
        }
    });

    public static ArrayList<Integer> sponsor = new ArrayList<Integer>();

    // whether sound effect is enable
    public static boolean isSoundEnabled = true;

    // ===================================================================================
    // Used for MediaShow and MediaEventShow (NewsEventDialog)
    public static TreeMap<Integer, Media> mediaMap = new TreeMap<>(); // for Media Show
    public static TreeMap<Integer, MediaQuestion> mediaEventMap = new TreeMap<>(); // for
                                                                                   // MediaEventShow
                                                                                   // (NewsEventDialog)
    public static TreeMap<Integer, MediaNews> mediaNewsMap = new TreeMap<>(); // for Media Show
    // ===================================================================================

    public static boolean isPaidVersion = true;
    public static boolean isUnlocked = false;
    public static String unlockedCode = "";
    public static int seasonsSinceLastVerification = 0;


    // ===================================================================================
    // ==========================Girlfriend Related Variables===========================================
    // ===================================================================================
    public static ArrayList<Girlfriend> girlfriendCandidates = new ArrayList<>();
    public static Girlfriend girlfriend = null;
    public static boolean isGirlfriendSearchEnabled = false;
    public static int girlfriendCandidateProbability = 100; // 候选人出现概率
    public static int breakupNewsProbability = 50;          // 分手新闻概率
    public static int cheatingDiscoveryProbability = 5;     // 出轨发现概率
    public static int girlfriendDisappearanceProbability = 10; // 女友失踪/出轨概率

    // 用于主游戏界面显示剧情的标记
    public static boolean shouldShowBreakupEventInMainGame = false;
    public static String recentBreakupGirlfriendName = "";

    // ===================================================================================
    // ==========================UI Alert State========================================
    // ===================================================================================
    public static boolean pendingNationalTeamDebutAlert = false;
    public static int pendingNationalTeamId = 0;
    // 合同续约提醒标志
    public static boolean shouldShowContractRenewalAlert = false;

    public static int nextMatchStatus = 0; // 0 not ready, 1 ready, 2 finish
    public static int matchExperienceBeforeMatch = 0; // 比赛前的比赛经历数据
    public static int visionBeforeMatch = 0; // 比赛前的视野数据
    public static int composureBeforeMatch = 0; // 比赛前的镇静数据

    public static Long weekRemainLeagueMatchIds = 0L; // record league match ids
    public static HashSet<String> completedPreSeasonMeetings = new HashSet<>();
    public static TreeMap<Integer, String> cupCompetitionGoals = new TreeMap<>();
    public static HashSet<String> cupNewsKeys = new HashSet<>();
    public static boolean pendingCupChampionAlert = false;
    public static String pendingCupChampionTitle = "";
    public static String pendingCupChampionContent = "";
    public static Long pendingCupChampionMatchId = null;
    public static String[] pendingCupChampionComments = new String[0];
    public static boolean isAutoRunning = false;

    /**
     * Evaluated once, when the class is initialized, and not on each read. In debug mode it takes
     * the fixed setting; otherwise it is true only if the current week's transfer-window list
     * contains the current club's id. Short-circuiting means currentClub is read only when that
     * list exists, and later calendar changes do not update the field unless code assigns it.
     */
    public static boolean transferWindowOpen = MatchSettings.DEBUG_MODE
            ? MatchSettings.IS_TRANSFER_WINDOW_OPEN
            : (getTransferWindowList() != null && getTransferWindowList().contains(Character.currentClub.getId()));

    /** 开放转会窗口的队伍列表 */
    public static ArrayList<Integer> getTransferWindowList() {
        // Returns null both when the current week has no calendar entry and when the entry has no
        // list, so callers cannot tell these cases apart.
        WeekInfo wi = calendar.get(Date.getAbsoluteWeek());
        if (wi != null && wi.getTransferWindowList() != null) {
            return wi.getTransferWindowList();
        }
        return null;
    }

    public static TreeMap<Integer, Integer> getWeekLeagueMap() {
        WeekInfo wi = calendar.get(Date.getAbsoluteWeek());
        // Unlike the other two lookups, an empty league map is also turned into null, so a null
        // check alone covers weeks with no league entries.
        if (wi != null && wi.getLeagueMap() != null && !wi.getLeagueMap().isEmpty()) {
            return wi.getLeagueMap();
        }
        return null;
    }

    public static TreeMap<Integer, Integer> getWeekTrophyMap() {
        WeekInfo wi = calendar.get(Date.getAbsoluteWeek());
        // An empty trophy map is returned as is, so callers need to check both for null and for
        // emptiness.
        if (wi != null && wi.getTrophyMap() != null) {
            return wi.getTrophyMap();
        }
        return null;
    }

    /**
     * Most collections are replaced with new instances, so references held elsewhere to the old
     * ones keep their old contents; girlfriendCandidates is cleared in place instead. Fields not
     * assigned here, such as chosenLeague, matchCount and isSoundEnabled, keep their current
     * values.
     */
    public void initialize() {
        // initialize something
        gameMode = GAME_MODE_CAREER;
        dateEvents = new TreeMap<Integer, String>();
        mediaMap = new TreeMap<Integer, Media>();
        mediaEventMap = new TreeMap<Integer, MediaQuestion>();
        mediaNewsMap = new TreeMap<Integer, MediaNews>();
        achievementMap = new TreeMap<Integer, Achievement>();
        calendar = new TreeMap<Integer, WeekInfo>();
        willedTransferClub = new ArrayList<TransferOffer>();
        weekRemainTrophyMatchIds = new ArrayList<Long>();
        leagueOpponent = new ArrayList<String>();
        seasonStatistic = new TreeMap<Integer, Integer>();
        matchWeeks = new ArrayList<Integer>();
        message = new TreeMap();
        // Rebuilt with the same reversed comparator as the field declaration; a plain TreeMap here
        // would make news iterate smallest key first after a new game.
        news = new TreeMap<Integer, News>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        sponsor = new ArrayList<Integer>();
        oneoffList =new ArrayList<String>();
        // 初始化历史最高转会费信息
        highestTransferFee = 0;
        highestTransferFeePlayerName = "";
        highestTransferFeeFromClub = "";
        highestTransferFeeToClub = "";
        highestTransferFeeYear = 0;
        
        // Initialize Girlfriend Data
        girlfriendCandidates.clear();
        girlfriend = null;
        isGirlfriendSearchEnabled = false;
        shouldShowBreakupEventInMainGame = false;
        recentBreakupGirlfriendName = "";
        shouldShowContractRenewalAlert = false;
        // 注意：不重置 pendingNationalTeamDebutAlert
    }

    /**
     * Only the cached round count is reset; the next getAlreadyMatchRounds call overwrites it
     * again once the current week has a league entry for the club.
     */
    public void seasonInitialize() {
        // initialize data for next season
        alreadyMatchRounds = 0;
    }

}

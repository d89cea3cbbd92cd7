/*
 * Holds one fixture's teams, week, scores, line-ups, statistics and events, and derives season
 * dates and the winner from them. Once the club ids and the four line-up maps are set, initialize
 * builds a fresh statistics object for each club and one per-player entry for every listed player.
 * setPlayerRole and the isCharacter checks compare the club ids with the static Character fields.
 * They find whether the user's club or national team plays, and whether the player starts or sits
 * on the bench. getWinnerSide underlies both the winner id and the winner name lookups.
 */
package lanvovan.footballerlifelite.Subject;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Subject.Event.MatchEvent;

public class MatchInfo implements Serializable, Cloneable {

    /**
     * Absolute week counter across seasons; each season spans 52 weeks, as getRelativeYear and
     * getRelativeWeek assume.
     */
    private int week;//时间
    private int homeClubId;//主队Id
    private int awayClubId;//客队Id
    private int homeClubLevel;//主队等级
    private int awayClubLevel;//客队等级
    /**
     * -1 until a score is set, for both home and away.
     */
    private int homeScore=-1;//主队分数
    private int awayScore=-1;//客队分数
    /**
     * -1 marks a match without a shoot-out; getWinnerSide tests only the home value to choose
     * between regular and shoot-out scores.
     */
    private int homeScorePenalty=-1;//点球主队分数
    private int awayScorePenalty=-1;//点球客队分数
    private ArrayList<String> homeScorePlayer = new ArrayList<>();//主队进球球员
    private ArrayList<String> awayScorePlayer = new ArrayList<>();//客队进球球员
    private int group;
    private int round;
    private TreeMap<Integer,Player> homeStartingPlayer;
    private TreeMap<Integer,Player> awayStartingPlayer;
    private TreeMap<Integer,Player> homeSubPlayer;
    private TreeMap<Integer,Player> awaySubPlayer;
    private MatchStatistics homeMatchStatistics;
    private MatchStatistics awayMatchStatistics;
    private List<MatchEvent> matchEvent = new ArrayList<>();
    private TreeMap<Integer,PlayerMatchStatistics> homePlayerStatistics = new TreeMap<>();
    private TreeMap<Integer,PlayerMatchStatistics> awayPlayerStatistics = new TreeMap<>();
    private Map events = new TreeMap();
    /**
     * Recomputed only by setPlayerRole, so it goes stale if the club ids or the Character fields
     * change afterwards.
     */
    private int playerRole = 2;//0 主队；1客队；2非参赛队
    private boolean isFinish = false;
    private Integer matchType;
    private boolean extraMatch;//是否有加时赛
    private boolean penalty;//是否有点球
    int competitionId;//所属联赛id
    Long matchId;

    /**
     * Shallow copy via Object.clone: the copy shares the same lists, maps and statistics objects,
     * so a line-up or stats change made through either instance shows in both.
     */
    @Override
    public MatchInfo clone(){
            try {
                return (MatchInfo) super.clone();

            } catch (CloneNotSupportedException e) {
                return null;
            }
    }
    public int getAbsoluteWeek(){
        return week;
    }
    /**
     * Adds ConstantUtil.BASIC_YEAR to the zero-based season index.
     */
    public int getAbsoluteYear(){
        return getRelativeYear()+ConstantUtil.BASIC_YEAR;
    }
    public int getAwayClubId() {
        return awayClubId;
    }

    public String getAwayClubName() {
        return GameDatabase.getClubName(awayClubId);
    }

    public MatchStatistics getAwayMatchStatistics() {
        return awayMatchStatistics;
    }

    public TreeMap<Integer,PlayerMatchStatistics> getAwayPlayerStatistics() {
        return awayPlayerStatistics;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getAwayScorePenalty() {
        return awayScorePenalty;
    }

    public ArrayList<String> getAwayScorePlayer() {
        return awayScorePlayer;
    }

    public TreeMap<Integer,Player> getAwayStartingPlayer() {
        return awayStartingPlayer;
    }

    public TreeMap<Integer,Player> getAwaySubPlayer() {
        return awaySubPlayer;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public int getGroup() {
        return group;
    }

    public int getHomeClubId() {
        return homeClubId;
    }
    public String getHomeClubName() {
        return GameDatabase.getClubName(homeClubId);
    }

    public MatchStatistics getHomeMatchStatistics() {
        return homeMatchStatistics;
    }

    public TreeMap<Integer,PlayerMatchStatistics> getHomePlayerStatistics() {
        return homePlayerStatistics;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getHomeScorePenalty() {
        return homeScorePenalty;
    }

    public ArrayList<String> getHomeScorePlayer() {
        return homeScorePlayer;
    }

    public TreeMap<Integer,Player> getHomeStartingPlayer() {
        return homeStartingPlayer;
    }

    public TreeMap<Integer,Player> getHomeSubPlayer() {
        return homeSubPlayer;
    }
    public List<MatchEvent> getMatchEvent() {
        return matchEvent;
    }

    public Long getMatchId() {
        return matchId;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public int getPlayerRole() {
        return playerRole;
    }
    /**
     * Week within the season, 1 to 52 for positive weeks: week 53 gives 53 - 1*52 = 1, week 104
     * gives 104 - 1*52 = 52; week 0 gives 0.
     */
    public int getRelativeWeek() {
        return week-getRelativeYear()*52;
    }
    /**
     * Zero-based season index: week 51 gives 0, week 52 gives 52/52 = 1 but is pulled back to 0,
     * and week 53 gives 1.
     */
    public int getRelativeYear() {
        int year = week/52;
        // 每个赛季的第52周仍算作该赛季
        return week > 0 && week % 52 == 0 ? year-1 : year;
    }

    public int getRound() {
        return round;
    }
    /**
     * Looks the competition up by competitionId on every call; nothing is cached here.
     */
    public int getTeamType(){
        return GameDatabase.getCompetition(competitionId).getTeamType();
    }

    /**
     * Returns 0 for a home win, 1 for an away win, 2 for a draw without a shoot-out, and -1
     * (logged) for equal shoot-out scores. Without a shoot-out, 3-1 gives 0 and 1-1 gives 2. With
     * one, a 2-2 settled 4-3 on penalties gives 0 and the regular score is ignored. An unplayed
     * match at -1:-1 reads as 2.
     */
    public int getWinnerSide(){
        int side = 0;
        if(homeScorePenalty==-1){
            if(getHomeScore()<=getAwayScore()){
                if(getHomeScore()<getAwayScore()){
                    side = 1;
                }else{
                    side = 2;
                }
            }
        }else {
            if(getHomeScorePenalty()<=getAwayScorePenalty()){
                if(getHomeScorePenalty()<getAwayScorePenalty()){
                    side = 1;
                }else{
                    Log.e("setWinnerSide","penalty score equal");
                    side = -1;
                }
            }
        }
        return side;
    }
    /**
     * Maps side 0 to the home id and side 1 to the away id; both a draw (2) and a tied shoot-out
     * (-1) give -1. getWinnerSide may be evaluated twice.
     */
    public int getWinnerClubId() {
        if(getWinnerSide()==0){
            return getHomeClubId();
        }else if(getWinnerSide()==1){
            return getAwayClubId();
        }else {
            return -1;
        }

    }

    /**
     * Any side other than 0 or 1, that is a draw or a tied shoot-out, yields the fixed draw label
     * instead of a club name.
     */
    public String getWinnerName() {
        int side = getWinnerSide();
        if(side==0){
            return GameDatabase.getClubName(homeClubId);
        }else if(side==1){
            return GameDatabase.getClubName(awayClubId);
        }else {
            return "平局";
        }
    }



    public boolean hasExtraMatch() {
        return extraMatch;
    }

    public boolean hasPenalty() {
        return penalty;
    }
    /**
     * Needs all four line-up maps to be non-null. It replaces any earlier statistics, so calling
     * it again wipes recorded numbers. Starters are entered with 0 and substitutes with -1 as the
     * second PlayerMatchStatistics argument. Entries are keyed by player id, so an id present in
     * both maps ends with the substitute's entry because it is put last.
     */
    public void initialize(){
        setHomeMatchStatistics(new MatchStatistics(getHomeClubId()));
        setAwayMatchStatistics(new MatchStatistics(getAwayClubId()));
        homePlayerStatistics = new TreeMap<>();
        for(Player player:getHomeStartingPlayer().values()){
            homePlayerStatistics.put(player.getPlayerId(),new PlayerMatchStatistics(player.getPlayerId(),0));
        }
        for(Player player:getHomeSubPlayer().values()){
            homePlayerStatistics.put(player.getPlayerId(),new PlayerMatchStatistics(player.getPlayerId(),-1));
        }
        awayPlayerStatistics = new TreeMap<>();
        for(Player player:getAwayStartingPlayer().values()){
            awayPlayerStatistics.put(player.getPlayerId(),new PlayerMatchStatistics(player.getPlayerId(),0));
        }
        for(Player player:getAwaySubPlayer().values()){
            awayPlayerStatistics.put(player.getPlayerId(),new PlayerMatchStatistics(player.getPlayerId(),-1));
        }
    }

    /**
     * True if the player starts. Otherwise it checks only the bench of the first side whose club
     * id matches the current club or national team, home before away. Null bench entries are
     * skipped, and the result is false when neither side matches.
     */
    public boolean isCharacterInSquad(){
        TreeMap<Integer,Player> squad = null;
        if(isCharacterStating()) {
            return true;
        }
        if(getHomeClubId()== Character.currentClubId||getHomeClubId()== Character.nationalTeamId){
            squad = homeSubPlayer;
        }else if(getAwayClubId()== Character.currentClubId||getAwayClubId()== Character.nationalTeamId){
            squad = awaySubPlayer;
        }
        if(squad==null){
            return false;
        }
        for(Player player:squad.values()){
            if(player!=null && player.getPlayerId()== Character.playerId){
            return true;
            }
        }
        return false;
    }
    /**
     * Scans only one side's starters: if the home club matches, the away line-up is never checked
     * even when it matches too.
     */
    public boolean isCharacterStating(){
        if(getHomeClubId()== Character.currentClubId||getHomeClubId()== Character.nationalTeamId){
            for(Player player:homeStartingPlayer.values()){
                if(player.getPlayerId()== Character.playerId){
                    return true;
                }
            }
        }else if(getAwayClubId()== Character.currentClubId||getAwayClubId()== Character.nationalTeamId){
            for(Player player:awayStartingPlayer.values()){
                if(player.getPlayerId()== Character.playerId){
                    return true;
                }

            }
        }
        return false;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setAwayClubId(int awayClubId) {
        this.awayClubId = awayClubId;
    }

    public void setAwayMatchStatistics(MatchStatistics awayMatchStatistics) {
        this.awayMatchStatistics = awayMatchStatistics;
    }

    public void setAwayPlayerStatistics(TreeMap<Integer,PlayerMatchStatistics> awayPlayerStatistics) {
        this.awayPlayerStatistics = awayPlayerStatistics;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public void setAwayScorePenalty(int awayScorePenalty) {
        this.awayScorePenalty = awayScorePenalty;
    }

    public void setAwayScorePlayer(ArrayList<String> awayScorePlayer) {
        this.awayScorePlayer = awayScorePlayer;
    }

    public void setAwayStartingPlayer(TreeMap<Integer,Player> awayStartingPlayer) {
        this.awayStartingPlayer = awayStartingPlayer;
    }

    public void setAwaySubPlayer(TreeMap<Integer,Player> awaySubPlayer) {
        this.awaySubPlayer = awaySubPlayer;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public void setExtraMatch(boolean extraMatch) {
        this.extraMatch = extraMatch;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setHomeClubId(int homeClubId) {
        this.homeClubId = homeClubId;
    }

    public void setHomeMatchStatistics(MatchStatistics homeMatchStatistics) {
        this.homeMatchStatistics = homeMatchStatistics;
    }

    public void setHomePlayerStatistics(TreeMap<Integer,PlayerMatchStatistics> homePlayerStatistics) {
        this.homePlayerStatistics = homePlayerStatistics;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeScorePenalty(int homeScorePenalty) {
        this.homeScorePenalty = homeScorePenalty;
    }

    public void setHomeScorePlayer(ArrayList<String> homeScorePlayer) {
        this.homeScorePlayer = homeScorePlayer;
    }

    public void setHomeStartingPlayer(TreeMap<Integer,Player> homeStartingPlayer) {
        this.homeStartingPlayer = homeStartingPlayer;
    }

    public void setHomeSubPlayer(TreeMap<Integer,Player> homeSubPlayer) {
        this.homeSubPlayer = homeSubPlayer;
    }
    public void setMatchEvent(List<MatchEvent> matchEvent) {
        this.matchEvent = matchEvent;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }

    /**
     * Uses the same precedence as the squad checks: a home match wins over an away match, and 2
     * results when neither club is the current club or national team. Call it after both club ids
     * are set.
     */
    public void setPlayerRole() {
        if(homeClubId== Character.currentClubId||homeClubId== Character.nationalTeamId){
            this.playerRole = 0;
        }else if(awayClubId== Character.currentClubId||awayClubId== Character.nationalTeamId){
            this.playerRole = 1;
        }else {
            this.playerRole = 2;
        }

    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setWeek(int week) {
        this.week = week;
    }
    /**
     * Callback for code that must react when a MatchInfo has been updated.
     */
    public interface MatchInfoUpdateListener {
        void onMatchInfoUpdated(MatchInfo matchInfo);

    }
}

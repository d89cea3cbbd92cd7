/*
 * Holds one player's season tallies (appearances, goals, assists, yellow cards and red cards) as a
 * serializable record. Each record is keyed by id, season year, team and competition. The three
 * constructors differ only in how much they fill in: the two-argument form sets team and
 * competition to -1, the four-argument form leaves every tally at zero, and the nine-argument form
 * sets all fields at once. After construction every value changes only through plain setters,
 * which replace the stored value rather than add to it.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

public class PlayerStatistics implements Serializable {
    private int year;//第几赛季
    private int teamId;//球员所效力的足球队
    private int competitionId;//比赛id

    /**
     * The tallies start at zero for the two shorter constructors; only the nine-argument
     * constructor sets them directly.
     */
    private int seasonAppearance = 0;//赛季首发
    private int seasonGoal=0;//赛季进球
    private int seasonAssist=0;//赛季助攻
    private int seasonYellowCard=0;//赛季黄牌数
    private int seasonRedCard=0;//赛季红牌数

    /**
     * No serialVersionUID is declared, so the serialized form's default id comes from the class
     * shape, and adding or removing fields changes it.
     */
    private int id;
    public PlayerStatistics(int id ,int year,int teamId,int competitionId){
        this.id=id;
        this.year=year;
        this.teamId = teamId;
        this.competitionId = competitionId;
    }

    /**
     * Stores -1 for both team and competition, so getTeamId or getCompetitionId returning -1 marks
     * a record built without them.
     */
    public PlayerStatistics(int id,int year){
        this.id=id;
        this.year=year;
        this.teamId=-1;
        this.competitionId=-1;
    }

    /**
     * The argument order is appearance, goal, assist, yellow, red; swapping two of these ints
     * still compiles but files the values under the wrong tallies.
     */
    public PlayerStatistics(int id ,int year,int teamId,int competitionId,int appearance ,int goal,int assist,int yellow,int red){
        this.id=id;
        this.year=year;
        this.teamId=teamId;
        this.competitionId=competitionId;
        this.seasonAppearance = appearance;
        this.seasonGoal = goal;
        this.seasonAssist = assist;
        this.seasonYellowCard = yellow;
        this.seasonRedCard = red;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public int getId() {
        return id;
    }

    public int getSeasonAppearance() {
        return seasonAppearance;
    }

    public int getSeasonAssist() {
        return seasonAssist;
    }

    public int getSeasonGoal() {
        return seasonGoal;
    }

    public int getSeasonRedCard() {
        return seasonRedCard;
    }

    public int getSeasonYellowCard() {
        return seasonYellowCard;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getYear() {
        return year;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSeasonAppearance(int seasonAppearance) {
        this.seasonAppearance = seasonAppearance;
    }

    public void setSeasonAssist(int seasonAssist) {
        this.seasonAssist = seasonAssist;
    }

    /**
     * The setter overwrites the stored value, so adding one goal means reading getSeasonGoal,
     * adding one and writing the result back.
     */
    public void setSeasonGoal(int seasonGoal) {
        this.seasonGoal = seasonGoal;
    }

    public void setSeasonRedCard(int seasonRedCard) {
        this.seasonRedCard = seasonRedCard;
    }

    public void setSeasonYellowCard(int seasonYellowCard) {
        this.seasonYellowCard = seasonYellowCard;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

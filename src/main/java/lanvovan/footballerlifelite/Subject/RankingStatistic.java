/*
 * Holds one club's league record: wins, draws, losses, points, goals for and against, and goal
 * difference. Each value is stored on its own; nothing here computes points or gd from the others,
 * so a caller that updates goals must also set gd. getGf and getGa are alternate names for the two
 * goal totals.
 */
package lanvovan.footballerlifelite.Subject;

public class RankingStatistic {

    private int goalScored;
    private int goalsConceded;
    private int win;
    private int draw;
    private int lost;
    private int points;
    private int gd;
    private int clubId;

    /**
     * 对战绩数据进行初始化
     * @param clubId 俱乐部ID
     */
    public void initialize(int clubId) {
        // Sets the club and zeroes every counter, so calling this on a record already in use wipes
        // its results.
        setClubId(clubId);
        setWin(0);
        setDraw(0);
        setLost(0);
        setGd(0);
        setPoints(0);
        setGoalScored(0);
        setGoalsConceded(0);
    }

    public int getPoints() {
        return points;
    }

    public int getDraw() {
        return draw;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getWin() {
        return win;
    }

    public void setGoalsConceded(int goalsConceded) {
        this.goalsConceded = goalsConceded;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getGoalScored() {
        return goalScored;
    }

    public void setGoalScored(int goalScored) {
        this.goalScored = goalScored;
    }

    public int getGoalsConceded() {
        return goalsConceded;
    }

    /**
     * These aliases read through the getters, so they always match getGoalScored and
     * getGoalsConceded.
     */
    public int getGf() {
        return this.getGoalScored();
    }

    public int getGa() {
        return this.getGoalsConceded();
    }

    /**
     * gd is returned as stored, not as goalScored minus goalsConceded; with 10 scored and 4
     * conceded it stays at whatever was last set until a caller sets 6.
     */
    public int getGd() {
        return gd;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }
}

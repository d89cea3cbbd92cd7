/*
 * Mutable record of one player's spell at one club in one year, holding capacity, appearances,
 * goals, assists, cards and the isTransfer and isRent values through plain getters and setters.
 * The constructor zeroes the counters explicitly. playerID and year keep Java's default of 0 until
 * their setters are called, so a fresh record identifies no player or season.
 */
package lanvovan.footballerlifelite.Subject;

public class PlayerHistory {

    private int playerID;

    private int clubID;

    private double capacity;

    private int appearance;

    private int minutes;

    private int isTransfer;

    private int isRent;

    private int goal;

    private int assist;

    private int yellowCard;

    private int redCard;

    //年份
    private int year;

    public int getAppearance() {
        return appearance;
    }

    public int getAssist() {
        return assist;
    }

    public double getCapacity() {
        return capacity;
    }

    public int getClubID() {
        return clubID;
    }

    public int getGoal() {
        return goal;
    }

    public int getIsRent() {
        return isRent;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public int getPlayerID() {
        return playerID;
    }

    public int getRedCard() {
        return redCard;
    }

    public int getYear() {
        return year;
    }

    public int getYellowCard() {
        return yellowCard;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public void setAssist(int assist) {
        this.assist = assist;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public void setClubID(int clubID) {
        this.clubID = clubID;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setIsRent(int isRent) {
        this.isRent = isRent;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }

    public void setRedCard(int redCard) {
        this.redCard = redCard;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYellowCard(int yellowCard) {
        this.yellowCard = yellowCard;
    }

    /**
     * Assigns zero to every counter except year and playerID; these values equal Java's defaults,
     * so a new record reads as all zeros either way.
     */
    public PlayerHistory() {
        super();
        clubID = 0;
        capacity = 0d;
        appearance = 0;
        minutes = 0;
        goal = 0;
        assist = 0;
        yellowCard = 0;
        redCard = 0;
        isTransfer = 0;
        isRent = 0;
    }
}

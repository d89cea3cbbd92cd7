/*
 * Plain data holder pairing a club id and a player id with the week and year of an entry; the
 * setters store values unchanged, with no validation.
 */
package lanvovan.footballerlifelite.Subject;

public class History {
    private int clubId;
    private int playerId;
    private int week;
    private int year;

    // Getters and Setters
    public int getClubId() {
        return clubId;
    }

    public void setClubId(int club_id) {
        this.clubId = club_id;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int player_id) {
        this.playerId = player_id;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

}

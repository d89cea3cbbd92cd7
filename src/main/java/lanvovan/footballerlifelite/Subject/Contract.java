/*
 * Serializable record of one player's contract: its id, player id, length, start and end week,
 * remaining weeks and weekly salary. Each setter is independent, so code that changes one of
 * length, start, end or remaining weeks must update the others to keep them consistent.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

public class Contract implements Serializable {
    private int contractID;
    private int contractLength;
    private int startWeek;
    private int endWeek;
    /**
     * Stored, not computed; nothing here lowers it as weeks pass or derives it from startWeek and
     * endWeek.
     */
    private int remainingWeeks;
    private int weekSalary;
    private int playerID;

    public int getContractID() {
        return contractID;
    }

    public int getContractLength() {
        return contractLength;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public int getPlayerID() {
        return playerID;
    }

    public int getRemainingWeeks() {
        return remainingWeeks;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public int getWeekSalary() {
        return weekSalary;
    }

    public void setContractID(int contractID) {
        this.contractID = contractID;
    }

    public void setContractLength(int contractLength) {
        this.contractLength = contractLength;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }

    public void setRemainingWeeks(int remainingWeeks) {
        this.remainingWeeks = remainingWeeks;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public void setWeekSalary(int weekSalary) {
        this.weekSalary = weekSalary;
    }
}

/*
 * Per-club match counters for goals, shots, tackles, saves, cards and injuries. Each starts at
 * zero and changes only through its setter; MatchInfo.initialize creates one per side.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

public class MatchStatistics implements Serializable {
    private int clubId;
    private int goal = 0;
    private int shoot = 0;
    private int tackle = 0;
    private int save = 0;
    private int yellowCard = 0;
    private int redCard = 0;
    private int injury = 0;


    /**
     * There is no no-arg constructor, so every instance is tied to a club id from the start.
     */
    public MatchStatistics(int clubId){
        this.clubId = clubId;
    }

    public int getClubId() {
        return clubId;
    }

    public int getGoal() {
        return goal;
    }

    public int getInjury() {
        return injury;
    }

    public int getRedCard() {
        return redCard;
    }

    public int getSave() {
        return save;
    }

    public int getShoot() {
        return shoot;
    }

    public int getTackle() {
        return tackle;
    }

    public int getYellowCard() {
        return yellowCard;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setInjury(int injury) {
        this.injury = injury;
    }

    public void setRedCard(int redCard) {
        this.redCard = redCard;
    }

    public void setSave(int save) {
        this.save = save;
    }

    public void setShoot(int shoot) {
        this.shoot = shoot;
    }

    public void setTackle(int tackle) {
        this.tackle = tackle;
    }

    public void setYellowCard(int yellowCard) {
        this.yellowCard = yellowCard;
    }
}

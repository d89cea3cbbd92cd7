/*
 * Holds a league's team names, a level and a schedule list; the getters return the stored lists
 * themselves, so changes made through them change this object.
 */
package lanvovan.footballerlifelite.Discard;

import java.util.ArrayList;

public class LeagueSchedule {

    private ArrayList<String> teams = new ArrayList<String>();
    private int level;
    private ArrayList schedule;

    //Set&Get method
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setSchedule(ArrayList schedule) {
        this.schedule = schedule;
    }

    public ArrayList getSchedule() {
        return schedule;
    }
    public void setTeams(ArrayList<String> teams) {
        this.teams = teams;
    }

    public ArrayList getTeams() {
        return teams;
    }
}

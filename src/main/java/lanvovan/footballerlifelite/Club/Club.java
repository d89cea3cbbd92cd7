/*
 * Club adds a league id and a youth-academy level to Team, and reads its squad from the database
 * using the id it inherits.
 */
package lanvovan.footballerlifelite.Club;

import java.util.TreeMap;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Subject.Player;

public class Club extends Team {
    private int leagueId;       //联赛
    private int youthLevel;     //青训学院

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Queries DBHelper again on every call; this object holds no cached squad.
     */
    public TreeMap<Integer, Player> getPlayers(){
        return DBHelper.loadClubPlayers(id);
    }

    /** The id of the league the club plays in, as the database holds it now. */
    public int getStanding() {
        return GameDatabase.getStanding(id);
    }

    public int getYouthLevel() {
        return youthLevel;
    }

    public void setYouthLevel(int youthLevel) {
        this.youthLevel = youthLevel;
    }
}

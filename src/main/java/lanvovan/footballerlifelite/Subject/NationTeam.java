/*
 * A national team built on Team, holding its squad and a separate list of the strongest players by
 * position. Both lists start empty from either constructor.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Club.Team;

public class NationTeam extends Team implements Serializable {

    private int nationId;
    private String nationName;
    private List<Player> squad;
    private List<Player> strongestPlayersByPosition;
    private int level;

    public NationTeam(){
        squad=new ArrayList<>();
        strongestPlayersByPosition=new ArrayList<>();
    }

    public NationTeam(int nationId,String nationName){
        this.nationId=nationId;
        this.nationName=nationName;
        squad=new ArrayList<>();
        strongestPlayersByPosition=new ArrayList<>();
    }

    /**
     * Silently ignores players once the squad holds 24; duplicates are not checked.
     */
    public void addPlayerToSquad(Player player){
        if(squad.size()<24)
        squad.add(player);
    }

    /**
     * Has no size limit, unlike the squad.
     */
    public void addPlayerToStrongestByPosition(Player player){
        strongestPlayersByPosition.add(player);
    }

    public int getLevel() {
        return level;
    }

    public int getNationId() {
        return nationId;
    }

    public String getNationName() {
        return nationName;
    }

    public List<Player> getSquad() {
        return squad;
    }

    public List<Player> getStrongestPlayersByPosition() {
        return strongestPlayersByPosition;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    /**
     * Replaces the list outright, so the 24-player cap of addPlayerToSquad does not apply to it.
     */
    public void setSquad(List<Player> squad) {
        this.squad = squad;
    }

    public void setStrongestPlayersByPosition(List<Player> strongestPlayersByPosition) {
        this.strongestPlayersByPosition = strongestPlayersByPosition;
    }
}

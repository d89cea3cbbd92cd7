/*
 * Plain data holder for an injury: an id, a level, a week value and a name, stored and returned by
 * simple accessors with no checks or derived values.
 */
package lanvovan.footballerlifelite.Subject;

public class Injury {
    private int id;
    private int injuryLevel;
    private int injuryWeek;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInjuryLevel() {
        return injuryLevel;
    }

    public void setInjuryLevel(int injuryLevel) {
        this.injuryLevel = injuryLevel;
    }

    public int getInjuryWeek() {
        return injuryWeek;
    }

    public void setInjuryWeek(int injuryWeek) {
        this.injuryWeek = injuryWeek;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

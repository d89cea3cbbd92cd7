/*
 * Data holder for one country: id, continent, two colour strings, a code, a name field, ranking,
 * continental points, skill, and its own season year and start week. Every member is a plain field
 * accessor, so any ranges or formats depend on the code that fills it.
 */
package lanvovan.footballerlifelite.Subject;

public class Country {
    private int id;
    private int continentId;
    /**
     * Stored as plain strings; no colour format is parsed or checked here.
     */
    private String primary_color;
    private String secondary_color;
    private String code;
    private String chinese;
    /**
     * No bounds or ordering are enforced here; setRanking accepts any int.
     */
    private int ranking;
    private int continental_points;
    /**
     * The only float field in this class.
     */
    private float skill;
    private int yearOfCurrentSeason;
    /**
     * Stored as given; nothing here combines it with yearOfCurrentSeason into an absolute week the
     * way Competition.getAbsoluteMatchWeeks does.
     */
    private int relativeSeasonStartWeek;

    public String getChinese() {
        return chinese;
    }

    public String getCode() {
        return code;
    }

    public int getContinentId() {
        return continentId;
    }

    public int getContinental_points() {
        return continental_points;
    }

    public int getId() {
        return id;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRelativeSeasonStartWeek() {
        return relativeSeasonStartWeek;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public float getSkill() {
        return skill;
    }

    public int getYearOfCurrentSeason() {
        return yearOfCurrentSeason;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContinentId(int continentId) {
        this.continentId = continentId;
    }

    public void setContinental_points(int continental_points) {
        this.continental_points = continental_points;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRelativeSeasonStartWeek(int relativeSeasonStartWeek) {
        this.relativeSeasonStartWeek = relativeSeasonStartWeek;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public void setSkill(float skill) {
        this.skill = skill;
    }

    public void setYearOfCurrentSeason(int yearOfCurrentSeason) {
        this.yearOfCurrentSeason = yearOfCurrentSeason;
    }
}

/*
 * Plain holder for one childhood event. Each column is a private field with a plain getter and
 * setter, and no value is validated, combined or derived here. The preconditions, weight, odds,
 * oneoff flag and outcome numbers are only carried, so any rule about how they are used is not
 * applied in this code.
 */
package lanvovan.footballerlifelite.Subject;

/**
 * A childhood-story event row (table childhoodEvent): preconditions, weight and odds, title and
 * four options, and the result of the chosen option (text, money, potential, physique,
 * attribute changes and position).
 */
public class ChildhoodEvent {
    /**
     * The id is a String, unlike the numeric fields, so comparing two ids needs equals rather than
     * ==.
     */
    private String id;
    /**
     * Both preconditions are plain ints with no range check.
     */
    private int preconditionPlace;
    private int preconditionPosition;
    /**
     * Weight and odds are separate ints, and no relation between them is enforced.
     */
    private int weight;
    private int odds;
    /**
     * Kept as an int rather than a boolean, so any value is accepted.
     */
    private int oneoff;
    private String title;
    /**
     * The four options are fixed fields rather than a list, so an event always has exactly four
     * slots, some of which may be null.
     */
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String result;
    /**
     * Money, potential and physique accept any int, negative values included.
     */
    private int money;
    private int potential;
    private int physique;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so editing it
     * after either call changes this event.
     */
    private int[] playerAttributes;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPreconditionPlace() {
        return preconditionPlace;
    }

    public void setPreconditionPlace(int preconditionPlace) {
        this.preconditionPlace = preconditionPlace;
    }

    public int getPreconditionPosition() {
        return preconditionPosition;
    }

    public void setPreconditionPosition(int preconditionPosition) {
        this.preconditionPosition = preconditionPosition;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getOdds() {
        return odds;
    }

    public void setOdds(int odds) {
        this.odds = odds;
    }

    public int getOneoff() {
        return oneoff;
    }

    public void setOneoff(int oneoff) {
        this.oneoff = oneoff;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public int getPhysique() {
        return physique;
    }

    public void setPhysique(int physique) {
        this.physique = physique;
    }

    public int[] getPlayerAttributes() {
        return playerAttributes;
    }

    public void setPlayerAttributes(int[] playerAttributes) {
        this.playerAttributes = playerAttributes;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

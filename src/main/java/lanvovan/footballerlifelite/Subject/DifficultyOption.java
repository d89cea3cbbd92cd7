/*
 * Describes one selectable difficulty level by id, tag, name and value, plus the modifiers it
 * applies and a selected flag. Fields are only stored and returned; nothing here applies the
 * modifiers or keeps only one option selected.
 */
package lanvovan.footballerlifelite.Subject;

public class DifficultyOption {
    private int id;
    private String tag;
    private String name;
    private int value;
    private String description;

    // Game modifiers
    private int potentialModifier;
    private int injuryModifier;
    /**
     * A float, unlike the other three modifiers, so fractional values can be kept.
     */
    private float fanTolerance;
    private int moneyBonus;

    /**
     * False by default; setSelected changes only this option, so any other options' flags have to
     * be cleared by whoever calls it.
     */
    private boolean isSelected;

    /**
     * Leaves every field at its Java default: zeros, null strings and false.
     */
    public DifficultyOption(){

    }
    /**
     * Sets every field except description and isSelected, which stay null and false until their
     * setters are called.
     */
    public DifficultyOption(int id, String tag, String name, int value, int potentialModifier, int injuryModifier, float fanTolerance, int moneyBonus){
        this.id = id;
        this.tag = tag;
        this.name = name;
        this.value = value;
        this.potentialModifier = potentialModifier;
        this.injuryModifier = injuryModifier;
        this.fanTolerance = fanTolerance;
        this.moneyBonus = moneyBonus;
    }

    public String getDescription() {
        return description;
    }

    public float getFanTolerance() {
        return fanTolerance;
    }

    public int getId() {
        return id;
    }

    public int getInjuryModifier() {
        return injuryModifier;
    }

    public int getMoneyBonus() {
        return moneyBonus;
    }

    public String getName() {
        return name;
    }

    public int getPotentialModifier() {
        return potentialModifier;
    }

    public String getTag() {
        return tag;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFanTolerance(float fanTolerance) {
        this.fanTolerance = fanTolerance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInjuryModifier(int injuryModifier) {
        this.injuryModifier = injuryModifier;
    }

    public void setMoneyBonus(int moneyBonus) {
        this.moneyBonus = moneyBonus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPotentialModifier(int potentialModifier) {
        this.potentialModifier = potentialModifier;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

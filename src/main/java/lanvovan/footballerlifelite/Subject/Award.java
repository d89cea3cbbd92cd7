/*
 * Plain holder for one award record: each private field has a plain getter and setter, and nothing
 * is checked or derived, so ageMin may exceed ageMax.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

/**
 * An award as stored in Awards.json (id, name, ageMin, ageMax, importance, history).
 */
public class Award {
    private int id;
    private String name;
    private int ageMin;
    private int ageMax;
    private int importance;
    /**
     * The field is named history while its accessors are named getHistories and setHistories; both
     * hand over the same list object, so changes made through the returned list change this award.
     */
    private ArrayList<History> history;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public ArrayList<History> getHistories() {
        return history;
    }

    public void setHistories(ArrayList<History> histories) {
        this.history = histories;
    }
}

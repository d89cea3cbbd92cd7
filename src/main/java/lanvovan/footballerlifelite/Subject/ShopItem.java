/*
 * Plain holder for one shop row: six private fields, each with a plain getter and setter and no
 * checks. No code here lowers the quota or compares the price with the player's money; these
 * numbers are only carried.
 */
package lanvovan.footballerlifelite.Subject;

/**
 * A shop row: id, name, price, remaining quota and the happiness/vitality it gives.
 */
public class ShopItem {
    private int id;
    private String name;
    private int price;
    /**
     * Stored as given, so zero or negative values are not rejected.
     */
    private int quota;
    private int happiness;
    private int vitality;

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getHappiness() {
        return happiness;
    }

    public void setHappiness(int happiness) {
        this.happiness = happiness;
    }

    public int getVitality() {
        return vitality;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }
}

/*
 * Carries one sponsor entry's data: id, name, money, type, a minimum capacity, an impact label
 * with its number, a level, two int flags and a raw JSON string of effects. The class only stores
 * and returns these values. Nothing here checks anything against minCapacity, parses effectsJson
 * or applies an impact; that work is left to callers.
 */
package lanvovan.footballerlifelite.Subject;

public class Sponsor {
    private int id;
    private String name;
    private int sponsorMoney;
    private String type;
    private int minCapacity;
    private String impact;
    private int impactNum;
    /**
     * sponsoredOrNot and willingOrNot are plain ints rather than booleans, so any value that is
     * set is kept exactly as given.
     */
    private int sponsoredOrNot;
    private int level;
    private int willingOrNot;
    /**
     * Kept as raw text; getEffectsJson returns the same string with no parsing or checks.
     */
    private String effectsJson;

    public String getEffectsJson() {
        return effectsJson;
    }

    public int getId() {
        return id;
    }

    public String getImpact() {
        return impact;
    }

    public int getImpactNum() {
        return impactNum;
    }

    public int getLevel() {
        return level;
    }

    public int getMinCapacity() {
        return minCapacity;
    }

    public String getName() {
        return name;
    }

    public int getSponsorMoney() {
        return sponsorMoney;
    }

    public int getSponsoredOrNot() {
        return sponsoredOrNot;
    }

    public String getType() {
        return type;
    }

    public int getWillingOrNot() {
        return willingOrNot;
    }

    public void setEffectsJson(String effectsJson) {
        this.effectsJson = effectsJson;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public void setImpactNum(int impactNum) {
        this.impactNum = impactNum;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMinCapacity(int minCapacity) {
        this.minCapacity = minCapacity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSponsorMoney(int sponsorMoney) {
        this.sponsorMoney = sponsorMoney;
    }

    public void setSponsoredOrNot(int sponsoredOrNot) {
        this.sponsoredOrNot = sponsoredOrNot;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWillingOrNot(int willingOrNot) {
        this.willingOrNot = willingOrNot;
    }


}

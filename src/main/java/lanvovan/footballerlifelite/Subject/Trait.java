/*
 * Carries one trait entry: an id, a money value, a stamina value, a description and the trait
 * text. Each field has a plain getter and setter, with no checks or derived values.
 */
package lanvovan.footballerlifelite.Subject;

public class Trait {

    private int id;
    private int money;
    private int stamina;
    private String description;
    private String trait;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getStamina() {
        return stamina;
    }

    public String getTrait() {
        return trait;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public void setTrait(String trait) {
        this.trait = trait;
    }
}

/*
 * Holds one achievement's id, name, description, points and category, plus two flags: completed,
 * also exposed as an int through getFinish and setFinish, and a separate flag for the current
 * save.
 */
package lanvovan.footballerlifelite.Subject;

/**
 * 成就实体类
 */
public class Achievement {
    
    private int id;
    private String name;
    private String description;
    private int points;
    /** 成就分类，缺省为 “普通” */
    private String category = "普通";
    /** 是否已获得 / 完成 */
    private boolean completed = false;
    /** 当前存档是否已达成 */
    private boolean currentSaveCompleted = false;

    public Achievement() {
    }
    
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
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public int getPoints() {
        return points;
    }
    
    public void setPoints(int points) {
        this.points = points;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        // Null, empty or whitespace-only input falls back to the default category, so getCategory
        // never returns null after this setter.
        this.category = (category == null || category.trim().isEmpty()) ? "普通" : category;
    }

    public int getFinish() {
        return completed ? 1 : 0;
    }

    public void setFinish(int finish) {
        // Only exactly 1 counts as completed, so 2 and -1 both become false; getFinish maps the
        // flag back to 1 or 0.
        this.completed = (finish == 1);
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCurrentSaveCompleted() {
        return currentSaveCompleted;
    }

    public void setCurrentSaveCompleted(boolean currentSaveCompleted) {
        this.currentSaveCompleted = currentSaveCompleted;
    }

    /**
     * Sets only the name; every other field is left unchanged.
     */
    public void setAchievement(String name) {
        setName(name);
    }
}

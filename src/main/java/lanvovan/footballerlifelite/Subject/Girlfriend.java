/*
 * Models a girlfriend as a Person whose name, traits and three boost values are all randomly
 * chosen at construction. Affection is clamped to 0-100 and trait progress to 0-300. Progress is
 * read in steps of 100 to give how many traits are revealed and how far the next one has got. A
 * honeymoon counter goes down one week per call and never below zero.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import app.data.GameDatabase;

/**
 * 女友类
 * 继承自Person类
 */
public class Girlfriend extends Person {
    // 好感度系统相关常量
    public static final int HONEYMOON_DURATION = 10; // 蜜月期周数

    // 特质列表
    private ArrayList<String> traits;

    private int affectionLevel;
    private boolean isGirlfriend;
    private int traitProgress; // 0-300 (每100点揭露一个特质)
    private int honeymoonWeeksLeft;
    private int happinessBoost;
    private int matchStatusBoost;
    private int staminaBoost;

    /**
     * 默认构造函数
     */
    public Girlfriend() {
        this.affectionLevel = 0;
        this.isGirlfriend = false;
        this.traitProgress = 0;
        this.honeymoonWeeksLeft = 0;

        // 生成随机名字
        generateRandomName();

        // 初始化随机增益
        Random random = new Random();
        this.happinessBoost = 1 + random.nextInt(3);    // 1-3点
        this.matchStatusBoost = 1 + random.nextInt(3);  // 1-3点
        this.staminaBoost = 1 + random.nextInt(3);      // 1-3点

        // 生成随机特质 (1-3个)
        generateTraits();
    }

    /**
     * 生成随机名字
     */
    private void generateRandomName() {
        Random random = new Random();
        
        try {
            // The same 39 passed here is the country id looked up below to choose the name order.
            ArrayList<String> firstNames = (ArrayList<String>) GameDatabase.getFirstNames(39, 2);
            ArrayList<String> lastNames = (ArrayList<String>) GameDatabase.getLastNames(39, 2);
            
            // If either list is empty, or any call here throws, no name is set and the Person
            // keeps whatever name it already had. Exceptions are printed, not rethrown, so
            // construction still completes.
            if (!firstNames.isEmpty() && !lastNames.isEmpty()) {
                String firstName = firstNames.get(random.nextInt(firstNames.size()));
                String lastName = lastNames.get(random.nextInt(lastNames.size()));

                // 拼接顺序检查
                if (Objects.equals(GameDatabase.getCountry(39).getCode(), "CHN")) {
                    // For country code CHN the last name comes first with no space: first name X
                    // and last name Y give "YX", while other countries give "X Y".
                    this.setName(lastName + firstName);
                } else {
                    this.setName(firstName + " " + lastName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成随机特质
     */
    private void generateTraits() {
        String[] allTraits = {
            "贤内助", 
            "表现欲", 
            "专一",
            "热情", 
            "冷淡", 
            "理财高手", 
            "大手大脚"
        };
        
        ArrayList<String> selectedTraits = new ArrayList<>();
        Random random = new Random();
        // Draws are made with replacement and repeats are skipped, so a count of 3 can still yield
        // only 1 or 2 distinct traits.
        int traitCount = 1 + random.nextInt(3); // 1-3个特质

        for (int i = 0; i < traitCount; i++) {
            int index = random.nextInt(allTraits.length);
            if (!selectedTraits.contains(allTraits[index])) {
                selectedTraits.add(allTraits[index]);
            }
        }
        
        traits = selectedTraits;
    }

    // Getters and Setters
    public int getAffectionLevel() {
        return affectionLevel;
    }

    public void setAffectionLevel(int affectionLevel) {
        // Clamps into 0-100: 150 becomes 100 and -5 becomes 0.
        this.affectionLevel = Math.min(100, Math.max(0, affectionLevel));
    }

    public boolean isGirlfriend() {
        return isGirlfriend;
    }

    public void setGirlfriend(boolean girlfriend) {
        isGirlfriend = girlfriend;
    }

    public ArrayList<String> getTraits() {
        return traits;
    }
    
    public int getTraitProgress() {
        return traitProgress;
    }

    public void setTraitProgress(int traitProgress) {
        this.traitProgress = Math.min(300, Math.max(0, traitProgress));
    }

    public void increaseTraitProgress(int amount) {
        this.traitProgress = Math.min(300, this.traitProgress + amount);
    }

    public int getHoneymoonWeeksLeft() {
        return honeymoonWeeksLeft;
    }

    public void setHoneymoonWeeksLeft(int weeks) {
        // Not clamped, unlike the other setters; a negative value leaves isInHoneymoon false and
        // decreaseHoneymoonWeek does nothing.
        this.honeymoonWeeksLeft = weeks;
    }

    public int getHappinessBoost() {
        return happinessBoost;
    }

    public int getMatchStatusBoost() {
        return matchStatusBoost;
    }

    public int getStaminaBoost() {
        return staminaBoost;
    }

    public void increaseAffection(int amount) {
        this.affectionLevel = Math.min(100, this.affectionLevel + amount);
    }

    public void decreaseAffection(int amount) {
        this.affectionLevel = Math.max(0, this.affectionLevel - amount);
    }

    /**
     * 获取揭露的特质数量 (0-3)
     */
    public int getRevealedTraitCount() {
        // Integer division: progress 250 gives 2 revealed traits and 300 gives 3.
        return traitProgress / 100;
    }

    /**
     * 获取当前特质的揭露进度
     */
    public int getDisplayTraitProgress() {
        // 返回当前正在揭露的特质的进度 (0-99)
        return traitProgress % 100;
    }

    /**
     * 检查是否在蜜月期
     */
    public boolean isInHoneymoon() {
        return honeymoonWeeksLeft > 0;
    }

    /**
     * 减少蜜月期
     */
    public void decreaseHoneymoonWeek() {
        if (honeymoonWeeksLeft > 0) {
            honeymoonWeeksLeft--;
        }
    }
}

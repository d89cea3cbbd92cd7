/*
 * Holds the data for one club's coach: its id and club, attack and defense ability, formation and
 * tactical preferences, how it weighs player relations and trusts youth, and its rotation habits.
 * Apart from plain accessors, it offers two multipliers derived from ability.
 * getFormation/setFormation and getMatchStyle/setMatchStyle read and write the same fields as
 * preferredFormation and tacticalTendency, so the two pairs cannot differ.
 */
package lanvovan.footballerlifelite.Subject;

public class Coach {
    private int id; // 编号
    private int clubId; // 标识球队
    private String name; // 姓名
    
    // 教练能力属性
    private int attack; // 对进攻的能力
    private int defense; // 对防守的能力
    
    // 战术偏好
    private String preferredFormation; // 首选阵型
    private String secondaryFormation; // 次选阵型
    private int tacticalTendency; // 战术倾向
    private int formationFlexibility; // 阵型灵活性
    
    // 球员关系
    private int playerRelationWeight; // 对球员的关系权重
    private int youngPlayerTrust; // 对待青训球员的信任程度
    
    // 轮换倾向
    private int rotationTendency; // 轮换倾向
    private boolean isWillingUseYouth; // 是否愿意启用青训球员

    // Getters and Setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAttack() {
        return attack;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getDefense() {
        return defense;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    // 根据能力值计算倍数
    public float getAttackMultiplier() {
        return 1.0f + (attack - 1) * 0.1f;
    }

    /**
     * Uses the same formula on defense, so a defense of 3 gives 1.2.
     */
    public float getDefenseMultiplier() {
        return 1.0f + (defense - 1) * 0.1f;
    }

    public String getPreferredFormation() {
        return preferredFormation;
    }

    public void setPreferredFormation(String preferredFormation) {
        this.preferredFormation = preferredFormation;
    }

    public String getSecondaryFormation() {
        return secondaryFormation;
    }

    public void setSecondaryFormation(String secondaryFormation) {
        this.secondaryFormation = secondaryFormation;
    }

    public int getTacticalTendency() {
        return tacticalTendency;
    }

    public void setTacticalTendency(int tacticalTendency) {
        this.tacticalTendency = tacticalTendency;
    }

    public int getFormationFlexibility() {
        return formationFlexibility;
    }

    public void setFormationFlexibility(int formationFlexibility) {
        this.formationFlexibility = formationFlexibility;
    }

    public int getPlayerRelationWeight() {
        return playerRelationWeight;
    }

    public void setPlayerRelationWeight(int playerRelationWeight) {
        this.playerRelationWeight = playerRelationWeight;
    }

    public int getYoungPlayerTrust() {
        return youngPlayerTrust;
    }

    public void setYoungPlayerTrust(int youngPlayerTrust) {
        this.youngPlayerTrust = youngPlayerTrust;
    }

    public int getRotationTendency() {
        return rotationTendency;
    }

    public void setRotationTendency(int rotationTendency) {
        this.rotationTendency = rotationTendency;
    }

    /**
     * The getter and setter for this flag are named isWillingUseYouth and setWillingUseYouth.
     */
    public boolean isWillingUseYouth() {
        return isWillingUseYouth;
    }

    public void setWillingUseYouth(boolean willingUseYouth) {
        isWillingUseYouth = willingUseYouth;
    }

    /**
     * Another name for preferredFormation; setting it overwrites the preferred formation, not the
     * secondary one.
     */
    public String getFormation() {
        return preferredFormation;
    }

    public void setFormation(String formation) {
        this.preferredFormation = formation;
    }

    /**
     * Another name for tacticalTendency.
     */
    public int getMatchStyle() {
        return tacticalTendency;
    }

    public void setMatchStyle(int matchStyle) {
        this.tacticalTendency = matchStyle;
    }
}

/*
 * Holds a club's plain attributes (identity, coach, rating, money, prestige, training level,
 * formation) as mutable fields with getters and setters, while the squad is not stored but fetched
 * from GameDatabase by the club id on each request. Subclasses read and write these fields
 * directly or through the accessors, and the setters do no range or null checks.
 */
package lanvovan.footballerlifelite.Club;

import java.util.TreeMap;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Subject.Player;

/**
 * 俱乐部基类
 * - 定义俱乐部的基础属性（预算、声望、球员列表等）
 * - 提供通用 getter 和 setter
 */
public abstract class ClubBase {

    protected int id;
    protected String name;
    protected int coachId;
    protected int budget;         // 预算
    protected int clubRate;
    protected int prestige;       // 声望
    protected int trainingLevel;  // 训练水平
    protected int wageBudget;     // 工资预算
    protected int transferBudget; // 转会预算
    protected String formation;   // 战术阵型

    /**
     * Only name gets a starting value, an empty string; the numeric fields start at 0 and
     * formation at null until they are set.
     */
    public ClubBase() {
        this.name = "";
    }

    /** 获取俱乐部预算 */
    public int getBudget() {
        return budget;
    }

    public int getClubRate() {
        return clubRate;
    }

    /** 获取主教练 ID */
    public int getCoachId() {
        return coachId;
    }

    /** 获取战术阵型 */
    public String getFormation() {
        return formation;
    }

    /** 获取俱乐部 ID */
    public int getId() {
        return id;
    }

    /** 获取俱乐部名称 */
    public String getName() {
        return name;
    }

    /** 获取俱乐部所有球员 */
    public TreeMap<Integer, Player> getPlayers() {
        // Looks up the squad by the current id on every call, so setId must run first for a
        // meaningful result; the map is keyed by Integer and iterates in sorted key order.
        return GameDatabase.getPlayersByClub(id);
    }

    /** 获取声望 */
    public int getPrestige() {
        return prestige;
    }

    /** 获取训练水平 */
    public int getTrainingLevel() {
        return trainingLevel;
    }

    /** 获取转会预算 */
    public int getTransferBudget() {
        return transferBudget;
    }

    /** 获取工资预算 */
    public int getWageBudget() {
        return wageBudget;
    }

    /** 设置预算 */
    public void setBudget(int budget) {
        this.budget = budget;
    }
    public void setClubRate(int clubRate) {
        this.clubRate = clubRate;
    }

    /** 设置主教练 ID */
    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    /** 设置战术阵型 */
    public void setFormation(String formation) {
        this.formation = formation;
    }

    /** 设置 ID */
    public void setId(int id) {
        this.id = id;
    }

    /** 设置名称 */
    public void setName(String name) {
        this.name = name;
    }

    /** 设置声望 */
    public void setPrestige(int prestige) {
        this.prestige = prestige;
    }

    /** 设置训练水平 */
    public void setTrainingLevel(int trainingLevel) {
        this.trainingLevel = trainingLevel;
    }

    /** 设置转会预算 */
    public void setTransferBudget(int transferBudget) {
        this.transferBudget = transferBudget;
    }

    /** 设置工资预算 */
    public void setWageBudget(int wageBudget) {
        this.wageBudget = wageBudget;
    }

}

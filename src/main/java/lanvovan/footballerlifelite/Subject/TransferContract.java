/*
 * Holds the terms of one contract for a player: id, player id, year, a weekly salary and an
 * untyped list of bonus entries.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

public class TransferContract {
    public int getId() {
        return id;
    }

    private int id;
    private int playerId;
    private int year;
    private ArrayList bonus ;
    private double weekSalary;


    /**
     * Starts weekSalary at 0 and bonus as an empty list, so getBonus returns a list until setBonus
     * replaces it; id, playerId and year stay 0 until they are set.
     */
    public TransferContract(){

        this.weekSalary =0;
        this.bonus =new ArrayList();
    }
    public ArrayList getBonus() {
        return bonus;
    }

    public int getPlayerId() {
        return playerId;
    }

    public double getWeekSalary() {
        return weekSalary;
    }

    public int getYear() {
        return year;
    }

    public void setBonus(ArrayList bonus) {
        this.bonus = bonus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setWeekSalary(double weekSalary) {
        this.weekSalary = weekSalary;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

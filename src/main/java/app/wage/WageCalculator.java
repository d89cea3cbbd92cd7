package app.wage;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * Contract terms a club offers a player: the length in years and the weekly salary. Same rules as
 * the older Contract.ClauseAssist, applied to the given player (not the static Character) and to
 * a ClubBudget; the salary is scaled by the caller's multiplier.
 */
public class WageCalculator {

    public WageCalculator(int ignored) {
    }

    /** Younger players get longer contracts; under 27, a potential not above the club level shortens it. */
    public int calculateContractYears(Player player, ClubBudget club) {
        int age = player.getAge();
        int clubLevel = club.getClubRate() * 10;
        int potentialGap = player.getPotential() - clubLevel;
        int capacityGap = (int) player.getCapacity() - clubLevel;
        int years;
        if (age < 18) years = 6;
        else if (age < 24) years = 5;
        else if (age < 29) years = 4;
        else if (age < 31) years = 3;
        else years = 1;

        if (age < 27 && potentialGap <= 0) {
            if (capacityGap < -20 && potentialGap < -10) years -= 1;
            else if (potentialGap > -10) years -= 2;
        }
        return Math.max(1, years);
    }

    /**
     * Weekly salary from ability, age, fame (at least 20, the career's starting fame), the club's
     * rating and the player's standing in the club, times multiplier, with a random 0.8–1.2
     * spread. A standing of 0 or 5 (no place in the club's plans) pays nothing.
     */
    public int calculateWeekSalary(Player player, double multiplier, ClubBudget club) {
        int age = player.getAge();
        double ageLevel;
        if (age < 21) ageLevel = 0.6;
        else if (age < 25) ageLevel = 1.0;
        else if (age < 30) ageLevel = 1.4;
        else if (age < 33) ageLevel = 1.6;
        else ageLevel = 1.4;

        double capacity = player.getCapacity();
        int standing = new ClubAssist().playerLevelInClub(club, (int) capacity, player.getPotential(), age);
        double standingLevel;
        switch (standing) {
            case 1: standingLevel = 1.5; break;
            case 2: standingLevel = 1.2; break;
            case 3: standingLevel = 1.0; break;
            case 4: standingLevel = 0.5; break;
            case 6: standingLevel = 2.0; break;
            case 7: standingLevel = 1.5; break;
            case 8: standingLevel = 0.8; break;
            default: standingLevel = 0.0; break;
        }
        double fameLevel = Math.max(20.0, player.getFame()) / 50.0;
        double clubLevel = club.getClubRate() / 7.0;
        double spread = Math.random() * 0.4 + 0.8;
        return (int) (capacity / 14 * ageLevel * fameLevel * 5000 * standingLevel * clubLevel * spread * multiplier);
    }
}

/*
 * Checks a week's money and stamina through WeeklyPeriod.weekEnd and the self week settlement
 * screen, on static Character, GameData, Buff and Setting state. Before each test, player sets a
 * salary of 3000, money of 10000 and stamina of 50 out of 100, and turns off the girlfriend
 * search. It then clears the stamina buffs and runs Buff.update once, as a week start does, to
 * total the week's money buffs. The 200 deducted in both tests comes from those buffs.
 */
package lanvovan.footballerlifelite.Assist;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lanvovan.footballerlifelite.Activity.SelfWeekSettlementActivity;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssistTest;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;

/** A week's money and stamina: one salary, the week's money buffs (living expense), training's stamina cost. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyPeriodTest {

    @Before
    public void player() {
        FixtureAssistTest.freshGame();
        Character.contract.setWeekSalary(3000);
        Character.money = 10000;
        Character.maxStamina = 100;
        Character.setCurrentStamina(50);
        GameData.isGirlfriendSearchEnabled = false;
        GameData.girlfriend = null;
        Buff.initialize();
        Buff.staminaBuff.clear();
        Buff.staminaBoost = 0;
        // as the week start sums the week's money buffs
        new Buff().update();
    }

    @Test
    public void weekEndPaysTheSalaryAndTheWeeksBuffs() {
        Setting.AUTO_WEEK = false;
        Buff.staminaBoost = 5;
        Character.suspensionCuzOfInjury = 2;
        WeeklyPeriod.weekEnd();
        // 10000 + 3000 salary − 200 in buffs = 12800, and stamina of 50 plus the boost of 5 = 55.
        assertEquals(10000 + 3000 - 200, Character.money, 0.001);
        assertEquals(55, Character.getCurrentStamina(), 0.001);
        // The injury suspension drops from 2 to 1 at the week end.
        assertEquals(1, Character.suspensionCuzOfInjury);

        // an automatic week leaves the buffs out
        Setting.AUTO_WEEK = true;
        WeeklyPeriod.weekEnd();
        Setting.AUTO_WEEK = false;
        // From 12800 only the salary is added, giving 15800, with no buff charge.
        assertEquals(12800 + 3000, Character.money, 0.001);
    }

    @Test
    public void settlingAWeekPaysOneSalaryAndChargesTraining() {
        Character.trainingPoint = new int[]{1, 1, 0, 0, 0, 0, 0, 0, 0};
        SelfWeekSettlementActivity settlement = Robolectric.setupActivity(SelfWeekSettlementActivity.class);
        // Opening the screen charges training: two points at 5 stamina each take 50 down to 40.
        assertEquals("five stamina a training point", 40, Character.getCurrentStamina(), 0.001);
        settlement.findViewById(R.id.settle_btn).performClick();
        assertEquals(10000 + 3000 - 200, Character.money, 0.001);
        // Clicking settle pays one salary, and stamina stays at 40, so training is not charged a
        // second time.
        assertEquals(40, Character.getCurrentStamina(), 0.001);
    }
}

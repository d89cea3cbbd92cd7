/*
 * Extends the club model with a reserve budget and sponsor income, and estimates the budget left
 * for transfers after a year of the squad's wages. calculateTransferBudgetReference reads the
 * squad through getPlayers and the budget from the base fields, then logs a summary line.
 */
package lanvovan.footballerlifelite.Club;

import android.util.Log;

import java.util.TreeMap;

import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.Player;

public class ClubBudget extends Club {
    public int reserveBudget;
    public int sponsorIncome;

    public ClubBudget() {}

    // 带参构造，参数未使用
    public ClubBudget(int i) {}

    /**
     * 根据球员总年薪计算转会预算参考
     * @return 转会预算参考（单位：万）
     */
    public int calculateTransferBudgetReference() {
        TreeMap<Integer, Player> players = getPlayers();
        // With no squad data there are no wages to subtract, so the whole budget is returned
        // unchanged.
        if (players == null || players.isEmpty()) {
            Log.d("Club", "calculateTransferBudgetReference - 球队 " + getName() + " 没有球员数据");
            return getBudget();
        }

        int totalWeekSalary = 0;

        for (Player player : players.values()) {
            Contract contract = player.getContract();
            // Players without a contract add nothing to the wage total.
            if (contract != null) {
                totalWeekSalary += contract.getWeekSalary();
            }
        }

        // 周薪换算成年薪（× 52），再换算成万为单位
        int totalYearlySalaryInTenThousands = totalWeekSalary * 52 / 10000;

        // 计算转会预算参考：俱乐部预算 - 球员总年薪
        int budget = getBudget();
        // Integer division truncates: weekly wages totalling 50,000 give 50,000 × 52 = 2,600,000,
        // then 260; a budget of 1,000 leaves 740. The result goes negative when yearly wages
        // exceed the budget.
        int transferBudgetReference = budget - totalYearlySalaryInTenThousands;

        // 打印日志汇总
        Log.d("Club", String.format(
                "calculateTransferBudgetReference - 球队: %s, 球员数: %d, 总周薪: %d, 总年薪: %d万, 预算: %d万, 参考项: %d万",
                getName(),
                players.size(),
                totalWeekSalary,
                totalYearlySalaryInTenThousands,
                budget,
                transferBudgetReference));

        return transferBudgetReference;
    }

    public int getReserveBudget() {
        return reserveBudget;
    }

    public int getSponsorIncome() {
        return sponsorIncome;
    }

    /** The same value as the league id of Club, which this also sets. */
    public void setReserveBudget(int reserveBudget) {
        this.reserveBudget = reserveBudget;
        setLeagueId(reserveBudget);
    }

    /** The same value as the youth level of Club, which this also sets. */
    public void setSponsorIncome(int sponsorIncome) {
        this.sponsorIncome = sponsorIncome;
        setYouthLevel(sponsorIncome);
    }
}

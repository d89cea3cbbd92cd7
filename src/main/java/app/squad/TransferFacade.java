/*
 * Static pass-through layer: each method forwards its arguments unchanged to ContractBackfill or
 * CoachPreMatchAssist and returns that result, with no state or checks of its own.
 */
package app.squad;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Player;

public class TransferFacade {
    
    // 回填合同字段
    public static int savePlayers(SQLiteDatabase db, TreeMap<Integer, Player> playerMap, ClubBudget clubBudget) {
        // The work done is the contract-field backfill; the int result comes straight from
        // ContractBackfill.
        return ContractBackfill.backfillContracts(db, playerMap, clubBudget);
    }
    
    // 回填身高体重
    public static int loadPlayers(SQLiteDatabase db, TreeMap<Integer, Player> playerMap) {
        // Runs the height and weight backfill on the same database and map it is given.
        return ContractBackfill.backfillHeightWeight(db, playerMap);
    }
    
    // 检查转会报价条件
    public static boolean canTransfer(CoachPreMatchAssist.AssistTask task, float transferFee, int playerSalary, int maxSalaryBudget) {
        // The decision rests entirely on isConditionMet, which receives fee, salary and budget in
        // the same order.
        return CoachPreMatchAssist.isConditionMet(task, transferFee, playerSalary, maxSalaryBudget);
    }
    
    // 构建转会报价列表
    public static List<CoachPreMatchAssist.AssistTask> buildTransferOffers(
            int playerId,
            Player player,
            ClubBudget clubBudget,
            ClubBudget playerClubBudget,
            boolean isPlayerList) {
        
        // The argument order must match exactly: clubBudget and playerClubBudget share a type, so
        // swapping them would still compile but pass the wrong budget.
        return CoachPreMatchAssist.createPreMatchTasks(
            playerId, 
            player, 
            clubBudget, 
            playerClubBudget, 
            isPlayerList
        );
    }
}

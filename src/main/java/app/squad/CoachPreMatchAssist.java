/*
 * Chooses a single pre-match objective for the user's player and tests match figures against it.
 * createPreMatchTasks rolls a type from probabilities tied to coachStyle. In a key match it may
 * replace that type with an attack task, and when the away club's prestige exceeds the home club's
 * by 3 or more it may replace it with a reduce-pressing task. It then asks calculateAssistValue
 * for a target and wraps type and target in an AssistTask. isConditionMet compares a running
 * distance, a tackle count and a goal count with that task's target.
 */
package app.squad;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Player;

public class CoachPreMatchAssist {
    public static final String TAG = "CoachPreMatchAssist";
    
    /**
     * 赛前助攻类型
     */
    public enum AssistType {
        /**
         * Each constant pairs a short label with a description; createPreMatchTasks copies the
         * description into the task, and toString prints it before the target value.
         */
        ENHANCE_RUNNING("加强跑动", "单场跑动距离达到"),
        ENHANCE_PRESSING("加强逼抢", "单场抢断达到"),
        ENHANCE_ATTACK("加强进攻", "单场进球达到"),
        REDUCE_PRESSING("减少逼抢", "单场抢断不高于");

        public final String label;
        public final String description;

        AssistType(String label, String description) {
            this.label = label;
            this.description = description;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }
        
        /**
         * Builds a new array on every call, in declaration order, so a caller can change it
         * without affecting other callers.
         */
        public static AssistType[] allTypes() {
            return new AssistType[]{
                ENHANCE_RUNNING,
                ENHANCE_PRESSING,
                ENHANCE_ATTACK,
                REDUCE_PRESSING
            };
        }
    }
    
    /**
     * 赛前助攻任务
     */
    public static class AssistTask {
        public AssistType type;      // 助攻类型
        public int value;            // 目标值
        public String description;   // 任务描述
        public boolean keyMatch;     // 是否关键比赛
        
        public AssistTask(AssistType type, int value, String description, boolean keyMatch) {
            this.type = type;
            this.value = value;
            this.description = description;
            this.keyMatch = keyMatch;
        }
        
        @Override
        public String toString() {
            // Only running targets get a unit suffix: a running task with value 11 ends in "
            // 11km", while a pressing task with value 5 ends in " 5".
            return description + " " + value + (type == AssistType.ENHANCE_RUNNING ? "km" : "");
        }
    }

    /**
     * Three types are lower bounds met with >=, but REDUCE_PRESSING is an upper bound met with <=,
     * so a target of 0 there passes only with no tackles at all; the float distance is compared
     * directly with the int target, so 10.0 meets a target of 10.
     */
    public static boolean isConditionMet(CoachPreMatchAssist.AssistTask task, float runDistance, int tackles, int goals) {
        switch (task.type) {
            case ENHANCE_RUNNING:
                return runDistance >= task.value;
            case ENHANCE_PRESSING:
                return tackles >= task.value;
            case ENHANCE_ATTACK:
                return goals >= task.value;
            case REDUCE_PRESSING:
                return tackles <= task.value;
            default:
                return false;
        }
    }

    /**
     * 创建赛前助攻任务
     * 
     * @param coachStyle 教练风格 (1-4)
     * @param player 主角
     * @param homeClub 主队
     * @param awayClub 客队
     * @param isKeyMatch 是否关键比赛
     * @return 赛前助攻任务列表
     */
    public static List<AssistTask> createPreMatchTasks(int coachStyle, Player player, 
                                                       ClubBudget homeClub, ClubBudget awayClub, 
                                                       boolean isKeyMatch) {
        List<AssistTask> tasks = new ArrayList<>();
        Random random = new Random();
        
        // 根据教练风格选择助攻类型
        AssistType type;
        // r is in 0..99 and the thresholds below are cumulative, so style 1 gives attack 40%,
        // running 30%, pressing 20%, reduce 10%; style 2 gives reduce 30%, pressing 30%, running
        // 25%, attack 15%; style 3 gives 25% each; style 4 gives running 35%, pressing 30%, attack
        // 20%, reduce 15%.
        int r = random.nextInt(100);
        
        Log.d(TAG, "生成赛前任务 - 教练风格：" + coachStyle + ", 关键比赛：" + isKeyMatch);
        
        switch (coachStyle) {
            case 1:
                if (r < 40) {
                    type = AssistType.ENHANCE_ATTACK;
                } else if (r < 70) {
                    type = AssistType.ENHANCE_RUNNING;
                } else if (r < 90) {
                    type = AssistType.ENHANCE_PRESSING;
                } else {
                    type = AssistType.REDUCE_PRESSING;
                }
                break;
                
            case 2:
                if (r < 30) {
                    type = AssistType.REDUCE_PRESSING;
                } else if (r < 60) {
                    type = AssistType.ENHANCE_PRESSING;
                } else if (r < 85) {
                    type = AssistType.ENHANCE_RUNNING;
                } else {
                    type = AssistType.ENHANCE_ATTACK;
                }
                break;
                
            case 3:
                if (r < 25) {
                    type = AssistType.ENHANCE_RUNNING;
                } else if (r < 50) {
                    type = AssistType.ENHANCE_PRESSING;
                } else if (r < 75) {
                    type = AssistType.ENHANCE_ATTACK;
                } else {
                    type = AssistType.REDUCE_PRESSING;
                }
                break;
                
            case 4:
                if (r < 35) {
                    type = AssistType.ENHANCE_RUNNING;
                } else if (r < 65) {
                    type = AssistType.ENHANCE_PRESSING;
                } else if (r < 85) {
                    type = AssistType.ENHANCE_ATTACK;
                } else {
                    type = AssistType.REDUCE_PRESSING;
                }
                break;

            // Any style outside 1 to 4 ignores r and yields a running task.
            default:
                type = AssistType.ENHANCE_RUNNING;
                break;
        }
        
        // 关键比赛时，有40%概率变成进攻助攻
        if (isKeyMatch && random.nextDouble() < 0.4) {
            type = AssistType.ENHANCE_ATTACK;
        }
        
        // 客队声望比主队高3及以上时，有50%概率改为减少逼抢
        if (awayClub != null && homeClub != null && 
            awayClub.getPrestige() - homeClub.getPrestige() >= 3 && 
            random.nextDouble() < 0.5) {
            // This override is checked after the key-match one, so when both fire the task ends as
            // reduce pressing; a null club on either side skips it.
            type = AssistType.REDUCE_PRESSING;
        }
        
        // 根据主角能力确定目标值
        int value = calculateAssistValue(type, player, random);
        // The description stays the type's fixed text; the target is kept separately in value and
        // joined only by toString.
        String description = type.getDescription();
        
        AssistTask task = new AssistTask(type, value, description, isKeyMatch);
        tasks.add(task);
        
        Log.d(TAG, "生成任务：" + task.toString());
        
        // The returned list holds exactly one task.
        return tasks;
    }
    
    /**
     * 根据助攻类型和主角能力计算目标值
     */
    public static int calculateAssistValue(AssistType type, Player player, Random random) {
        // Only the running branch reads player, so a null player fails only for ENHANCE_RUNNING;
        // every branch draws from the random passed in, advancing the caller's sequence.
        int baseValue;
        
        switch (type) {
            case ENHANCE_RUNNING: // 加强跑动
                // 基于体能计算跑动目标
                int physical = player.getPhysical();
                // Integer division drops the remainder: physical 75 gives 75 / 20 = 3, so the
                // target is 8 + 3 + (0..3), i.e. 11 to 14.
                baseValue = 8 + (physical / 20) + random.nextInt(4);
                break;
                
            case ENHANCE_PRESSING: // 加强逼抢
                baseValue = 3 + random.nextInt(6); // 3-8次
                break;
                
            case ENHANCE_ATTACK: // 加强进攻
                // 进球目标通常为1，少数情况为2-3
                if (random.nextDouble() < 0.7) {
                    baseValue = 1; // 70%概率是1球
                } else {
                    baseValue = 2 + random.nextInt(2); // 2-3球
                }
                break;
                
            case REDUCE_PRESSING: // 减少逼抢
                baseValue = random.nextInt(3); // 0-2次
                break;
                
            default:
                // None of the four declared constants reaches here; the branch only ensures
                // baseValue is always assigned.
                baseValue = 0;
        }
        
        return baseValue;
    }
}

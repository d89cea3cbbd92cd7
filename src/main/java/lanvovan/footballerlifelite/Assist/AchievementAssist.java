/*
 * Keeps achievement state in the shared GameData.achievementMap, keyed by achievement id, and
 * announces unlocks through AchievementToast. initialize fills the map from AchievementLoader's
 * asset list. finishAchievement and finishAchievementWithDelay then check an entry, mark it and
 * show it, using the static isAchievementCompleted and completeAchievement helpers on the same
 * map. initialize must run before a finish call can find a configured name; until then every id
 * falls back to a generic toast.
 */
package lanvovan.footballerlifelite.Assist;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Subject.Achievement;
import lanvovan.footballerlifelite.Subject.GameData;

public class AchievementAssist {

    /**
     * Shows a fixed join-a-club toast whenever NewsAssist.newTransferTrigger is true. It only
     * reads the flag and records nothing in achievementMap, so every call made while the flag
     * stays true shows the toast again.
     */
    public static void achievementCheck(Context context){
        if(NewsAssist.newTransferTrigger){
            Achievement achievement = new Achievement();
            achievement.setName("加入一家俱乐部");
            achievement.setDescription("成功加入一家职业足球俱乐部");
            AchievementToast.show(context, achievement);
        }
    }
    /**
     * 初始化成就系统
     * @param context 应用上下文
     */
    public void initialize(Context context) {
        // 从文件加载成就配置
        List<Achievement> achievements = AchievementLoader.loadAchievementsFromAssets(context);

        // 将成就添加到成就列表中
        for (Achievement achievement : achievements) {
            // Entries are keyed by their loaded id, so if two entries in the asset share an id the
            // later one replaces the earlier. An empty or failed load leaves the map untouched.
            GameData.achievementMap.put(achievement.getId(), achievement);
        }
    }

    /**
     * 根据成就ID完成成就的接口
     * 如果成就已经完成，则不显示Toast
     * @param context 应用上下文
     * @param achievementId 成就ID
     */
    public void finishAchievement(Context context, int achievementId) {
        // 检查context是否为Activity并且是否处于有效状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Returning here leaves the achievement unmarked, so a later call from a live Activity
            // can still complete it and show it.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // 如果Activity正在结束或已被销毁，直接返回
            }
        }
        // Counts for the current save even when an earlier save already completed it.
        markCurrentSaveCompleted(achievementId);
        
        // 检查成就是否已完成
        if (!isAchievementCompleted(achievementId)) {
            // 标记成就为已完成
            completeAchievement(achievementId);

            // 获取成就信息并显示Toast
            Achievement achievement = GameData.achievementMap.get(achievementId);
            // The entry is marked before the toast so that a second call sees it as completed and
            // stays silent. An id missing from the map is never marked, because
            // isAchievementCompleted returns false and completeAchievement skips it. Such an id
            // reaches the fallback below and toasts on every call.
            if (achievement != null) {
                // 显示成就达成Toast
                AchievementToast.show(context, achievement);
            } else {
                // 如果找不到成就信息，创建一个默认的Achievement对象用于显示
                Achievement defaultAchievement = new Achievement();
                defaultAchievement.setName("成就解锁");
                // With no configured entry the description falls back to the bare id, e.g. id 12
                // shows the text "12".
                defaultAchievement.setDescription(String.valueOf(achievementId));
                AchievementToast.show(context, defaultAchievement);
            }

            Log.d("Achievement", "Achievement completed: " + achievementId);
        }
    }

    /**
     * 根据成就ID完成成就的接口（带延迟显示）
     * 如果成就已经完成，则不显示Toast
     * @param context 应用上下文
     * @param achievementId 成就ID
     * @param delayMillis 延迟时间（毫秒）
     */
    public void finishAchievementWithDelay(Context context, int achievementId, long delayMillis) {
        // 检查context是否为Activity并且是否处于有效状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // 如果Activity正在结束或已被销毁，直接返回
            }
        }
        markCurrentSaveCompleted(achievementId);
        
        // 检查成就是否已完成
        if (!isAchievementCompleted(achievementId)) {
            // 标记成就为已完成
            completeAchievement(achievementId);

            // 获取成就信息并显示带延迟的Toast
            Achievement achievement = GameData.achievementMap.get(achievementId);
            // Same flow as finishAchievement, but only the toast is deferred. The completed flag
            // is set at once, so a repeat call during the delay is already silent.
            if (achievement != null) {
                // 显示带延迟的成就达成Toast
                AchievementToast.showWithDelay(context, achievement, delayMillis);
            } else {
                // 如果找不到成就信息，创建一个默认的Achievement对象用于显示
                Achievement defaultAchievement = new Achievement();
                defaultAchievement.setName("成就解锁");
                defaultAchievement.setDescription(String.valueOf(achievementId));
                AchievementToast.showWithDelay(context, defaultAchievement, delayMillis);
            }

            Log.d("Achievement", "Achievement completed: " + achievementId);
        }
    }

    /**
     * 检查成就是否已完成
     * @param achievementId 成就ID
     * @return 是否已完成
     */
    public static boolean isAchievementCompleted(int achievementId) {
        Achievement achievement = GameData.achievementMap.get(achievementId);
        return achievement != null && achievement.isCompleted();
    }

    /**
     * 将成就标记为已完成
     * @param achievementId 成就ID
     */
    public static void completeAchievement(int achievementId) {
        Achievement achievement = GameData.achievementMap.get(achievementId);
        if (achievement != null) {
            achievement.setCompleted(true);
        }
    }

    public static boolean isCurrentSaveCompleted(int achievementId) {
        Achievement achievement = GameData.achievementMap.get(achievementId);
        return achievement != null && achievement.isCurrentSaveCompleted();
    }

    public static void markCurrentSaveCompleted(int achievementId) {
        Achievement achievement = GameData.achievementMap.get(achievementId);
        if (achievement != null) {
            achievement.setCurrentSaveCompleted(true);
        }
    }

    /**
     * 获取所有已完成的成就
     * @return 已完成成就列表
     */
    public List<Achievement> getCompletedAchievements() {
        // Builds a fresh list on each call by filtering the map's current values. An empty map, or
        // one with no completed entries, gives an empty list.
        List<Achievement> completedAchievements = new ArrayList<>();
        for (Achievement achievement : GameData.achievementMap.values()) {
            if (achievement.isCompleted()) {
                completedAchievements.add(achievement);
            }
        }
        return completedAchievements;
    }

    private void putAchievement(int id) {
        // Replaces any existing entry under this id with a new Achievement that has only its id
        // set.
        Achievement achivement = new Achievement();
        achivement.setId(id);
        GameData.achievementMap.put(achivement.getId(), achivement);
    }
}

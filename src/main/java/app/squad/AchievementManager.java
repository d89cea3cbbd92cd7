/*
 * Tracks achievement completion in the shared GameData.achievementMap, which keeps two flags per
 * entry: completed overall and completed in the current save. unlockAchievement sets the
 * current-save flag on every call but shows a toast through MessageToast only when the overall
 * flag was not already set. loadAchievements must fill the map from the asset file before lookups
 * can find anything, and ids absent from the map read as not completed.
 */
package app.squad;

import android.util.Log;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;


import lanvovan.footballerlifelite.Subject.Achievement;
import lanvovan.footballerlifelite.Subject.GameData;

public class AchievementManager {

    public AchievementManager() {
    }

    public AchievementManager(int i) {
    }

    // 显示抽象成就
    public static void grantClubJoinAchievement(Context context) {

        // The toast uses an Achievement built on the spot rather than one from the map, and is
        // shown only when NewsAssist.newsEnabled is set; no completion flag is recorded.
        if (NewsAssist.newsEnabled) {
                    Achievement achievement = new Achievement();
                    achievement.setName("加入一家俱乐部");
                    achievement.setDescription("成功加入一家职业足球俱乐部");
                    MessageToast.showAchievement(context, achievement);
                }
    }
    /**
     * Sets both flags; ids not in the map are ignored.
     */
    public static void markCompleted(int id) {
        Achievement a = GameData.achievementMap.get(id);
        if (a != null) {
            a.setCompleted(true);
            a.setCurrentSaveCompleted(true);
        }
    }

    public static boolean isCompleted(int id) {
        Achievement a = GameData.achievementMap.get(id);
        return a != null && a.isCompleted();
    }

    public static boolean isCurrentSaveCompleted(int id) {
        Achievement a = GameData.achievementMap.get(id);
        return a != null && a.isCurrentSaveCompleted();
    }

    public static void markCurrentSaveCompleted(int id) {
        Achievement a = GameData.achievementMap.get(id);
        if (a != null) {
            a.setCurrentSaveCompleted(true);
        }
    }

    public void unlock(Context context, int achievementId) {
        unlockAchievement(context, achievementId, 0);
    }

    public void unlockDelayed(Context context, int achievementId, long delayMs) {
        unlockAchievement(context, achievementId, delayMs);
    }

    /**
     * The overall flag is read before any marking, so the current save is always marked, while the
     * toast and log appear only on the first completion of that id overall.
     */
    public final void unlockAchievement(Context context, int achievementId, long delayMs) {
        // When the context is an Activity that is finishing or destroyed, everything is skipped,
        // including the flags.
        if (isActivityDestroyed(context)) {
            return;
        }
        Achievement achievement = GameData.achievementMap.get(achievementId);
        boolean completed = isCompleted(achievementId);
        markCurrentSaveCompleted(achievementId);
        if (completed) {
            return;
        }
        markCompleted(achievementId);
        // An id missing from the map is never stored as completed, so it shows a generic toast,
        // with the id as its description, on every call.
        if (achievement == null) {
            achievement = new Achievement();
            achievement.setName("成就解锁");
            achievement.setDescription(String.valueOf(achievementId));
        }

        // A positive delay defers the toast; zero or a negative value shows it at once.
        if (delayMs > 0) {
            MessageToast.showAchievementDelayed(context, achievement, delayMs);
        } else {
            MessageToast.showAchievement(context, achievement);
        }

        Log.d("Achievement", "Achievement completed: " + achievementId);
    }

    /**
     * Both list methods return new lists in the map's own iteration order.
     */
    public List<Achievement> getCompletedAchievements() {
        List<Achievement> completedList = new ArrayList<>();
        for (Achievement achievement : GameData.achievementMap.values()) {
            if (achievement.isCompleted()) {
                completedList.add(achievement);
            }
        }
        return completedList;
    }

    public List<Achievement> getCurrentSaveCompletedAchievements() {
        List<Achievement> completedList = new ArrayList<>();
        for (Achievement achievement : GameData.achievementMap.values()) {
            if (achievement.isCurrentSaveCompleted()) {
                completedList.add(achievement);
            }
        }
        return completedList;
    }

    /**
     * An entry with a repeated id replaces the earlier one, and an existing map entry with the
     * same id is overwritten along with its flags.
     */
    public void loadAchievements(Context context) {
        List<Achievement> achievements = AchievementLoader.loadFromAssets(context);
        for (Achievement achievement : achievements) {
            GameData.achievementMap.put(achievement.getId(), achievement);
        }
    }

    /**
     * A context that is not an Activity, such as an application context, always counts as alive.
     */
    public final boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}

/*
 * Receives events from a CourtProficiencyView and passes them to the PlayerDetailEditActivity that
 * owns it. Both kinds of event set the activity's dataModified flag and call
 * refreshProficiencyView. Only a main position change also writes to the shared Player.
 */
package lanvovan.footballerlifelite.Activity;

import android.util.Log;

import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.ui.CustomUI.CourtProficiencyView;

/**
 * 位置切换和熟练度变更监听器
 */
public class ProficiencyChangeListener implements CourtProficiencyView.ProficiencyChangedListener {
    public final PlayerDetailEditActivity activity;
    public final Player player;

    public ProficiencyChangeListener(PlayerDetailEditActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    /**
     * The proficiency level is logged but not stored on player here, so the change is only marked
     * and redrawn.
     */
    @Override
    public void onProficiencyChanged(int position, int proficiency) {
        Log.d("PlayerDetailEdit", "熟练度变更：位置=" + position + ", 等级=" + proficiency);
        // 标记数据已修改
        activity.dataModified = true;
        // 刷新熟练度显示
        activity.refreshProficiencyView();
    }

    /**
     * The new position is stored on player before the refresh, so the redraw reads the updated
     * main position; the old values and proficiencies are only used for logging.
     */
    @Override
    public void onMainPositionChanged(int oldPosition, int newPosition, int oldProficiency, int newProficiency) {
        Log.d("PlayerDetailEdit", "位置切换：" + oldPosition + " -> " + newPosition);
        
        // 标记数据已修改
        activity.dataModified = true;
        
        // 更新player对象的mainPosition
        player.setMainPosition(newPosition);
        // 刷新熟练度显示
        activity.refreshProficiencyView();
    }
}

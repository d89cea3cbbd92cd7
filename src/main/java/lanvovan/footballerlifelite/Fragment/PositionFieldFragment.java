/*
 * Hosts a pitch view of positions plus a vision-sector overlay, and lets callers push proficiency
 * numbers, colors and selection into the pitch whether or not its view exists yet. When the pitch
 * view is attached, setters write straight to it; otherwise numbers, per-position colors and the
 * two default colors are cached in fields. onCreateView replays those cached values through
 * applyPendingUpdates once the views are found. Taps on the pitch are forwarded to the selection
 * listener. updateVisionCone reads the selected position's center and static match settings to
 * draw or hide the sector, and onDestroyView nulls both view references so later setters fall back
 * to caching.
 */
package lanvovan.footballerlifelite.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.squad.MatchSettings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.ui.SectorVisionView;

public class PositionFieldFragment extends Fragment {

    public PositionFieldView positionFieldView;
    public SectorVisionView visionView;   // 视野指示层

    // 预缓存未设置的值（数据先到、视图后创建）
    public Map<Position.BasicPositions, Integer> pendingProficiencies = new HashMap<>();
    /**
     * Keyed by position, so a second color set for the same position while detached replaces the
     * first; emptied once replayed.
     */
    public Map<Position.BasicPositions, Integer> pendingColors = new HashMap<>();
    /**
     * Null means no default was requested while detached; applyPendingUpdates forwards it only
     * when non-null and does not reset it, so it is reapplied on every view creation.
     */
    public Integer defaultPositionColor;
    public Integer defaultSelectedPositionColor;

    // 球员和监听器
    public Player player;
    /**
     * Notified only by updatePositionProficiency, and only while a player has also been set
     * through setPlayerAndListener.
     */
    public ProficiencyChangeListener proficiencyChangeListener;


    // 选中变化监听器
    public PositionSelectionListener selectionListener;

    /**
     * Receives the position tapped on the pitch; the fragment relays the pitch view's callback
     * without filtering it.
     */
    public interface PositionSelectionListener {
        void onPositionSelected(Position.BasicPositions position);
    }
    /**
     * position is the value of BasicPositions.getIndex() and proficiency is the level that was
     * passed to updatePositionProficiency.
     */
    public interface ProficiencyChangeListener {
        void onProficiencyChanged(int position, int proficiency);
    }


    /**
     * Does nothing before the view is created or after it is destroyed; a clear request is not
     * cached for later.
     */
    public void clearSelection() {
        if (positionFieldView != null) {
            positionFieldView.clearSelection(); // 调用内部清除选中方法
        }
    }
    public void setSelectionListener(PositionSelectionListener listener) {
        this.selectionListener = listener;
    }
    /**
     * The framework recreates fragments through this no-argument constructor, so all state here
     * comes from the setters.
     */
    public PositionFieldFragment() {
        // 空构造函数
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不需要参数
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_position_field, container, false);

        positionFieldView = view.findViewById(R.id.position_field_proficiency);

        // 视野视图，默认隐藏
        visionView = view.findViewById(R.id.vision_view);
        // The sector stays hidden until updateVisionCone finds a selected position with a known
        // center.
        visionView.setVisionModeEnabled(false);

        // 设置位置点击监听器
        positionFieldView.setOnPositionSelectedListener(new PositionFieldView.PositionSelectedListener() {
            @Override
            public void onPositionSelected(Position.BasicPositions position) {
                // The listener is read at tap time, so one set after the view was created is still
                // used.
                if (selectionListener != null) {
                    selectionListener.onPositionSelected(position);
                }
            }
        });

        // Must run after positionFieldView is assigned, since values set while the view was absent
        // are flushed into it here.
        applyPendingUpdates();
        return view;
    }

    /**
     * 设置球员和监听器
     * @param player 球员对象
     * @param listener 熟练度变化监听器
     */
    public void setPlayerAndListener(Player player, ProficiencyChangeListener listener) {
        this.player = player;
        this.proficiencyChangeListener = listener;
    }


    public void updatePositionProficiency(Position.BasicPositions position, int proficiency) {
        // 使用等级颜色方案
        int color = Color.argb(0, 0, 0, 0);
        // Any level other than 1, 2 or 3, including 0, keeps the fully transparent color 0. The
        // color then goes through setPositionColor, so it is cached if the view does not exist
        // yet.
        switch (proficiency) {

            case 1: color = Color.argb(200, 220, 20, 60); break;  // 第1级: 猩红色
            case 2: color = Color.argb(200, 255, 215, 0); break;  // 第2级: 金黄色
            case 3: color = Color.argb(200, 0, 200, 0); break;    // 第3级: 翠绿色
        }
        setPositionColor(position, color);

        // 通知监听器
        if (player != null && proficiencyChangeListener != null) {
            // The player is not passed on; it only gates the notification, and the position is
            // sent as its integer index.
            proficiencyChangeListener.onProficiencyChanged(position.getIndex(), proficiency);
        }
    }




    /**
     * 设置攻击方向
     * @param direction 主队朝向
     */
    public void setAttackDirection(int direction) {
        // Not cached: a direction set before the view exists, or after it is destroyed, is
        // dropped.
        if (positionFieldView != null) {
            positionFieldView.setAttackDirection(direction);
        }
    }


    // ============================================
    // 对外API - 位置选中相关
    // ============================================

    /**
     * 获取当前选中的位置
     * @return 选中的位置，如果没有选中则返回 null
     */
    public Position.BasicPositions getSelectedPosition() {
        // Null both when nothing is selected and when the view is not attached.
        if (positionFieldView != null) {
            return positionFieldView.getSelectedPosition();
        }
        return null;
    }

    /**
     * 应用所有待处理的更新（在 view 创建后调用）
     */
    public final void applyPendingUpdates() {
        // Without a view, every pending value is kept for a later call.
        if (positionFieldView == null) return;
        for (Map.Entry<Position.BasicPositions, Integer> entry : pendingProficiencies.entrySet()) {
            positionFieldView.setPositionNumber(entry.getKey(), entry.getValue());
        }
        // Cleared once applied, so the next replay only carries values set while detached.
        pendingProficiencies.clear();
        for (Map.Entry<Position.BasicPositions, Integer> entry : pendingColors.entrySet()) {
            positionFieldView.setPositionColor(entry.getKey(), entry.getValue());
        }
        pendingColors.clear();
        // Defaults are applied after the per-position colors.
        if (defaultPositionColor != null) {
            positionFieldView.setDefaultPositionColor(defaultPositionColor);
        }
        if (defaultSelectedPositionColor != null) {
            positionFieldView.setDefaultSelectedPositionColor(defaultSelectedPositionColor);
        }
    }

    /**
     * With the view attached this writes through at once; otherwise only the latest value per
     * position is kept until applyPendingUpdates.
     */
    public void setProficiency(Position.BasicPositions position, int proficiency) {
        if (positionFieldView != null) {
            positionFieldView.setPositionNumber(position, proficiency);
        } else {
            pendingProficiencies.put(position, proficiency);
        }
    }


    /**
     * When the view exists this clears the numbers already drawn on the pitch; the cache is only
     * emptied while detached.
     */
    public void clearPendingProficiency() {
        if (positionFieldView != null) {
            positionFieldView.clearPositionNumbers();
        } else {
            pendingProficiencies.clear();
        }
    }







    /**
     * Shared by updatePositionProficiency and direct callers; it writes through or caches by
     * position.
     */
    public void setPositionColor(Position.BasicPositions position, int color) {
        if (positionFieldView != null) {
            positionFieldView.setPositionColor(position, color);
        } else {
            pendingColors.put(position, color);
        }
    }

    public void clearPendingColors() {
        if (positionFieldView != null) {
            positionFieldView.clearPositionColors();
        } else {
            pendingColors.clear();
        }
    }
    /**
     * While attached the value goes only to the view, so the cached field keeps whatever was
     * stored while detached.
     */
    public void setDefaultPositionColor(int color) {
        if (positionFieldView != null) {
            positionFieldView.setDefaultPositionColor(color);
        } else {
            this.defaultPositionColor = color;
        }
    }

    public void setDefaultSelectedPositionColor(int color) {
        if (positionFieldView != null) {
            positionFieldView.setDefaultSelectedPositionColor(color);
        } else {
            this.defaultSelectedPositionColor = color;
        }
    }

    /**
     * Not cached; a selection requested before the view exists is lost.
     */
    public void setSelectedPosition(Position.BasicPositions position) {
        if (positionFieldView != null) {
            positionFieldView.setSelectedPosition(position);
        }
    }

    /** 基于选择位置与视野设置计算并设置扇形 */
    public final void updateVisionCone() {
        // Shown only while MatchSettings.homePossession is true; every early exit hides the sector
        // so an earlier cone does not stay on screen.
        if (!app.squad.MatchSettings.homePossession) {
            visionView.setVisionModeEnabled(false);
            return;
        }
        // Precondition: call only between onCreateView and onDestroyView, since both views are
        // used without null checks.
        Position.BasicPositions selPos = positionFieldView.getSelectedPosition();
        if (selPos == null) {
            visionView.setVisionModeEnabled(false);
            return;
        }
        float[] center = positionFieldView.getPositionCenter(selPos);
        if (center == null) {
            visionView.setVisionModeEnabled(false);
            return;
        }
        // sweep = 60° + visionWidth*3°
        // radiusCellsUi = visionDepth*10
        float sweep = 60f + MatchSettings.widthValue * 3f;
        float radiusCellsUi = MatchSettings.pressureValue * 10f;
        // The sector is centered on the selected position's center as reported by the pitch view;
        // the last angle is constant, so only the sweep and radius change with settings.
        visionView.setSector(center[0], center[1], radiusCellsUi, sweep, 270f);
        visionView.setVisionModeEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (positionFieldView != null) {
            // Schedules a redraw of the pitch each time the fragment resumes.
            positionFieldView.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references sends later setters back to the pending caches instead of
        // touching a destroyed view.
        positionFieldView = null;
        visionView = null;
    }
}

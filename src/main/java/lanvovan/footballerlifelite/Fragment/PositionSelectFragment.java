/*
 * Shows a football pitch through PositionFieldView and lets the user pick a position; the Fragment
 * wraps that view and forwards its selection callbacks to one outer listener. Calls that set
 * numbers, colors or default colors before onCreateView has run are stored in pending maps and
 * fields, then replayed by applyPendingSettings once the view is found. Selection calls (set, get,
 * clear) have no buffer and do nothing, or return null, until the view exists. Once the view
 * exists, every setter writes straight to it; only the default colors are also kept for later views.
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

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * 场上位置选择Fragment
 * 用于显示场地背景，并允许用户选择场上位置
 * 支持在位置圆点上绘制自定义数字标记
 * 可通过方法配置位置显示的数字
 */
public class PositionSelectFragment extends Fragment {
    // 文件用途：场上位置选择Fragment，显示场地背景并允许用户选择位置
    
    private PositionFieldView positionFieldView;
    /**
     * May be null at any time; it is read when each selection event arrives, so it can be set
     * before or after the view is created.
     */
    private OnPositionSelectedListener onPositionSelectedListener;
    /**
     * Keyed by position, so a second call for the same position before view creation replaces the
     * first; the map is emptied after it is applied.
     */
    private Map<Position.BasicPositions, Integer> pendingNumbers = new HashMap<>();
    private Map<Position.BasicPositions, Integer> pendingColors = new HashMap<>();
    /**
     * Boxed so that null means "never set". Unlike the pending maps, these two fields are not
     * reset after being applied, so every later onCreateView applies them again.
     */
    private Integer defaultPositionColor;
    private Integer defaultSelectedPositionColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化工作将在onCreateView中完成
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // 加载Fragment的布局
        View view = inflater.inflate(R.layout.fragment_position_select, container, false);
        
        // 初始化PositionFieldView
        positionFieldView = view.findViewById(R.id.positionFieldView);
        
        // 设置位置选择监听器，转发给外部监听器
        positionFieldView.setOnPositionSelectedListener(new PositionFieldView.PositionSelectedListener() {
            @Override
            public void onPositionSelected(Position.BasicPositions selectedPosition) {
                // Checking here rather than at registration lets the outer listener be swapped or
                // removed without touching the inner view.
                if (onPositionSelectedListener != null) {
                    onPositionSelectedListener.onPositionSelected(selectedPosition);
                }
            }
        });
        
        // 如果有在创建视图前就设置的数字或颜色，应用到PositionFieldView
        applyPendingSettings();
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // 确保视图在Fragment恢复时被正确绘制
        if (positionFieldView != null) {
            // Asks the view to redraw so it shows any changes made while the Fragment was paused.
            positionFieldView.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        positionFieldView = null;
    }
    
    /**
     * 应用在onCreateView之前设置的数字和颜色
     */
    private void applyPendingSettings() {
        if (positionFieldView != null) {
            // 应用待处理的数字设置
            for (Map.Entry<Position.BasicPositions, Integer> entry : pendingNumbers.entrySet()) {
                positionFieldView.setPositionNumber(entry.getKey(), entry.getValue());
            }
            // Emptying the map means each buffered number is applied only once.
            pendingNumbers.clear();
            
            // 应用待处理的颜色设置
            for (Map.Entry<Position.BasicPositions, Integer> entry : pendingColors.entrySet()) {
                positionFieldView.setPositionColor(entry.getKey(), entry.getValue());
            }
            pendingColors.clear();
            
            // 应用默认颜色设置
            if (defaultPositionColor != null) {
                positionFieldView.setDefaultPositionColor(defaultPositionColor);
            }
            if (defaultSelectedPositionColor != null) {
                positionFieldView.setDefaultSelectedPositionColor(defaultSelectedPositionColor);
            }
        }
    }

    /**
     * 设置特定位置上显示的数字
     * 调用此方法将在指定位置圆点上绘制对应数字
     * 
     * @param position 要设置数字的位置
     * @param number 要显示的数字
     */
    public void setPositionNumber(Position.BasicPositions position, int number) {
        // The same position-and-number pair either goes straight to the view or waits in
        // pendingNumbers, never both.
        if (positionFieldView != null) {
            positionFieldView.setPositionNumber(position, number);
        } else {
            // 如果视图还未创建，暂时保存设置，待视图创建后再应用
            pendingNumbers.put(position, number);
        }
    }
    
    /**
     * 设置特定位置上显示圆的颜色
     * 调用此方法将改变指定位置圆的颜色
     * 
     * @param position 要设置颜色的位置
     * @param color 要设置的颜色值（使用Android Color类定义的常量或Color.parseColor()解析的颜色值）
     */
    public void setPositionColor(Position.BasicPositions position, int color) {
        // The same buffering rule as setPositionNumber, but for colors; setPositionColorByLevel
        // also relies on this path.
        if (positionFieldView != null) {
            positionFieldView.setPositionColor(position, color);
        } else {
            // 如果视图还未创建，暂时保存设置，待视图创建后再应用
            pendingColors.put(position, color);
        }
    }
    
    /**
     * 设置当前选中的位置
     * 视图未创建时不做任何处理
     * 
     * @param position 要设置为选中状态的位置
     */
    public void setSelectedPosition(Position.BasicPositions position) {
        // There is no pending slot for the selection, so a call made before the view exists is
        // lost.
        if (positionFieldView != null) {
            positionFieldView.setSelectedPosition(position);
        }
    }
    
    /**
     * 获取当前选中的位置
     * 
     * @return 当前选中的位置（视图未创建时返回null）
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * Position.BasicPositions selectedPosition = positionSelectFragment.getSelectedPosition();
     */
    public Position.BasicPositions getSelectedPosition() {
        if (positionFieldView != null) {
            return positionFieldView.getSelectedPosition();
        }
        // Null here means the view has not been created yet, which callers cannot tell apart from
        // "nothing selected" if the view also returns null for that.
        return null;
    }
    
    /**
     * 清除当前选中的位置
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * positionSelectFragment.clearSelection();
     */
    public void clearSelection() {
        if (positionFieldView != null) {
            positionFieldView.clearSelection();
        }
    }
    
    /**
     * 设置位置圆的默认背景颜色
     * 
     * @param color 要设置的默认背景颜色（使用Android Color类定义的常量或Color.parseColor()解析的颜色值）
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * positionSelectFragment.setDefaultPositionColor(Color.LTGRAY);
     */
    public void setDefaultPositionColor(int color) {
        if (positionFieldView != null) {
            positionFieldView.setDefaultPositionColor(color);
            defaultPositionColor = color;
        } else {
            // 如果视图还未创建，暂时保存设置，待视图创建后再应用
            defaultPositionColor = color;
        }
    }
    
    /**
     * 设置选中位置圆的默认背景颜色
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * positionSelectFragment.setDefaultSelectedPositionColor(Color.MAGENTA);
     */
    public void setDefaultSelectedPositionColor(int color) {
        if (positionFieldView != null) {
            positionFieldView.setDefaultSelectedPositionColor(color);
            defaultSelectedPositionColor = color;
        } else {
            // 如果视图还未创建，暂时保存设置，待视图创建后再应用
            defaultSelectedPositionColor = color;
        }
    }
    
    /**
     * 清除所有位置显示的数字
     * 视图未创建时清除待应用的数字设置
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * positionSelectFragment.clearPositionNumbers();
     */
    public void clearPositionNumbers() {
        if (positionFieldView != null) {
            positionFieldView.clearPositionNumbers();
        } else {
            // Before view creation only the buffer holds numbers, so emptying it is enough to
            // clear them.
            pendingNumbers.clear();
        }
    }
    
    /**
     * 清除所有位置的自定义颜色
     * 调用此方法将清除所有通过setPositionColor设置的自定义颜色，
     * 视图未创建时清除待应用的颜色设置
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * positionSelectFragment.clearPositionColors();
     */
    public void clearPositionColors() {
        if (positionFieldView != null) {
            positionFieldView.clearPositionColors();
        } else {
            pendingColors.clear();
        }
    }

    /**
     * 根据等级设置指定位置的颜色
     * 0级颜色为透明，1级为深红色，2级为金色，3级为绿色，其他等级为透明
     * 
     * @param position 要设置颜色的位置
     * @param level 等级值(0-3)
     */
    public void setPositionColorByLevel(Position.BasicPositions position, int level) {
        int color;
        // Maps a level to a color with alpha 200 of 255, which is partly see-through. For example,
        // level 2 gives argb(200, 255, 215, 0). Any level outside 1 to 3, such as -1 or 4, falls
        // to transparent, the same as level 0.
        switch (level) {
            case 0:
                color = Color.TRANSPARENT;
                break;
            case 1:
                color = Color.argb(200, 220, 20,60); // 深红色
                break;
            case 2:
                color = Color.argb(200, 255, 215, 0); // 金色
                break;
            case 3:
                color = Color.argb(200, 0, 200, 0); // 绿色
                break;
            default:
                color = Color.TRANSPARENT;
                break;
        }
        // Goes through setPositionColor rather than the view, so a level set before view creation
        // is buffered like any other color.
        setPositionColor(position, color);
    }

    /**
     * 设置位置选择监听器
     * 调用此方法设置当用户选择不同位置时的回调
     * 
     * @param listener 位置选择监听器实例
     * 
     * 使用示例：
     * 在Activity中获取Fragment引用后：
     * positionSelectFragment.setOnPositionSelectedListener(new OnPositionSelectedListener() {
     *     @Override
     *     public void onPositionSelected(Position.BasicPositions position) {
     *         // 处理位置选择事件
     *     }
     * });
     */
    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        // Only stores the reference; the forwarding callback set up in onCreateView reads it each
        // time a position is selected.
        this.onPositionSelectedListener = listener;
    }

    /**
     * 位置选择监听器接口
     */
    public interface OnPositionSelectedListener {
        /**
         * Called with the position that the inner PositionFieldView reports when the user selects
         * one.
         */
        void onPositionSelected(Position.BasicPositions position);
    }
}

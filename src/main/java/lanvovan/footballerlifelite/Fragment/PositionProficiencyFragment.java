/*
 * Shows a player's per-position proficiency as colors on a pitch view and reports the tapped
 * position's level to a listener. Raw proficiency values are turned into levels by integer
 * division by 100, and applyProficiencyColor maps each level to a color. setPlayer stores the
 * player and repaints only if the view exists; otherwise onViewCreated repaints once the pitch
 * view is bound. On a tap, the fragment looks up the level with getProficiency and passes the
 * index and level to the listener, but only when both a listener and a player are set.
 */
package lanvovan.footballerlifelite.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class PositionProficiencyFragment extends Fragment {

    /**
     * Null until onViewCreated binds it.
     */
    public PositionFieldView positionFieldView;

    // 球员数据
    public Player player;

    // 熟练度变化监听器
    public ProficiencyListener proficiencyListener;

    /**
     * proficiency is the level derived from the raw value, not the raw value itself.
     */
    public interface ProficiencyListener {
        void onProficiencyChanged(int position, int proficiency);
    }

    /**
     * Takes no arguments; the player and listener are supplied afterwards through setters.
     */
    public static PositionProficiencyFragment newInstance() {
        return new PositionProficiencyFragment();
    }

    /**
     * 清除所有位置熟练度显示
     */
    public void clearProficiency() {
        // No effect before the pitch view is bound.
        if (positionFieldView != null) {
            positionFieldView.clearPositionNumbers();
        }
    }

    /**
     * 获取指定位置的熟练度等级
     */
    public final int getProficiency(int index) {
        if (player == null || player.getPositionProficiency() == null) {
            return 0;
        }
        // 将原始值转换为等级
        int rawValue = player.getPositionProficiency()[index];
        // Integer division truncates, so 250 gives 2, 99 gives 0 and 350 gives 3.
        return rawValue / 100;  // 100-199→1级, 200-299→2级
    }

    public void setProficiencyListener(ProficiencyListener listener) {
        this.proficiencyListener = listener;
    }

    public void setPlayer(Player player) {
        Log.d("PositionProficiencyFragment", "📥 setPlayer 被调用: player=" + (player != null) +
                (player != null ? " mainPosition=" + player.getMainPosition() : ""));

        this.player = player;

        // getView() is non-null only after onCreateView returns; before that, painting is left to
        // onViewCreated.
        if (getView() != null) {
            refreshPositionColors();
        } else {
            Log.d("PositionProficiencyFragment", "⚠️ View 未创建，延迟更新颜色");
        }
    }
    /**
     * 刷新所有位置颜色
     */
    public final void refreshPositionColors() {
        if (player != null && player.getPositionProficiency() != null) {
            int[] profs = player.getPositionProficiency();
            // Bounds the loop by the shorter of the array and the enum, so extra array entries are
            // skipped and a short array paints only the positions it covers.
            int count = Math.min(profs.length, Position.BasicPositions.values().length);

            for (int i = 0; i < count; i++) {
                int profValue = profs[i];
                int level = profValue / 100;  // 0-99→0级, 100-199→1级...

                // Indexes that fromIndex cannot resolve are skipped.
                Position.BasicPositions position = Position.BasicPositions.fromIndex(i);
                if (position != null) {
                    applyProficiencyColor(position, level);
                }
            }

        }
    }

    /**
     * Level 0, or any level outside 1 to 3, leaves the color 0, which is fully transparent. The
     * pitch view must already be bound, because it is used directly here.
     */
    public void applyProficiencyColor(Position.BasicPositions pos, int levelValue) {
        int argbColor = 0;

        switch (levelValue) {
            case 0: argbColor = 0; break;  // 0级：不显示
            case 1: argbColor = Color.argb(200, 220, 20, 60); break;   // 1级：鲜红
            case 2: argbColor = Color.argb(200, 255, 215, 0); break;   // 2级：金色
            case 3: argbColor = Color.argb(200, 0, 200, 0); break;     // 3级：翠绿
        }

        positionFieldView.setPositionColor(pos, argbColor);
    }
    public void setProficiency(Position.BasicPositions pos, int value) {
        if (positionFieldView != null) {
            positionFieldView.setPositionNumber(pos, value);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                               @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; binding happens in onViewCreated once the view hierarchy
        // exists.
        return inflater.inflate(R.layout.fragment_position_proficiency, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 绑定场地视图
        positionFieldView = view.findViewById(R.id.position_field_proficiency);
        // 如果player已经有数据，refreshPositionColors()负责颜色恢复
        if (player != null) {
            Log.d("PositionProficiencyFragment", "✅ View 创建完成，更新位置颜色");
            // Paints colors for a player set before the view existed.
            refreshPositionColors();
        }
        // 设置点击监听器
        positionFieldView.setOnPositionSelectedListener(new PositionFieldView.PositionSelectedListener() {
            @Override
            public void onPositionSelected(Position.BasicPositions position) {
                Log.d("PositionProficiencyFragment",
                        "🔍 点击回调: proficiencyListener=" + (proficiencyListener != null) +
                                " player=" + (player != null));
                if (proficiencyListener != null && player != null) {
                    int posIndex = position.getIndex();
                    int proficiency = getProficiency(posIndex);
                    // The level is recomputed from the player at tap time, so it reflects the
                    // current array; the log shows -1 when the array is missing.
                    Log.d("PositionProficiencyFragment",
                            "⭐ 位置点击: " + position.name() + " (索引=" + posIndex +
                                    ") 熟练度等级: " + proficiency +
                                    " (原始值=" +
                                    (player.getPositionProficiency() != null ?
                                            player.getPositionProficiency()[posIndex] : -1) + ")");
                    proficiencyListener.onProficiencyChanged(posIndex, proficiency);
                } else {
                    Log.e("PositionProficiencyFragment",
                            "❌ 无法处理点击: proficiencyListener=" + proficiencyListener +
                                    " player=" + player);
                }
            }
        });
    }
}

/*
 * A compound LinearLayout that edits a player's per-position proficiency levels (0 to 3). It has a
 * spinner for the main position, plus/minus buttons for the selected position, and an embedded
 * PositionProficiencyFragment that shows the field. The player's positionProficiency array stores
 * level*100, and proficiencyMap mirrors it as plain levels. Each edit writes both, pushes the
 * level to the fragment, saves the array through GameDatabase and notifies
 * ProficiencyChangedListener. The constructors inflate the layout and add the fragment, but
 * nothing is populated until setPlayer supplies a player. refreshPositionCapacity can then replace
 * the fragment's values with Capacity numbers.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Fragment.PositionFieldView;
import lanvovan.footballerlifelite.Fragment.PositionProficiencyFragment;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class CourtProficiencyView extends LinearLayout {
    /**
     * BasicPositions index that valueText and the plus/minus buttons act on; fragment taps,
     * spinner changes and selectPosition move it.
     */
    public int selectedIndex = 0;
    /**
     * Index of the main position last applied; it stays -1 until setPlayer runs, and the spinner
     * handler then falls back to selectedIndex as the old main position.
     */
    public int previousIndex = -1;
    public Spinner positionSpinner;
    public MaterialButton increaseButton;
    public MaterialButton decreaseButton;
    public TextView valueText;
    public Player player;
    /**
     * When true, refreshPositionCapacity shows a capacity for every position instead of only the
     * positions whose level is above 0.
     */
    public boolean showAllPositionsCapacity = false;
    public PositionProficiencyFragment positionFragment;  // 缓存 Fragment 引用

    /**
     * Levels 0..3 keyed by position, rebuilt from the player's array in setPlayer; reads use
     * getOrDefault(..., 0), so a missing position counts as level 0.
     */
    public Map<Position.BasicPositions, Integer> proficiencyMap = new HashMap<>();

    public interface ProficiencyChangedListener {
        void onProficiencyChanged(int position, int level);

        /**
         * Default no-op, so implementers only need onProficiencyChanged.
         */
        default void onMainPositionChanged(
                int oldMainPos,
                int newMainPos,
                int oldMainProf,
                int newMainProf
        ) {
            // optional
        }
    }

    public ProficiencyChangedListener proficiencyListener;
    /**
     * Raised around the programmatic setSelection in setPlayer so onItemSelected returns instead
     * of treating it as a user's change of main position.
     */
    public boolean updatingSpinner = false; // 防止触发 OnItemSelectedListener

    public CourtProficiencyView(Context context) {
        super(context);
        initViews();
    }
    public CourtProficiencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public CourtProficiencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_court_proficiency, this, true);

        positionSpinner = findViewById(R.id.positionSpinner);
        increaseButton = findViewById(R.id.increaseButton);
        decreaseButton = findViewById(R.id.decreaseButton);
        valueText = findViewById(R.id.valueText);

        // The listeners are installed only after the child views are looked up, because both setup
        // methods dereference them.
        setupPositionSpinner();
        setupButtonListeners();

        // 加载 PositionProficiencyFragment：
        loadPositionSelectFragment();
    }

    /**
     * Acts only when the context is a FragmentActivity and the layout has the container; otherwise
     * positionFragment stays null and every fragment update later is skipped.
     */
    public final void loadPositionSelectFragment() {
        Log.d("CourtProficiencyView", "🔍 loadPositionSelectFragment 开始");
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            View fragmentContainer = findViewById(R.id.positionProficiencyFragmentContainer);
            Log.d("CourtProficiencyView", "🔍 fragmentContainer=" + (fragmentContainer != null));
            if (fragmentContainer != null) {
                positionFragment = new PositionProficiencyFragment();  // 缓存引用
                Log.d("CourtProficiencyView", "✅ 创建 Fragment: " + positionFragment);
                // A tap in the fragment only changes which position the buttons edit; the main
                // position still changes only through the spinner.
                positionFragment.setProficiencyListener((positionIndex, level) -> {
                    Log.d("CourtProficiencyView", "📍 收到位置变更: 索引=" + positionIndex + " 等级=" + level + " 当前位置索引=" + selectedIndex);
                    // 只更新按钮显示，不负责主位置切换（主位置切换由 spinner 负责）
                    selectedIndex = positionIndex;
                    updateButtons();
                });

                // commit() runs the transaction later, so findFragmentById in
                // notifyPositionFragment can find this fragment only after it has executed.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.positionProficiencyFragmentContainer, positionFragment, null)
                        .commit();

                if (player != null) {
                    positionFragment.setPlayer(player);
                }
            }
        }
    }
    public void setOnProficiencyChangedListener(ProficiencyChangedListener listener) {
        this.proficiencyListener = listener;
    }

    public void setPlayer(Player player) {
        this.player = player;
        if (player != null) {
            proficiencyMap.clear();

            // Stored values are divided by 100 with integer division, so 200 becomes level 2 and
            // 150 becomes level 1; len stops at the shorter of the array and the enum.
            int[] positionData = player.getPositionProficiency();
            if (positionData != null) {
                int len = Math.min(positionData.length, Position.BasicPositions.values().length);
                for (int i = 0; i < len; i++) {
                    Position.BasicPositions pos = Position.BasicPositions.fromIndex(i);
                    if (pos != null) {
                        int proficiency = positionData[i] / 100; // 0~3 Level
                        proficiencyMap.put(pos, proficiency);
                    }
                }
            }

            // 设置 Spinner 主位置
            updatingSpinner = true;
            // The spinner lists positions in reverse. With N positions, main index m sits at row
            // N-1-m, so index 0 is the last row.
            int mainPositionIndex = Position.BasicPositions.values().length - 1 - player.getMainPosition();
            positionSpinner.setSelection(mainPositionIndex);
            selectedIndex = player.getMainPosition();
            previousIndex = player.getMainPosition();
            updateButtons();
            updatingSpinner = false;

            // Pushes every level to the fragment, which is found only once its transaction has
            // run.
            notifyAllPositions();

            // 如果 Fragment 已经加载，立即调用其 setPlayer
            View fragmentContainer = findViewById(R.id.positionProficiencyFragmentContainer);
            Log.d("CourtProficiencyView", "🔍 setPlayer: fragmentContainer=" + (fragmentContainer != null));
            // The cached positionFragment is used here rather than a fragment-manager lookup, so
            // the player reaches it even before the commit has executed.
            if (fragmentContainer != null && positionFragment != null) {
                Log.d("CourtProficiencyView", "✅ 使用缓存的 Fragment 引用调用 setPlayer");
                positionFragment.setPlayer(player);

                // 使用 OnGlobalLayoutListener 确保 Fragment View 已创建
                View fragmentView = positionFragment.getView();
                if (fragmentView != null) {
                    // A one-shot layout listener runs after the next layout pass, when the
                    // fragment's view and field view exist; it removes itself first so later
                    // layouts do not repeat the work.
                    fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 移除监听器防止重复调用
                            fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            Log.d("CourtProficiencyView", "✅ Fragment View 创建完成，执行后续操作");

                            // Fragment View 创建完成后，现在可以安全地刷新和通知
                            refreshPositionCapacity();

                            // 强制 FieldView 重新计算位置
                            View fieldView = positionFragment.getView().findViewById(R.id.positionFieldView);
                            if (fieldView instanceof PositionFieldView) {
                                PositionFieldView posFieldView = (PositionFieldView) fieldView;
                                try {
                                    // 通过反射调用方法 a() 重新计算位置
                                    Method methodA = PositionFieldView.class.getDeclaredMethod("a");
                                    methodA.setAccessible(true);
                                    methodA.invoke(posFieldView);
                                    Log.d("CourtProficiencyView", "✅ 位置区域重新计算完成");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    // Without a fragment view, the capacity refresh is skipped for this setPlayer
                    // call.
                    Log.w("CourtProficiencyView", "⚠️ Fragment View 为 null，无法注册监听器");
                }
            }
        }
    }

    public void setShowAllPositionsCapacity(boolean showAll) {
        this.showAllPositionsCapacity = showAll;
        refreshPositionCapacity();
    }
    public boolean getShowAllPositionsCapacity() {
        return showAllPositionsCapacity;
    }

    /**
     * Re-sends button state and levels from proficiencyMap; it does not reread the player's array.
     */
    public void refresh() {
        updateButtons();
        notifyAllPositions();
    }

    /**
     * Saves the whole array under the player's ID. Exceptions are logged and swallowed, so the
     * in-memory change stays even if saving fails.
     */
    public final void saveProficiency() {
        if (player != null && player.getPositionProficiency() != null) {
            try {
                int playerID = player.getPlayerId();
                int[] positionProficiency = player.getPositionProficiency();

                // 保存到缓存
                GameDatabase.savePositionProficiency(GameDatabase.getInstance(), playerID, positionProficiency);

                Log.d("CourtProficiencyView", "✅ 已保存位置熟练度到 cache: playerID=" + playerID);
            } catch (Exception e) {
                Log.e("CourtProficiencyView", "❌ 保存位置熟练度失败", e);
            }
        }
    }

    public final void setupPositionSpinner() {
        // 基本位置（从后往前显示）
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() { return Position.BasicPositions.values().length; }
            @Override
            public Object getItem(int position) { return null; }
            @Override
            public long getItemId(int position) { return 0; }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                // 倒序显示：position 0 显示最后一个位置，依此类推
                int actualIndex = Position.BasicPositions.values().length - 1 - position;
                Position.BasicPositions pos = Position.BasicPositions.fromIndex(actualIndex);
                String displayName = pos.getName();
                textView.setText(displayName);
                textView.setGravity(android.view.Gravity.CENTER);
                return textView;
            }
        };

        positionSpinner.setAdapter(adapter);

        positionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 防止通过编程方式选择时触发 listener
                if (updatingSpinner) return;

                // 逆序映射：spinner 的 position → 实际 BasicPositions 索引
                int mainPositionIndex = Position.BasicPositions.values().length - 1 - position;
                // Also ignores a selection equal to the current main position, such as a callback
                // echoing setPlayer's setSelection.
                if (mainPositionIndex == previousIndex) return;
                Log.d("CourtProficiencyView", "Position spinner item selected: " + mainPositionIndex);

                // 1. 记录旧主位置（用于通知时传 oldMainPos）
                int oldMainPosIndex = (previousIndex >= 0)
                        ? previousIndex
                        : selectedIndex;
                Position.BasicPositions oldMainPos =
                        Position.BasicPositions.fromIndex(oldMainPosIndex);
                // The old level is read before it is zeroed so the listener can receive it.
                int oldMainProf = proficiencyMap.getOrDefault(oldMainPos, 0);

                // 2. 将旧主位置熟练度降低为 0，并同步到 player / fragment
                proficiencyMap.put(oldMainPos, 0);
                notifyPositionFragment(oldMainPos, 0);
                if (player != null && player.getPositionProficiency() != null) {
                    player.getPositionProficiency()[oldMainPos.ordinal()] = 0;
                }

                // 3. 将新主位置设为 3 级（如果已经是 3 则保持 3）
                Position.BasicPositions newMainPos =
                        Position.BasicPositions.fromIndex(mainPositionIndex);
                // The new main position is forced to level 3, stored as 300 in the array.
                proficiencyMap.put(newMainPos, 3);
                notifyPositionFragment(newMainPos, 3);
                if (player != null && player.getPositionProficiency() != null) {
                    player.getPositionProficiency()[newMainPos.ordinal()] = 3 * 100;
                }

                // 4. 更新视图内部记录
                previousIndex = mainPositionIndex;
                selectedIndex = mainPositionIndex;

                // 5. 更新 player 的主位置
                if (player != null) {
                    player.setMainPosition(mainPositionIndex);
                    Log.d("CourtProficiencyView", "✅ 更新 player.mainPosition = " + mainPositionIndex);
                }

                updateButtons();
                // Saving after both array writes lets one save persist the old main's 0 and the
                // new main's 300 together.
                saveProficiency();

                // ----------- 通知对外监听，注意旧主位置传 oldMainPos.ordinal() 而不是旧 index ----------
                ProficiencyChangedListener listener = proficiencyListener;
                if (listener != null) {
                    // The listener gets onProficiencyChanged for the new main, then
                    // onMainPositionChanged; the old main's drop to 0 is reported only through the
                    // latter.
                    listener.onProficiencyChanged(mainPositionIndex, 3);
                    listener.onMainPositionChanged(
                            oldMainPos.ordinal(), // 传递旧主位置的枚举 ordinal
                            mainPositionIndex,
                            oldMainProf,
                            3
                    );
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public final void setupButtonListeners() {
        // Raises the level by one, capped at 3. For example, level 2 becomes 3 in the map and 300
        // in the array, and updateButtons then disables this button. Then the fragment, the save
        // and the listener follow.
        increaseButton.setOnClickListener(v -> {
            if (player == null || player.getPositionProficiency() == null) return;

            Position.BasicPositions pos = Position.BasicPositions.fromIndex(selectedIndex);
            int currentProficiency = proficiencyMap.getOrDefault(pos, 0);
            if (currentProficiency < 3) {
                proficiencyMap.put(pos, currentProficiency + 1);
                player.getPositionProficiency()[selectedIndex] = (currentProficiency + 1) * 100;
                updateButtons();
                // 通知 Fragment 更新显示
                notifyPositionFragment(pos, currentProficiency + 1);
                saveProficiency();
                // 通知上层监听器
                if (proficiencyListener != null) {
                    proficiencyListener.onProficiencyChanged(selectedIndex, currentProficiency + 1);
                }
            }
        });

        // Mirror of increase, floored at 0. For example, level 1 becomes 0, the array value
        // becomes 0, and the decrease button is disabled.
        decreaseButton.setOnClickListener(v -> {
            if (player == null || player.getPositionProficiency() == null) return;

            Position.BasicPositions pos = Position.BasicPositions.fromIndex(selectedIndex);
            int currentProficiency = proficiencyMap.getOrDefault(pos, 0);
            if (currentProficiency > 0) {
                proficiencyMap.put(pos, currentProficiency - 1);
                player.getPositionProficiency()[selectedIndex] = (currentProficiency - 1) * 100;
                updateButtons();
                // 通知 Fragment 更新显示
                notifyPositionFragment(pos, currentProficiency - 1);
                saveProficiency();
                // 通知上层监听器
                if (proficiencyListener != null) {
                    proficiencyListener.onProficiencyChanged(selectedIndex, currentProficiency - 1);
                }
            }
        });
    }

    /**
     * Does nothing until a player with a proficiency array is set, so the buttons keep their
     * layout defaults before setPlayer.
     */
    public final void updateButtons() {
        if (player == null || player.getPositionProficiency() == null) return;

        if (valueText != null) {
            Position.BasicPositions pos = Position.BasicPositions.fromIndex(selectedIndex);
            int prof = proficiencyMap.getOrDefault(pos, 0);
            valueText.setText(String.valueOf(prof));
        }
        if (increaseButton != null) {
            Position.BasicPositions pos = Position.BasicPositions.fromIndex(selectedIndex);
            int prof = proficiencyMap.getOrDefault(pos, 0);
            increaseButton.setEnabled(prof < 3);
        }
        if (decreaseButton != null) {
            Position.BasicPositions pos = Position.BasicPositions.fromIndex(selectedIndex);
            int prof = proficiencyMap.getOrDefault(pos, 0);
            decreaseButton.setEnabled(prof > 0);
        }
    }

    /**
     * Only positionIndex is used; the buttons and valueText then show that position's level from
     * proficiencyMap.
     */
    public void selectPosition(int positionIndex, int proficiency) {
        // 选择指定位置
        selectedIndex = positionIndex;
        updateButtons();
    }
    public final void notifyPositionFragment(Position.BasicPositions pos, int proficiency) {
        // Skips when the view is not attached or the context is not a FragmentActivity. Otherwise
        // it looks the fragment up by container ID in the activity's support fragment manager.
        if (getParent() == null || !(getContext() instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) getContext();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentById(R.id.positionProficiencyFragmentContainer);
        if (fragment instanceof PositionProficiencyFragment) {
            PositionProficiencyFragment posTabFragment = (PositionProficiencyFragment) fragment;
            posTabFragment.setProficiency(pos, proficiency);
        }
    }

    /**
     * Sends each map entry separately, in HashMap order, which is unspecified.
     */
    public final void notifyAllPositions() {
        if (player == null || player.getPositionProficiency() == null) return;
        // 通知所有位置的熟练度
        for (Map.Entry<Position.BasicPositions, Integer> entry : proficiencyMap.entrySet()) {
            notifyPositionFragment(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Clears the fragment's values, then writes each chosen position's capacity truncated to int.
     * A position whose capacity truncates to 0, or whose fromIndex is null, stays empty.
     */
    public final void refreshPositionCapacity() {
        if (player == null) return;

        // 检查容器是否存在
        if (findViewById(R.id.positionProficiencyFragmentContainer) == null) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) getContext();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentById(R.id.positionProficiencyFragmentContainer);

        if (!(fragment instanceof PositionProficiencyFragment)) {
            return;
        }

        PositionProficiencyFragment posTabFragment = (PositionProficiencyFragment) fragment;
        posTabFragment.clearProficiency();

        if (showAllPositionsCapacity) {
            // 显示所有位置的 Capacity
            for (int i = 0; i < 25; i++) {
                double capacity = Capacity.getCapacity(player, i);
                int capacityInt = (int) capacity;

                Position.BasicPositions pos = Position.BasicPositions.fromIndex(i);
                if (pos != null && capacityInt > 0) {
                    posTabFragment.setProficiency(pos, capacityInt);
                }
            }
        } else {
            // 只显示有熟练度的位置的 Capacity
            if (player.getPositionProficiency() == null) return;
            int[] positionProficiency = player.getPositionProficiency();
            for (int i = 0; i < positionProficiency.length; i++) {
                // Only positions at level 1 or above count: a stored 100 passes, and 99 divides to
                // 0 and is skipped.
                if (positionProficiency[i] / 100 > 0) {
                    double capacity = Capacity.getCapacity(player, i);
                    int capacityInt = (int) capacity;  // 转为整数

                    Position.BasicPositions pos = Position.BasicPositions.fromIndex(i);
                    if (pos != null && capacityInt > 0) {
                        posTabFragment.setProficiency(pos, capacityInt);
                    }
                }
            }
        }
    }
}

/*
 * Shows a titled row of difficulty cards and keeps at most one of them chosen. setOptions copies
 * the options, sorts them by value from high to low, and then refreshOptions rebuilds one
 * DifficultyOptionView per option, tagging each with its position in the sorted list. A card click
 * passes that tag to selectOption. selectOption toggles selection on both the card and its
 * DifficultyOption, records the position and reports the new choice, or null, to the listener.
 * Selection changes made before setOnOptionSelectedListener is called are not reported.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.DifficultyOption;

public class DifficultyGroupView extends LinearLayout {
    private TextView titleView;
    private LinearLayout buttonsContainer;
    private List<DifficultyOption> options;
    private OnOptionSelectedListener listener;
    private List<DifficultyOptionView> optionViews;
    /**
     * -1 means nothing is chosen. Any other value is a position in the sorted options list, which
     * is also the card's tag and its place in optionViews.
     */
    private int selectedOptionIndex = -1; // 添加一个变量来记录当前选中的按钮位置
    
    public interface OnOptionSelectedListener {
        void onOptionSelected(DifficultyOption option);
    }
    
    public DifficultyGroupView(Context context) {
        super(context);
        init();
    }
    
    public DifficultyGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public DifficultyGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Inflates view_difficulty_group into this view, so the children can only be found after
     * inflation. The empty lists let selectOption and getSelectedOption run safely before
     * setOptions.
     */
    private void init() {
        // 设置布局方向为垂直
        setOrientation(VERTICAL);
        
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.view_difficulty_group, this, true);
        
        // 获取控件引用
        titleView = findViewById(R.id.difficulty_group_title);
        buttonsContainer = findViewById(R.id.difficulty_buttons_container);
        
        // 初始化列表
        options = new ArrayList<>();
        optionViews = new ArrayList<>();
    }
    
    public void setTitle(String title) {
        titleView.setText(title);
    }
    
    public void setOptions(List<DifficultyOption> options) {
        // The list is copied but the DifficultyOption objects are shared, so the caller sees the
        // selection flags that are set here.
        this.options = new ArrayList<>(options);
        
        // 根据值大小排序
        Collections.sort(this.options, (o1, o2) -> {
            // The arguments are swapped to give descending order, so values 3, -2, 0 become 3, 0,
            // -2.
            return Integer.compare(o2.getValue(), o1.getValue());
        });
        
        // 清除现有的按钮并重新创建
        refreshOptions();
    }
    
    private void refreshOptions() {
        // 清除现有按钮
        buttonsContainer.removeAllViews();
        optionViews.clear();
        selectedOptionIndex = -1;
        
        // 创建新的选项按钮
        for (int i = 0; i < options.size(); i++) {
            DifficultyOption option = options.get(i);
            
            DifficultyOptionView optionView = new DifficultyOptionView(getContext());
            optionView.setDifficultyOption(option);
            optionView.setTag(i); // 设置标签为按钮索引
            
            // 设置布局参数和间距
            LayoutParams params = new LayoutParams(
                0, // 宽度为0，使用权重分配宽度
                LayoutParams.WRAP_CONTENT,
                1.0f); // 权重为1，平均分配空间
            params.setMargins(5, 5, 5, 5);
            optionView.setLayoutParams(params);
            
            // 检查是否需要初始选中
            if (option.isSelected()) {
                // If several options arrive already flagged, every such card shows as chosen, but
                // the index keeps only the last one.
                selectedOptionIndex = i;
                optionView.setSelected(true);
            }
            
            // 设置点击监听器
            optionView.setOnOptionClickListener(new DifficultyOptionView.OnOptionClickListener() {
                @Override
                public void onOptionClick(DifficultyOptionView view) {
                    // 获取按钮的索引
                    int index = (int) view.getTag();
                    selectOption(index);
                }
            });
            
            // 添加到容器
            buttonsContainer.addView(optionView);
            optionViews.add(optionView);
        }
    }
    
    public void selectOption(int index) {
        // Out-of-range indexes, including -1, are ignored with no change and no callback.
        if (index < 0 || index >= options.size()) {
            return;
        }
        
        // 如果点击的是已选中的按钮，则取消选择
        if (selectedOptionIndex == index) {
            // 取消选中状态
            optionViews.get(selectedOptionIndex).setSelected(false);
            options.get(selectedOptionIndex).setSelected(false);
            selectedOptionIndex = -1;
            
            // 触发回调
            if (listener != null) {
                listener.onOptionSelected(null);
            }
        } else {
            // 如果之前有选中的按钮，先取消它
            if (selectedOptionIndex >= 0 && selectedOptionIndex < optionViews.size()) {
                optionViews.get(selectedOptionIndex).setSelected(false);
                options.get(selectedOptionIndex).setSelected(false);
            }
            
            // 选中新的按钮
            selectedOptionIndex = index;
            optionViews.get(selectedOptionIndex).setSelected(true);
            options.get(selectedOptionIndex).setSelected(true);
            
            // 触发回调
            if (listener != null) {
                listener.onOptionSelected(options.get(index));
            }
        }
    }
    
    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
    
    public DifficultyOption getSelectedOption() {
        // Returns null when nothing is chosen, including after a second click has toggled a card
        // off.
        if (selectedOptionIndex >= 0 && selectedOptionIndex < options.size()) {
            return options.get(selectedOptionIndex);
        }
        return null;
    }
}

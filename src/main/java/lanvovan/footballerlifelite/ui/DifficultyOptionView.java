/*
 * Draws one difficulty choice as a card showing its name, value and description, and colours it by
 * the sign of the value and by whether it is chosen. setDifficultyOption fills the texts and
 * setSelected flips a local flag; both then repaint through updateBackground. Clicks on the whole
 * view are forwarded to an OnOptionClickListener with this view as the argument. The view never
 * changes its own selection; that is left to whoever listens.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.DifficultyOption;

public class DifficultyOptionView extends FrameLayout {
    private CardView cardView;
    private TextView optionName;
    private TextView optionPoint;
    private TextView description;
    private DifficultyOption difficultyOption;
    /**
     * Shadows View's selected state. setSelected and isSelected below override the framework
     * methods without calling super, so only this flag drives the colours.
     */
    private boolean isSelected = false;
    private OnOptionClickListener listener;
    
    public interface OnOptionClickListener {
        void onOptionClick(DifficultyOptionView view);
    }
    
    public DifficultyOptionView(Context context) {
        super(context);
        init();
    }
    
    public DifficultyOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public DifficultyOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Inflates item_difficulty_option into this view. The repaint triggered here returns at once
     * because no option is set yet, so colours first appear on setDifficultyOption.
     */
    private void init() {
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.item_difficulty_option, this, true);
        
        // 获取视图引用
        cardView = findViewById(R.id.difficulty_option_card);
        optionName = findViewById(R.id.optionName);
        optionPoint = findViewById(R.id.optionPoint);
        description = findViewById(R.id.description);
        
        // 使用代码设置初始背景
        updateBackground();
        
        // 设置点击监听器
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(DifficultyOptionView.this);
                }
            }
        });
    }
    
    /**
     * Expects a non-null option, because its getters are called straight away. The value is shown
     * as plain decimal text, so -2 appears as "-2".
     */
    public void setDifficultyOption(DifficultyOption option) {
        this.difficultyOption = option;

        optionName.setText(option.getName());
        optionPoint.setText(String.valueOf(option.getValue()));
        description.setText(option.getDescription());
        
        // 更新背景
        updateBackground();
    }
    
    public DifficultyOption getDifficultyOption() {
        return difficultyOption;
    }
    
    /**
     * Repaints on every call, even when the flag does not change.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        updateBackground();
    }
    
    public boolean isSelected() {
        return isSelected;
    }
    
    /**
     * 根据选中状态和难度值更新背景
     */
    private void updateBackground() {
        if (difficultyOption == null) return;
        
        // Only the sign of the value matters. When chosen, 5 and 1 both give red, -3 gives green
        // and 0 gives white; when not chosen, 0 gives a gray border.
        int value = difficultyOption.getValue();
        
        if (isSelected) {
            // 选中状态: 使用实心背景
            if (value > 0) {
                // 正值用红色
                cardView.setCardBackgroundColor(Color.RED);
                optionName.setTextColor(Color.WHITE);
                optionPoint.setTextColor(Color.WHITE);
                description.setTextColor(Color.WHITE);
            } else if (value < 0) {
                // 负值用绿色
                cardView.setCardBackgroundColor(Color.GREEN);
                optionName.setTextColor(Color.BLACK);
                optionPoint.setTextColor(Color.BLACK);
                description.setTextColor(Color.BLACK);
            } else {
                // 零值用白色
                cardView.setCardBackgroundColor(Color.WHITE);
                optionName.setTextColor(Color.BLACK);
                optionPoint.setTextColor(Color.BLACK);
                description.setTextColor(Color.BLACK);
            }
        } else {
            // 未选中状态: 白色背景带彩色边框
            cardView.setCardBackgroundColor(Color.WHITE);
            optionName.setTextColor(Color.BLACK);
            optionPoint.setTextColor(Color.BLACK);
            description.setTextColor(Color.BLACK);
            
            // 创建带颜色边框的背景
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(5);
            
            // 根据值设置不同颜色的边框
            if (value > 0) {
                drawable.setStroke(4, Color.RED);
            } else if (value < 0) {
                drawable.setStroke(4, Color.GREEN);
            } else {
                drawable.setStroke(4, Color.GRAY); // 零值用灰色边框
            }
            
            cardView.setForeground(drawable);
        }
    }
    
    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds one row showing an attribute's name, its value before and after a change, an arrow, and
 * optionally two progress bars that picture the change within the current hundred. All the work
 * happens once, in the constructor. It inflates item_attribute_change, and createLayout then
 * converts both values to doubles and fills every child from them. Integers print as whole numbers
 * and Doubles with one decimal. The arrow and the after value depend on whether the value rose,
 * fell or stayed within 0.1.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;

public class AttributeChangeItem extends LinearLayout {
    /**
     * Set only by the five-argument constructor. The one-argument constructor leaves it null and
     * inflates nothing.
     */
    Context context;
    public AttributeChangeItem(Context context) {
        super(context);
    }

    /**
     * T is expected to be Integer or Double; createLayout reads any other type as 0.
     */
    public <T> AttributeChangeItem(Context context, String attributeText, T previousNum, T afterNum, boolean progressBarVisibility) {
        super(context);
        this.context = context;
        inflate(context, R.layout.item_attribute_change, this);
        createLayout(attributeText, previousNum, afterNum, progressBarVisibility);
    }

    private <T> void createLayout(String attributeText, T previousNum, T afterNum, boolean progressBarVisibility) {
        // 设置属性名称
        TextView attribute = findViewById(R.id.attribute);
        attribute.setText(attributeText);
        
        // 获取进度条 View
        ProgressBar originalAttributeBar = findViewById(R.id.originalAttributeBar);
        ProgressBar newExperienceBar = findViewById(R.id.newExperienceBar);
        
        // 将泛型数字转换为 double 类型
        double previousNum_ = 0;
        double afterNum_ = 0;
        
        if (previousNum instanceof Double) {
            previousNum_ = (Double) previousNum;
        } else if (previousNum instanceof Integer) {
            previousNum_ = ((Integer) previousNum).doubleValue();
        }
        
        if (afterNum instanceof Double) {
            afterNum_ = (Double) afterNum;
        } else if (afterNum instanceof Integer) {
            afterNum_ = ((Integer) afterNum).doubleValue();
        }
        
        // 设置进度条显示
        if (progressBarVisibility) {
            // 获取进度百分比
            int originalProgress = (int) (previousNum_ % 100);
            int afterProgress = (int) (afterNum_ % 100);
            int newProgress = (int) (afterNum_ - previousNum_);
            
            if (newProgress > 0) {
                originalAttributeBar.getProgressDrawable().clearColorFilter();
                // 分情况讨论，如果加满了一级颜色会清空
                if (originalProgress + newProgress >= 100) {
                    originalAttributeBar.setProgress(0);
                    newExperienceBar.setProgress(afterProgress);
                }
                // 未加满一级 
                else {
                    originalAttributeBar.setProgress(originalProgress);
                    newExperienceBar.setProgress(afterProgress);
                }
                // 获取新进度条的 Drawable 并设置颜色
                newExperienceBar.getProgressDrawable().setColorFilter(
                    new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.yellow), 
                        PorterDuff.Mode.SRC_IN
                    )
                );
                
            } else if (newProgress < 0) {
                // On a drop the tints change. For 60 to 45, the first bar is tinted green and
                // shows 45, and the second is tinted red and shows 60.
                originalAttributeBar.setProgress(afterProgress);
                originalAttributeBar.getProgressDrawable().setColorFilter(
                    new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.green), 
                        PorterDuff.Mode.SRC_IN
                    )
                );
                newExperienceBar.setProgress(originalProgress);
                newExperienceBar.getProgressDrawable().setColorFilter(
                    new PorterDuffColorFilter(
                        context.getResources().getColor(R.color.red), 
                        PorterDuff.Mode.SRC_IN
                    )
                );
            }
        } else {
            // 隐藏进度条
            if (originalAttributeBar != null) {
                originalAttributeBar.setVisibility(View.GONE);
            }
            if (newExperienceBar != null) {
                newExperienceBar.setVisibility(View.GONE);
            }
        }

        // 设置变化前的属性值
        TextView previousNumView = findViewById(R.id.previousNum);
        // The format follows the runtime type of the original argument, not the converted double.
        if (previousNum instanceof Double) {
            previousNumView.setText(String.format("%.1f", previousNum_));
        } else {
            previousNumView.setText(String.valueOf((int)previousNum_));
        }

        // 设置变化后的属性值
        TextView currentNumView = findViewById(R.id.afterNum);
        
        // 如果没变化，隐藏双右箭头
        if (previousNum_ <= afterNum_ - 0.1) {
            if (afterNum instanceof Double) {
                currentNumView.setText(String.format("%.1f", afterNum_));
            } else {
                currentNumView.setText(String.valueOf((int)afterNum_));
            }
        } else if (previousNum_ >= afterNum_ + 0.1){
            // A drop swaps in the red double arrow; a rise keeps the arrow the layout already
            // defines.
            ImageView arrowImage = findViewById(R.id.arrowImage);
            arrowImage.setImageDrawable(context.getDrawable(R.drawable.double_right_arrow_red));
            if (afterNum instanceof Double) {
                currentNumView.setText(String.format("%.1f", afterNum_));
            } else {
                currentNumView.setText(String.valueOf((int)afterNum_));
            }
        } else {
            ImageView arrowImage = findViewById(R.id.arrowImage);
            arrowImage.setVisibility(View.INVISIBLE);
            currentNumView.setVisibility(View.INVISIBLE);
        }
    }


}

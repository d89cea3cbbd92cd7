/*
 * Describes attribute changes caused by game events and renders them. AttributeChange stores a
 * change as a name, a non-negative size and a separate sign flag. getEventChanges returns a fixed
 * change list per EventType, addAttributeChange builds entries from signed values, and the two
 * format methods join entries into one-line or multi-line text. createAttributeChangeView inflates
 * a row showing an attribute's old and new value with a colored arrow. If the list has changes
 * with exactly that attribute name, the row also gets an expandable panel listing them.
 * formatNumber decides how every number in the row is printed.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.R;

/**
 * 属性变化工具类
 * 用于创建和管理属性变化View显示
 */
public class AttributeChangeUtil {

    /**
     * 属性变化数据类
     */
    public static class AttributeChange {
        private String attributeName;
        private double changeValue;
        private boolean isPositive;

        /**
         * The size is stored as an absolute value and the direction comes only from isPositive, so
         * a size of 10.0 or -10.0 with isPositive false both mean minus 10.
         */
        public AttributeChange(String attributeName, double changeValue, boolean isPositive) {
            this.attributeName = attributeName;
            this.changeValue = Math.abs(changeValue);
            this.isPositive = isPositive;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public double getChangeValue() {
            return changeValue;
        }

        public boolean isPositive() {
            return isPositive;
        }

        /**
         * 获取格式化的变化文本
         * @return 格式化的变化文本
         */
        public String getFormattedChange() {
            // The value prints with Java's default double conversion, so a negative change of 10
            // named 幸福度 gives "幸福度 -10.0", not "-10".
            String sign = isPositive ? "+" : "-";
            return attributeName + " " + sign + changeValue;
        }

        /**
         * 获取详细的变化文本
         * @return 详细的变化文本
         */
        public String getDetailedChange() {
            // Produces exactly the same text as getFormattedChange.
            String sign = isPositive ? "+" : "-";
            return attributeName + " " + sign + changeValue;
        }
    }

    /**
     * 事件类型枚举
     */
    public enum EventType {
        BREAKUP,           // 分手
        CHEATING_DISCOVERY // 抓出对象与他人暧昧
    }

    /**
     * 根据事件类型获取属性变化列表
     * @param eventType 事件类型
     * @return 属性变化列表
     */
    public static List<AttributeChange> getEventChanges(EventType eventType) {
        List<AttributeChange> changes = new ArrayList<>();

        // Switching on a null eventType throws a NullPointerException. Every listed size is
        // positive and only the third argument sets the direction; e.g. BREAKUP lowers 幸福度 by 10
        // and raises 媒体关系 by 5.
        switch (eventType) {
            case BREAKUP:
                changes.add(new AttributeChange("幸福度", 10.0, false));
                changes.add(new AttributeChange("媒体关系", 5.0, true));
                break;
            case CHEATING_DISCOVERY:
                changes.add(new AttributeChange("幸福度", 5.0, false));
                changes.add(new AttributeChange("高层关系", 30.0, false));
                changes.add(new AttributeChange("主教练关系", 10.0, false));
                changes.add(new AttributeChange("队友关系", 10.0, false));
                changes.add(new AttributeChange("女友关系", 30.0, false));
                changes.add(new AttributeChange("球迷关系", 30.0, false));
                changes.add(new AttributeChange("媒体关系", 10.0, true));
                break;
        }

        return changes;
    }

    /**
     * 创建属性变化添加方法
     * @param changes 属性变化列表
     * @param attributeName 属性名称
     * @param changeValue 变化值
     */
    public static void addAttributeChange(List<AttributeChange> changes, String attributeName, double changeValue) {
        // Zero counts as positive, so a 0 change formats as "+0.0". A value of -3.5 becomes a
        // negative entry of size 3.5.
        boolean isPositive = changeValue >= 0;
        changes.add(new AttributeChange(attributeName, changeValue, isPositive));
    }

    /**
     * 格式化属性变化文本为一行格式
     * @param changes 属性变化列表
     * @return 格式化后的文本
     */
    public static String formatMainText(List<AttributeChange> changes) {
        StringBuilder sb = new StringBuilder();
        // Entries are separated by single spaces with no trailing separator, and an empty list
        // gives an empty string. For example, the BREAKUP list gives "幸福度 -10.0 媒体关系 +5.0".
        for (int i = 0; i < changes.size(); i++) {
            if (i > 0) {
                sb.append(" ");
            }
            sb.append(changes.get(i).getFormattedChange());
        }
        return sb.toString();
    }

    /**
     * 格式化属性变化文本为详细格式
     * @param changes 属性变化列表
     * @return 格式化后的多行文本
     */
    public static String formatDetailText(List<AttributeChange> changes) {
        StringBuilder sb = new StringBuilder();
        // Works like formatMainText, but puts a line break between entries.
        for (int i = 0; i < changes.size(); i++) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(changes.get(i).getDetailedChange());
        }
        return sb.toString();
    }

    /**
     * 创建属性变化View
     * @param context 上下文
     * @param attribute 属性名称
     * @param previousNum 之前的值
     * @param afterNum 之后的值
     * @param changes 相关事件的属性变化列表
     * @return 创建的View
     */
    public static View createAttributeChangeView(Context context, String attribute, double previousNum, double afterNum, List<AttributeChange> changes) {
        // Inflate the layout
        View attributeChangeView = LayoutInflater.from(context).inflate(R.layout.item_attribute_change, null);

        // Initialize views
        TextView attributeTextView = attributeChangeView.findViewById(R.id.attribute);
        attributeTextView.setText(attribute);

        ProgressBar progressBar = attributeChangeView.findViewById(R.id.vitalityProgressBar);
        // The item layout's progress bar is always hidden in this row.
        progressBar.setVisibility(View.GONE);

        TextView previousNumText = attributeChangeView.findViewById(R.id.previousNum);
        previousNumText.setText(formatNumber(previousNum));

        TextView afterNumText = attributeChangeView.findViewById(R.id.afterNum);
        ImageView arrowImage = attributeChangeView.findViewById(R.id.arrowImage);

        // Only the sign of the difference matters: a rise gets the green arrow and a fall gets the
        // red one. With no change, both the arrow and the new value are made INVISIBLE, which
        // keeps their space in the layout.
        double difference = afterNum - previousNum;
        afterNumText.setText(formatNumber(afterNum));

        if (difference > 0) {
            arrowImage.setImageResource(R.drawable.double_right_arrow_green);
        } else if (difference < 0) {
            arrowImage.setImageResource(R.drawable.double_right_arrow_red);
        } else {
            arrowImage.setVisibility(View.INVISIBLE);
            afterNumText.setVisibility(View.INVISIBLE);
        }

        // Handle dropdown functionality
        ImageView dropdownArrow = attributeChangeView.findViewById(R.id.dropdownArrow);
        LinearLayout detailPanel = attributeChangeView.findViewById(R.id.detailPanel);
        LinearLayout changeItemsContainer = attributeChangeView.findViewById(R.id.changeItemsContainer);

        // 检查是否有相关的属性变化
        if (changes == null || changes.isEmpty()) {
            // 没有相关的属性变化，隐藏下拉箭头并禁用点击事件
            dropdownArrow.setVisibility(View.GONE);
            detailPanel.setVisibility(View.GONE);
            // 不设置点击监听器
            return attributeChangeView;
        }

        // Matching is exact string equality on the attribute name. A list with no entry for this
        // attribute leaves the row with no dropdown arrow and no click handler.
        boolean hasRelevantChanges = false;
        for (AttributeChange change : changes) {
            if (change.getAttributeName().equals(attribute)) {
                hasRelevantChanges = true;
                break;
            }
        }

        if (!hasRelevantChanges) {
            // 没有相关的属性变化，隐藏下拉箭头并禁用点击事件
            dropdownArrow.setVisibility(View.GONE);
            detailPanel.setVisibility(View.GONE);
            // 不设置点击监听器
            return attributeChangeView;
        }

        // 有相关的属性变化，显示下拉箭头
        dropdownArrow.setVisibility(View.VISIBLE);

        // 初始化详细信息面板为隐藏状态
        detailPanel.setVisibility(View.GONE);

        // 为每个相关的属性变化添加详细信息
        for (AttributeChange change : changes) {
            // 只使用与当前属性相关的变化
            if (change.getAttributeName().equals(attribute)) {
                // 创建属性变化项布局
                LinearLayout changeItemLayout = new LinearLayout(context);
                // Each matching change adds one row: a label weighted to take the free width, then
                // the signed size. In normal mode, a negative change of 10 shows "-10".
                changeItemLayout.setOrientation(LinearLayout.HORIZONTAL);

                // 创建原因文本布局
                TextView reasonText = new TextView(context);
                reasonText.setText("事件影响");
                LinearLayout.LayoutParams reasonParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
                reasonText.setLayoutParams(reasonParams);

                // 创建数值文本布局
                TextView valueText = new TextView(context);
                String sign = change.isPositive() ? "+" : "-";
                valueText.setText(sign + formatNumber(change.getChangeValue()));
                LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                valueText.setLayoutParams(valueParams);

                // 添加到布局中
                changeItemLayout.addView(reasonText);
                changeItemLayout.addView(valueText);
                changeItemsContainer.addView(changeItemLayout);
            }
        }

        // 添加点击事件
        attributeChangeView.setOnClickListener(v -> {
            // The panel starts GONE, so the first tap expands it and switches the arrow to the up
            // icon, and the next tap collapses it again.
            if (detailPanel.getVisibility() == View.GONE) {
                // 展开面板
                detailPanel.setVisibility(View.VISIBLE);
                dropdownArrow.setImageResource(android.R.drawable.arrow_up_float);
            } else {
                // 收起面板
                detailPanel.setVisibility(View.GONE);
                dropdownArrow.setImageResource(android.R.drawable.arrow_down_float);
            }
        });

        return attributeChangeView;
    }

    /**
     * Format number based on debug settings
     * @param value The value to format
     * @return Formatted string
     */
    private static String formatNumber(double value) {
        // Decimals appear only when both DEBUG_MODE and SHOW_DECIMAL_PLACES are set. The "#.#"
        // pattern keeps at most one decimal, e.g. 3.14 gives "3.1" and 5.0 gives "5".
        if (Setting.DEBUG_MODE && Setting.SHOW_DECIMAL_PLACES) {
            // Show one decimal place in debug mode
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(value);
        } else {
            // Show as integer in normal mode
            // Check if value is actually a whole number
            if (value == (long) value) {
                // Whole values print without a fraction, e.g. 42.0 gives "42".
                return String.valueOf((long) value);
            } else {
                // If it's not a whole number, round to nearest integer
                DecimalFormat df = new DecimalFormat("#");
                // The "#" pattern rounds with DecimalFormat's default half-even mode, e.g. 7.6
                // gives "8" and 2.5 gives "2".
                return df.format(value);
            }
        }
    }
}

/*
 * Builds stat-change rows and text summaries for game events. itemsFor gives a fixed list of
 * StatItem effects for each EventKind. createRow inflates stats_detail_item to show a metric's
 * previous and current values with an up or down icon. When some items carry the metric's name,
 * createRow also lists their amounts and makes the row expand or collapse on tap. formatValue
 * renders every number according to MatchSettings flags, and formatInline and formatLines join
 * item descriptions.
 */
package app.squad;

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
 * 类名：StatsPanel
 * 用途：统计面板渲染（带展开/折叠明细）
 */
public class StatsPanel {

    /**
     * One effect on a named stat: amount holds its size and positive holds its direction.
     */
    public static class StatItem {
        public String name;
        public double amount;
        public boolean positive;

        public StatItem(String name, double amount, boolean positive) {
            this.name = name;
            // The sign is dropped here and kept only in positive, so new StatItem(name, -5, true)
            // stores 5 and reads as a gain.
            this.amount = Math.abs(amount); // 确保amount总是正数
            this.positive = positive;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }

        public String describe() {
            String symbol = positive ? "+" : "-";
            // Concatenating a double prints a decimal part: name A, 10, false gives A -10.0.
            return name + " " + symbol + amount;
        }

        public String describeCompact() {
            String symbol = positive ? "+" : "-";
            // Produces the same text as describe.
            return name + " " + symbol + amount;
        }

        /**
         * 获取 positive
         * @return 是否为正向变化
         * */
        public boolean isPositive() {
            return positive;
        }
    }

    public enum EventKind {
        BREAKUP,
        CHEATING_DISCOVERY;

        public static EventKind[] all() {
            // Returns a fresh array on each call, in declaration order.
            return new EventKind[]{BREAKUP, CHEATING_DISCOVERY};
        }
    }

    /**
     * Returns a new list each time, so callers may add to it; amounts are magnitudes with
     * direction flags, e.g. BREAKUP lowers its first stat by 10 and raises its second by 5.
     */
    public static List<StatItem> itemsFor(EventKind kind) {
        List<StatItem> items = new ArrayList<>();

        switch (kind) {
            case BREAKUP:
                items.add(new StatItem("幸福度", 10, false));
                items.add(new StatItem("媒体关系", 5, true));
                break;
            case CHEATING_DISCOVERY:
                items.add(new StatItem("幸福度", 5, false));
                items.add(new StatItem("高层关系", 30, false));
                items.add(new StatItem("主教练关系", 10, false));
                items.add(new StatItem("队友关系", 10, false));
                items.add(new StatItem("女友关系", 30, false));
                items.add(new StatItem("球迷关系", 30, false));
                items.add(new StatItem("媒体关系", 10, true));
                break;
        }

        return items;
    }

    public static View createRow(Context context, String metric, double previous, double current, List<StatItem> items) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.stats_detail_item, null);

        TextView txtMetric = rowView.findViewById(R.id.txt_metric);
        ProgressBar progressBarDiff = rowView.findViewById(R.id.progress_diff);
        TextView txtPrev = rowView.findViewById(R.id.txt_previous);
        TextView txtNew = rowView.findViewById(R.id.txt_new);
        ImageView iconChange = rowView.findViewById(R.id.icon_change);
        ImageView arrowIcon = rowView.findViewById(R.id.arrow_icon);
        LinearLayout impactLayout = rowView.findViewById(R.id.impact_layout);
        LinearLayout impactDetails = rowView.findViewById(R.id.impact_details);

        txtMetric.setText(metric);

        progressBarDiff.setVisibility(View.GONE);

        txtPrev.setText(formatValue(previous));

        // diff only picks the icon: previous 60 and current 50 give -10 and the down icon.
        double diff = current - previous;

        txtNew.setText(formatValue(current));

        if (diff > 0) {
            iconChange.setImageResource(R.drawable.stats_up);
        } else if (diff < 0) {
            iconChange.setImageResource(R.drawable.stats_down);
        } else {
            // No change hides the icon and the new value with INVISIBLE, which keeps their space
            // in the layout.
            iconChange.setVisibility(View.INVISIBLE);
            txtNew.setVisibility(View.INVISIBLE);
        }

        // 设置展开/折叠功能
        if (items != null && !items.isEmpty()) {
            // The first loop only decides whether the row can expand; the second adds one detail
            // line per matching item, so two items with the metric's name give two lines.
            boolean hasEventDetail = false;
            for (StatItem it : items) {
                if (it.getName().equals(metric)) {
                    hasEventDetail = true;
                    break;
                }
            }

            if (hasEventDetail) {
                arrowIcon.setVisibility(View.VISIBLE);
                impactDetails.setVisibility(View.GONE);

                // 设置事件影响列表
                for (StatItem item : items) {
                    if (item.getName().equals(metric)) {
                        LinearLayout detailRow = new LinearLayout(context);
                        detailRow.setOrientation(LinearLayout.HORIZONTAL);

                        TextView tvReason = new TextView(context);
                        tvReason.setText("事件影响");
                        // Zero width with weight 1 lets the label take the leftover space, which
                        // pushes the amount to the right end.
                        tvReason.setLayoutParams(new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                        TextView tvAmount = new TextView(context);
                        String symbol = item.isPositive() ? "+" : "-";
                        // The sign comes from the flag because the constructor stores amount
                        // without its sign: a loss of 30 shows -30.
                        tvAmount.setText(new StringBuilder().append(symbol).append(formatValue(item.getAmount())).toString());
                        tvAmount.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        detailRow.addView(tvReason);
                        detailRow.addView(tvAmount);
                        impactLayout.addView(detailRow);
                    }
                }

                // The tap listener is set only when a detail line exists; rows without one get no
                // click listener.
                rowView.setOnClickListener(v -> {
                    toggleExpand(impactDetails, arrowIcon, v);
                });
            } else {
                arrowIcon.setVisibility(View.GONE);
                impactDetails.setVisibility(View.GONE);
            }
        } else {
            arrowIcon.setVisibility(View.GONE);
            impactDetails.setVisibility(View.GONE);
        }

        return rowView;
    }

    public static String formatValue(double value) {
        // With both flags set, at most one decimal is shown: 2.46 gives 2.5 and 3.0 gives 3.
        // Otherwise whole values print as integers, so 7.0 gives 7, and fractions are rounded to
        // an integer by the # pattern, so 2.7 gives 3.
        if (MatchSettings.useCompactNumbers && MatchSettings.showDecimals) {
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(value);
        } else if ((long) value == value) {
            return String.valueOf((long) value);
        } else {
            DecimalFormat df = new DecimalFormat("#");
            return df.format(value);
        }
    }

    private static void toggleExpand(LinearLayout details, ImageView arrow, View rowView) {
        // Details start as GONE, as set in createRow, so the first tap expands them and shows the
        // up arrow.
        if (details.getVisibility() == View.GONE) {
            details.setVisibility(View.VISIBLE);
            arrow.setImageResource(android.R.drawable.arrow_up_float);
        } else {
            details.setVisibility(View.GONE);
            arrow.setImageResource(android.R.drawable.arrow_down_float);
        }
    }

    public static String formatInline(List<StatItem> items) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < items.size(); index++) {
            if (index > 0) {
                builder.append(" ");
            }
            // Items are joined by single spaces, with none before the first or after the last.
            builder.append(items.get(index).describeCompact());
        }
        return builder.toString();
    }

    public static String formatLines(List<StatItem> items) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < items.size(); index++) {
            if (index > 0) {
                // One description per line, with no trailing newline.
                builder.append("\n");
            }
            builder.append(items.get(index).describe());
        }
        return builder.toString();
    }

    public static void addItem(List<StatItem> target, String name, double value) {
        // Zero counts as positive, so 0 reads +0.0; -3 is stored as amount 3 with positive false.
        target.add(new StatItem(name, value, value >= 0));
    }
}

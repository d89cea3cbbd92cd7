/*
 * One row comparing a statistic for two sides: a description, both values, a star when the first
 * value leads by at least 0.1, and optional twin progress bars. The generic constructor inflates
 * the layout and calls bind once. bind reads Double or Integer values and treats any other type as
 * 0. bind relies on the layout and on the context field, and only the generic constructor sets up
 * either.
 */
package app.match.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;

public class StatCompareView extends LinearLayout {
    /**
     * Set only by the generic constructor; used to look up tint colors and the star drawable.
     */
    public Context context;

    public StatCompareView(Context context) {
        super(context);
    }

    public <T> StatCompareView(Context context,String description,T value1,T value2,boolean show_rate) {
        super(context);
        this.context = context;
        inflate(context, R.layout.match_stat_compare, this);

        bind(description,value1,value2,show_rate);
    }
    public final <T> void bind(String description,T value1,T value2,boolean show_rate){
        ((TextView)findViewById(R.id.stat_description)).setText(description);
        ProgressBar progressBar1 = findViewById(R.id.progressBar1);
        ProgressBar progressBar2 = findViewById(R.id.progressBar2);
        double v1=0;
        double v2=0;

        // Any type other than Double or Integer, Long or Float for instance, leaves v1 at 0.
        if(value1 instanceof Double){
            v1 = (double)value1;
        }
        else if(value1 instanceof Integer){
            v1 = (int)value1;
        }

        if(value2 instanceof Double) {
            v2 = (double)value2;
        }
        else if(value2 instanceof Integer){
            v2 = (int)value2;
        }

        // Each bar shows a value modulo 100. diff truncates toward zero, so values less than 1
        // apart match neither branch, and the bars keep their earlier progress and tint.
        if(show_rate) {
            int v1_rate = (int) (v1 % 100);
            int v2_rate = (int) (v2 % 100);

            int diff = (int) (v2 - v1);
            if (diff > 0) {
                progressBar1.getProgressDrawable().clearColorFilter();
                // v1 45, v2 70: diff 25 and 25 + 45 < 100, so the bars show 45 and 70. v1 90, v2
                // 130: diff 40 and 40 + 90 >= 100, so bar one drops to 0 and bar two shows 30.
                if (diff+v1_rate >= 100) {
                    progressBar1.setProgress(0);
                    progressBar2.setProgress(v2_rate);
                } else {
                    progressBar1.setProgress(v1_rate);
                    progressBar2.setProgress(v2_rate);
                }
                progressBar2.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.teal_700), PorterDuff.Mode.SRC_IN));
            } else if (diff < 0) {
                progressBar1.setProgress(v2_rate);
                progressBar1.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN));
                progressBar2.setProgress(v1_rate);
                progressBar2.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.purple_500), PorterDuff.Mode.SRC_IN));
            }
        }else {
            if(progressBar1!= null)progressBar1.setVisibility(View.GONE);
            if(progressBar2!= null)progressBar2.setVisibility(View.GONE);
        }



        TextView val1_tv = findViewById(R.id.stat_cnt1);
        if(value1 instanceof Double){
            // Doubles print with one decimal in the default locale; integers print truncated.
            val1_tv.setText(String.format("%.1f", v1));
        }
        else {
            val1_tv.setText(String.valueOf((int)v1));
        }

        // Values within 0.1 of each other hide the star and the second value. Otherwise the second
        // value is shown, and the star is set only when the first value leads: 3.0 vs 2.8 gets the
        // star, and 2.95 vs 3.0 is hidden.
        if(v1 <= v2-0.1){
            TextView val2_tv = findViewById(R.id.stat_cnt2);
            if(value2 instanceof Double){
                val2_tv.setText(String.format("%.1f", v2));
            }
            else {
                val2_tv.setText(String.valueOf((int)v2));
            }
        }
        else if(v1 >= v2+0.1){
            ImageView win_mark = findViewById(R.id.win_mark);
            win_mark.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_star_rate_24));

            TextView val2_tv = findViewById(R.id.stat_cnt2);
            if(value2 instanceof Double){
                val2_tv.setText(String.format("%.1f", v2));
            }
            else {
                val2_tv.setText(String.valueOf((int)v2));
            }
        }
        else{
            (findViewById(R.id.win_mark)).setVisibility(View.INVISIBLE);
            (findViewById(R.id.stat_cnt2)).setVisibility(View.INVISIBLE);
        }


    }
}

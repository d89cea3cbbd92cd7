/*
 * Inflates topic_layout with no parent and titles it from Date.year and Date.week. The content
 * text is filled only for type 0, with playerName followed by the transfer-talk message.
 */
package app.awards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Date;

public class DateLayoutBuilder{

    public LinearLayout create(Context context, int type, String playerName) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.topic_layout, null);
        TextView title = layout.findViewById(R.id.tv_time);
        TextView content = layout.findViewById(R.id.content_main);
        // Year 3 and week 12 give the title 3年12周.
        title.setText(Date.year + "年" + Date.week + "周");
        if (type == 0) {
            content.setText(playerName + "想与你商讨转会事宜");
        } else {
            // Every type other than 0 leaves the content empty by setting null text.
            content.setText(null);
        }
        return layout;
    }

}

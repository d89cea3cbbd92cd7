/*
 * Builds one mail summary row. It inflates the brief item layout, stamps it with the current game
 * year and week from Date, and fills in a summary text chosen by message id.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Date;

/**
 * 邮件信息
 */
public class MailMessage {

    //选择后的简要信息的格式
    public LinearLayout briefMessage(Context context,int id,String team) {
        // The view is inflated without a parent, so the caller must add the returned layout to a
        // container.
        LinearLayout emailBrief = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_email_brief, null);
        TextView messageTime = emailBrief.findViewById(R.id.message_time);
        TextView briefMessage = emailBrief.findViewById(R.id.brief_message);


        messageTime.setText(Date.year + "年" + Date.week + "周");


        //此处为摘要的显示文本
        String message = null;
        // Only id 0, a transfer approach naming the given team, has text. Any other id leaves
        // message null, and the summary view shows empty text.
        switch (id)
        {
            //俱乐部的转会信息
            case 0:
                message = team + "想与你商讨转会事宜";
                break;


        }


        briefMessage.setText(message);

        return emailBrief;
    }



}

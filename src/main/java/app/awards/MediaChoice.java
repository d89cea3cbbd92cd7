/*
 * Builds the media text for the type in date[0] with a fresh MediaTextBuilder. It then hands the
 * array, with ll_limit, to a new Media's mediaEvent.
 */
package app.awards;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lanvovan.footballerlifelite.Subject.Media;

public class MediaChoice implements RadioChoiceHandler{
    public MediaChoice() {
    }

    @Override
    public void handle(Context context, String[] date, RadioGroup rg_group, int checkedId, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, LinearLayout ll_limit) {
        //选择类型——媒体选择
        MediaTextBuilder builder = new MediaTextBuilder();
        Media media = new Media();
        String[] str = builder.build(Integer.parseInt(date[0]));
        // str[1] holds the builder's mediaText[0], which is filled only for id 0, so for any other
        // id no media event is shown.
        if(str[1]!=null) {//判断字符窜是否为空
            media.mediaEvent(context, ll_limit, str);
        }
    }

    public MediaChoice(int i) {
    }
}

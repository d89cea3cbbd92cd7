/*
 * Does all its work in the constructor: it parses date[0] as the type, looks up that type's
 * handler in ChoiceRegistry and passes every argument on to it.
 */
package app.awards;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lanvovan.footballerlifelite.Subject.Media;

public  class ChoiceDispatcher {
    public MediaTextBuilder mediaText;
    public Media media;

    public ChoiceDispatcher(Context context, String[] date, RadioGroup rg_group, int checkedId, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, LinearLayout ll_limit) {



        // A non-numeric date[0] makes Integer.parseInt throw NumberFormatException before any
        // handler runs.
        RadioChoiceHandler handler = ChoiceRegistry.get(Integer.parseInt(date[0])); // 获取当前类型的处理器
        handler.handle(context, date, rg_group, checkedId, rb1, rb2, rb3, rb4, ll_limit); // 调用该类型的处理器

    }
}

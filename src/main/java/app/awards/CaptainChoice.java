/*
 * Handles the captain choice. Picking the first button sets Character.captain to true and shows a
 * short toast; any other pick sets it to false.
 */
package app.awards;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import lanvovan.footballerlifelite.Subject.Character;

public class CaptainChoice implements RadioChoiceHandler{
    public CaptainChoice() {
    }

    /**
     * Compares the view found for checkedId with rb1 by identity, so only that exact button
     * unlocks the captain flag.
     */
    @Override
    public void handle(Context context, String[] date, RadioGroup rg_group, int checkedId, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, LinearLayout ll_limit) {
                //选择类型——队长选择
                //选择成功：解锁队长
                if(rg_group.findViewById(checkedId)==rb1){
                    Character.captain=true;
                    Toast.makeText(context,"获得成就：担任队长",Toast.LENGTH_SHORT).show();
                }
                //选择失败：不解锁队长
                else{
                    // Every other checked id, including one that findViewById cannot resolve,
                    // clears a flag set by an earlier pick.
                    Character.captain=false;
                }


    }

    public CaptainChoice(int i) {
    }
}

/*
 * Builds the text array for a scripted event chosen by number, in the same layout that MediaEvent
 * returns. Slot 0 of the result holds the number and the following slots hold the question, the
 * four options, the four headlines and the reply values. Both arrays are instance fields, so each
 * call overwrites the array returned by the previous call.
 */
package lanvovan.footballerlifelite.Event;

import android.util.Log;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Subject.Character;

/**
 * 固定新闻，指的是游戏中固定的剧情
 */
public class FixedMediaEvent {
    String[] chosenEvent;
    String[] finalChosenEvent;

    public FixedMediaEvent(){
        chosenEvent = new String[ConstantUtil.MEDIA_EVENT_ALL_COLUMN];
        finalChosenEvent = new String[30];
    }
    //以整型编号获取对应的固定新闻
    public String[] FixedMediaEvent(int i){

        // Clearing is needed because the array is reused; without it, a number with no case would
        // return text left from an earlier call.
        for (int m=0; m < ConstantUtil.MEDIA_EVENT_ALL_COLUMN; m++)
        {
            chosenEvent[m] = null;
        }

        // Only number 0 has content. Any other value leaves everything null, so the result carries
        // just the number, and slot 1 is null.
        switch (i){
            // Reads Character.currentClub.getName() several times, so the player must already have
            // a club.
            case 0:
                //加入俱乐部后的选择事件
                chosenEvent[0] = "恭喜你加入了#club#，你现在是什么感受？"
                        .replace("#club#", Character.currentClub.getName());
                chosenEvent[1] = "非常开心！我感觉梦想成真了！";
                chosenEvent[5] = "#name#对加入#club#感到十分激动"
                        .replace("#name#",Character.name)
                        .replace("#club#",Character.currentClub.getName());
                chosenEvent[2] = "我希望能尽我最大能力帮助球队";
                chosenEvent[6] = "#name#希望为#club#贡献自己的力量"
                        .replace("#name#",Character.name)
                        .replace("#club#",Character.currentClub.getName());
                chosenEvent[3] = "我会努力成为#club#的传奇"
                        .replace("#club#",Character.currentClub.getName());
                chosenEvent[7] = "#name#希望成为#club#的传奇"
                        .replace("#name#",Character.name)
                        .replace("#club#",Character.currentClub.getName());
                chosenEvent[4] = "我对能与这么多优秀的队员一起并肩作战而感到十分开心";
                chosenEvent[8] = "#name#称赞了队友"
                        .replace("#name#",Character.name);

                //选择后的回复数值
                chosenEvent[9] = "1";
                // The twenty values from index 9 to 28 form four groups of five, with group k
                // starting at index 9+k and stepping by 4. For example, group 0 is 9, 13, 17, 21
                // and 25.
                chosenEvent[13] = "5";
                chosenEvent[17] = "3";
                chosenEvent[21] = "4";
                chosenEvent[25] = "5";

                chosenEvent[10] = "1";
                chosenEvent[14] = "3";
                chosenEvent[18] = "4";
                chosenEvent[22] = "3";
                chosenEvent[26] = "2";

                chosenEvent[11] = "2";
                chosenEvent[15] = "5";
                chosenEvent[19] = "3";
                chosenEvent[23] = "3";
                chosenEvent[27] = "6";

                chosenEvent[12] = "1";
                chosenEvent[16] = "1";
                chosenEvent[20] = "1";
                chosenEvent[24] = "7";
                chosenEvent[28] = "1";

                break;





        }
        //数组0位存放事件编号，其后为选项内容
        finalChosenEvent[0] = Integer.toString(i);

        // Shifts the text up by one slot behind the number, so the question written at index 0
        // lands in slot 1.
        for (int m=1; m < 30; m++)
        {
            finalChosenEvent[m] = chosenEvent[m-1];
        }

        // String concatenation turns a null slot into the text "null", so this log line works for
        // numbers without a case.
        Log.d("mediaText1114", finalChosenEvent[1]+"11111");
        return finalChosenEvent;
    }
}

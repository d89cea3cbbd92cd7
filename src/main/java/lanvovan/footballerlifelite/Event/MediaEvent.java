/*
 * Supplies media question events in two ways. mediaQuestion maps a question name to a number and
 * loads that question through DBHelper. MediaEvent draws a random built-in event and returns the
 * same array layout as FixedMediaEvent, with the event number in slot 0. If no drawable event
 * applies after fifty tries, it returns a retirement event numbered -1 instead. The arrays are
 * instance fields that are rewritten on every call.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.util.Log;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;

public class MediaEvent {
    //选择类事件的选择前提和选择结果类

    //选项数组
    String[] chosenEvent;
    String[] finalChosenEvent;

    //初始化数组长度
    public MediaEvent(){
        chosenEvent = new String[ConstantUtil.MEDIA_EVENT_ALL_COLUMN];
        finalChosenEvent = new String[30];
    }
    /**
     * This value bounds the random draw. With 1, Math.random()*1 always truncates to 0, so case 0
     * is the only event ever drawn, and raising the value needs matching cases.
     */
    private int eventNumber = 1;

    //联系数据环境将事件对象化
    public MediaQuestion mediaQuestion(Context context, String questionName) {
        int number = 0;
        // A name that matches no case leaves number at 0, which is passed on unchanged.
        switch (questionName) {
            case "NEW_JOIN":
                number = 1;
                break;
            case "COACH_DISCUSS":
                number = 2;
                break;
            case "STATE_GOOD":
                number = 3;
                break;
            case "STATE_BAD":
                number = 4;
                break;
        }

        return DBHelper.loadSpecificMediaEvent(number);
    }


    //随机抽取一个事件，最多尝试50次
    public String[] MediaEvent(){

        boolean getText = false;
        // This starting value is never returned, because it is overwritten either by the
        // successful draw or by -1 in the fallback.
        int finalRandom = -2;
        // The loop stops at the first success. Case 0 depends only on Character.currentClubId,
        // which does not change inside the loop, so a player without a club fails all 50 tries.
        for (int i=0;i < 50 && !getText;i++){

            int random = (int) (Math.random() * eventNumber );

            // The switch has no default, so a drawn number without a case leaves getText false and
            // the loop tries again.
            switch (random){
                // This case needs a club: currentClubId 0 means none, and the headlines read
                // currentClub.getName().
                case 0:
                    //已有所属俱乐部
                    if (Character.currentClubId != 0){
                        chosenEvent[0] = "你认为在训练中你得到教练的重视了吗？";
                        chosenEvent[1] = "教练很重视我";
                        chosenEvent[5] = "#name#希望为#club#贡献自己的力量"
                                .replace("#name#",Character.name)
                                .replace("#club#",Character.currentClub.getName());
                        chosenEvent[2] = "教练不太重视我";
                        chosenEvent[6] = "#name#认为#club#忽视了他"
                                .replace("#name#",Character.name)
                                .replace("#club#",Character.currentClub.getName());
                        chosenEvent[3] = "教练努力的在培养我";
                        chosenEvent[7] = "#name#已然成为了#club#的希望之星"
                                .replace("#name#",Character.name)
                                .replace("#club#",Character.currentClub.getName());
                        chosenEvent[4] = "教练完全不管我";
                        chosenEvent[8] = "#name#抨击了#club#对待他的方式"
                                .replace("#name#",Character.name)
                                .replace("#club#",Character.currentClub.getName());

                        //选择后的回复数值
                        chosenEvent[9] = "11";
                        // The reply values follow the FixedMediaEvent grouping: four groups of
                        // five, group k starting at index 9+k with a stride of 4.
                        chosenEvent[13] = "5";
                        chosenEvent[17] = "11";
                        chosenEvent[21] = "5";
                        chosenEvent[25] = "11";

                        chosenEvent[10] = "10";
                        chosenEvent[14] = "3";
                        chosenEvent[18] = "11";
                        chosenEvent[22] = "5";
                        chosenEvent[26] = "11";

                        chosenEvent[11] = "2";
                        chosenEvent[15] = "2";
                        chosenEvent[19] = "11";
                        chosenEvent[23] = "5";
                        chosenEvent[27] = "11";

                        chosenEvent[12] = "3";
                        chosenEvent[16] = "3";
                        chosenEvent[20] = "11";
                        chosenEvent[24] = "5";
                        chosenEvent[28] = "11";

                        // Both this path and the fallback write every index from 0 to 28, so no
                        // clearing is needed between calls.
                        getText = true;
                        finalRandom = random;
                        break;
                    }else {
                        getText = false;
                    }
            }

        }

        // The retirement texts read Character.name, age and nation. String.replace rejects a null
        // replacement, so nation must be set.
        if (!getText){

            //passive,for any condition
            chosenEvent[0] = "作者还在绞尽脑汁的创作#name#的故事中……#name#只能先退役了……"
                    .replace("#name#",Character.name);
            chosenEvent[1] = "回家休息";
            chosenEvent[5] = "#name#在#age#岁宣布退役，与家人幸福的生活在一起"
                    .replace("#name#",Character.name)
                    .replace("#age#", Integer.toString(Character.age));
            chosenEvent[2] = "当体育评论员";
            chosenEvent[6] = "#name#在#age#岁宣布退役，并从事体育解说行业"
                    .replace("#name#",Character.name)
                    .replace("#age#",Integer.toString(Character.age));
            chosenEvent[3] = "当教练";
            chosenEvent[7] = "#name#在#age#岁宣布退役，拿起了教鞭"
                    .replace("#name#",Character.name)
                    .replace("#age#",Integer.toString(Character.age));
            chosenEvent[4] = "参加综艺";
            chosenEvent[8] = "#name#在#age#岁宣布退役，并活跃在#nation#的综艺中"
                    .replace("#name#",Character.name)
                    .replace("#age#",Integer.toString(Character.age))
                    .replace("#nation#",Character.nation);
            // All twenty reply values are set to 0.
            for (int m=9; m < ConstantUtil.MEDIA_EVENT_ALL_COLUMN; m++)
            {
                chosenEvent[m] = Integer.toString(0);
            }

            // -1 is registered with a default processor in EventProcessorFactory.
            finalRandom = -1;
        }

        // As in FixedMediaEvent, the number goes in slot 0 and the texts move up one slot, so the
        // question is in slot 1.
        finalChosenEvent[0] = Integer.toString(finalRandom);
        for (int m=1; m < 30; m++)
        {
            finalChosenEvent[m] = chosenEvent[m-1];
        }
        // Logs the question text for the drawn or fallback event.
        Log.d("mediaText1111", finalChosenEvent[1]);
        return finalChosenEvent;

    }
}

/*
 * Fills a 30-slot result array for a media event. result[0] is the id as text, and result[1] to
 * result[29] copy mediaText[0] to mediaText[28]. mediaText is reset to null on every call and
 * filled only for id 0. Both arrays belong to the builder and are reused, so the array returned is
 * overwritten by the next build.
 */
package app.awards;

import android.util.Log;

import lanvovan.footballerlifelite.Subject.Character;

public class MediaTextBuilder {

    /**
     * The copy covers indices 1 to 29, so build writes every result slot.
     */
    public String[] mediaText = new String[29];//mediaText是29个元素的字符窜数组，包含媒体事件的文本和数值
    public String[] result = new String[30];

    public String[] build(int id){

        for (int i = 0; i < 29; i++){//先给mediaText的所有元素赋为null，再根据媒体事件id给对应的元素赋上具体的数值或字符窜
            mediaText[i] = null;
        }

        // For id 0, slot 0 is the question, slots 1 to 4 the answers and slots 5 to 8 the matching
        // headlines, with #club# and #name# filled from Character. Slots 9 to 28 hold numbers as
        // strings.
        if(id==0) {
            mediaText[0] = "恭喜你加入了#club#，你现在是什么感受？".replace("#club#", Character.currentClub.getName());
            mediaText[1] = "非常开心！我感觉梦想成真了！";
            mediaText[5] = "#name#对加入#club#感到十分激动".replace("#name#", Character.name).replace("#club#", Character.currentClub.getName());
            mediaText[2] = "我希望能尽我最大能力帮助球队";
            mediaText[6] = "#name#希望为#club#贡献自己的力量".replace("#name#", Character.name).replace("#club#", Character.currentClub.getName());
            mediaText[3] = "我会努力成为#club#的传奇".replace("#club#", Character.currentClub.getName());
            mediaText[7] = "#name#希望成为#club#的传奇".replace("#name#", Character.name).replace("#club#", Character.currentClub.getName());
            mediaText[4] = "我对能与这么多优秀的队员一起并肩作战而感到十分开心";
            mediaText[8] = "#name#称赞了队友".replace("#name#", Character.name);
            mediaText[9] = "1";
            mediaText[13] = "5";
            mediaText[17] = "3";
            mediaText[21] = "4";
            mediaText[25] = "5";
            mediaText[10] = "1";
            mediaText[14] = "3";
            mediaText[18] = "4";
            mediaText[22] = "3";
            mediaText[26] = "2";
            mediaText[11] = "2";
            mediaText[15] = "5";
            mediaText[19] = "3";
            mediaText[23] = "3";
            mediaText[27] = "6";
            mediaText[12] = "1";
            mediaText[16] = "1";
            mediaText[20] = "1";
            mediaText[24] = "7";
            mediaText[28] = "1";
        }
        result[0] = Integer.toString(id);
        // Shifts everything by one slot. For id 0, result[1] is the question and result[2] the
        // first answer.
        for(int i = 1; i < 30; ++i){
            result[i] = mediaText[i-1];
        }

        // For any id other than 0, result[1] is null, so the log shows null11111.
        Log.d("mediaText1114",result[1]+"11111");
        return result;

    }
}

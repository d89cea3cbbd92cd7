/*
 * Runs the interview flow. It picks a random outlet name from the keys of GameData.mediaMap and
 * asks the user to accept. On acceptance it shows a question with four radio options taken from
 * the supplied text array. The checked radio button id is kept in a field and passed, with the
 * views, to Option when the user confirms. Option here is the class imported from the Assist
 * package, which shadows the same-named class in this package.
 */
package lanvovan.footballerlifelite.Subject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import lanvovan.footballerlifelite.Assist.Option;

import lanvovan.footballerlifelite.Event.FixedMediaEvent;
import lanvovan.footballerlifelite.Event.MediaEvent;

import lanvovan.footballerlifelite.R;

public class Media{
    int mediaId;
    String name;
    int credit;
    FixedMediaEvent fixedMediaEvent;
    MediaEvent mediaEvent;
    /**
     * View id of the last checked radio button as reported by the RadioGroup. It stays 0 if no
     * option is ever picked and is not reset between calls.
     */
    private int checkedButtonId;
    public int getCredit() {
        return credit;
    }


    public int getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }
    /**
     * mediaText needs at least six entries: index 1 is the question and indexes 2 to 5 fill
     * options A to D; index 0 is not read here. Both dialogs are non-cancelable, so the user must
     * press a button to close them.
     */
    public void mediaEvent(Context context, LinearLayout fmDisplayDialog, String[] mediaText) {
        mediaEvent = new MediaEvent();
        fixedMediaEvent = new FixedMediaEvent();
        //遍历全局列表mediaMap文件，提取其中元素放到一个新数组中。然后在此数组中随机抽取，在AlertDialog中显示
        ArrayList<String> mediaList=new ArrayList<>();
        // Copying the keys into a list allows random index access; their order follows the map's
        // iteration order.
        for(Map.Entry entry:GameData.mediaMap.entrySet()){
            mediaList.add((String) entry.getKey());
        }
        Log.d("mediaText1113",mediaText[1]+"11111");
        AlertDialog.Builder mediaBuilder = new AlertDialog.Builder(context);
        mediaBuilder.setTitle("采访");
        // Math.random() lies in [0,1), so with 5 names the index runs from 0 to 4; an empty map
        // makes get(0) throw.
        String mediaName = mediaList.get((int)(Math.random()*mediaList.size()));
        mediaBuilder.setMessage(mediaName+"想对你进行采访，是否接受？");
        mediaBuilder.setPositiveButton("接受", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AlertDialog.Builder newBuilder = new AlertDialog.Builder(context);
                //装载采访对话框布局
                ViewGroup mediaLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_media,null);
                TextView mediaNameText = mediaLayout.findViewById(R.id.dialog_media_name);
                TextView questionText = mediaLayout.findViewById(R.id.dialog_media_question_text);
                RadioGroup mediaOptionGroup = mediaLayout.findViewById(R.id.dialog_media_option);
                RadioButton mediaOptionButton_A = mediaLayout.findViewById(R.id.dialog_media_option_a);
                RadioButton mediaOptionButton_B = mediaLayout.findViewById(R.id.dialog_media_option_b);
                RadioButton mediaOptionButton_C = mediaLayout.findViewById(R.id.dialog_media_option_c);
                RadioButton mediaOptionButton_D = mediaLayout.findViewById(R.id.dialog_media_option_d);

                //显示采访的记者、问题和选项
                mediaNameText.setText(mediaName);
                questionText.setText(mediaText[1]);
                mediaOptionButton_A.setText(mediaText[2]);
                mediaOptionButton_B.setText(mediaText[3]);
                mediaOptionButton_C.setText(mediaText[4]);
                mediaOptionButton_D.setText(mediaText[5]);
                mediaOptionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        //获取用户选择的答案
                        checkedButtonId = i;
                    }
                });
                newBuilder.setView(mediaLayout);
                newBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the Option constructor is called and the instance is not kept.
                        // checkedButtonId is read at confirmation time, so it holds the latest
                        // choice.
                        Option fameRowBuilder = new Option(context,mediaOptionGroup,fmDisplayDialog,checkedButtonId,mediaText,mediaOptionButton_A,mediaOptionButton_B,mediaOptionButton_C,mediaOptionButton_D);

                    }
                });
                newBuilder.setCancelable(false);
                newBuilder.create().show();
            }

        });

        // Declining only closes the dialog.
        mediaBuilder.setNegativeButton("拒绝",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        mediaBuilder.setCancelable(false);
        mediaBuilder.create().show();

    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }
    public void setName(String name) {
        this.name = name;
    }
}

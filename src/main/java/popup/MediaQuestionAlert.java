/*
 * Presents a media question with up to four radio-button answers inside a base alert, and can then
 * show the event's effects as before-and-after stat rows. show fills in the question and picks a
 * random media outlet when none is set. It then either puts the caller's listener on the card's
 * positive button or adds a dialog confirm button that records the checked answer. selectedOption
 * is shared state: OptionCheckListener updates it on every radio change and confirmListener reads
 * it. showResult applies the event and derives each old value by subtracting the change from the
 * new value.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.data.GameDatabase;
import app.match.view.StatCompareView;
import app.squad.PlayerConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Event.Event;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Media;

public class MediaQuestionAlert extends BaseAlert {

    public Context context;

    public Activity activity;

    public CardView questionCard;

    public TextView questionView;
    public TextView mediaView;
    public RadioGroup optionGroup;
    public RadioButton optionA;
    public RadioButton optionB;
    public RadioButton optionC;
    public RadioButton optionD;

    public List<RadioButton> optionButtons;

    /**
     * Holds the checked radio button's view id, not an index; it stays 0 until a button is
     * checked.
     */
    public int selectedOption = 0;

    public String note = "";

    public MediaQuestion question;

    /**
     * Maps the checked id to a letter A to D. With nothing checked it returns before recording
     * anything. Otherwise it records the answer, applies the question's attributes to the
     * character, and stores the question in the media event map.
     */
    public DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
        String selectedOption;
        int checkedId = getSelectedOption();
        if (checkedId == R.id.option1) {
            selectedOption = "A";
        } else if (checkedId == R.id.option2) {
            selectedOption = "B";
        } else if (checkedId == R.id.option3) {
            selectedOption = "C";
        } else if (checkedId == R.id.option4) {
            selectedOption = "D";
        } else {
            selectedOption = "";
        }
        if(selectedOption.isEmpty()) return;

        MediaQuestion q = this.question;

        GameDatabase.recordMediaAnswer(q, selectedOption);

        Log.d("mediaQuestion1", "MainGame | choose " + selectedOption + " id " + q.getId());

        double happiness = Character.happiness;

        q.addAttributesToSelf();

        double after = Character.happiness;

        TreeMap<Integer, MediaQuestion> events = GameData.mediaEventMap;
        // Keys are assigned as size plus one, so with three stored questions this one goes under
        // key 4. This relies on keys running from 1 with no gaps; otherwise an existing entry is
        // overwritten.
        events.put(events.size() + 1, q);

    };

    public MediaQuestionAlert(Activity activity, Context context) {
        super(activity, false);
        this.activity = activity;
        this.context = context;

        LayoutInflater inflater = activity.getLayoutInflater();
        questionCard = (CardView) inflater.inflate(R.layout.alert_media_card, null);

        questionView = questionCard.findViewById(R.id.question);
        mediaView = questionCard.findViewById(R.id.media);
        optionGroup = questionCard.findViewById(R.id.optionGroup);
        optionA = questionCard.findViewById(R.id.option1);
        optionB = questionCard.findViewById(R.id.option2);
        optionC = questionCard.findViewById(R.id.option3);
        optionD = questionCard.findViewById(R.id.option4);

        optionButtons = new ArrayList<RadioButton>(Arrays.asList(
                optionA,
                optionB,
                optionC,
                optionD
        ));

        optionGroup.setOnCheckedChangeListener(new OptionCheckListener(this));

        addContentView(questionCard);
    }

    public static void updateSelection(MediaQuestionAlert alert, RadioGroup group, int checkedId)
    {
        alert.selectedOption = checkedId;
    }

    public void show(MediaQuestion question, View.OnClickListener listener)
    {
        this.question = question;

        // Math.ceil of a value in [0,1) times the map size gives a key from 1 to size. For
        // example, size 5 and a random 0.41 give ceil(2.05) = 3. The lookup relies on media keys
        // starting at 1.
        if (question.getMedia().isEmpty()){
            TreeMap<Integer, Media> medias = GameDatabase.getMediaMap();
            int rand = (int) Math.ceil(Math.random() * medias.size());
            question.setMedia(medias.get(rand).getName());
        }

        setQuestionText(question.getQuestion());
        setMediaText(question.getMedia());
        Log.d("MediaQuestionAlert", "Question " + question.getQuestion());
        setOptions(question.getOptions());

        // A non-null listener replaces the card button's dismiss listener. With null, a dialog
        // button labelled as confirm is added, and it runs confirmListener.
        if(listener != null) setPositiveListener(listener);
        else
        {
            getDialog().setButton(DialogInterface.BUTTON_POSITIVE, "确定", confirmListener);
        }
        show();
    }

    public final void setSelectedOption(RadioGroup group, int checkedId)
    {
        this.selectedOption = checkedId;
    }

    public int getSelectedOption(){
        return selectedOption;
    }

    public String getNote()
    {
        return note;
    }

    public void setMediaText(String text)
    {
        mediaView.setText(text);
    }

    /**
     * optionIndex is 1-based. The text "/" hides that option instead of labelling it, for
     * questions with fewer answers; later calls do not make a hidden button visible again.
     */
    public final void setOptionText(int optionIndex, String optionText)
    {
        if(optionText.equals("/")) optionButtons.get(optionIndex - 1).setVisibility(View.GONE);
        else optionButtons.get(optionIndex - 1).setText(optionText);
    }

    /**
     * Expects at most four options, matched in order to buttons A to D.
     */
    public void setOptions(ArrayList<String> options)
    {
        for(int i = 1; i <= options.size(); i++)
        {
            setOptionText(i, options.get(i-1));
        }
    }

    public void setQuestionText(String text)
    {
        questionView.setText(text);
    }

    //返回事件结果
    public void showResult(Event event)
    {
        RadioGroup optionGroup = getDialog().findViewById(R.id.optionGroup);

        if(optionGroup != null) optionGroup.setVisibility(View.GONE);

        LinearLayout layout = getDialog().findViewById(R.id.statLayout);
        TextView result = getDialog().findViewById(R.id.result);

        // Sets the result view's height to wrap content so it sizes itself to the result text.
        ViewGroup.LayoutParams params = result.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        result.setLayoutParams(params);

        result.setText(event.getResult());

        // This must run before the rows are built, because every old value below is derived from
        // the updated character values by subtracting the event's change.
        event.addAttributesToSelf();

        if(event.getStamina() != 0)
        {
            double after = Character.getCurrentStamina();
            StatCompareView statCompare = new StatCompareView(context, (String) context.getText(R.string.stamina), Character.getCurrentStamina() - event.getStamina(), after, true);
            layout.addView(statCompare);
        }

        // For example, money of 150 after an event worth 50 gives an old value of 100 and an after
        // value of 100 + 50 = 150. Only nonzero changes get a row.
        double[] lastAttributes = {
                Character.money - event.getMoney(),
                Character.happiness - event.getHappiness(),
                Character.potential - event.getPotential(),
                Character.health - event.getHealth()
        };

        int[] attributes =  {
                event.getMoney(),
                event.getHappiness(),
                event.getPotential(),
                event.getHealth()
        };

        String[] attributeNames = {
                (String) context.getText(R.string.money),
                (String) context.getText(R.string.happiness),
                (String) context.getText(R.string.potential),
                (String) context.getText(R.string.health)
        };

        for(int i = 0; i < attributes.length; i++)
        {
            if(attributes[i] != 0)
            {
                double after = lastAttributes[i] + attributes[i];
                StatCompareView statCompare = new StatCompareView(context, attributeNames[i], lastAttributes[i], after, false);
                layout.addView(statCompare);
            }
        }

        for(int i = 0; i < event.getRelationAttributes().length; i++)
        {
            int[] relationAttributes = Character.getRelationAttributes();
            if(event.getRelationAttributes()[i] != 0)
            {
                // Relation values are stored scaled by 100. A stored 250 with an event change of
                // 30 shows 2.2 before and 2.5 after, labelled from POSITION_LABEL_RES at the same
                // index.
                double last = relationAttributes[i] / 100.0 - event.getRelationAttributes()[i] * 0.01;
                double after = relationAttributes[i] / 100.0;
                StatCompareView statCompare = new StatCompareView(context, (String) context.getText(PlayerConstants.POSITION_LABEL_RES[i]), last, after, true);
                layout.addView(statCompare);
            }
        }
    }

}

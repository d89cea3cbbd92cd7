/*
 * Shows a media question as a dialog with up to four radio options, records the chosen answer's
 * outcome, and later shows the resulting attribute changes. The constructor inflates the card and
 * caches its views. createQuestionAlert fills those views from a MediaQuestion and builds the
 * dialog. The default confirm listener turns the checked button id into a letter, loads the
 * matching result and applies it to Character. getResult then rewrites the open dialog to show an
 * Event's result text and a before/after row for each changed attribute, with checkedButtonId and
 * mediaQuestion carrying state between these steps.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Event.Event;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Media;
import lanvovan.footballerlifelite.ui.CustomUI.AttributeChangeItem;

public class QuestionAlert extends EventAlert {

    Activity activity;
    Context context;
    CardView cardView;


    TextView question;
    TextView media;

    RadioGroup radioGroup;
    RadioButton optionA;
    RadioButton optionB;
    RadioButton optionC;
    RadioButton optionD;
    /**
     * Holds the options in order A to D, so option number n in setOption maps to index n - 1.
     */
    List<RadioButton> buttonList;

    // Member variables
    String choice = "";
    /**
     * View id of the checked radio button as reported by the group listener; it is 0 until a
     * button is checked and is turned into a letter only in defaultOnClickListener.
     */
    int checkedButtonId;

    /**
     * Kept from createQuestionAlert so the default confirm listener can look up the result for
     * this question.
     */
    MediaQuestion mediaQuestion;


    public QuestionAlert(Activity activity, Context context) {
        super(activity, false);
        this.activity = activity;
        this.context = context;

        cardView = (CardView) activity.getLayoutInflater().inflate(R.layout.alert_media_question,null); //获得一个新的布局
        question = cardView.findViewById(R.id.media_question);
        media = cardView.findViewById(R.id.media_name);
        radioGroup = cardView.findViewById(R.id.radioGroup);
        optionA = cardView.findViewById(R.id.radioButton1);
        optionB = cardView.findViewById(R.id.radioButton2);
        optionC = cardView.findViewById(R.id.radioButton3);
        optionD = cardView.findViewById(R.id.radioButton4);

        buttonList = new ArrayList<>(Arrays.asList(optionA,optionB,optionC,optionD));


        // Remember which option is selected
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> checkedButtonId = i);

        // The card becomes the dialog body here, but the dialog itself is built only by
        // createAlert at the end of createQuestionAlert.
        setDetailView(cardView);
    }

    /**
     * Must run before getResult, which looks up views in the dialog that createAlert builds at the
     * end of this method; the confirm listener is attached before that build.
     */
    public void createQuestionAlert(MediaQuestion mediaQuestion, View.OnClickListener specialOnClickListener) {
        this.mediaQuestion = mediaQuestion;
        // Without a media outlet, pick one at random
        if (mediaQuestion.getMedia().isEmpty()) {
            TreeMap<Integer, Media> mediaMap = DBHelper.loadMedia();
            // Random here
            int randMediaId = (int) Math.ceil(Math.random() * mediaMap.size());
            // The key is Math.random() times the map size rounded up, giving a key from 1 to the
            // size for draws above zero; with five outlets and a draw of 0.43 it computes
            // ceil(2.15) = 3. The name is written back into the question, so getMedia below
            // returns it.
            Media media = mediaMap.get(randMediaId);
            mediaQuestion.setMedia(media.getName());
        }
        setQuestion(mediaQuestion.getQuestion());
        setMedia(mediaQuestion.getMedia());
        Log.d("MediaQuestionAlert", "Question " + mediaQuestion.getQuestion());
        setOptions(mediaQuestion.getOptions());

        // Confirm button
        if (specialOnClickListener != null) {
            // With a special listener, defaultOnClickListener is not attached and this class does
            // not record the answer.
            setConfirmOnClickListener(specialOnClickListener);
        } else
            getBuilder().setPositiveButton("确定", defaultOnClickListener);

        createAlert();
    }

    public void setQuestion(String question) {
        this.question.setText(question);
    }

    public void setMedia(String media) {
        this.media.setText(media);
    }

    /**
     * Expects at most four entries, one per radio button: entry i, counted from 1, goes to button
     * i, and a fifth entry would index past buttonList. Buttons beyond the list's length keep
     * their layout text.
     */
    public void setOptions(ArrayList<String> options) {
        for (int i = 1; i <= options.size(); i++) {
            setOption(i, options.get(i-1));
        }
    }

    /**
     *
     * @param optionNum Input Index which starts from 1
     * @param text if it equals "/", the option will not be displayed
     */
    private void setOption(int optionNum, String text) {
        // A "/" entry hides the button with GONE so it takes no space; options {"Yes", "No", "/",
        // "/"} leave only A and B shown.
        if (text.equals("/")) {
            buttonList.get(optionNum - 1).setVisibility(View.GONE);
        } else
            buttonList.get(optionNum - 1).setText(text);
    }

    public String getChoice() {
        return choice;
    }

    public int getCheckedButtonId() {
        return checkedButtonId;
    }

    /**
     * Maps the checked id to a letter A to D; with nothing checked the letter stays empty and
     * nothing is loaded or applied. Otherwise the result row for this question and letter is
     * loaded, applied to Character, and appended to GameData.mediaEventMap under key size + 1, so
     * keys run 1, 2, 3 while entries are added only this way.
     */
    DialogInterface.OnClickListener defaultOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            choice = "";

            int checkedButtonId = getCheckedButtonId();
            if (checkedButtonId == R.id.radioButton1) {
                choice = "A";
            } else if (checkedButtonId == R.id.radioButton2) {
                choice = "B";
            } else if (checkedButtonId == R.id.radioButton3) {
                choice = "C";
            } else if (checkedButtonId == R.id.radioButton4) {
                choice = "D";
            }

            if (!choice.isEmpty()) {
                MediaQuestion chosenResult = DBHelper.loadSpecificMediaEventResult(mediaQuestion, choice);
                Log.d("mediaQuestion1", "MainGame | choose " + choice + " id " + chosenResult.getId());
                double beforeHappiness = Character.happiness;
                chosenResult.addAttributesToSelf();
                double afterHappiness = Character.happiness;

                GameData.mediaEventMap.put(GameData.mediaEventMap.size() + 1, chosenResult);
            }
        }
    };

    /**
     * Turns the already created dialog from question to answer: it hides the options, expands the
     * result text to wrap its content, applies the event to Character, and adds one
     * AttributeChangeItem row to resultPanel for each non-zero change.
     */
    public void getResult(Event event) {
        RadioGroup radioGroup = getAlertDialog().findViewById(R.id.radioGroup);
        if (radioGroup != null)
            radioGroup.setVisibility(View.GONE);

        LinearLayout resultPanel = getAlertDialog().findViewById(R.id.resultPanel);
        TextView chosenTextView = getAlertDialog().findViewById(R.id.resultText);
        final ViewGroup.LayoutParams params = chosenTextView.getLayoutParams();
        params.height= LinearLayout.LayoutParams.WRAP_CONTENT;    //Here is where you change the height
        chosenTextView.setLayoutParams(params);

        chosenTextView.setText(event.getResult());
        // The event is applied before the arrays below are built, so the current Character values
        // are already the after values, and each before value is recovered by subtracting the
        // change; money 150 after a change of +50 gives a row from 100 to 150. Stamina, which
        // Character caps, is read before and after.
        double beforeStamina = Character.getCurrentStamina();
        event.addAttributesToSelf();

        double[] basicAttributes = {
                Character.money-event.getMoney(),
                Character.happiness-event.getHappiness(), Character.potential-event.getPotential(),
                Character.health-event.getHealth()};
        int[] basicAttributeChanges = {
                event.getMoney(), event.getHappiness(), event.getPotential(), event.getHealth()};
        String[] basicAttributeTexts = new String[] {
                (String) context.getText(R.string.money),
                (String) context.getText(R.string.happiness),
                (String) context.getText(R.string.potential),
                (String) context.getText(R.string.health)};

        // Stamina gets a row only when the event changes it.
        if (event.getStamina() != 0) {
            AttributeChangeItem attributeChangeItem = new AttributeChangeItem(
                    context, (String) context.getText(R.string.stamina), beforeStamina,
                    Character.getCurrentStamina(), true);

            resultPanel.addView(attributeChangeItem);
        }
        // Positions 0 to 3 of the three arrays line up as money, happiness, potential and health;
        // a zero change adds no row.
        for (int j = 0; j < basicAttributeChanges.length; j++) {
            if (basicAttributeChanges[j] != 0) {
                double afterDouble = basicAttributes[j] + basicAttributeChanges[j];
                AttributeChangeItem attributeChangeItem = new AttributeChangeItem(
                        context, basicAttributeTexts[j], basicAttributes[j], afterDouble, false);
                resultPanel.addView(attributeChangeItem);
            }
        }

        for (int j = 0; j < event.getRelationAttributes().length; j ++) {
            // Position j of the event's relation changes lines up with position j of Character's
            // relation values and of ConstantUtil.RELATION_ATTRIBUTES.
            int[] relationAttributes = Character.getRelationAttributes();
            if (event.getRelationAttributes()[j] != 0) {
                // Relation values are stored as whole numbers and shown divided by 100, and the
                // change is scaled the same way; a stored 75 after a change of 5 gives a row from
                // 0.70 to 0.75.
                double before = relationAttributes[j]/100.0 - event.getRelationAttributes()[j]*0.01;
                double after = relationAttributes[j]/100.0;
                AttributeChangeItem attributeChangeItem = new AttributeChangeItem(
                        context, (String) context.getText(ConstantUtil.RELATION_ATTRIBUTES[j]), before, after, true);

                resultPanel.addView(attributeChangeItem);
            }
        }
    }

}

/*
 * Lets the player pick difficulty options, grouped by tag with at most one option per tag, and
 * shows a total that adds the trait balance to the chosen options' values. buildOptionViews loads
 * the options, restores the saved picks into selectedOptions and selectedValue, and adds one
 * DifficultyGroupView per tag. Each group reports its choice to replaceSelection, which keeps the
 * list and the sum in step and redraws the totals. Next writes the picks to the database and then
 * opens ChooseLeagueActivity. Confirm rerolls the traits from a typed number.
 */
package lanvovan.footballerlifelite.Activity;

import lanvovan.footballerlifelite.ui.DifficultyGroupView;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.squad.PlayerTraits;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.DifficultyOption;

public class ChooseDifficultyActivity extends Activity {
    public MaterialButton nextButton;
    public MaterialButton backButton;
    public EditText valueInput;
    public MaterialButton confirmButton;
    public TextView summaryText;
    /**
     * Running sum of getValue() over selectedOptions; every change to the list must adjust it too.
     */
    public int selectedValue = 0;
    public LinearLayout optionContainer;
    public Map<String, DifficultyGroupView> optionViews;
    public List<DifficultyOption> selectedOptions;
    public Intent leagueIntent;
    public TextView totalText;

    @Override public void onBackPressed(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_difficulty_activity);
        nextButton = findViewById(R.id.bt_next);
        backButton = findViewById(R.id.bt_back);
        valueInput = findViewById(R.id.et_values);
        confirmButton = findViewById(R.id.bt_confirm);
        summaryText = findViewById(R.id.tv_summary);
        optionContainer = findViewById(R.id.option_container);
        totalText = findViewById(R.id.tv_p);
        optionViews=new HashMap<>();
        selectedOptions=new ArrayList<>();
        // This must run after summaryText and totalText are found, because it calls refreshTotals,
        // which writes to both.
        buildOptionViews();
        leagueIntent=new Intent(this, ChooseLeagueActivity.class);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelections();
                // The league screen opens even if saveSelections failed, because that method
                // catches and only logs errors.
                startActivity(leagueIntent);
            }
        });

        backButton.setOnClickListener(v -> finish());
        confirmButton.setOnClickListener(v -> applyManualValue());
    }
    public final void buildOptionViews(){
        List<DifficultyOption> allOptions= GameDatabase.loadOptions(-1);
        Map<String, List<DifficultyOption>> groupedOptions=new HashMap<>();
        for(DifficultyOption option:allOptions){
            String tag=option.getTag();
            // The first option seen for a tag creates that tag's list.
            if(!groupedOptions.containsKey(tag)){
                groupedOptions.put(tag, new ArrayList<>());
            }
            groupedOptions.get(tag).add(option);
            // Options already flagged as selected seed the list and the sum, so the total shown on
            // entry matches the saved state.
            if(option.isSelected()){
                selectedOptions.add(option);
                selectedValue+=option.getValue();
            }
        }
        refreshTotals();
        // HashMap iteration order decides the order in which the groups appear, not the load
        // order.
        for(Map.Entry<String, List<DifficultyOption>> entry:groupedOptions.entrySet()){
            String tag=entry.getKey();
            List<DifficultyOption> options=entry.getValue();
            DifficultyGroupView groupView=new DifficultyGroupView(this);
            groupView.setTitle(tagLabel(tag));
            groupView.setOptions(options);
            groupView.setOnOptionSelectedListener(new DifficultyGroupView.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(DifficultyOption selectedOption) {
                    // The loop's tag is captured here, so each group replaces selections only
                    // within its own tag.
                    replaceSelection(selectedOption, tag);
                }
            });
            optionContainer.addView(groupView);
            optionViews.put(tag, groupView);
        }
    }
    public final String tagLabel(String tag){
        switch (tag){
            case "potential":return "潜力调整";
            case "money":return "初始资金";
            case "fan":return "球迷容忍度";
            case "injury":return "伤病倾向";
            // Tags without a label are shown as their raw tag text.
            default:return tag;
        }
    }
    public final void applyManualValue(){
        int add;
        try{
            String text=valueInput.getText().toString().trim();
            // Blank input counts as 0, and the catch also turns text such as "abc" into 0, while "
            // 5 " parses as 5.
            add=text.isEmpty()?0:Integer.parseInt(text);
        } catch (NumberFormatException e) {
            add=0;
        }
        // The rolled traits replace the current ones; refreshing afterwards makes both texts show
        // the new traits.
        PlayerTraits.replaceTraits(PlayerTraits.rollTraits(add));
        refreshTotals();
    }
    public final void saveSelections(){
        try{
            ContentValues cleared=new ContentValues();
            cleared.put("isSelected", 0);
            // A null where-clause updates every row, so options that were deselected end up stored
            // as 0.
            GameDatabase.getDatabase().update("difficultyOption", cleared, null, null);
            for(DifficultyOption option:selectedOptions){
                ContentValues values=new ContentValues();
                values.put("isSelected", 1);
                GameDatabase.getDatabase().update("difficultyOption", values, "id=?", new String[]{String.valueOf(option.getId())});
            }
            Log.d("ChooseDifficultyActivity", "Difficulty selection saved successfully");
        }catch (Exception e){
            Log.e("ChooseDifficultyActivity", "Error saving difficulty selection", e);
        }
    }
    // Keeps at most one selected option per tag and updates the running value
    public final void replaceSelection(DifficultyOption newOption, String tag){
        // The loop runs backwards so that remove(i) does not skip the next element. Example:
        // [money 5, fan 2, money 3] with tag money removes both money entries and lowers the sum
        // by 8.
        for(int i=selectedOptions.size()-1;i>=0;i--){
            if(selectedOptions.get(i).getTag().equals(tag)){
                selectedValue-=selectedOptions.get(i).getValue();
                selectedOptions.remove(i);
            }
        }
        // A null option clears that tag's choice without adding a new one.
        if(newOption!=null){
            selectedOptions.add(newOption);
            selectedValue+=newOption.getValue();
        }
        refreshTotals();
    }
    public final void refreshTotals(){
        summaryText.setText(PlayerTraits.traitsText());
        // Example: a trait balance of 10 and a selectedValue of -3 display "7".
        totalText.setText(String.valueOf(PlayerTraits.traitBalance()+selectedValue));
    }
}

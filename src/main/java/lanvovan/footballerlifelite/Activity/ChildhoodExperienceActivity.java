/*
 * Runs the childhood story that comes before team selection. Each tap on an option applies that
 * event's effects to the shared Character state, moves the shown age on by one year and draws the
 * next event at random from a weight-expanded pool. onCreate binds the views, shows the starting
 * stats and loads the fixed first event with id "1". The answer to that event (A, B or C) sets
 * storyType, which filters every later draw together with the player's broad position and the ids
 * in usedEventIds. Once the displayed age reaches 18, the option buttons are replaced by a
 * position spinner and a confirm button that opens ChooseTeamActivity. Back presses are ignored.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Assist.Conversion;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.ChildhoodEvent;
import lanvovan.footballerlifelite.Subject.Position.Position;

// 童年经历（随机事件）
public class ChildhoodExperienceActivity extends Activity
{
    // 剧本类型（由首个事件的选项决定）
    public int storyType;

    public Conversion eventHelper;

    /**
     * UI 控件：用于展示事件标题与不同的选择选项（A/B/C/D）
     */
    public LinearLayout optionsContainer;// 选项的容器

    public TextView titleText; // 事件标题
    public Button optionButtonA;// 选项A
    public Button optionButtonB;// 选项B
    public Button optionButtonC;// 选项C
    public Button optionButtonD;// 选项D
    // 球员实时状态
    public TextView nameText;              // 名字
    public TextView ageText;               // 年龄
    public TextView resultText;            // 事件结果
    public TextView positionText;          // 当前位置
    public TextView capacityText;          // 球员总能力
    public TextView potentialText;         // 潜力
    public TextView infoText;
    public TextView attributeView1;        // 第1项/6项能力
    public TextView attributeView2;        // 第2项/6项能力
    public TextView attributeView3;        // 第3项/6项能力
    public TextView attributeView4;        // 第4项/6项能力
    public TextView attributeView5;        // 第5项/6项能力
    public TextView attributeView6;        // 第6项/6项能力
    public TextView physiqueText;          // 身体素质
    public TextView footerText;

    public int initialPosition; // 初始位置
    public int pendingValue;
    /**
     * Entry i of this list displays index i of Character.getPlayerAttributes(), so the order of
     * the add calls below fixes which attribute each view shows.
     */
    public ArrayList<TextView> attributeViews; // 六项属性视图列表

    // 候选事件（按事件ID索引）
    public TreeMap<String, ChildhoodEvent> events;

    // 已发生事件的ID，避免重复
    public ArrayList<String> usedEventIds;

    public ArrayList<TextView> attributeViewList;

    public ChildhoodEvent currentEvent;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childhood_experience);

        eventHelper = new Conversion();
        // 绑定 UI 控件

        // 选项容器
        optionsContainer = findViewById(R.id.optionsContainer_childhoodexperience);

        // 顶部事件标题
        titleText = findViewById(R.id.title_childhoodexperience);

        // 选项按钮 ABCD
        optionButtonA = findViewById(R.id.optionBtnA_childhoodexperience);
        optionButtonB = findViewById(R.id.optionBtnB_childhoodexperience);
        optionButtonC = findViewById(R.id.optionBtnC_childhoodexperience);
        optionButtonD = findViewById(R.id.optionBtnD_childhoodexperience);

        // 球员实时状态

        nameText = findViewById(R.id.header_playernames_playerinfo_childhoodexperience);
        ageText = findViewById(R.id.header_age_playerinfo_childhoodexperience);

        resultText = findViewById(R.id.text_matchresult);
        positionText = findViewById(R.id.header_currentposition_playerinfo_childhoodexperience);
        capacityText = findViewById(R.id.header_total_playerinfo_childhoodexperience);
        potentialText = findViewById(R.id.header_potential_playerinfo_childhoodexperience);
        attributeView1 = findViewById(R.id.header_page_playerinfo_childhoodexperience);
        attributeView6 = findViewById(R.id.header_attack_playerinfo_childhoodexperience);
        attributeView2 = findViewById(R.id.header_control_playerinfo_childhoodexperience);
        attributeView4 = findViewById(R.id.header_pass_playerinfo_childhoodexperience);
        attributeView3 = findViewById(R.id.header_defense_playerinfo_childhoodexperience);
        attributeView5 = findViewById(R.id.header_shoot_playerinfo_childhoodexperience);
        physiqueText = findViewById(R.id.header_writetechincal_playerinfo_childhoodexperience);
        footerText = findViewById(R.id.header_goal_playerinfo_childhoodexperience);

        // 初始化已发生事件ID集合
        usedEventIds = new ArrayList<>();

        // The double-brace initializer copies the field values when it runs, so it must come after
        // every attributeView field has been looked up, as it does here.
        attributeViews = new ArrayList<TextView>()
        {{
            add(attributeView1);
            add(attributeView2);
            add(attributeView3);
            add(attributeView4);
            add(attributeView5);
            add(attributeView6);
        }};

        nameText.setText(Character.name);
        // Age, potential and physique are later updated by parsing these texts back, so the texts
        // act as the running values and must stay plain integers.
        ageText.setText("" + Character.age);
        positionText.setText(Position.BasicPositions.fromIndex(Character.mainPosition).getName());

        // 保存初始位置
        initialPosition = Character.mainPosition;

        // 为六项属性视图赋值（内部值除以100后展示）
        for (int i = 0; i < attributeViews.size(); i++)
        {
            // Attributes are stored scaled by 100 and displayed with integer division, so 6549
            // shows as 65.
            attributeViews.get(i).setText(String.valueOf(Character.getPlayerAttributes()[i]/100));
        }

        potentialText.setText("" + (int) Character.potential);
        physiqueText.setText("" + Character.physique);

        ChildhoodEvent event = new ChildhoodEvent();
        event.setId("1");
        // The event is loaded by id, and its title and four option texts are read only after this
        // call.
        GameDatabase.loadChildhoodEvent(event);
        currentEvent = event;
        // 此处为第一次固定选择
        // 事件标题与选项
        titleText.setText(event.getTitle());
        optionButtonA.setText(currentEvent.getOptionA());
        optionButtonB.setText(currentEvent.getOptionB());
        optionButtonC.setText(currentEvent.getOptionC());
        optionButtonD.setText(currentEvent.getOptionD());

        // Each listener highlights its button, applies the choice and restores the background
        // within the same click call. currentEvent is read at click time, so after a choice the
        // same listener acts on the newly loaded event.
        optionButtonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1. 设置高亮颜色
                v.setBackgroundColor(getColor(R.color.themeColor));

                // 2. 执行业务逻辑
                applyChoice(optionButtonA, currentEvent, "A");
                v.setBackgroundColor(getColor(R.color.common_scanner_background));
            }
        });
        optionButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(getColor(R.color.themeColor));

                applyChoice(optionButtonB, currentEvent, "B");
                v.setBackgroundColor(getColor(R.color.common_scanner_background));
            }
        });
        optionButtonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(getColor(R.color.themeColor));

                applyChoice(optionButtonC, currentEvent, "C");
                v.setBackgroundColor(getColor(R.color.common_scanner_background));
            }
        });
        optionButtonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(getColor(R.color.themeColor));

                applyChoice(optionButtonD, currentEvent, "D");
                v.setBackgroundColor(getColor(R.color.common_scanner_background));
            }
        });
    }

    // 处理选项点击事件，应用效果并刷新展示
    public final void applyChoice(Button clickedButton, ChildhoodEvent event, String chooseCorrect)
    {
        // 选项为“/”时不可选，直接忽略
        if (clickedButton.getText().equals("/")) {
            // An option labelled "/" counts as unavailable, and clicking it changes nothing.
            return;
        } else {
            // 应用选项效果
            GameDatabase.applyChildhoodChoice(event, chooseCorrect);
            // From here on, result, potential, attribute deltas, physique and position are read
            // from the event after applyChildhoodChoice has been given the chosen letter.
            Log.d("childhoodEvent4",event.getId());
            // 显示结果文本
            resultText.setText(event.getResult());

            // 年龄+1
            ageText.setText("" + (1 + Integer.valueOf((String) ageText.getText())));

            // 展示实时状态变化（能力总和和属性）
            potentialText.setText("" + (event.getPotential() + Integer.valueOf((String) potentialText.getText())));
            // Each delta is added into the array returned by Character.getPlayerAttributes()
            // before capacity is recomputed from Character.getPlayer(), so the shown capacity
            // includes the new values. For example, 6500 plus 120 displays as 66.
            for (int i = 0; i < attributeViews.size(); i++)
            {
                Character.getPlayerAttributes()[i] += event.getPlayerAttributes()[i] ;
                attributeViews.get(i).setText(String.valueOf(Character.getPlayerAttributes()[i]/100));
            }
            capacityText.setText(String.valueOf((int) Capacity.getCapacity(Character.getPlayer())));
            physiqueText.setText("" + (event.getPhysique() + Integer.valueOf((String) physiqueText.getText())));
            // The position shown follows the event's position value, not Character.mainPosition.
            positionText.setText(Position.BasicPositions.fromIndex(event.getPosition()).getName());

            // 一次性事件记录下来，避免重复
            if (event.getOneoff() == 1) usedEventIds.add(event.getId());

            // 首个事件：根据选项确定剧本类型
            if(event.getId().equals("1")) {

                // Only the event with id "1" sets storyType; choosing D leaves it at its earlier
                // value, which is 0 if it was never set.
                switch (chooseCorrect) {
                    case "A":
                        storyType = 1;
                        break;
                    case "B":
                        storyType = 2;
                        break;
                    case "C":
                        storyType = 3;
                        break;
                }

            }

            // The age is read back after the increment, so this branch fires on the choice that
            // brings it to 18. The intent is captured by the confirm listener, which starts
            // ChooseTeamActivity without finishing this activity. The method then still draws and
            // shows a next event on buttons no longer in the container.
            if(Integer.parseInt(String.valueOf(ageText.getText())) >= 18) {
                optionsContainer.removeAllViews();
                // 选择出道位置后跳转到选队界面
                Intent intent = new Intent(ChildhoodExperienceActivity.this, ChooseTeamActivity.class);
                TextView positionTitle = new TextView(this);
                positionTitle.setText("请选择出道位置");
                positionTitle.setGravity(Gravity.CENTER);

                // The spinner writes Character.mainPosition directly, so its current choice is the
                // position in place when confirm is tapped.
                Spinner positionSpin = createPositionSpinner();

                Button confirmBtn = new Button(this);
                confirmBtn.setText("确定");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到选队界面
                        startActivity(intent);
                    }
                });

                optionsContainer.addView(positionTitle);

                optionsContainer.addView(positionSpin);
                optionsContainer.addView(confirmBtn);
            }

            // 选择下一个事件
            events = GameDatabase.getChildhoodEvents(storyType, Conversion.DetailPositionToOverall(Character.mainPosition), usedEventIds);
            // 权重策略：将每个事件依据其权重级数在候选池中多次出现，实现概率倾斜
            ArrayList<String> pool = new ArrayList<>();
            // An event of weight w is added w + 1 times, because the loop runs from 0 to w
            // inclusive. Weights 0 and 2 give 1 and 3 entries, so the second event is drawn with
            // probability 3/4. The draw needs at least one candidate, since an empty pool has no
            // index to pick.
            for (Map.Entry<String, ChildhoodEvent> entry:events.entrySet()) {
                ChildhoodEvent childEvent = entry.getValue();
                for(int i = 0;i<=childEvent.getWeight();i++)
                {
                    pool.add(entry.getKey());
                }
            }

            String poolSize = String.valueOf(pool.size());
            Log.d("random",poolSize);

            // 从权重池中随机抽取1个事件
            int randomIndex = (int) (Math.random() * pool.size());

            // Math.random() lies in [0, 1), so the truncated product is an index from 0 to
            // pool.size() - 1.
            event = events.get(pool.get(randomIndex));

            // 记录该事件的基础ID（去掉键的最后一个字符）
            String baseId = pool.get(randomIndex);
            // The drawn key minus its last character is recorded as used; for example, key "42"
            // records "4". This is separate from the one-off record made after a choice, and it
            // needs keys at least one character long.
            baseId = baseId.substring(0,baseId.length()-1);
            usedEventIds.add(baseId);


            // 按概率检定（结果未使用）
            Odds.Odds_100(event.getOdds());

            GameDatabase.loadChildhoodEvent(event);
            // currentEvent now holds the drawn event, which is what the next button click applies.
            currentEvent = event;
            // 事件标题与选项
            titleText.setText(event.getTitle());
            optionButtonA.setText(currentEvent.getOptionA());
            optionButtonB.setText(currentEvent.getOptionB());
            optionButtonC.setText(currentEvent.getOptionC());
            optionButtonD.setText(currentEvent.getOptionD());
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed()
    {

    }

    @NonNull
    public final Spinner createPositionSpinner()
    {
        Spinner positionSpin;
        positionSpin = new Spinner(this);

        // Each row view is built from the enum index alone. BaseAdapter's drop-down view defaults
        // to getView, so the open list and the closed spinner look the same, and getItem and
        // getItemId carry no data.
        positionSpin.setAdapter(new BaseAdapter() {
            @Override public int getCount() {
                return Position.BasicPositions.values().length;
            }
            @Override public Object getItem(int position) { return null; }
            @Override public long getItemId(int position) { return 0; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = new TextView(ChildhoodExperienceActivity.this);
                tv.setText(Position.BasicPositions.fromIndex(position).getName());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(20);
                return tv;
            }
        });

        // Preselects the current position, so mainPosition must be a valid index into
        // BasicPositions.values(). The listener is attached afterwards and, if the initial
        // selection is reported, just writes the same index back.
        positionSpin.setSelection(Character.mainPosition);
        positionSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Character.mainPosition = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 不做任何事
            }
        });
        return positionSpin;
    }
}

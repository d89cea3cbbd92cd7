/*
 * Fast-forwards a youth player's development one year at a time until age 23 or a capacity target.
 * Each simulated year is shown as a row that fades in, and the result is written to the player
 * table only when the save button is pressed. onCreate builds capacity thresholds per U level from
 * the club rating, then runs simulateDevelopment. That method temporarily puts simulated
 * attributes into the static Character state so getCapacity and addResultRow can see them, and
 * restores the originals when it finishes. The developed values wait in fields until
 * saveAttributesToCharacter applies them; the back button discards them.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public class YouthQuickActivity extends Activity {

    public LinearLayout rowContainer;
    /**
     * Minimum capacity for each U level, keyed 13 to 23; sorted keys let simulateDevelopment scan
     * from the highest level down.
     */
    public TreeMap<Integer, Integer> capacityByAge;
    /**
     * Attributes from the final simulated year; stays null if the simulation loop never runs.
     */
    public int[] developedAttributes;
    public MaterialButton saveButton;
    /**
     * Age after the last simulated year, one more than the age on the last row shown.
     */
    private int developedAge;
    /**
     * Running total of the yearly random gains, added to both vision and composure on save.
     */
    private int visionComposureGain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youth_quick);

        GradientTransparentImageView imageView = findViewById(R.id.back_ground);
        rowContainer = findViewById(R.id.row_container);
        saveButton = findViewById(R.id.save_button);

        // 根据俱乐部评级和年龄计算所需能力值
        int clubRate = Character.currentClub.getClubRate();
        // With a club rate of 10, the thresholds are U13 30, U15 40, U17 50, U19 60, U21 70 and
        // U23 80.
        capacityByAge = new TreeMap<>();
        capacityByAge.put(13, clubRate * 3);
        capacityByAge.put(15, clubRate * 4);
        capacityByAge.put(17, clubRate * 5);
        capacityByAge.put(19, clubRate * 6);
        capacityByAge.put(21, clubRate * 7);
        capacityByAge.put(23, clubRate * 8);

        // 进行自动化能力提升程序，并添加历程行
        simulateDevelopment();

        // 存储提升后的能力到资料库
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying and saving first means the development is stored before the main game
                // screen starts.
                saveAttributesToCharacter();

                // 返回主遊戲畫面
                Intent intent = new Intent(YouthQuickActivity.this, MainGame.class);
                Bundle bundle = new Bundle();
                // Tags the intent with this activity's name under "class", the same extra the back
                // path sends.
                bundle.putString("class", "YouthQuickActivity");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    // 后退按钮直接返回主遊戲畫面，不保存能力
    @Override
    public void onBackPressed() {
        // Character still holds the original attributes here, because simulateDevelopment restored
        // them, so nothing is applied.
        Intent intent = new Intent(YouthQuickActivity.this, MainGame.class);
        intent.putExtra("class", "YouthQuickActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Called once from onCreate, so visionComposureGain and the rows start empty.
     */
    public final void simulateDevelopment() {
        // 自动化能力提升逻辑
        int age = Character.age;
        int clubRate = Character.currentClub.getClubRate();
        // Works on a seven-element copy: a longer array is truncated and a shorter one is padded
        // with zeros.
        int[] playerAttributes = Arrays.copyOf(Character.getPlayerAttributes(), 7);
        // Kept so the shared Character attributes can be restored after the loop.
        int[] originalAttributes = playerAttributes.clone();
        int[] weightSet = ConstantUtil.ATTRIBUTES_RATIO.get(Character.mainPosition);
        // 上一年所在的 U 等，起始为 U13
        int currentU = 13;

        // If the starting age is 24 or more the loop never runs, and developedAttributes stays
        // null.
        while (age < 24) {
            Random random = new Random();
            for (int i = 0; i < weightSet.length; i++) {
                double factor = random.nextDouble();
                int weight = weightSet[i];
                // With club rate 3, weight 40 and factor 0.5, the increment is (3 + 2.0) × 0.5 ×
                // 100 = 250.
                int increment = (int) ((clubRate + weight / 20.0) * factor * 100);
                playerAttributes[i] += increment;
            }

            // 随机更新视野和冷静度
            int visionComposureIncrement = (int) (random.nextDouble() * clubRate * 100);
            // Accumulated only; it is not applied to Character until save.
            visionComposureGain += visionComposureIncrement;

            Log.d("YouthDevelopment", "age: " + age + ", Club Rate: " + clubRate + ", Attributes: " + Arrays.toString(playerAttributes));

            // 计算 diff
            int attributeDiff = 0;
            int positionDiff = 0;

            // Passes the working array so the getCapacity calls below measure the simulated
            // values.
            Character.setPlayerAttributes(playerAttributes);
            // 仅在主位置不为 0 时计算差值
            if (Character.mainPosition != 0) {
                // Compares against the threshold of the U level reached in the previous year,
                // which is U13 in the first year.
                int capacityDiff = (int) Character.getCapacity() - capacityByAge.get(currentU);

                int attDiff;
                int posDiff;

                // The position's line only shifts the two random bounds: 33 favours attributes, 32
                // favours position, and 31 raises both by 5.
                if (Position.BasicPositions.fromIndex(Character.mainPosition).getLine() == 33) {
                    attDiff = capacityDiff + 20;
                    posDiff = capacityDiff + 10;
                } else if (Position.BasicPositions.fromIndex(Character.mainPosition).getLine() == 32) {
                    attDiff = capacityDiff + 10;
                    posDiff = capacityDiff + 20;
                } else if (Position.BasicPositions.fromIndex(Character.mainPosition).getLine() == 31) {
                    attDiff = capacityDiff + 5;
                    posDiff = capacityDiff + 5;
                } else {
                    attDiff = capacityDiff;
                    posDiff = capacityDiff;
                }

                // 计算 attributeDiff 和 positionDiff
                if (attDiff > 0) {
                    // nextInt returns a value from 0 to bound − 1; a bound of zero or less leaves
                    // the value at 0.
                    attributeDiff = random.nextInt(attDiff);
                }
                if (posDiff > 0) {
                    positionDiff = random.nextInt(posDiff);
                }
            }

            // 在 currentUTeam 选取到相对应的U等
            String currentUTeam = age <= 13 ? Character.currentClub.getName() + "U13" :
                    age <= 15 ? Character.currentClub.getName() + "U15" :
                            age <= 17 ? Character.currentClub.getName() + "U17" :
                                    age <= 19 ? Character.currentClub.getName() + "U19" :
                                            age <= 21 ? Character.currentClub.getName() + "U21" :
                                                    Character.currentClub.getName() + "U23";

            // 在 nextUTeam 选取到特定 U 等能够满足的最高 U 球队名，默认为按年龄对应的 U 球队
            String nextUTeam = currentUTeam;

            // 使用反向迭代器遍历 capacityByAge
            for (Map.Entry<Integer, Integer> entry : capacityByAge.descendingMap().entrySet()) {
                // With club rate 10, age 16 and capacity 55, U23 (80), U21 (70) and U19 (60) fail
                // and U17 (50) matches. If no level matches, the name based on age and the
                // previous currentU are kept.
                int u = entry.getKey();
                int requiredCapacity = entry.getValue();
                if (age > u) {
                    continue;
                }
                if (Character.getCapacity() >= requiredCapacity) {
                    nextUTeam = Character.currentClub.getName() + "U" + u;
                    currentU = u;
                    break;
                }
            }

            // 添加历程行
            addResultRow(age, nextUTeam, playerAttributes, attributeDiff, positionDiff);

            // 增加年龄
            age++;

            // 检查是否达到目标能力
            if (Character.getCapacity() >= clubRate * 8 || age > 23) {
                // 保存当前能力值
                developedAttributes = playerAttributes.clone();
                // The loop stops once capacity reaches the U23 threshold or age passes 23.
                break;
            }
        }
        // 恢复角色能力，待保存时再应用
        Character.setPlayerAttributes(originalAttributes);
        // Original attributes are restored above, so only these fields carry the result.
        developedAge = age;
    }

    public final void addResultRow(int age, String destinationTeam, int[] attributes, int attributeDiff, int positionDiff) {
        // 加载结果行布局
        View rowView = getLayoutInflater().inflate(R.layout.result_row, null);

        TextView ageTextView = rowView.findViewById(R.id.age);
        TextView destinationTeamTextView = rowView.findViewById(R.id.destination_team);
        TextView capacityTextView = rowView.findViewById(R.id.capacity);
        TextView attributeDiffTextView = rowView.findViewById(R.id.attribute_diff);
        TextView positionDiffTextView = rowView.findViewById(R.id.position_diff);

        ageTextView.setText(String.valueOf(age));
        destinationTeamTextView.setText(destinationTeam);
        // Capacity comes from the simulated attributes, because simulateDevelopment sets them
        // before calling this method.
        capacityTextView.setText(String.valueOf((int) Character.getCapacity()));  // 使用 getCapacity() 方法
        attributeDiffTextView.setText(String.valueOf(attributeDiff));
        positionDiffTextView.setText(String.valueOf(positionDiff));

        // 设置渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        // A one-second fade-in for each row as it is added.
        rowView.startAnimation(alphaAnimation);

        // 添加行到容器
        rowContainer.addView(rowView);
    }

    public final void saveAttributesToCharacter() {
        // 更新角色的年龄和 bornYear
        Character.age = developedAge;
        // Runs after the age is set, because the born year is derived from Character.age.
        updateBornYear();
        // Both stats get the same total gain and are capped at 10000.
        Character.vision = Math.min(10000, Character.vision + visionComposureGain);
        Character.composure = Math.min(10000, Character.composure + visionComposureGain);
        // When no year was simulated, only age, born year and the in-memory vision and composure
        // change; nothing is written to the database.
        if (developedAttributes != null) {
            Character.setPlayerAttributes(developedAttributes);

            // 更新数据库
            ContentValues values = new ContentValues();
            values.put("playerID", Character.playerId);
            // Column i takes developedAttributes[i], so the order of MATCH_ATTRIBUTES must match
            // the attribute order.
            for (int i = 0; i < ConstantUtil.MATCH_ATTRIBUTES.length; i++) {
                values.put(ConstantUtil.MATCH_ATTRIBUTES[i], developedAttributes[i]);
            }
            // Computed after setPlayerAttributes, so the stored capacity reflects the developed
            // attributes.
            values.put("capacity", Capacity.getCapacity(Character.getPlayer()));
            values.put("save", Character.save);
            values.put("vision", Character.vision);
            values.put("composure", Character.composure);
            GameDatabase.getInstance().update("player", values, "playerID=?", new String[]{String.valueOf(Character.playerId)});
        }
        Log.d("Performance", String.format("YouthQuickActivity[45] | saveAttributesToCharacter completed"));
    }

    public final void updateBornYear() {
        // 在 updateBornYear() 中更新角色的 bornYear
        int newBornYear = Date.year + ConstantUtil.BASIC_YEAR - Character.age;
        // If Date.year plus BASIC_YEAR totals Y, an age of 20 gives a born year of Y − 20.
        Character.bornYear = newBornYear;

        // 保存 bornYear 到数据库
        if (GameDatabase.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("bornYear", newBornYear);
            GameDatabase.db.update("player", values, "playerID=?", new String[]{String.valueOf(Character.playerId)});
        }
    }
}

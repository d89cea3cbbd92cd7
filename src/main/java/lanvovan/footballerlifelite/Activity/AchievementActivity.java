/*
 * Builds the achievement list from the shared GameData.achievementMap and groups the entries under
 * category headings. onCreate first collects the distinct categories. For each category it then
 * rescans the whole map and passes each matching achievement to addAchievementView, which inflates
 * one row and colours its status. Both back paths return to MainGame, but only the system back key
 * tags the intent with this screen's name and finishes this screen.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Achievement;
import lanvovan.footballerlifelite.Subject.GameData;

public class AchievementActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);

        LinearLayout layout_achievelist = findViewById(R.id.layout_achievelist);

        // 先收集所有不同的 category
        Set<String> categorySet = new LinkedHashSet<>();
        // LinkedHashSet drops repeated categories but keeps the order in which each one first
        // appears in the map's iteration, so headings follow that order.
        for (Achievement achievement : GameData.achievementMap.values()) {
            categorySet.add(achievement.getCategory());
        }

        // 按 category 分组显示
        for (String category : categorySet) {

            // 大标题
            TextView tvCategory = new TextView(this);
            tvCategory.setText(category);
            tvCategory.setTextSize(18);
            tvCategory.setPadding(16, 18, 16, 8);
            layout_achievelist.addView(tvCategory);

            // 当前 category 下的成就
            for (Map.Entry<Integer, Achievement> entry : GameData.achievementMap.entrySet()) {

                Achievement achievement = entry.getValue();

                // Each category rescans the whole map, so the work is categories × achievements
                // checks. Under a heading, achievements keep the map's iteration order.
                if (!category.equals(achievement.getCategory())) continue;

                addAchievementView(layout_achievelist, achievement);
            }
        }
    }

    public final void addAchievementView(LinearLayout parent, Achievement achievement) {

        LinearLayout child =
                (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.achievement_item, null);

        TextView tvName = child.findViewById(R.id.achteivement_name);
        TextView tvDesc = child.findViewById(R.id.achteivement_intro);
        TextView tvStatus = child.findViewById(R.id.achievement_status);

        tvName.setText(achievement.getName() + "  " + achievement.getPoints() + "pt");
        tvDesc.setText(achievement.getDescription());

        // Completion in the current save is checked first, so an achievement finished both in this
        // save and globally shows the current-save status.
        if (achievement.isCurrentSaveCompleted()) {
            // 本局完成
            tvStatus.setText("本局已获得");
            tvStatus.setTextColor(getResources().getColor(R.color.common_positive));
        }
        else if (achievement.isCompleted()) {
            // 全局完成
            tvStatus.setText("全局已获得");
            tvStatus.setTextColor(getResources().getColor(R.color.common_positive));
        }
        else {
            // 未完成
            tvStatus.setText("未完成");
            tvStatus.setTextColor(getResources().getColor(R.color.common_disabled));
        }

        parent.addView(child);
    }

    /**
     * Button handler that opens MainGame with no "class" extra and does not finish, so this
     * activity stays beneath it on the back stack.
     */
    public void achieveBack(View view)
    {
        Intent intent = new Intent(AchievementActivity.this, MainGame.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(AchievementActivity.this, MainGame.class);
        // MainGame gets the name of the screen being left under the "class" key.
        intent.putExtra("class", "AchievementActivity");
        startActivity(intent);
        finish();
    }
}

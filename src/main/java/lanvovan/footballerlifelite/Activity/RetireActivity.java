/*
 * Builds the end-of-career screen once, in onCreate, from game state held in static fields of
 * Character, Date, GameDatabase and AchievementChecker. onCreate binds the layout containers and
 * runs the achievement check. It then fills the containers in a fixed order: a prose summary, a
 * per-season stats table, a score breakdown, and a champion list. Each step adds rows and
 * TextViews built in code. The helper getters compute the career title, the difficulty multiplier,
 * the golden-ball sentence and the merged season rows those sections display. The only way off the
 * screen is the back button, which opens MainActivity and finishes this activity.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.squad.AchievementChecker;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.DifficultyOption;
import lanvovan.footballerlifelite.Subject.PlayerHistory;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;

public class RetireActivity extends Activity {
    /**
     * Layout containers bound in onCreate; they stay null until then, so every show method must
     * run after the findViewById calls.
     */
    public Button backButton;
    public LinearLayout descriptionContainer;
    public LinearLayout statsContainer;
    public LinearLayout scoreContainer;
    public LinearLayout extraContainer;
    public LinearLayout championContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retire);
        
        // 初始化视图
        backButton = findViewById(R.id.retire_back_button);
        // Every show method below appends views to these containers rather than replacing content,
        // so each must be called once per activity instance.
        descriptionContainer = findViewById(R.id.retire_description_container);
        statsContainer = findViewById(R.id.retire_stats_container);
        scoreContainer = findViewById(R.id.retire_score_container);
        extraContainer = findViewById(R.id.retire_extra_container);
        championContainer = findViewById(R.id.retire_champion_container);
        
        // 检查成就
        AchievementChecker.checkAchievements(this);
        // 显示职业生涯总结
        showCareerSummary();
        // 显示赛季数据
        showSeasonStats();
        // 显示评分详情
        showScoreBreakdown();
        // 显示冠军列表
        showChampionships();
        
        // 返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转回MainActivity
                Intent intent = new Intent(RetireActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving MainActivity later
                // cannot return here.
                finish();
            }
        });
    }
    
    /**
     * The body is empty and super is not called, so the system back key does nothing and the
     * button is the only exit.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }
    
    public final void showExtraInfo() {}
    
    /**
     * Builds one paragraph from four parts: the name, the career title from getCareerStatusTitle,
     * a retirement sentence chosen by age, and the optional golden-ball sentence.
     */
    public final void showCareerSummary() {
        StringBuilder summary = new StringBuilder();
        summary.append(Character.name);
        
        // 根据获得的荣誉生成角色状态描述
        String statusTitle = getCareerStatusTitle();
        // The title is the first match in getCareerStatusTitle's priority chain, so a player can
        // earn only one title.
        summary.append("是一位").append(statusTitle).append("的球员。");
        
        // The threshold is strict. A player retiring at 31 gets the early-retirement wording, and
        // one retiring at 32 or older gets the fulfilled-career wording.
        if (Character.age < 32) {
            // The current absolute year is printed as the retirement year.
            summary.append("于").append(Date.getAbsoluteYear()).append("年正式退役，他早早退役让球迷们颇为不解，但他的才华和努力早已深入人心。");
        } else {
            summary.append("于").append(Date.getAbsoluteYear()).append("年正式退役，他的职业生涯画上了圆满的句号。");
        }
        
        // 添加金球奖信息
        summary.append(getGoldenBallText());
        
        // The whole summary goes into a single dynamically created TextView; nothing comes from
        // the XML layout except the container.
        TextView summaryText = new TextView(this);
        summaryText.setText(summary.toString());
        summaryText.setPadding(16, 16, 16, 16);
        summaryText.setTextSize(16);
        descriptionContainer.addView(summaryText);
    }
    
    /**
     * Renders a five-column table (season, club, appearances, goals, assists), with one row per
     * season-and-club pair from getMergedStatistics, newest season first.
     */
    public final void showSeasonStats() {
        // 获取统计数据
        ArrayList<PlayerStatistics> statsList = getMergedStatistics(Character.playerId, -1, -1, -1);
        
        // 添加表头
        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView yearHeader = new TextView(this);
        yearHeader.setText("赛季");
        // Zero width with weight 1 gives each of the five columns an equal share of the row, so
        // headers and data cells line up.
        yearHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        yearHeader.setPadding(16, 16, 16, 16);
        headerRow.addView(yearHeader);
        
        TextView teamHeader = new TextView(this);
        teamHeader.setText("俱乐部");
        teamHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        teamHeader.setPadding(16, 16, 16, 16);
        headerRow.addView(teamHeader);
        
        TextView appearanceHeader = new TextView(this);
        appearanceHeader.setText("出场");
        appearanceHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        appearanceHeader.setPadding(16, 16, 16, 16);
        headerRow.addView(appearanceHeader);
        
        TextView goalHeader = new TextView(this);
        goalHeader.setText("进球");
        goalHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        goalHeader.setPadding(16, 16, 16, 16);
        headerRow.addView(goalHeader);
        
        TextView assistHeader = new TextView(this);
        assistHeader.setText("助攻");
        assistHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        assistHeader.setPadding(16, 16, 16, 16);
        headerRow.addView(assistHeader);
        
        statsContainer.addView(headerRow);
        
        // 添加数据行
        for (PlayerStatistics stats : statsList) {
            LinearLayout dataRow = new LinearLayout(this);
            dataRow.setOrientation(LinearLayout.HORIZONTAL);
            
            TextView year = new TextView(this);
            year.setText(String.valueOf(stats.getYear()));
            year.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            year.setPadding(16, 16, 16, 16);
            dataRow.addView(year);
            
            // 获取俱乐部名称
            TextView teamName = new TextView(this);
            // Looks up the club by id for every row and uses the result directly, so each stored
            // team id must resolve to a team.
            teamName.setText(GameDatabase.getTeamById(stats.getTeamId()).getName());
            teamName.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            teamName.setPadding(16, 16, 16, 16);
            dataRow.addView(teamName);
            
            TextView appearance = new TextView(this);
            appearance.setText(String.valueOf(stats.getSeasonAppearance()));
            appearance.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            appearance.setPadding(16, 16, 16, 16);
            dataRow.addView(appearance);
            
            TextView goal = new TextView(this);
            goal.setText(String.valueOf(stats.getSeasonGoal()));
            goal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            goal.setPadding(16, 16, 16, 16);
            dataRow.addView(goal);
            
            TextView assist = new TextView(this);
            assist.setText(String.valueOf(stats.getSeasonAssist()));
            assist.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            assist.setPadding(16, 16, 16, 16);
            dataRow.addView(assist);
            
            statsContainer.addView(dataRow);
        }
    }
    
    /**
     * Computes the retirement score and renders one label/value row per component, then the total
     * and the potential points derived from it.
     */
    public final void showScoreBreakdown() {
        // 计算评分
        int ageScore = ((Character.age - 12) / 5) * 2;
        // Each champion entry counts one point, and each golden ball adds one more.
        int championshipScore = Character.competitionWinner.size() + Character.goldenBall;
        // The cast truncates toward zero, so fame 87 gives 8 points and fame 9 gives 0.
        int fameScore = (int) (Character.fame / 10.0);
        int[] attitudes = Character.getRelationAttributes();
        double attitudeSum = 0;
        for (int attr : attitudes) {
            attitudeSum += attr;
        }
        // Averages the relation values, then divides by ten and truncates. For 60, 70 and 80:
        // 210/3 = 70, /10 = 7. An empty array makes the double division NaN, which the int cast
        // turns into 0.
        int avgAttitude = (int) (attitudeSum / Character.getRelationAttributes().length / 10.0);
        int achievementScore = AchievementChecker.getTotalPoints();
        int difficultyMultiplier = getDifficultyMultiplier();
        
        // The multiplier scales the whole sum. Example: 8 + 6 + 8 + 7 + 20 = 49, and with a
        // multiplier of 2 this gives 98.
        int baseScore = (ageScore + championshipScore + fameScore + avgAttitude + achievementScore) * difficultyMultiplier;
        // Truncating division by 100, so 98 yields 0 potential points and 250 yields 2.
        int potentialScore = baseScore / 100;
        
        // 显示评分详情
        
        // 按年龄评分
        LinearLayout ageRow = new LinearLayout(this);
        ageRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView ageLabel = new TextView(this);
        ageLabel.setText("每度过5年");
        ageLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ageLabel.setPadding(16, 16, 16, 16);
        ageRow.addView(ageLabel);
        
        TextView ageValue = new TextView(this);
        ageValue.setText("+" + ageScore + "分");
        ageValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ageValue.setPadding(16, 16, 16, 16);
        ageRow.addView(ageValue);
        
        scoreContainer.addView(ageRow);
        
        // 获得冠军数
        LinearLayout championshipRow = new LinearLayout(this);
        championshipRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView championshipLabel = new TextView(this);
        championshipLabel.setText("冠军数量");
        championshipLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        championshipLabel.setPadding(16, 16, 16, 16);
        championshipRow.addView(championshipLabel);
        
        TextView championshipValue = new TextView(this);
        championshipValue.setText("+" + championshipScore + "分");
        championshipValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        championshipValue.setPadding(16, 16, 16, 16);
        championshipRow.addView(championshipValue);
        
        scoreContainer.addView(championshipRow);
        
        // 杯冠军数
        LinearLayout cupRow = new LinearLayout(this);
        cupRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView cupLabel = new TextView(this);
        cupLabel.setText("环球杯冠军");
        cupLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cupLabel.setPadding(16, 16, 16, 16);
        cupRow.addView(cupLabel);
        
        TextView cupValue = new TextView(this);
        cupValue.setText("+0分");
        cupValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cupValue.setPadding(16, 16, 16, 16);
        cupRow.addView(cupValue);
        
        scoreContainer.addView(cupRow);
        
        // 声望评分
        LinearLayout fameRow = new LinearLayout(this);
        fameRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView fameLabel = new TextView(this);
        fameLabel.setText("声望/10");
        fameLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        fameLabel.setPadding(16, 16, 16, 16);
        fameRow.addView(fameLabel);
        
        TextView fameValue = new TextView(this);
        fameValue.setText("+" + fameScore + "分");
        fameValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        fameValue.setPadding(16, 16, 16, 16);
        fameRow.addView(fameValue);
        
        scoreContainer.addView(fameRow);
        
        // 人际关系平均
        LinearLayout attitudeRow = new LinearLayout(this);
        attitudeRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView attitudeLabel = new TextView(this);
        attitudeLabel.setText("平均关系分/10");
        attitudeLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        attitudeLabel.setPadding(16, 16, 16, 16);
        attitudeRow.addView(attitudeLabel);
        
        TextView attitudeValue = new TextView(this);
        attitudeValue.setText("+" + avgAttitude + "分");
        attitudeValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        attitudeValue.setPadding(16, 16, 16, 16);
        attitudeRow.addView(attitudeValue);
        
        scoreContainer.addView(attitudeRow);
        
        // 成就分
        LinearLayout achievementRow = new LinearLayout(this);
        achievementRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView achievementLabel = new TextView(this);
        achievementLabel.setText("本局成就分");
        achievementLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        achievementLabel.setPadding(16, 16, 16, 16);
        achievementRow.addView(achievementLabel);
        
        TextView achievementValue = new TextView(this);
        achievementValue.setText("+" + achievementScore + "分");
        achievementValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        achievementValue.setPadding(16, 16, 16, 16);
        achievementRow.addView(achievementValue);
        
        scoreContainer.addView(achievementRow);
        
        // 难度分
        LinearLayout difficultyRow = new LinearLayout(this);
        difficultyRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView difficultyLabel = new TextView(this);
        difficultyLabel.setText("难度分");
        difficultyLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        difficultyLabel.setPadding(16, 16, 16, 16);
        difficultyRow.addView(difficultyLabel);
        
        TextView difficultyValue = new TextView(this);
        // Shown with a multiplication sign because this value scales the sum instead of adding to
        // it.
        difficultyValue.setText("× " + difficultyMultiplier + "分");
        difficultyValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        difficultyValue.setPadding(16, 16, 16, 16);
        difficultyRow.addView(difficultyValue);
        
        scoreContainer.addView(difficultyRow);
        
        // 总分
        LinearLayout totalRow = new LinearLayout(this);
        totalRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView totalLabel = new TextView(this);
        totalLabel.setText("总分");
        totalLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalLabel.setPadding(16, 16, 16, 16);
        totalRow.addView(totalLabel);
        
        TextView totalValue = new TextView(this);
        // Shows baseScore, which already includes the difficulty multiplier; the rows above show
        // the components before scaling.
        totalValue.setText(String.valueOf(baseScore));
        totalValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalValue.setPadding(16, 16, 16, 16);
        totalValue.setTextSize(18);
        totalValue.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        totalRow.addView(totalValue);
        
        scoreContainer.addView(totalRow);
        
        // 潜力分配点数
        LinearLayout potentialRow = new LinearLayout(this);
        potentialRow.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView potentialLabel = new TextView(this);
        potentialLabel.setText("潜力分配点数");
        potentialLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        potentialLabel.setPadding(16, 16, 16, 16);
        potentialRow.addView(potentialLabel);
        
        TextView potentialValue = new TextView(this);
        potentialValue.setText("+" + potentialScore + "分");
        potentialValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        potentialValue.setPadding(16, 16, 16, 16);
        potentialRow.addView(potentialValue);
        
        scoreContainer.addView(potentialRow);
    }
    
    /**
     * Lists each championship as a year/competition row, or a single placeholder line when the map
     * is empty.
     */
    public final void showChampionships() {
        // 显示获得的冠军列表
        if (Character.competitionWinner.isEmpty()) {
            TextView emptyText = new TextView(this);
            emptyText.setText("暂无冠军记录");
            emptyText.setPadding(16, 16, 16, 16);
            championContainer.addView(emptyText);
        } else {
            // 添加表头
            LinearLayout headerRow = new LinearLayout(this);
            headerRow.setOrientation(LinearLayout.HORIZONTAL);
            
            TextView yearHeader = new TextView(this);
            yearHeader.setText("年份");
            yearHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            yearHeader.setPadding(16, 16, 16, 16);
            headerRow.addView(yearHeader);
            
            TextView competitionHeader = new TextView(this);
            competitionHeader.setText("赛事");
            // Weight 2 against the year column's weight 1 gives the competition name two thirds of
            // the row width; the data rows below use the same weights.
            competitionHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            competitionHeader.setPadding(16, 16, 16, 16);
            headerRow.addView(competitionHeader);
            
            championContainer.addView(headerRow);
            
            // 使用TreeMap对冠军列表进行排序
            TreeMap<String, String> sortedChampions = new TreeMap<>(Character.competitionWinner);
            
            // 遍历排序后的冠军列表
            for (Map.Entry<String, String> entry : sortedChampions.entrySet()) {
                String key = entry.getKey();
                String competition = entry.getValue();
                // Takes the text before the first underscore, so a key "2015_league" shows "2015".
                // A key with no underscore is shown whole.
                String year = key.split("_")[0];
                
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                
                TextView yearText = new TextView(this);
                yearText.setText(year);
                yearText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                yearText.setPadding(16, 16, 16, 16);
                row.addView(yearText);
                
                TextView competitionText = new TextView(this);
                competitionText.setText(competition);
                competitionText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                competitionText.setPadding(16, 16, 16, 16);
                row.addView(competitionText);
                
                championContainer.addView(row);
            }
        }
    }
    
    /**
     * Sums appearances, goals and assists over historicalStatus and treats a null list as no
     * history. It then returns the first title whose condition holds, in priority order.
     */
    public final String getCareerStatusTitle() {
        // 计算统计数据
        int totalAppearances = 0;
        int totalGoals = 0;
        int totalAssists = 0;
        
        if (Character.historicalStatus != null) {
            for (PlayerHistory history : Character.historicalStatus) {
                totalAppearances += history.getAppearance();
                totalGoals += history.getGoal();
                totalAssists += history.getAssist();
            }
        }
        
        // 根据统计数据确定职业生涯状态
        if (totalAppearances > 300) {
            return "久经沙场";
        } else if (Character.goldenBall > 0) {
            return "荣誉满堂";
        } else if (Character.fame > 80) {
            return "世人皆知";
        } else if (totalGoals > 100) {
            return "进球如麻";
        } else if (totalAssists > 100) {
            return "妙传大师";
        } else {
            // Fallback title when none of the thresholds is passed, including a player with no
            // history at all.
            return "勤奋努力";
        }
    }
    
    /**
     * Adds up the values of every selected difficulty option returned by
     * GameDatabase.getDifficultyOptions(-1). For example, selected options worth 2 and 3 give 5.
     */
    public final int getDifficultyMultiplier() {
        // 根据难度选项计算倍率
        int multiplier = 0;
        for (DifficultyOption option : GameDatabase.getDifficultyOptions(-1)) {
            if (option.isSelected()) {
                multiplier += option.getValue();
            }
        }
        // With nothing selected, or a sum of zero or below, 1 is returned, so the multiplier can
        // never zero out or negate the score.
        return multiplier > 0 ? multiplier : 1; // 最小为1
    }
    
    /**
     * Returns the golden-ball sentence when at least one was won, otherwise an empty string that
     * showCareerSummary can append harmlessly.
     */
    public final String getGoldenBallText() {
        StringBuilder goldenBallText = new StringBuilder();
        
        if (Character.goldenBall > 0) {
            goldenBallText.append("他在职业生涯中获得了金球奖，这是对他卓越表现的最高肯定。");
        }
        
        return goldenBallText.toString();
    }
    
    /**
     * Collects raw statistics rows, merges rows that share a season and club, and returns the
     * merged rows sorted by year, newest first.
     */
    public final ArrayList<PlayerStatistics> getMergedStatistics(int playerId, int year, int teamId, int competitionId) {
        ArrayList<PlayerStatistics> mergedStats = new ArrayList<>();
        ArrayList<PlayerStatistics> allStats = new ArrayList<>();
        
        // 如果year为-1，遍历从2000到当前年份的所有data
        if (year == -1) {
            int startYear = 2000;
            
            for (int i = startYear; i <= Date.getAbsoluteYear(); i++) {
                allStats.addAll(GameDatabase.getPlayerStatistics(playerId, i, teamId, competitionId));
            }
        } else {
            allStats.addAll(GameDatabase.getPlayerStatistics(playerId, year, teamId, competitionId));
        }
        
        // 按年份、teamId分组并合并数据
        HashMap<String, PlayerStatistics> groupedStats = new HashMap<>();
        for (PlayerStatistics stats : allStats) {
            // The player id is the same in every key, so groups are told apart only by year and
            // team. Rows for different competitions in one season at one club collapse into a
            // single row.
            String key = playerId + "_" + stats.getYear() + "_" + stats.getTeamId();
            if (groupedStats.containsKey(key)) {
                // 合并数据
                PlayerStatistics existing = groupedStats.get(key);
                // Sums the counting fields into the group's row. For example, a league row with 30
                // appearances and 10 goals plus a cup row with 5 and 2 becomes 35 appearances and
                // 12 goals.
                existing.setSeasonAppearance(existing.getSeasonAppearance() + stats.getSeasonAppearance());
                existing.setSeasonGoal(existing.getSeasonGoal() + stats.getSeasonGoal());
                existing.setSeasonAssist(existing.getSeasonAssist() + stats.getSeasonAssist());
                existing.setSeasonYellowCard(existing.getSeasonYellowCard() + stats.getSeasonYellowCard());
                existing.setSeasonRedCard(existing.getSeasonRedCard() + stats.getSeasonRedCard());
            } else {
                // 创建新的合并数据
                PlayerStatistics merged = new PlayerStatistics(
                    stats.getId(),
                    stats.getYear(),
                    stats.getTeamId(),
                    stats.getCompetitionId(),
                    stats.getSeasonAppearance(),
                    stats.getSeasonGoal(),
                    stats.getSeasonAssist(),
                    stats.getSeasonYellowCard(),
                    stats.getSeasonRedCard()
                );
                groupedStats.put(key, merged);
            }
        }
        
        // 将合并后的数据添加到列表中
        mergedStats.addAll(groupedStats.values());
        
        // 按照年份降序排序，从新到旧
        Collections.sort(mergedStats, new Comparator<PlayerStatistics>() {
            @Override
            public int compare(PlayerStatistics s1, PlayerStatistics s2) {
                // Arguments are swapped to sort descending by year. Rows from different clubs in
                // the same season keep the HashMap iteration order relative to each other.
                return Integer.compare(s2.getYear(), s1.getYear());
            }
        });
        
        return mergedStats;
    }
}

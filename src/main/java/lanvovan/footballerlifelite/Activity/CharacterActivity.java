/*
 * Builds the profile screen for the player's own character and fills it from the static Character
 * state, the game database and one list of career statistics. onCreate loads that list into
 * playerStatistics first, because the club and national summaries and the statistics tables all
 * read it. A PositionFieldFragment shows position proficiency; its updates are posted so they run
 * after the fragment transaction. The season, sponsor and traits buttons each clear one shared
 * container and refill it, and statsTabMode records which of them is showing. The grouping switch
 * and groupByTeam choose between a per-season-and-club table and a per-season table.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.PlayerPrice;
import lanvovan.footballerlifelite.Assist.Conversion;
import lanvovan.footballerlifelite.Assist.Setting;
import app.squad.PlayerTraits;

import app.data.GameDatabase;


import base.BaseActivity;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Fragment.PositionFieldFragment;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position.BasicPositions;
import lanvovan.footballerlifelite.Subject.Sponsor;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class CharacterActivity extends BaseActivity {
    /**
     * The club pair takes Character.currentClub.getId() and the nation pair takes
     * Character.nationId; onCreate sets them through setTeamInfo.
     */
    public ImageTextView clubBadge, clubLogo, nationLogo, nationBadge;
    public TextView nameView, statusView, capacityView, ageView, salaryView, potentialView;
    /**
     * Holds six views in a fixed order: index i shows Character.getPlayerAttributes()[i] divided
     * by 100.
     */
    public ArrayList<TextView>attributeViews;
    public PositionFieldFragment attributeFragment;
    public Switch groupSwitch;
    /**
     * Filled once in onCreate before any reader runs; showTeamSummary and both table builders
     * iterate it without a null check.
     */
    public ArrayList<PlayerStatistics> playerStatistics;
    /**
     * The season and sponsor buttons rebuild the container only when this differs from their own
     * mode; the traits button rebuilds on every click.
     */
    public int statsTabMode = 0;  // 0=默认, 1=赛季, 2=赞助, 3=特质
    /**
     * Read by addStatsSection to pick the table layout; only the switch listener changes it.
     */
    public boolean groupByTeam = true;  // true=按俱乐部分组, false=仅按赛季分组

    @Override
    public void onBackPressed() {
        // The intent carries the extra "class" so MainGame can tell which screen it returned from;
        // finish() then removes this activity from the stack.
        super.onBackPressed();
        Intent intent = new Intent(this, MainGame.class);
        // 告诉MainGame从哪里返回的
        intent.putExtra("class", "CharacterActivity");
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character);

        // The fragment goes into the main_field container; commit() only schedules the
        // transaction, so the proficiency updates below are posted to run later on the main
        // thread.
        attributeFragment = new PositionFieldFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_field, attributeFragment)
                .commit();
        findViewById(R.id.main_field).post(new Runnable() {
                        @Override
                        public void run() {
                            // 将数据传递给Fragment，包含所有位置的熟练度
                            BasicPositions[] allPositions = BasicPositions.values();

                            // Index i pairs the i-th BasicPositions constant with
                            // positionProficiency[i]; the bound on both lengths leaves any extra
                            // positions unchanged when the array is shorter.
                            for (int i = 0; i < allPositions.length && i < Character.positionProficiency.length; i++) {
                                int proficiency = Character.positionProficiency[i];
                                BasicPositions position = allPositions[i];

                                // 更新位置颜色
                                if (proficiency >= 300) {
                                    attributeFragment.updatePositionProficiency(position, 3);  // 绿色
                                } else if (proficiency >= 200) {
                                    attributeFragment.updatePositionProficiency(position, 2);  // 黄色
                                } else if (proficiency >= 100) {
                                    attributeFragment.updatePositionProficiency(position, 1);  // 红色
                                } else {
                                    attributeFragment.updatePositionProficiency(position, 0);  // 无色/透明
                                }

                                // 设置熟练度数值
                                if (proficiency >= 100) {
                                    // Only positions with level 1 or higher get a number; it is
                                    // the capacity computed for that position's ordinal, truncated
                                    // to an int.
                                    int adjustedValue = (int) Capacity.getCapacity(Character.getPlayer(), position.ordinal());
                                    attributeFragment.setProficiency(position, adjustedValue);
                                }
                            }

                            // 设置主位置颜色
                            BasicPositions mainPos = BasicPositions.fromIndex(Character.mainPosition);
                            attributeFragment.updatePositionProficiency(mainPos, 3);
                        }
        });
        nameView = findViewById(R.id.nameview);
        capacityView = findViewById(R.id.capacityview);
        ageView = findViewById(R.id.ageview);
        salaryView = findViewById(R.id.salaryview);
        potentialView = findViewById(R.id.potentialview);
        nationBadge = findViewById(R.id.nationBadge);
        clubBadge = findViewById(R.id.clubBadge);
        clubLogo = findViewById(R.id.clubLogo);
        nationLogo = findViewById(R.id.nationLogo);
        MaterialButton nationalBtn = findViewById(R.id.nationality_button);
        // Must run before showTeamSummary and showSeasonStats, which read this field; it covers
        // every season from the base year through the current absolute year, with -1 passed for
        // both the club and competition arguments.
        playerStatistics = loadPlayerStatistics(
                Character.playerId,
                Date.getAbsoluteYear(),
                -1,
                -1
        );




        clubBadge.setTeamInfo(Character.currentClub.getId());
        nationBadge.setTeamInfo(Character.nationId);
        clubLogo.setTeamInfo(Character.currentClub.getId());
        nationLogo.setTeamInfo(Character.nationId);
        // 显示俱乐部总结
        TextView clubSummary = findViewById(R.id.club_summary_text);
        // Only rows whose teamId equals currentClubId are counted.
        showTeamSummary(clubSummary, Character.currentClubId);

        // 显示国家队总结
        TextView nationalSummary = findViewById(R.id.national_summary_text);
        showTeamSummary(nationalSummary, Character.nationalTeamId);
        ImageView helpButton = findViewById(R.id.btn_position_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositionHelpClick();
            }
        });
        TextView positionView = findViewById(R.id.positionview);TextView costView = findViewById(R.id.costview);TextView injuryView = findViewById(R.id.injuryview);
        TextView featureview = findViewById(R.id.featureview);TextView fameView = findViewById(R.id.和_名气);
        TextView attributeView0 = findViewById(R.id.attribute0);TextView attributeView1 = findViewById(R.id.attribute1);TextView attributeView2 = findViewById(R.id.attribute2);
        TextView attributeView3 = findViewById(R.id.attribute3);TextView attributeView4 = findViewById(R.id.attribute4);TextView attributeView5 = findViewById(R.id.attribute5);
        // The order of the adds fixes which attribute index each view shows.
        attributeViews = new ArrayList<TextView>(){{
            add(attributeView0);add(attributeView1);add(attributeView2);
            add(attributeView3);add(attributeView4);add(attributeView5);
        }};

        TextView visionView = findViewById(R.id.text_vision);
        TextView composureView = findViewById(R.id.text_composure);
        TextView experienceView = findViewById(R.id.text_experience);
        TextView bothAppearanceView = findViewById(R.id.和出勤);
        TextView bothGoalView = findViewById(R.id.和进球);
        TextView bothAssistView = findViewById(R.id.和助攻);
        TextView seasonAppearanceView = findViewById(R.id.赛季出勤);
        TextView seasonAssistView = findViewById(R.id.赛季助攻);
        TextView seasonGoalView = findViewById(R.id.赛季进球);
        final LinearLayout statsContainer = findViewById(R.id.stats_container);


        Button back = findViewById(R.id.backButton);
        Button season = findViewById(R.id.btn_season);
        Button sponsor = findViewById(R.id.赞助);
        Button relation = findViewById(R.id.关系);
        Button attribute = findViewById(R.id.属性);
        Button honor = findViewById(R.id.荣耀室);
        groupSwitch = findViewById(R.id.switch_group_by_team);



        // 个人信息
        nameView.setText(Character.name);
        // Capacity comes from the database copy of the player, cast to int, so 78.6 shows as 78.
        capacityView.setText(String.valueOf((int) Capacity.getCapacity(GameDatabase.getPlayer(Character.playerId))));
        ageView.setText(Character.age + "岁");
        // The contract table is read for this player's weekly salary; only the first row is used.
        Cursor cursor = GameDatabase.db.query(
                "contract",
                new String[]{"weekSalary"},
                "playerId=?",
                new String[]{String.valueOf(Character.playerId)},
                null, null, null);

        // The cursor is closed on both paths; when no row exists, Character.contract keeps
        // whatever weekly salary it already had.
        if (cursor.moveToFirst()) {
            int salary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
            cursor.close();
            Character.contract.setWeekSalary(salary);
        } else {
            cursor.close();
        }
        salaryView.setText(String.valueOf(Character.contract.getWeekSalary()));
        PlayerPrice calculator = new PlayerPrice();
        costView.setText(calculator.standardPrice(Character.getPlayer()) + "€");
        potentialView.setText(Conversion.potential(Character.potential));
        positionView.setText(BasicPositions.fromIndex(Character.mainPosition).getName());
        nationLogo.setTeamInfo(Character.nationId);
        clubLogo.setTeamInfo(Character.currentClub.getId());
        // A nationalTeamId of 0 means not selected; onResume repeats this same check.
        if (Character.nationalTeamId != 0) {
            nationalBtn.setBackgroundColor(getResources().getColor(R.color.national_team_selected));
            nationalBtn.setText("入选中");
        } else {
            nationalBtn.setText("未入选");
        }
        injuryView.setText(String.valueOf(Character.health));
        fameView.setText(String.valueOf((int)Character.fame));

        // Attributes are stored scaled by 100 and integer division truncates, so 1299 shows as 12;
        // the loop reads six entries from getPlayerAttributes().
        for (int i = 0; i < attributeViews.size(); i++) {
            int tAttri = Character.getPlayerAttributes()[i];
            int displayAttri = tAttri / 100;
            TextView core = attributeViews.get(i);
            core.setText(String.valueOf(displayAttri));
        }
        if (visionView != null) {
            double rawVision = Character.getVision();
            // The cast drops the fraction, so 7.9 shows as 7; composure and experience below are
            // shown the same way.
            int visionDisplay = (int) rawVision;
            visionView.setText(String.valueOf(visionDisplay));
            Log.d("CharacterActivity", "视野: " + (int) Character.getVision());
        } else {
            Log.e("CharacterActivity", "visionView is null!");
        }
        if (composureView != null) {
            double composureValue = Character.getComposure();
            int composureDisplay = (int) composureValue;
            composureView.setText(String.valueOf(composureDisplay));
            Log.d("CharacterActivity", "镇定: " + composureDisplay);
        } else {
            Log.e("CharacterActivity", "composureView is null! ID: 2131362201");
        }

        if (experienceView != null) {
            double experienceValue = Character.getMatchExperienceDisplay();
            int experienceDisplay = (int) experienceValue;
            experienceView.setText(String.valueOf(experienceDisplay));
            Log.d("CharacterActivity", "经验: " + (int) Character.getMatchExperienceDisplay());
        } else {
            Log.e("CharacterActivity", "experienceView is null!");
        }
        TextView playerStatsText = findViewById(R.id.text_player_stats);
        TextView teamStatsText = findViewById(R.id.text_team_stats);
        // The two labels step the injury weeks up and down: a debug tool, wired only in debug mode.
        if (Setting.DEBUG_MODE) {
            View.OnClickListener playerStatsListener = CharacterActivity::incrementSuspension;
            playerStatsText.setOnClickListener(playerStatsListener);
            View.OnClickListener teamStatsListener = CharacterActivity::decrementSuspension;
            teamStatsText.setOnClickListener(teamStatsListener);
        }

        // Career totals add every row; season totals add only rows of the current absolute year.
        // With rows for 2023 (10 apps) and the current year 2024 (4 apps), totalApp is 14 and
        // seasonApp is 4.
        int totalGoal = 0,totalAssist = 0, totalApp = 0, seasonGoal = 0, seasonAssist = 0,seasonApp = 0;
        for (PlayerStatistics stats : playerStatistics) {
            totalApp += stats.getSeasonAppearance();
            totalGoal += stats.getSeasonGoal();
            totalAssist += stats.getSeasonAssist();
            if (stats.getYear() == Date.getAbsoluteYear()) {
                seasonApp += stats.getSeasonAppearance();
                seasonGoal += stats.getSeasonGoal();
                seasonAssist += stats.getSeasonAssist();
            }
        }
        bothAppearanceView.setText(String.valueOf(totalApp));
        bothGoalView.setText(String.valueOf(totalGoal));
        bothAssistView.setText(String.valueOf(totalAssist));
        seasonGoalView.setText(String.valueOf(seasonGoal));
        seasonAssistView.setText(String.valueOf(seasonAssist));
        seasonAppearanceView.setText(String.valueOf(seasonApp));

        // The first tab shown is the season table, and showSeasonStats sets statsTabMode to 1.
        showSeasonStats(statsContainer);
        featureview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CharacterActivity.this,"功能开发中……",Toast.LENGTH_SHORT).show();
            }
        });



        season.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping the rebuild when already in mode 1 keeps the open table and the
                // expanded state of its rows.
                if (statsTabMode != 1) {  // 如果当前不在赛季统计模式
                    statsContainer.removeAllViews();
                    showSeasonStats(statsContainer);  // showSeasonStats会设置statsTabMode = 1
                }
            }
        });

        sponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sponsor list is rebuilt only when switching in from another mode.
                if (statsTabMode != 2) {
                    statsContainer.removeAllViews();
                    statsTabMode = 2;
                    Map<Integer, Sponsor> sponsors = GameDatabase.getSponsors();
                    for (Map.Entry<Integer, Sponsor> entry : sponsors.entrySet()) {
                        Sponsor sponsor = entry.getValue();
                        Log.d("sponsor",sponsor.getName());
                        Log.d("sponsor",String.valueOf(sponsor.getSponsoredOrNot()));
                        Log.d("sponsor",String.valueOf(sponsor.getWillingOrNot()));
                        // Only sponsors whose getSponsoredOrNot() is 1 are listed; removing the
                        // stop button leaves each row display-only.
                        if (sponsor.getSponsoredOrNot() == 1){
                            LinearLayout sponsorItem = (LinearLayout) LayoutInflater.from(CharacterActivity.this).inflate(
                                    R.layout.item_sponsor_aready, null
                            );
                            TextView sponsorName = sponsorItem.findViewById(R.id.nameview);
                            TextView sponsorMoney = sponsorItem.findViewById(R.id.text_sponsor_money);
                            Button sponsorStop = sponsorItem.findViewById(R.id.button_stop_sponsor);
                            sponsorName.setText(sponsor.getName());
                            sponsorMoney.setText(String.valueOf(sponsor.getSponsorMoney()));
                            sponsorItem.removeView(sponsorStop);
                            statsContainer.addView(sponsorItem);
                        }
                    }
                }
            }
        });
        attribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No mode guard here, so each click clears and rebuilds the trait cards.
                statsContainer.removeAllViews();
                statsTabMode = 3;
                // 调用PlayerTraits显示已有特质
                ArrayList<String> traitList = PlayerTraits.describeAllTraits();

                // With no traits, one card with the placeholder "无" is shown, so the tab is never
                // empty.
                if (traitList.isEmpty()) {
                    traitList.add("无");
                }

                for (int i = 0; i < traitList.size(); i++) {
                    CardView traitCard = new CardView(CharacterActivity.this, null);
                    TextView traitText = new TextView(CharacterActivity.this);
                    traitText.setText(traitList.get(i));
                    traitText.setPadding(12, 8, 12, 8);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    traitCard.setLayoutParams(params);
                    traitCard.setCardBackgroundColor(Color.RED);
                    traitCard.addView(traitText);
                    statsContainer.addView(traitCard);
                }
            }
        });
        // A toggle stores the new grouping and rebuilds the header and rows into the same
        // container.
        groupSwitch.setOnCheckedChangeListener((v, isChecked) -> {
            groupByTeam = isChecked;
            statsContainer.removeAllViews();
            addStatsSection(statsContainer);
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike onBackPressed, this starts MainGame without the "class" extra and does
                // not call finish().
                Intent intent = new Intent(CharacterActivity.this, MainGame.class);
                startActivity(intent);
            }
        });

        relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CharacterActivity.this, RelationActivity.class);
                startActivity(intent);
            }
        });
        honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CharacterActivity.this, HonorRoomActivity.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Static, with a View parameter, so they can serve as click listeners through method
     * references; the counter is changed by one with no limit in either direction.
     */
    public static void incrementSuspension(View view) {Character.suspensionCuzOfInjury += 1;}
    public static void decrementSuspension(View view) {Character.suspensionCuzOfInjury -= 1;}

    /**
     * Scales capacity by the proficiency level of the player's main position: level 0 uses 0.7,
     * level 1 uses 0.8, level 2 uses 0.9, and any other level leaves it unscaled. Capacity 80 with
     * proficiency 150 gives level 1 and returns 64.
     */
    public final int getAdjustedCapacity(Player player) {
        double capacity = Capacity.getCapacity(player);
        int posIndex = BasicPositions.fromIndex(player.getMainPosition()).ordinal();
        int[] proficiency = Character.positionProficiency;
        // An index past the end of the proficiency array counts as level 0, so the 0.7 factor
        // applies.
        int level = posIndex < proficiency.length ? proficiency[posIndex] / 100 : 0;
        // 熟练度等级0-2按比例折算能力值，其他等级不折算
        if (level == 0) {
            capacity *= 0.7;
        } else if (level == 1) {
            capacity *= 0.8;
        } else if (level == 2) {
            capacity *= 0.9;
        }
        return (int) Math.round(capacity);
    }

    /**
     * Returns a weighted average of the attributes for one position, each divided by 100 first,
     * rounded to a whole number. With weights {2,1,1} and attributes {8000,6000,4000}: 0.5*80 +
     * 0.25*60 + 0.25*40 = 65.
     */
    public final double computeWeightedRating(BasicPositions position, int[] tAttri) {
        int posIndex = position.ordinal();
        int[] weights = ConstantUtil.ATTRIBUTES_RATIO.get(posIndex);
        // A position with no weight entry rates as 0.
        if (weights == null) return 0;
        int tSum = 0;
        for (int w : weights) tSum += w;
        double result = 0;
        // The loop stops at the shorter array, so extra attributes or weights are ignored; the
        // weights are still divided by their full sum.
        for (int i = 0; i < tAttri.length && i < weights.length; i++)
            result += (1.0 * weights[i] / tSum * (tAttri[i] / 100.0));
        return ((int) Math.round(result));
    }

    /**
     * The header row uses the same layout as the data rows so the columns line up; the club column
     * is hidden in the header and in every row when not grouping by team.
     */
    public final void addStatsSection(LinearLayout container) {
        LinearLayout header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_historical_status, null);
        applyRowStyle(header, true, false);

        TextView clubHeader = header.findViewById(R.id.text_club);

        // 根据开关显示或隐藏"队"列
        if (!groupByTeam) {
            clubHeader.setVisibility(View.GONE);
        }

        // 添加表头到页面
        container.addView(header);

        // 根据开关状态显示不同的数据
        if (groupByTeam) {
            addStatsByYearAndTeam(container, playerStatistics);
        } else {
            addStatsByYear(container, playerStatistics);
        }
    }

    /**
     * Builds one row per season and club pair, newest season first, each with a button that
     * expands into per-competition totals.
     */
    public final void addStatsByYearAndTeam(LinearLayout container, ArrayList<PlayerStatistics> stats) {
        Map<String, List<PlayerStatistics>> statsByYearAndTeam = new HashMap<>();
        for (PlayerStatistics stat : stats) {
            // Year and team id are joined with "_" and split apart again further down; both are
            // ints, so the key always splits into two parts.
            String key = stat.getYear() + "_" + stat.getTeamId();
            if (!statsByYearAndTeam.containsKey(key)) {
                statsByYearAndTeam.put(key, new ArrayList<>());
            }
            statsByYearAndTeam.get(key).add(stat);
        }

        // 按年份和俱乐部ID排序
        TreeMap<String, List<PlayerStatistics>> sortedStats = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String[] parts1 = o1.split("_");
                String[] parts2 = o2.split("_");
                int year1 = Integer.parseInt(parts1[0]);
                int year2 = Integer.parseInt(parts2[0]);
                // 先按年份降序排序，年份相同时按键字符串排序
                int yearCompare = Integer.compare(year2, year1);
                if (yearCompare != 0) return yearCompare;
                return o1.compareTo(o2);
            }
        });
        sortedStats.putAll(statsByYearAndTeam);

        for (Map.Entry<String, List<PlayerStatistics>> entry : sortedStats.entrySet()) {
            List<PlayerStatistics> yearTeamStats = entry.getValue();

            int totalApp = 0, totalGoals = 0, totalAssists = 0;
            for (PlayerStatistics stat : yearTeamStats) {
                totalApp += stat.getSeasonAppearance();
                totalGoals += stat.getSeasonGoal();
                totalAssists += stat.getSeasonAssist();
            }

            String[] parts = entry.getKey().split("_");
            int year = Integer.parseInt(parts[0]);
            int teamId = Integer.parseInt(parts[1]);

            LinearLayout statsInfo = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_historical_status, null);
            applyRowStyle(statsInfo, false, false);

            TextView yearText = statsInfo.findViewById(R.id.text_year);
            TextView clubText = statsInfo.findViewById(R.id.text_club);
            TextView appText = statsInfo.findViewById(R.id.text_app);
            TextView goalText = statsInfo.findViewById(R.id.text_goal);
            TextView assistText = statsInfo.findViewById(R.id.text_assist);
            ImageButton expandButton = statsInfo.findViewById(R.id.button_expand);
            LinearLayout detailContainer = statsInfo.findViewById(R.id.details_container);

            yearText.setText(String.valueOf(year));
            clubText.setText(GameDatabase.getTeam(teamId).getName());
            appText.setText(String.valueOf(totalApp));
            goalText.setText(String.valueOf(totalGoals));
            assistText.setText(String.valueOf(totalAssists));

            expandButton.setVisibility(View.VISIBLE);

            // 按比赛ID分组
            Map<Integer, List<PlayerStatistics>> statsByCompetition = new HashMap<>();
            for (PlayerStatistics stat : yearTeamStats) {
                int competitionId = stat.getCompetitionId();
                if (!statsByCompetition.containsKey(competitionId)) {
                    statsByCompetition.put(competitionId, new ArrayList<>());
                }
                statsByCompetition.get(competitionId).add(stat);
            }

            // Each row's listener keeps its own isExpanded flag, so rows open and close
            // independently.
            expandButton.setOnClickListener(new View.OnClickListener() {
                private boolean isExpanded = false;
                @Override
                public void onClick(View v) {
                    if (isExpanded) {
                        detailContainer.setVisibility(View.GONE);
                        expandButton.setImageResource(android.R.drawable.arrow_down_float);
                        isExpanded = false;
                    } else {
                        // Clearing first keeps repeated expand clicks from stacking duplicate
                        // detail rows.
                        detailContainer.removeAllViews();

                        for (Map.Entry<Integer, List<PlayerStatistics>> compEntry : statsByCompetition.entrySet()) {
                            List<PlayerStatistics> compStats = compEntry.getValue();
                            int compApp = 0, compGoals = 0, compAssists = 0;

                            for (PlayerStatistics stat : compStats) {
                                compApp += stat.getSeasonAppearance();
                                compGoals += stat.getSeasonGoal();
                                compAssists += stat.getSeasonAssist();
                            }

                            LinearLayout compInfo = (LinearLayout) LayoutInflater.from(CharacterActivity.this).inflate(R.layout.item_historical_status, null);
                            applyRowStyle(compInfo, false, true);

                            TextView compYearText = compInfo.findViewById(R.id.text_year);
                            TextView compClubText = compInfo.findViewById(R.id.text_club);
                            TextView compAppText = compInfo.findViewById(R.id.text_app);
                            TextView compGoalText = compInfo.findViewById(R.id.text_goal);
                            TextView compAssistText = compInfo.findViewById(R.id.text_assist);

                            compYearText.setText("");
                            // 使用比赛ID获取比赛名称
                            int competitionId = compEntry.getKey();
                            // Competition ids above 0 are looked up by name; a failed lookup or an
                            // id of 0 or below falls back to the team name of the first record in
                            // the group, and each group holds at least one record because it is
                            // created when a record is added.
                            if (competitionId > 0) {
                                try {
                                    String compName = getCompetitionName(competitionId);
                                    compClubText.setText(compName);
                                } catch (Exception e) {
                                    // 如果比赛名称查询失败，显示俱乐部名称作为备选
                                    compClubText.setText(GameDatabase.getTeam(
                                            compEntry.getValue().get(0).getTeamId()).getName());
                                }
                            } else {
                                // 如果比赛ID无效，显示俱乐部名称
                                compClubText.setText(GameDatabase.getTeam(
                                        compEntry.getValue().get(0).getTeamId()).getName());
                            }
                            compAppText.setText(String.valueOf(compApp));
                            compGoalText.setText(String.valueOf(compGoals));
                            compAssistText.setText(String.valueOf(compAssists));

                            detailContainer.addView(compInfo);
                        }

                        detailContainer.setVisibility(View.VISIBLE);
                        expandButton.setImageResource(android.R.drawable.arrow_up_float);
                        isExpanded = true;
                    }
                }
            });

            container.addView(statsInfo);
        }
    }

    /**
     * Builds one row per season, newest first, merging all clubs of that season; its expand button
     * lists per-competition totals across those clubs.
     */
    public final void addStatsByYear(LinearLayout container, ArrayList<PlayerStatistics> stats) {
        // The reversed comparator is what orders the years newest first, since TreeMap iterates in
        // comparator order.
        TreeMap<Integer, List<PlayerStatistics>> statsByYear = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return Integer.compare(o2, o1);
            }
        });
        for (PlayerStatistics stat : stats) {
            int year = stat.getYear();
            if (!statsByYear.containsKey(year)) {
                statsByYear.put(year, new ArrayList<>());
            }
            statsByYear.get(year).add(stat);
        }

        for (Map.Entry<Integer, List<PlayerStatistics>> entry : statsByYear.entrySet()) {
            int year = entry.getKey();
            List<PlayerStatistics> yearStats = entry.getValue();

            // 按比赛ID分组
            Map<Integer, List<PlayerStatistics>> statsByCompetition = new HashMap<>();
            for (PlayerStatistics stat : yearStats) {
                int competitionId = stat.getCompetitionId();
                if (!statsByCompetition.containsKey(competitionId)) {
                    statsByCompetition.put(competitionId, new ArrayList<>());
                }
                statsByCompetition.get(competitionId).add(stat);
            }

            int totalApp = 0, totalGoals = 0, totalAssists = 0;
            for (PlayerStatistics stat : yearStats) {
                totalApp += stat.getSeasonAppearance();
                totalGoals += stat.getSeasonGoal();
                totalAssists += stat.getSeasonAssist();
            }

            LinearLayout statsInfo = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_historical_status, null);
            applyRowStyle(statsInfo, false, false);

            TextView yearText = statsInfo.findViewById(R.id.text_year);
            TextView clubText = statsInfo.findViewById(R.id.text_club);
            TextView appText = statsInfo.findViewById(R.id.text_app);
            TextView goalText = statsInfo.findViewById(R.id.text_goal);
            TextView assistText = statsInfo.findViewById(R.id.text_assist);
            ImageButton expandButton = statsInfo.findViewById(R.id.button_expand);
            LinearLayout detailContainer = statsInfo.findViewById(R.id.details_container);

            yearText.setText(String.valueOf(year));
            // Without a club column, each row covers every club the player was at in that season.
            clubText.setVisibility(View.GONE);  // 按赛季分组不显示俱乐部
            appText.setText(String.valueOf(totalApp));
            goalText.setText(String.valueOf(totalGoals));
            assistText.setText(String.valueOf(totalAssists));

            expandButton.setVisibility(View.VISIBLE);

            expandButton.setOnClickListener(new View.OnClickListener() {
                private boolean isExpanded = false;
                @Override
                public void onClick(View v) {
                    if (isExpanded) {
                        detailContainer.setVisibility(View.GONE);
                        expandButton.setImageResource(android.R.drawable.arrow_down_float);
                        isExpanded = false;
                    } else {
                        detailContainer.removeAllViews();

                        for (Map.Entry<Integer, List<PlayerStatistics>> compEntry : statsByCompetition.entrySet()) {
                            List<PlayerStatistics> compStats = compEntry.getValue();
                            int compApp = 0, compGoals = 0, compAssists = 0;

                            for (PlayerStatistics stat : compStats) {
                                compApp += stat.getSeasonAppearance();
                                compGoals += stat.getSeasonGoal();
                                compAssists += stat.getSeasonAssist();
                            }

                            LinearLayout compInfo = (LinearLayout) LayoutInflater.from(CharacterActivity.this).inflate(R.layout.item_historical_status, null);
                            applyRowStyle(compInfo, false, true);

                            TextView compYearText = compInfo.findViewById(R.id.text_year);
                            TextView compClubText = compInfo.findViewById(R.id.text_club);
                            TextView compAppText = compInfo.findViewById(R.id.text_app);
                            TextView compGoalText = compInfo.findViewById(R.id.text_goal);
                            TextView compAssistText = compInfo.findViewById(R.id.text_assist);

                            compYearText.setText("");
                            compClubText.setVisibility(View.GONE);  // 赛季视图不显示俱乐部
                            // 使用比赛ID获取比赛名称
                            int competitionId = compEntry.getKey();
                            if (competitionId > 0) {
                                try {
                                    String compName = getCompetitionName(competitionId);
                                    compClubText.setText(compName);
                                } catch (Exception e) {
                                    // 如果比赛名称查询失败，显示俱乐部名称作为备选
                                    compClubText.setText(GameDatabase.getTeam(
                                            compEntry.getValue().get(0).getTeamId()).getName());
                                }
                            } else {
                                // 如果比赛ID无效，显示俱乐部名称
                                compClubText.setText(GameDatabase.getTeam(
                                        compEntry.getValue().get(0).getTeamId()).getName());
                            }
                            compAppText.setText(String.valueOf(compApp));
                            compGoalText.setText(String.valueOf(compGoals));
                            compAssistText.setText(String.valueOf(compAssists));

                            detailContainer.addView(compInfo);
                        }

                        detailContainer.setVisibility(View.VISIBLE);
                        expandButton.setImageResource(android.R.drawable.arrow_up_float);
                        isExpanded = true;
                    }
                }
            });

            container.addView(statsInfo);
        }
    }

    /**
     * The id is mapped to its root competition before the name lookup.
     */
    public final String getCompetitionName(int competitionId) {
        return GameDatabase.getCompetitionName(Competition.getRootCompetitionId(competitionId));
    }

    public final void showSeasonStats(LinearLayout container) {
        // The mode is set before building so the season button's guard sees 1 afterwards.
        statsTabMode = 1;
        addStatsSection(container);
    }

    ///历年数据
    public final ArrayList<PlayerStatistics> loadPlayerStatistics(int playerId, int maxYear, int clubId, int competitionId) {
        ArrayList<PlayerStatistics> stats = new ArrayList<>();
        // 查询从2023年到最大年份的数据
        ArrayList<PlayerStatistics> allStats = new ArrayList<>();
        for (int year = ConstantUtil.BASIC_YEAR; year <= maxYear; year++) {
            ArrayList<PlayerStatistics> yearStats = GameDatabase.getPlayerStatistics(playerId, year, clubId, competitionId);
            allStats.addAll(yearStats);
        }
        // 按rootCompetitionId分组合并数据
        Map<String, PlayerStatistics> mergedStats = new HashMap<>();
        for (PlayerStatistics stat : allStats) {
            int rootCompetitionId = Competition.getRootCompetitionId(stat.getCompetitionId());
            // Rows from two competitions with the same root in one season and team share a key;
            // appearances 3 and 2 become one record with 5.
            String key = playerId + "_" + stat.getYear() + "_" + stat.getTeamId() + "_" + rootCompetitionId;

            if (mergedStats.containsKey(key)) {
                // 累加统计数据
                PlayerStatistics existing = mergedStats.get(key);
                existing.setSeasonAppearance(existing.getSeasonAppearance() + stat.getSeasonAppearance());
                existing.setSeasonGoal(existing.getSeasonGoal() + stat.getSeasonGoal());
                existing.setSeasonAssist(existing.getSeasonAssist() + stat.getSeasonAssist());
                existing.setSeasonYellowCard(existing.getSeasonYellowCard() + stat.getSeasonYellowCard());
                existing.setSeasonRedCard(existing.getSeasonRedCard() + stat.getSeasonRedCard());
            } else {
                // 创建新的统计记录，但使用rootCompetitionId作为competitionId
                mergedStats.put(key, new PlayerStatistics(
                        stat.getId(),
                        stat.getYear(),
                        stat.getTeamId(),
                        rootCompetitionId,  // 使用根比赛ID
                        stat.getSeasonAppearance(),
                        stat.getSeasonGoal(),
                        stat.getSeasonAssist(),
                        stat.getSeasonYellowCard(),
                        stat.getSeasonRedCard()
                ));
            }
        }

        // The order follows HashMap values and is unspecified; the table builders sort by year
        // themselves.
        stats.addAll(mergedStats.values());
        return stats;
    }

    public final void onPositionHelpClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("位置适性说明");

        // The levels listed match the proficiency thresholds of 100, 200 and 300 used in onCreate;
        // the text is shown as-is in a plain TextView.
        String description = "# 位置说明\n\n" +
                "每个位置会根据球员在该位置的熟练度显示不同的颜色：\n\n" +
                "- **无色/透明** - 0级熟练度\n" +
                "- **红色** - 1级熟练度\n" +
                "- **黄色** - 2级熟练度\n" +
                "- **绿色** - 3级熟练度\n\n" +
                "- 数值是经过位置调整和熟练度加成计算后的综合能力值";

        TextView textView = new TextView(this);
        textView.setText(description);
        textView.setPadding(30, 30, 30, 30);
        textView.setTextSize(12);

        builder.setView(textView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Header rows get white text on the header color; other rows get black text on the highlight
     * color when isHighlight is set, otherwise on white. Expanded competition rows are the
     * highlighted ones.
     */
    public final void applyRowStyle(LinearLayout row, boolean isHeader, boolean isHighlight) {
        // 设置行背景
        int color = isHeader
                ? getResources().getColor(R.color.character_stats_header)
                : getResources().getColor(isHighlight ? R.color.character_stats_highlight : R.color.white);

        // 设置文字颜色
        int textColor = isHeader
                ? getResources().getColor(R.color.white)
                : getResources().getColor(R.color.black);

        row.setBackgroundColor(color);
        // The row_background child is colored only if the layout has one; only the five column
        // text views get the text color.
        View rowBackground = row.findViewById(R.id.row_background);
        if (rowBackground != null) {
            rowBackground.setBackgroundColor(color);
        }
        int[] textViewIds = {R.id.text_year, R.id.text_club, R.id.text_app, R.id.text_goal, R.id.text_assist};
        for (int id : textViewIds) {
            TextView textView = row.findViewById(id);
            if (textView != null) {
                textView.setTextColor(textColor);
            }
        }
    }

    /**
     * Also runs right after onCreate on first start, so the national button and summary are set
     * twice then; the summary still reads the list loaded in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 重新设置国家队按钮状态（保持与onCreate一致的逻辑）
        MaterialButton nationalBtn = findViewById(R.id.nationality_button);
        if (Character.nationalTeamId != 0) {
            nationalBtn.setBackgroundColor(getResources().getColor(R.color.national_team_selected));
            nationalBtn.setText("入选中");
        } else {
            nationalBtn.setText("未入选");
        }

        // 重新显示国家队总结数据
        TextView nationalSummary = findViewById(R.id.national_summary_text);
        showTeamSummary(nationalSummary, Character.nationalTeamId);

        Log.d("CharacterActivity", "onResume: 刷新国家队数据 nationalTeamId=" + Character.nationalTeamId);
    }

    /**
     * Sums only rows whose team id equals teamId and writes them as, for example, "12场 / 3球 /
     * 2助攻"; with no matching rows it shows all zeros.
     */
    public final void showTeamSummary(TextView summaryText, int teamId) {
        int totalApp = 0, totalGoal = 0, totalAssist = 0;
        for (PlayerStatistics stat : playerStatistics) {
            if (stat.getTeamId() == teamId) {
                totalApp += stat.getSeasonAppearance();
                totalGoal += stat.getSeasonGoal();
                totalAssist += stat.getSeasonAssist();
            }
        }
        summaryText.setText(totalApp + "场 / " + totalGoal + "球 / " + totalAssist + "助攻");
    }
}

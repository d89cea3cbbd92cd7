/*
 * Settles the player's own finished match and shows what it changed, using the fixture held in
 * GameData.selfNextMatchInfo. onCreate does all the work in one pass: it finds the player's line
 * in the match statistics, computes attribute, relation, vision and composure changes, writes them
 * into the static Character state, renders one row per value, and persists the attributes.
 * Happiness is lowered before any rows are built, so the before/after rows see both values. The
 * confirm button then either shows a splash ad on every fifth match or goes straight to
 * settleAndReturn. settleAndReturn files news, checks achievements and hands the match back to
 * LineupActivity.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;

import java.util.ArrayList;
import java.util.Map;

import lanvovan.footballerlifelite.Assist.Buff;
import app.squad.AchievementChecker;
import lanvovan.footballerlifelite.Assist.AchievementAssist;
import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.ConstantUtil;

import lanvovan.footballerlifelite.Alert.ErrorAlert;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.DifficultyOption;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;


/**
 * Each row is inflated from item_stat_with_progress and filled by createIntStatRow or
 * createDoubleStatRow. Integer values are kept in hundredths, so 1250 is displayed as 12 or 12.5.
 */
public class SelfMatchSettlementActivity extends Activity {

    public LinearLayout attributesContainer;
    public LinearLayout relationContainer;
    public LinearLayout happinessContainer;
    public LinearLayout visionComposureContainer;
    public LinearLayout experienceContainer;
    public LinearLayout headerLayout;
    /**
     * Read once, when the instance is constructed and before onCreate runs, so the activity keeps
     * whatever fixture was stored at that moment.
     */
    public final MatchInfo matchInfo = GameData.selfNextMatchInfo;
    /**
     * Stays null only until onCreate finishes its lookup; after that it is either the player's
     * real line or a substitute built with -1.
     */
    public PlayerMatchStatistics playerStatistics = null;
    /**
     * Set in onCreate when the running match count is a multiple of five; onConfirmClick reads it
     * to choose between the ad and immediate settlement.
     */
    public boolean showAd = false;
    /**
     * Guard for settleAndReturn, which several ad callbacks and the no-ad path can all reach; only
     * the first call does any work.
     */
    public boolean settled = false;
    public Button confirmButton;
    public android.view.View.OnClickListener confirmClickListener = this::onConfirmClick;
    public TapAdNative adNative;

    /**
     * Captured in onCreate before applyMatchLoss runs, so addHappinessRow can show the value
     * before the deduction next to the value after it.
     */
    public double happinessBeforeMatch;
    public double happinessChange;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_match_settlement);

        attributesContainer = findViewById(R.id.attributes_container);
        relationContainer = findViewById(R.id.relation_container);
        happinessContainer = findViewById(R.id.happiness_container);
        visionComposureContainer = findViewById(R.id.vision_composure_container);
        experienceContainer = findViewById(R.id.experience_container);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        // 记录比赛前幸福度并应用比赛打击
        happinessBeforeMatch = Character.happiness;
        
        // Must come after happinessBeforeMatch is read; in the other order the happiness row would
        // show the same value on both sides.
        applyMatchLoss();  // 比赛结算后立即扣除本场打击
        adNative = TapAdManager.get().createAdNative(this);
        // The counter is shared game state and persists across matches, so the ad shows on counts
        // 5, 10, 15 and so on; on the other four matches showAd stays false.
        GameData.matchCount++;
        if ((GameData.matchCount % 5) == 0)
            showAd = true;
        GameData.hasParticipatedInMatchThisWeek = true;
        // 根据玩家所属主客队获取本场统计
        Map<?, PlayerMatchStatistics> map = matchInfo.getPlayerRole() == 0
                ? matchInfo.getHomePlayerStatistics()
                : matchInfo.getAwayPlayerStatistics();
        // Matches on player id across all of the player's side's entries. Role 0 selects the home
        // map and any other role selects the away map. If several entries share the id, the last
        // one iterated wins.
        for (PlayerMatchStatistics stats : map.values()) {
            if (stats.getId() == Character.playerId) {
                playerStatistics = stats;
            }
        }
        // Falls back to a freshly built statistics object, so every later call on playerStatistics
        // has a non-null receiver. getRewardForResult's error branch is therefore not reached from
        // onCreate.
        if (playerStatistics == null) {
            playerStatistics = new PlayerMatchStatistics(Character.playerId, -1);
        }
        // ========== 第一部分：比赛体验计算（年龄因子） ==========
        int[] attributeChanges = new int[6];  // 能力改动
        // Slots 0 to 5 line up with the six attribute columns written in saveAttributes (attack
        // through pass). The display loop indexes this array by ATTRIBUTE_LABEL_RES, so that label
        // array must not be longer than six.
        attributeChanges[0] = 0;
        attributeChanges[1] = 0;
        attributeChanges[2] = 0;
        attributeChanges[3] = 0;
        attributeChanges[4] = 0;
        attributeChanges[5] = 0;

        // One slot per relation label. The loop below fills it in the same order as
        // Character.getRelationAttributes(), which is later indexed by the same positions.
        int[] relationChanges = new int[ConstantUtil.RELATION_ATTRIBUTES.length];

        // 获取年龄因子
        double ageFactor = 1.0;
        // Growth scales down with age: 1.5 up to 23, 1.0 for 24 to 27, 0.5 for 28 to 32, and 0.0
        // above 32. At 0.0 the attribute branch below is skipped entirely.
        int age = Character.age;
        if (age <= 23) {
            ageFactor = 1.5;
        } else if (age >= 24 && age <= 27) {
            ageFactor = 1.0;
        } else if (age >= 28 && age <= 32) {
            ageFactor = 0.5;
        } else if (age > 32) {
            ageFactor = 0.0;
        }

        // 基于 Competition 的 importance 决定比赛经验上限
        Competition competition = GameDatabase.getCompetitionById(matchInfo.getCompetitionId());
        int competitionImportance = competition.getImportance();
        // The cap grows with the competition's importance; importance 4 gives a cap of 4000. The
        // same formula appears again in addExperienceRow for its warning.
        int experienceCap = competitionImportance * 1000;

        // 判断是否已达比赛经验上限
        if (Character.matchExperience >= experienceCap) {
            Log.d("SelfMatchSettlement", "比赛经验已达上限: " + String.valueOf(Character.matchExperience) +
                    ", 比赛重要性要求: " + String.valueOf(experienceCap));
        } else if (ageFactor > 0.0) {
            // Playing time comes from the start and end minutes. Each full 10 minutes is one unit
            // and the remainder is dropped, so 90 minutes gives 9 units and 95 also gives 9.
            int playedMinutes = playerStatistics.getEndMinute() - playerStatistics.getStartMinute();
            int playingTimeUnits = (int) Math.floor(playedMinutes / 10.0); // 每10分钟为一个单位
            double factor = competition.getImportance() / 2.0;

            for (int i = 0; i < 6; i++) {
                // Every attribute gets the same base growth. Example: age 22 (factor 1.5),
                // importance 4 (factor 2.0) and 9 units give floor(9 * 1.5 * 2.0) = 27 points
                // each.
                attributeChanges[i] += (int) Math.floor(playingTimeUnits * ageFactor * factor);
            }

            // Goals add to slot 0 and assists to slot 1, each at 5 points times the age factor,
            // truncated. One goal at age 22 adds (int) 7.5 = 7.
            attributeChanges[0] += (int) (playerStatistics.getGoal() * 5 * ageFactor);
            attributeChanges[1] += (int) (playerStatistics.getAssist() * 5 * ageFactor);
        }
        // Each label's base change comes from getRewardForResult, which needs playerStatistics and
        // matchInfo to be set already.
        for (int i = 0; i < ConstantUtil.RELATION_ATTRIBUTES.length; i++) {
            int changeAmountInt = getRewardForResult(ConstantUtil.RELATION_ATTRIBUTES[i]);

            // 特殊处理：主教练关系加成为小数，需放大为整数点数
            if (i == 1) {
                // The bonus arrives as a fraction in the launching intent and is turned into
                // hundredths; 0.25 adds 25 points. When the extra is missing it defaults to 0.0
                // and adds nothing.
                double coachBonus = getIntent().getDoubleExtra("coachRelationBonus", 0.0);
                changeAmountInt += (int) (coachBonus * 100);
                if (coachBonus > 0) {
                    Log.d("SelfMatchSettlement", "教练关系奖励: +" + String.format("%.2f", coachBonus));
                }
            }

            relationChanges[i] = changeAmountInt;
        }

        // ========== 0.1 球队表现奖励（影响视野/镇定） ==========
        int outcomeScore;
        // The result is scored from the player's side, using the same role test as the statistics
        // lookup: 10 for a win, 6 for a draw and 5 for a loss.
        int homeScore = matchInfo.getHomeScore();
        int awayScore = matchInfo.getAwayScore();
        if (matchInfo.getPlayerRole() == 0) {
            // 主队
            if (homeScore > awayScore) {
                outcomeScore = 10;
            } else if (homeScore == awayScore) {
                outcomeScore = 6;
            } else {
                outcomeScore = 5;
            }
        } else {
            // 客队
            if (awayScore > homeScore) {
                outcomeScore = 10;
            } else if (awayScore == homeScore) {
                outcomeScore = 6;
            } else {
                outcomeScore = 5;
            }
        }
        
        // 基于比赛重要性调整视野和镇定的成长
        double importanceMultiplier = competitionImportance / 10.0;
        // Importance is divided by ten and the product truncated. Importance 5 gives 10 * 0.5 = 5
        // after a win and 6 * 0.5 = 3 after a draw, while importance 1 gives 0 after a loss.
        int visionComposureGain = (int) (outcomeScore * importanceMultiplier);

        // 更新视野和镇定数值
        int currentVision = Character.vision;
        int currentComposure = Character.composure;
        // Both values share the same gain and are capped at 10000. At 9998 a gain of 5 stops at
        // 10000.
        Character.vision = Math.min(10000, currentVision + visionComposureGain);
        Character.composure = Math.min(10000, currentComposure + visionComposureGain);

        // ========== 1. 创建公共属性 view ==========
        for (int i = 0 ; i < ConstantUtil.MATCH_ATTRIBUTES_STRING_ID.length; i++) {
            // The old value is read before it is overwritten at the end of the loop body, so each
            // row shows the true before and after.
            int oldValue = Character.getPlayerAttributes()[i];
            int newValue = oldValue + attributeChanges[i];

            String label = (String) getText(ConstantUtil.MATCH_ATTRIBUTES_STRING_ID[i]);
            double expValue = (double) newValue / 100;
            LinearLayout statRow = createIntStatRow(label, true, (int) ((expValue - (int) expValue) * 100), oldValue, newValue);
            attributesContainer.addView(statRow);

            // 更新角色属性
            Character.getPlayerAttributes()[i] = newValue;
        }

        // ========== 2. 创建关系 view ==========
        for (int i = 0; i < ConstantUtil.RELATION_ATTRIBUTES.length; i++) {
            // Follows the same read, render and write-back order as the attribute loop, applied to
            // the relation array with the changes gathered above.
            int oldValueInt = Character.getRelationAttributes()[i];
            int newValueInt = oldValueInt + relationChanges[i];

            String label = (String) getText(ConstantUtil.RELATION_ATTRIBUTES[i]);
            double expValue = (double) newValueInt / 100;
            LinearLayout statRow = createIntStatRow(label, true, (int) ((expValue - (int) expValue) * 100), oldValueInt, newValueInt);
            relationContainer.addView(statRow);

            // 更新关系属性
            Character.getRelationAttributes()[i] = newValueInt;
        }

        // ========== 3. 添加红牌停赛变化行 ==========
        if (Character.suspensionCuzOfCard.get(matchInfo.getCompetitionId()) != null
                && Character.suspensionCuzOfCard.get(matchInfo.getCompetitionId()) > 0) {
            // The entry is counted down in place with compute, and a count of 1 becomes 0 and
            // stays in the map. The row is added with its bars hidden, since a match count has no
            // hundredths.
            int oldValue = Character.suspensionCuzOfCard.get(matchInfo.getCompetitionId());
            Character.suspensionCuzOfCard.compute(matchInfo.getCompetitionId(), (id, matches) -> matches - 1);
            int newValue = oldValue - 1;
            LinearLayout statRow = createIntStatRow("红牌停赛", false, 0, oldValue, newValue);
            relationContainer.addView(statRow);
        }
        // ========== 4. 幸福度与其他数值变化 view ==========
        addHappinessRow();
        addVisionComposureRows();
        addExperienceRow();

        // ========== 5. 保存属性 ==========
        saveAttributes();
    }
    /**
     * Writes the six attributes plus vision, composure and match experience to the player row for
     * the current player id. Happiness and relation values are not among the columns written here.
     */
    public final void saveAttributes() {
        ContentValues values = new ContentValues();
    
        // Player attributes
        values.put("attack", Character.getPlayerAttributes()[0]);
        values.put("defense", Character.getPlayerAttributes()[1]);
        values.put("speed", Character.getPlayerAttributes()[2]);
        values.put("strength", Character.getPlayerAttributes()[3]);
        values.put("dribble", Character.getPlayerAttributes()[4]);
        values.put("pass", Character.getPlayerAttributes()[5]);
    
        // 视野、镇定、比赛经验
        values.put("vision", Character.vision);
        values.put("composure", Character.composure);
        values.put("matchExperience", Character.matchExperience);
    
        GameDatabase.getWritableDb().update("player", values, "playerID=?", new String[]{
                String.valueOf(Character.playerId)
        });
    }
    // 生成整数属性变化行，flag 为 true 时显示进度条，否则隐藏
    public final LinearLayout createIntStatRow(String label, boolean flag, int increaseBarPercentging, int oldValue, int newValue) {

        // The layout is inflated with a null parent, so the caller must add the returned row to a
        // container itself.
        LinearLayout statRow = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_stat_with_progress, null);
        TextView tvLabel = statRow.findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        ProgressBar progressOld = statRow.findViewById(R.id.progressOld);
        ProgressBar progressNew = statRow.findViewById(R.id.progressNew);
        // With bars shown, both bars display only the hundredths part of each value (value % 100).
        // Equal values leave the bars at their defaults, apart from the all-zero case.
        if (flag) {
            if (oldValue == 0 && newValue == 0) { // 如果之前和之后都是 0，则设置 0% 值
                progressOld.setProgress(0);
                progressNew.setProgress(0);
            } else {
                // Example: 1250 to 1290 gives 50 and 90 with a diff of 40. Because 40 + 50 < 100,
                // the old bar shows 50 and the new bar 90.
                int oldPercentage = oldValue % 100;
                int newPercentage = newValue % 100;
                int diff = newValue - oldValue;

                if (diff > 0) {
                    // 正常准备两条进度条
                    progressOld.getProgressDrawable().clearColorFilter();

                    // A rise that crosses a whole point empties the old bar and shows only the new
                    // remainder. For example, 1250 to 1320 gives a diff of 70, and 70 + 50 >= 100,
                    // so the bars show 0 and 20.
                    if (diff + oldPercentage >= 100) {
                        progressOld.setProgress(0);
                        progressNew.setProgress(newPercentage);
                    } else {
                        progressOld.setProgress(oldPercentage);
                        progressNew.setProgress(newPercentage);
                    }
                    progressNew.getProgressDrawable().setColorFilter(
                            new PorterDuffColorFilter(
                                    getResources().getColor(R.color.progressNew),
                                    PorterDuff.Mode.SRC_IN));
                } else if (diff < 0) {
                    // For a drop the two bars swap roles and colours. For example, 1250 to 1230
                    // puts 30 on the old bar and 50 on the new bar.
                    progressOld.setProgress(newPercentage);
                    progressOld.getProgressDrawable().setColorFilter(
                            new PorterDuffColorFilter(
                                    getResources().getColor(R.color.progressOld),
                                    PorterDuff.Mode.SRC_IN));
                    progressNew.setProgress(oldPercentage);
                    progressNew.getProgressDrawable().setColorFilter(
                            new PorterDuffColorFilter(
                                     getResources().getColor(R.color.progressGreenNew),
                                    PorterDuff.Mode.SRC_IN));
                }
            }
        } else {
            progressOld.setVisibility(View.GONE);
            progressNew.setVisibility(View.GONE);
        }

        TextView tvOldValue = statRow.findViewById(R.id.tvOldValue);
        // Precise display divides by 100.0 and keeps one decimal; otherwise integer division
        // truncates, so 1250 shows as 12.
        if (MatchSettings.DEBUG_MODE && MatchSettings.SHOW_DECIMAL_PLACES)
            tvOldValue.setText(String.format("%.1f", ((double) oldValue) / 100));
        else
            tvOldValue.setText(String.valueOf(oldValue/100));
        TextView tvNewValue = statRow.findViewById(R.id.tvNewValue);

        // Any rise of at least one hundredth shows the new value with the layout's default arrow.
        if (oldValue <= newValue - 1) {
            if (MatchSettings.DEBUG_MODE && MatchSettings.SHOW_DECIMAL_PLACES)
                tvNewValue.setText(String.format("%.1f", ((double) newValue) / 100));
            else
                tvNewValue.setText(String.valueOf(newValue/100));
        } else if (oldValue >= newValue + 1) {
            // A drop swaps in the green arrow drawable.
            ImageView greenArrow = statRow.findViewById(R.id.imgArrow);
            Drawable drawable = getDrawable(R.drawable.arrow_green);
            greenArrow.setImageDrawable(drawable);
            if (MatchSettings.DEBUG_MODE && MatchSettings.SHOW_DECIMAL_PLACES)
                tvNewValue.setText(String.format("%.1f", ((double) newValue) / 100));
            else
                tvNewValue.setText(String.valueOf(newValue/100));
        } else {
            // With no change, the new value, the arrow and the expand icon are all hidden, leaving
            // only the old value visible.
            ImageView imgArrow = statRow.findViewById(R.id.imgArrow);
            imgArrow.setVisibility(View.INVISIBLE);
            tvNewValue.setVisibility(View.INVISIBLE);
            ImageView imgMore = statRow.findViewById(R.id.imgMore);
            imgMore.setVisibility(View.GONE);
        }

        // Only rows that actually changed get a clickable detail section. Unchanged rows hide the
        // expand icon again, which is redundant after the equal-value branch above.
        if (oldValue != newValue)
            addExperienceDetail(statRow, label, oldValue, newValue);
        else {
            ImageView imgMore = statRow.findViewById(R.id.imgMore);
            imgMore.setVisibility(View.GONE);
        }

        return statRow;
    }
    // 以 double 数值生成属性变化行
    public final LinearLayout createDoubleStatRow(String label, boolean flag, int increaseBarPercentging, double oldValue, double newValue) {

        // Same layout as createIntStatRow, but the values are plain doubles, not hundredths. With
        // bars shown, the old bar takes the integer part and the new bar takes only the positive
        // gain.
        LinearLayout statRow = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_stat_with_progress, null);
        TextView tvLabel = statRow.findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        ProgressBar progressOld = statRow.findViewById(R.id.progressOld);
        ProgressBar progressNew = statRow.findViewById(R.id.progressNew);
        if (flag) {
            progressOld.setProgress((int) oldValue);
            progressNew.setProgress(Math.max(0, (int) newValue - (int) oldValue));
        } else {
            progressOld.setVisibility(View.GONE);
            progressNew.setVisibility(View.GONE);
        }

        TextView tvOldValue = statRow.findViewById(R.id.tvOldValue);
        if (MatchSettings.DEBUG_MODE && MatchSettings.SHOW_DECIMAL_PLACES)
            tvOldValue.setText(String.format("%.1f", oldValue));
        else
            tvOldValue.setText(String.format("%.0f", oldValue));
        TextView tvNewValue = statRow.findViewById(R.id.tvNewValue);

        // Arrows need a change of at least 1.0, but the detail section below opens for changes of
        // 0.1 or more. The match happiness deduction of exactly -1.0 therefore shows the green
        // arrow.
        if (oldValue <= newValue - 1) {
            if (MatchSettings.DEBUG_MODE && MatchSettings.SHOW_DECIMAL_PLACES)
                tvNewValue.setText(String.format("%.1f", newValue));
            else
                tvNewValue.setText(String.format("%.0f", newValue));
        } else if (oldValue >= newValue + 1) {
            ImageView greenArrow = statRow.findViewById(R.id.imgArrow);
            Drawable drawable = getDrawable(R.drawable.arrow_green);
            greenArrow.setImageDrawable(drawable);
            if (MatchSettings.DEBUG_MODE && MatchSettings.SHOW_DECIMAL_PLACES)
                tvNewValue.setText(String.format("%.1f", newValue));
            else
                tvNewValue.setText(String.format("%.0f", newValue));
        } else {
            ImageView imgArrow = statRow.findViewById(R.id.imgArrow);
            imgArrow.setVisibility(View.INVISIBLE);
            tvNewValue.setVisibility(View.INVISIBLE);
            ImageView imgMore = statRow.findViewById(R.id.imgMore);
            imgMore.setVisibility(View.GONE);
        }

        // A change smaller than 0.1 is treated as none and gets no clickable details.
        if (Math.abs(oldValue - newValue) >= 0.1)
            addAttributeDetail(statRow, oldValue, newValue);
        else {
            ImageView imgMore = statRow.findViewById(R.id.imgMore);
            imgMore.setVisibility(View.GONE);
        }

        return statRow;
    }

    /**
     * The first tap opens the detail section and flips the icon up; the next tap closes it. The
     * view argument is not used.
     */
    public static void toggleMatchExperienceDetails(LinearLayout detailLayout, ImageView imgMore, View v) {

        if (detailLayout.getVisibility() == View.GONE) {
            detailLayout.setVisibility(View.VISIBLE);
            imgMore.setImageResource(android.R.drawable.arrow_up_float);
        } else {
            detailLayout.setVisibility(View.GONE);
            imgMore.setImageResource(android.R.drawable.arrow_down_float);
        }
    }

    /**
     * The detail lists a single line with the change converted from hundredths to points, so a
     * gain of 27 reads 0.27. The listener set here replaces any earlier one on the row.
     */
    public final void addExperienceDetail(LinearLayout statRow, String label, int oldValue, int newValue) {

        LinearLayout detailLayout = statRow.findViewById(R.id.experience_details);
        ImageView imgMore = statRow.findViewById(R.id.imgMore);
        LinearLayout modifiersList = statRow.findViewById(R.id.modifiers_list);
        // Clearing first means building details twice for the same row does not duplicate its
        // lines.
        modifiersList.removeAllViews();

        // 动态添加比赛修正器数据
        LinearLayout modifierRow = new LinearLayout(this);
        modifierRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView modifierLabel = new TextView(this);
        modifierLabel.setText(label);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);  // 让标签占用多余空间
        modifierLabel.setLayoutParams(layoutParams);

        TextView modifierValue = new TextView(this);
        modifierValue.setText(String.valueOf(((double) (newValue - oldValue)) / 100));
        modifierValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        modifierRow.addView(modifierLabel);
        modifierRow.addView(modifierValue);
        modifiersList.addView(modifierRow);

        // The lambda captures detailLayout and imgMore from this call, so each row toggles only
        // its own section.
        statRow.setOnClickListener(v -> toggleMatchExperienceDetails(detailLayout, imgMore, v));
    }

    public final void addAttributeDetail(LinearLayout statRow, double oldValue, double newValue) {

        LinearLayout detailLayout = statRow.findViewById(R.id.experience_details);
        ImageView imgMore = statRow.findViewById(R.id.imgMore);
        // The lines come from the modifier list kept by Buff, not from the values passed
        // in. With an empty list the row still toggles, but its section shows nothing.
        ArrayList<Buff.HappinessChangeItem> effects = Buff.getHappinessChangeItems();
        LinearLayout modifiersList = statRow.findViewById(R.id.modifiers_list);
        modifiersList.removeAllViews();

        // 动态添加修正器数据
        if (!effects.isEmpty()) {
            for (Buff.HappinessChangeItem effect : effects) {
                LinearLayout modifierRow = new LinearLayout(this);
                modifierRow.setOrientation(LinearLayout.HORIZONTAL);

                TextView modifierLabel = new TextView(this);
                modifierLabel.setText(effect.reason);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);  // 让标签占用多余空间
                modifierLabel.setLayoutParams(layoutParams);

                TextView modifierValue = new TextView(this);
                // Each effect amount is shown with one decimal place.
                modifierValue.setText(String.format("%.1f", effect.value));
                modifierValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                modifierRow.addView(modifierLabel);
                modifierRow.addView(modifierValue);
                modifiersList.addView(modifierRow);
            }
        }

        statRow.setOnClickListener(v -> toggleAttributeDetails(detailLayout, imgMore, v));
    }

    /**
     * Behaves the same as toggleMatchExperienceDetails; the two are kept separate per row type.
     */
    public static void toggleAttributeDetails(LinearLayout detailLayout, ImageView imgMore, View v) {

        if (detailLayout.getVisibility() == View.GONE) {
            detailLayout.setVisibility(View.VISIBLE);
            imgMore.setImageResource(android.R.drawable.arrow_up_float);
        } else {
            detailLayout.setVisibility(View.GONE);
            imgMore.setImageResource(android.R.drawable.arrow_down_float);
        }
    }

    // 获取修正系数
    public final float getInjuryModifier() {

        // Returns the injury modifier of the first selected difficulty option, or 1.0 when no
        // option is marked selected.
        for (DifficultyOption option : GameDatabase.getDifficultyOptions(-1)) {
            if (option.isSelected()) {
                return option.getInjuryModifier();
            }
        }
        return 1.0f;  // 默认值
    }

    // 计算比赛经验增益
    public final int getMatchExperienceGain() {

        // The gain is measured against the snapshot kept in GameData before the match, and is
        // never negative: if experience fell, the result is 0.
        int oldValue = GameData.matchExperienceBeforeMatch;
        int newValue = Character.matchExperience;
        return Math.max(0, newValue - oldValue);
    }

    // 获取修正系数
    public final float getFanToleranceModifier() {
        // Same lookup as getInjuryModifier but for fan tolerance. The result scales the penalty
        // for a bad result in the relation rewards.
        for (DifficultyOption option : GameDatabase.getDifficultyOptions(-1)) {
            if (option.isSelected()) {
                return option.getFanTolerance();
            }
        }
        return 1.0f;  // 默认值
    }

    // 根据关系标签计算本场变化值
    public final int getRewardForResult(int labelRes) {
        // Returns 0 when playerStatistics is null, after raising an error alert. Labels without a
        // case also return 0 straight away.
        int stat;
        if (playerStatistics == null) {
            new ErrorAlert(this, "获取球员比赛统计信息失败");
        } else {
            switch (labelRes) {
                case R.string.win:
                    // The win is detected by comparing the winner's name with the current club's
                    // name. Winner side 2 gets the middle reward of 50. Any other result costs 100
                    // times the tolerance modifier, so a modifier of 1.5 gives -150.
                    if (matchInfo.getWinnerName()
                            .equals(Character.currentClub.getName())) {
                        stat = 100;
                    } else if (matchInfo.getWinnerSide() == 2) {
                        stat = 50;
                    } else {
                        stat = (int) (-100 * getFanToleranceModifier());
                    }
                    break;
                case R.string.score_diff:
                    // 10 per goal of difference from the player's side, using the same role test
                    // as the statistics lookup: winning 3 to 1 gives 20, losing 1 to 3 gives -20.
                    stat = matchInfo.getPlayerRole() == 0
                            ? 10 * (matchInfo.getHomeScore() - matchInfo.getAwayScore())
                            : 10 * (matchInfo.getAwayScore() - matchInfo.getHomeScore());
                    break;
                case R.string.assist:
                case R.string.goal:
                    // Both labels share one formula of 20 per goal plus 10 per assist, so 2 goals
                    // and 1 assist give 50.
                    stat = 20 * playerStatistics.getGoal() + 10 * playerStatistics.getAssist();
                    break;
                case R.string.conceded:
                    // Uses the same win, winner-side-2 and penalty scoring as the win label.
                    if (matchInfo.getWinnerName()
                            .equals(Character.currentClub.getName())) {
                        stat = 100;
                    } else if (matchInfo.getWinnerSide() == 2) {
                        stat = 50;
                    } else {
                        stat = (int) (-100 * getFanToleranceModifier());
                    }
                    break;
                case R.string.manager:
                    // The manager label gives 10 for a win by the current club, plus 10 per
                    // assist.
                    if (matchInfo.getWinnerName()
                            .equals(Character.currentClub.getName())) {
                        stat = 10;
                    } else {
                        stat = 0;
                    }
                    stat += 10 * playerStatistics.getAssist();
                    break;
                default:
                    return 0;
            }
            return stat;
        }
        return 0;
    }

    public final boolean isMvp() {
        // A player who did not play (start minute -1) or has no positive rating can never be MVP.
        if (playerStatistics == null
                || playerStatistics.getStartMinute() == -1
                || playerStatistics.getPoint() <= 0) {
            return false;
        }
        double point = playerStatistics.getPoint();
        for (PlayerMatchStatistics stats : matchInfo.getHomePlayerStatistics().values()) {
            // Only a strictly higher rating from anyone who played, on either team, disqualifies
            // the player, so a tie for the top rating still counts as MVP.
            if (stats != null && stats.getStartMinute() != -1 && stats.getPoint() > point) {
                return false;
            }
        }
        for (PlayerMatchStatistics stats : matchInfo.getAwayPlayerStatistics().values()) {
            if (stats != null && stats.getStartMinute() != -1 && stats.getPoint() > point) {
                return false;
            }
        }
        return true;
    }

    public final void onConfirmClick(View v) {
        // The button is disabled before either path starts, so a second tap cannot start a second
        // ad or a second settlement.
        confirmButton.setEnabled(false);
        if (showAd) {
            showSplashAd();
        } else {
            settleAndReturn();
        }
    }

    public final void settleAndReturn() {
        // Runs once per activity instance. An ad skip, the ad time running out or a load error can
        // each call this, and only the first call files news and changes screens.
        if (settled)
            return;
        settled = true;
        // News is filed in a fixed order: media summary, score line report, cup news, then
        // player-of-the-match news if the player is MVP.
        NewsAssist newsAssist = new NewsAssist();
        newsAssist.createMediaNews(matchInfo);
        newsAssist.setMatchNews(matchInfo.getHomeClubName() + "  " + matchInfo.getHomeScore() + " : " +
                matchInfo.getAwayScore() + "  " + matchInfo.getAwayClubName());
        newsAssist.addCupMatchNews(matchInfo);
        if (isMvp()) {
            newsAssist.addPlayerOfMatchNews(matchInfo, playerStatistics.getPoint());
        }
        // Appearance achievements are checked before leaving, while the activity can still be
        // passed as the context.
        recordSeasonAppearances();
        // LineupActivity receives the match and a marker naming this screen as the caller, and
        // this activity finishes so it cannot be returned to.
        Intent intent = new Intent(this, LineupActivity.class);
        intent.putExtra("class", "SelfMatchSettlementActivity");
        intent.putExtra("matchInfo", matchInfo);
        startActivity(intent);
        finish();
    }

    public final void showSplashAd() {
        // 广告位 ID（占位）
        adNative.loadSplashAd(new AdRequest.Builder().withSpaceId(0).build(), new TapAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure still settles the match, after a short toast, so the flow is
                // never stuck waiting for an ad.
                Toast.makeText(SelfMatchSettlementActivity.this, "广告加载失败，直接进入下一步", Toast.LENGTH_SHORT)
                        .show();
                settleAndReturn();
            }

            @Override
            public void onSplashAdLoad(TapSplashAd ad) {
                ad.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        // Skipping and the ad ending both dispose the ad and remove its view
                        // before settling. The other callbacks leave the flow waiting for one of
                        // these two.
                        if (ad != null) {
                            ad.dispose();
                            ad.destroyView();
                        }
                        settleAndReturn();
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (ad != null) {
                            ad.dispose();
                            ad.destroyView();
                        }
                        settleAndReturn();
                    }

                    @Override
                    public void onAdValidShow() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClick() {
                    }
                });
                ad.show(SelfMatchSettlementActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves for LineupActivity directly and does not call settleAndReturn, so no news is
        // filed and no achievements are checked on this path. The attribute changes were already
        // saved in onCreate.
        Intent intent = new Intent(this, LineupActivity.class);
        intent.putExtra("class", "SelfMatchSettlementActivity");
        intent.putExtra("matchInfo", matchInfo);
        startActivity(intent);
        finish();
    }
    // 扣除本场比赛带来的幸福度
    public final void applyMatchLoss() {
        // Every settled match deducts exactly 1.0 happiness here, as Buff counts the match
        // effect.
        happinessChange = Buff.calculateHappinessChangeForMatch();
        Character.happiness += happinessChange;
    }
    /**
     * The row compares the happiness captured before applyMatchLoss with the current value, with
     * its bars hidden.
     */
    public final void addHappinessRow() {
        LinearLayout happinessRow = createDoubleStatRow("幸福度",
            false, 0, happinessBeforeMatch, Character.happiness);
        happinessContainer.addView(happinessRow);

        // Warning message
        if (Character.happiness < 20) {
            TextView warningMessage = new TextView(this);
            warningMessage.setText("当前幸福度过低，你已经动起了退役的念头……");
            warningMessage.setBackgroundColor(getResources().getColor(R.color.LightRed));
            warningMessage.setPadding(20, 20, 20, 20);
            happinessContainer.addView(warningMessage);
        }
    }
    public final void addExperienceRow() {
        // The previous value is the current experience minus the gain from getMatchExperienceGain.
        // Both values pass through a division by 100 and are multiplied back into hundredths for
        // the int row.
        double prevValue = (double) (Character.matchExperience - getMatchExperienceGain()) / 100;
        double newValue = (double) Character.matchExperience / 100;
        int newValueInt = (int) (newValue * 100);
        int prevValueInt = (int) (prevValue * 100);
        LinearLayout experienceRow = createIntStatRow("比赛经验", true, newValueInt % 100, prevValueInt, newValueInt);
        experienceContainer.addView(experienceRow);

        // Uses the same cap as onCreate, importance times 1000. Requiring positive experience
        // keeps a zero-importance competition from warning a player with no experience.
        int competitionImportance = GameDatabase.getCompetitionById(matchInfo.getCompetitionId()).getImportance() * 1000;
        if (Character.matchExperience >= competitionImportance && Character.matchExperience > 0) {
            TextView warningMessage = new TextView(this);
            warningMessage.setText("当前水平的比赛已无法获取比赛经验");
            warningMessage.setBackgroundColor(getResources().getColor(R.color.LightRed));
            warningMessage.setPadding(20, 20, 20, 20);
            warningMessage.setTextSize(12);
            experienceContainer.addView(warningMessage);
        }
    }
    public final void addVisionComposureRows() {
        // Vision and composure are read through their getters scaled by 100 and compared with the
        // snapshots in GameData. The row's old value, new minus change, therefore works out to the
        // GameData snapshot.
        int visionChange = (int) (Character.getVision() * 100 - GameData.visionBeforeMatch);
        int composureChange = (int) (Character.getComposure() * 100 - GameData.composureBeforeMatch);

        int newVision = (int) (Character.getVision() * 100);
        int newComposure = (int) (Character.getComposure() * 100);
        
        // 视野
        LinearLayout visionRow = createIntStatRow("视野", true, newVision % 100, newVision - visionChange, newVision);
        // Vision and composure rows go into the same container, with vision first.
        visionComposureContainer.addView(visionRow);
        
        // 镇定
        LinearLayout composureRow = createIntStatRow("镇定", true, newComposure % 100, newComposure - composureChange, newComposure);
        visionComposureContainer.addView(composureRow);
    }
    // 统计所有赛季的出场次数，累计达到 300 场时给予成就
    public final void recordSeasonAppearances() {
        // Appearances are summed over every season from the loop's first year through the current
        // absolute year, counting every statistics entry returned for each season.
        int totalSeasonAppearance = 0;
        for (int season = ConstantUtil.BASIC_YEAR; season <= Date.getAbsoluteYear(); season++) {
            java.util.List<PlayerStatistics> list = GameDatabase.getPlayerSeasonStats(
                Character.playerId, season, -1, -1);
            for (PlayerStatistics stats : list) {
                if (stats != null) {
                    totalSeasonAppearance += stats.getSeasonAppearance();
                }
            }
        }
        // Reaching 300 appearances in total unlocks achievement 18. The general achievement check
        // then runs whether or not that threshold was met.
        if (totalSeasonAppearance >= 300) {
            // 第300场比赛成就
            new AchievementAssist().finishAchievement(this, 18);
        }
        AchievementChecker.checkAchievements(this);
    }
}

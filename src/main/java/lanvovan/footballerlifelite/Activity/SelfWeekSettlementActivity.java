/*
 * Runs the end-of-week settlement screen for the player's character. onCreate first settles this
 * week's unfinished club matches, then applies the weekly money and happiness changes and fills
 * four sections. The stamina section spends training points and applies stamina buffs, and the
 * relation section clamps and rewrites relation attributes. The money and happiness sections each
 * show one row that can expand into a breakdown. Character and GameData are static state read and
 * written here, and their old money and happiness values are captured before the changes so each
 * row can show before and after. The settle button closes the week through WeeklyPeriod, saves
 * player attributes to the database and returns to MainGame.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.LineupAssist;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Assist.Buff.MoneyChangeItem;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.Thread.AutoMatchRunner;
import lanvovan.footballerlifelite.Thread.MatchCompletionCallback;
import lanvovan.footballerlifelite.ui.CustomUI.AttributeChangeItem;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * Implements MatchCompletionCallback so the activity itself can be passed to each AutoMatchRunner
 * it starts.
 */
public class SelfWeekSettlementActivity extends Activity implements MatchCompletionCallback {

    /**
     * Containers looked up in onCreate; every generated row is appended to one of these.
     */
    public LinearLayout staminaLayout;
    public LinearLayout panelLayout;
    public LinearLayout relationLayout;
    public LinearLayout moneyLayout;
    public LinearLayout happinessLayout;

    /**
     * Wired to onSettleClick and disabled on the first press.
     */
    public Button settleButton;

    /**
     * Weekly happiness delta from Buff, already added to Character.happiness by
     * applyHappinessChange.
     */
    public double happinessChange;

    /**
     * Snapshot of Character.money taken before applyMoneyChange, so the money row can show the old
     * value beside the new one.
     */
    public double moneyBefore;
    public double moneyChange;

    /**
     * Snapshot of Character.happiness taken before applyHappinessChange, used as the old value in
     * the happiness row.
     */
    public double happinessBefore;

    /**
     * Method reference, so a click calls onSettleClick with the clicked view.
     */
    public View.OnClickListener settleClickListener = this::onSettleClick;

    /**
     * 结算本周：体力、关系属性、金钱和幸福度
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_week_settlement);

        // Runs before any view lookup. It can start match threads or show the repair dialog, and
        // neither needs the layout containers.
        settleFinishedMatches();

        staminaLayout = findViewById(R.id.stamina_layout_container);
        panelLayout = findViewById(R.id.panel_layout);
        relationLayout = findViewById(R.id.relation_layout_container);
        moneyLayout = findViewById(R.id.money_layout_container);
        happinessLayout = findViewById(R.id.happiness_layout_container);

        settleButton = findViewById(R.id.settle_btn);

        settleButton.setOnClickListener(settleClickListener);

        // These snapshots must be taken before applyMoneyChange and applyHappinessChange below, or
        // the before and after values in the rows would be equal.
        moneyBefore = Character.money;
        happinessBefore = Character.happiness;

        // The money and happiness changes are written to Character here, once per creation of this
        // activity; the rows are only built at the end of onCreate.
        applyMoneyChange();
        applyHappinessChange();

        // One stamina row per basic-attribute label. Each pass starts from the stamina that the
        // previous pass stored through setCurrentStamina.
        for (int labelRes : ConstantUtil.BASIC_ATTRIBUTES) {
            // Sums all training points. Example: points {1,2,0,1} give 4, so totalReduce is 20 at
            // the fixed rate of five stamina per point.
            int trainingPointSum = Arrays.stream(Character.trainingPoint).sum();
            double totalReduce = trainingPointSum * 5; // 五倍消耗率
            double reduceByPlayerCategory = Buff.getStaminaBuffSum();

            // New stamina is the current value minus the training cost plus the buff sum, capped
            // at maxStamina, with no lower bound. Example: current 80, cost 20, buff 10, max 100
            // gives min(100, 70) = 70.
            double totalRecover = Math.min(Character.maxStamina,
                    Character.getCurrentStamina() - totalReduce + reduceByPlayerCategory);

            String teamProperties = getString(labelRes);
            int reducePoint = (int) totalRecover;
            int beforePoint = (int) Character.getCurrentStamina();
            int afterPoint = reducePoint;

            // The row gets the stamina before this pass as its old value and the truncated new
            // stamina as its new value.
            LinearLayout row = createStaminaRow(
                    teamProperties,
                    true,
                    reducePoint,
                    beforePoint,
                    afterPoint
            );
            // Writes the new stamina back, so it holds after the screen is left even without
            // pressing settle.
            Character.setCurrentStamina(totalRecover);

            staminaLayout.addView(row);

            // 未设置训练计划时加一行提示
            boolean[] boom = {
                    Arrays.stream(Character.trainingPoint).allMatch(i -> i == 0)
            };
            // True only when every training point is zero. Because this check is inside the loop,
            // the hint row is added once per basic-attribute label.
            if (boom[0]) {
                //没有收集训练点数
                LinearLayout notTrainingHintRow = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.not_training, null);
                TextView notTrainingHint = notTrainingHintRow.findViewById(R.id.notTrainingHint);
                notTrainingHint.setText("尚未设置训练计划");
                staminaLayout.addView(notTrainingHintRow);
            }
        }

        // 加入关系属性
        for (int labelIndex = 0; labelIndex < ConstantUtil.RELATION_ATTRIBUTES.length; labelIndex++) {
            // The raw value is read by index, so RELATION_ATTRIBUTES and the array from
            // getRelationAttributes are assumed to have the same order and length.
            int relationValue = Character.getRelationAttributes()[labelIndex];

            // 限制在 0-10000
            int clamped = Math.max(0, Math.min(10000, relationValue));

            String teamProperties = (String) getText(ConstantUtil.RELATION_ATTRIBUTES[labelIndex]);
            // Relation values are stored in hundredths. Example: 4550 gives 45 here and 50 for the
            // remainder on the next line. A raw 12345 is clamped to 10000, giving 100 and 0, while
            // beforePoint still shows 123 from the unclamped value.
            int reducePoint = (int) (clamped / 100.0); //整数部分
            int afterPoint = (int) ((clamped / 100.0 - (int) (clamped / 100.0)) * 100.0);//小数部分->进度条
            int beforePoint = (int) (relationValue / 100.0); //整数部分，纯展示用

            // Arguments are mapped as progress = remainder, before = the unclamped whole part and
            // after = the clamped whole part.
            LinearLayout row = createStaminaRow(
                    teamProperties,
                    true,
                    afterPoint,
                    beforePoint,
                    reducePoint
            );
            relationLayout.addView(row);
            // Writes the clamped value back into the array that getRelationAttributes returned, so
            // later reads see 0 to 10000.
            Character.getRelationAttributes()[labelIndex] = clamped;
        }

        // 加入money change
        addMoneyRow();
        // happinessChange
        addHappinessRow();
    }

    /**
     * Returns to MainGame and tags the intent with this screen's name under the key "class". The
     * money, happiness, stamina and relation changes already made in onCreate stay in place.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SelfWeekSettlementActivity.this, MainGame.class);
        intent.putExtra("class", "SelfWeekSettlementActivity");
        startActivity(intent);
        finish(); // 销毁当前Activity
    }

    /**
     * Chooses between two paths using the GameData week queues. If both queues are empty,
     * unfinished matches that already have both scores are marked finished in the database, and
     * the rest go to the repair dialog. If either queue has entries, every unfinished match of the
     * current club this week is simulated on its own thread.
     */
    public final void settleFinishedMatches() {

        // Treated as initialized when trophy match ids remain or the league id value is nonzero.
        boolean dataInitialized = !GameData.weekRemainTrophyMatchIds.isEmpty() || GameData.weekRemainLeagueMatchIds != 0L;
        int currentAbsoluteWeek = Date.getAbsoluteWeek();

        ArrayList<MatchInfo> matchWeek = GameDatabase.getMatchesOfWeek(currentAbsoluteWeek, Character.currentClubId);
        ArrayList<MatchInfo> matches = new ArrayList<>();
        
        // Keeps only matches whose isFinish is false; finished ones are not touched again.
        for (MatchInfo match : matchWeek) {
            if (!match.isFinish()) {
                matches.add(match);
            }
        }
        
        if (!dataInitialized && !matches.isEmpty()) {
            ArrayList<MatchInfo> inconsistentMatches = new ArrayList<>();
            
            for (MatchInfo match : matches) {
                // A score of -1 on either side means the match has no result, so only matches with
                // both scores set are marked finished.
                if (match.getHomeScore() != -1 && match.getAwayScore() != -1) {
                    match.setFinish(true);
                    
                    // 更新数据库
                    ContentValues values = new ContentValues();
                    values.put("isFinished", 1);
                    // Keeps the database row in step with the in-memory flag set just above; the
                    // row is matched by the match id.
                    GameDatabase.database.update("matches", values, "id=?", new String[]{String.valueOf(match.getMatchId())});
                    
                    Log.d("SelfWeekSettlement", "修复比赛完成状态: " + match.getMatchId() + 
                          ", 比分:" + match.getHomeScore() + "-" + match.getAwayScore());
                } else {
                    // 状态不一致的比赛
                    inconsistentMatches.add(match);
                }
            }
            
            // No dialog is shown when every unfinished match could be repaired from its stored
            // scores.
            if (!inconsistentMatches.isEmpty()) {
                showInconsistentDataDialog(inconsistentMatches);
            }
        } else if (dataInitialized) {
            // Runs when the week queues hold data. Each match is simulated even if an earlier one
            // is still running, so several threads can run at once.
            for (MatchInfo match : matches) {

                // LineupGenerate returns a list whose index 0 holds the starting players and index
                // 1 holds the substitutes, keyed by Integer in a TreeMap.
                List<TreeMap<Integer, Player>> homeLineup = LineupAssist.LineupGenerate(match, lanvovan.footballerlifelite.Database.DBHelper.loadTeam(match.getHomeClubId()));
                List<TreeMap<Integer, Player>> awayLineup = LineupAssist.LineupGenerate(match, lanvovan.footballerlifelite.Database.DBHelper.loadTeam(match.getAwayClubId()));
                match.setHomeStartingPlayer(homeLineup.get(0));
                match.setAwayStartingPlayer(awayLineup.get(0));
                match.setHomeSubPlayer(homeLineup.get(1));
                match.setAwaySubPlayer(awayLineup.get(1));

                // The runner reports back through onMatchCompleted on this activity. Threads are
                // plain Java threads, so the callback runs off the UI thread unless the runner
                // does otherwise.
                AutoMatchRunner matchSimulationTask = new AutoMatchRunner(match, this);
                Thread matchThread = new Thread(matchSimulationTask);
                matchThread.start();
            }
        }
    }

    /**
     * Only logs the finished match id; no view or state here changes when a simulation ends.
     */
    @Override
    public void onMatchCompleted(MatchInfo matchInfo) {
        Log.d("SelfWeekSettlement", "比赛 " + matchInfo.getMatchId() + " 已完成");
    }

    /**
     * Inflates item_stamina and formats values with "#.#" (one decimal at most). A change of at
     * least 0.1 either way shows the old value and an expandable breakdown built by
     * refreshDetails; a smaller change hides the old value and all icons.
     */
    public final LinearLayout createHappinessRow(String stat, boolean showProgressBar, int progress, double after, double before) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_stamina, null);

        TextView statTextView = row.findViewById(R.id.stat_name);
        statTextView.setText(stat);

        ProgressBar progressBar = row.findViewById(R.id.trainingStateBar);
        // The progress bar is shown only when requested and present in the layout; otherwise it is
        // removed from the layout with GONE.
        if (showProgressBar && progressBar != null) {
            progressBar.setProgress(progress);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);  // 隐藏ProgressBar
            }
        }

        TextView afterPointTextView = row.findViewById(R.id.afterPoint);
        afterPointTextView.setText(new DecimalFormat("#.#").format(after));

        TextView beforePointTextView = row.findViewById(R.id.beforePoint);
        // Decrease case: shows the old value and keeps whatever status icon the layout sets by
        // default.
        if (after <= before - 0.1) {
            beforePointTextView.setText(new DecimalFormat("#.#").format(before));
        } else if (after >= before + 0.1) {
            ImageView imageView = row.findViewById(R.id.status);
            imageView.setImageDrawable(getDrawable(R.drawable.up));  // 设置上升图标
            beforePointTextView.setText(new DecimalFormat("#.#").format(before));
        } else {
            ImageView imageView = row.findViewById(R.id.status);
            imageView.setVisibility(View.INVISIBLE);  // 当差异小于0.1时，隐藏图标
            beforePointTextView.setVisibility(View.INVISIBLE);  // 并隐藏 beforePoint
            ImageView imageDetail = row.findViewById(R.id.imageDetailStatus);
            imageDetail.setVisibility(View.GONE);  // 隐藏 detail 图标
        }

        // Uses the same 0.1 threshold as the icon branches, so a row with a hidden old value never
        // gets a breakdown.
        if (Math.abs(after - before) >= 0.1) {
            refreshDetails(row, after, before);  // 刷新明细内容
            LinearLayout detailLayout = row.findViewById(R.id.main_row);
            ImageView detailIcon = row.findViewById(R.id.imageDetailStatus);
            detailIcon.setVisibility(View.VISIBLE);  // detail 图标可见
            // Clicking anywhere on the row toggles the section with id main_row and swaps the
            // arrow icon.
            row.setOnClickListener(v -> toggleDetailVisibility(detailLayout, detailIcon, v));
        } else {
            LinearLayout detailLayout = row.findViewById(R.id.main_row);
            detailLayout.setVisibility(View.GONE);  // 隐藏明细布局
            ImageView detailIcon = row.findViewById(R.id.imageDetailStatus);
            detailIcon.setVisibility(View.GONE);  // 隐藏 detail 图标
        }

        return row;
    }

    /**
     * Builds an AttributeChangeItem from the label, the before and after values and the bar flag.
     */
    public final LinearLayout createStaminaRow(String stat, boolean isShowBar, int progress, int beforePoint, int afterPoint) {
        return new AttributeChangeItem(
                this,
                stat,
                beforePoint,
                afterPoint,
                isShowBar
        );
    }

    /**
     * Same layout and structure as createHappinessRow, but values are printed as whole numbers
     * with "%.0f" and the threshold is 1. Example: before 1000 and after 1500 shows "1500", the up
     * icon and "1000"; after 1000.4 hides the old value.
     */
    public final LinearLayout createMoneyRow(String stat, boolean showProgressBar, int progress, double after, double before) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_stamina, null);

        TextView statTextView = row.findViewById(R.id.stat_name);
        statTextView.setText(stat);

        ProgressBar progressBar = row.findViewById(R.id.trainingStateBar);
        if (showProgressBar && progressBar != null) {
            progressBar.setProgress(progress);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);  // 隐藏ProgressBar
            }
        }

        TextView afterPointTextView = row.findViewById(R.id.afterPoint);
        // %.0f rounds half-up through Java's Formatter, so 1499.5 is shown as "1500".
        afterPointTextView.setText(String.format("%.0f", after));

        TextView beforePointTextView = row.findViewById(R.id.beforePoint);
        // Decrease of at least 1: the old value is shown with the layout's default status icon.
        if (after <= before - 1) {
            beforePointTextView.setText(String.format("%.0f", before));
        } else if (after >= before + 1) {
            ImageView imageView = row.findViewById(R.id.status);
            imageView.setImageDrawable(getDrawable(R.drawable.up));  // 设置上升图标
            beforePointTextView.setText(String.format("%.0f", before));
        } else {
            ImageView imageView = row.findViewById(R.id.status);
            imageView.setVisibility(View.INVISIBLE);  // 当差异小于1时，隐藏图标
            beforePointTextView.setVisibility(View.INVISIBLE);  // 并隐藏 beforePoint
            ImageView imageDetail = row.findViewById(R.id.imageDetailStatus);
            imageDetail.setVisibility(View.GONE);  // 隐藏 detail 图标
        }

        // 设置 detail 可点击
        if (Math.abs(after - before) >= 1) {
            // The breakdown is built only when the row will also show the detail icon and accept
            // clicks.
            addMoneyBreakdown(row, after, before);  // 刷新明细内容
            LinearLayout detailLayout = row.findViewById(R.id.main_row);
            ImageView detailIcon = row.findViewById(R.id.imageDetailStatus);
            detailIcon.setVisibility(View.VISIBLE);  // detail 图标可见
            row.setOnClickListener(v -> toggleSectionVisibility(detailLayout, detailIcon, v));  // 只切换明细部分
        } else {
            LinearLayout detailLayout = row.findViewById(R.id.main_row);
            detailLayout.setVisibility(View.GONE);  // 隐藏明细布局
            ImageView detailIcon = row.findViewById(R.id.imageDetailStatus);
            detailIcon.setVisibility(View.GONE);  // 隐藏 detail 图标
        }

        return row;
    }

    /**
     * Adds Buff's weekly money change to Character.money with no bound, so the balance can go
     * negative.
     */
    public final void applyMoneyChange() {
        moneyChange = Buff.calculateWeeklyMoneyChange();
        Character.money += moneyChange;
    }

    /**
     * Happiness is capped at 100 only; a negative change can take it below zero.
     */
    public final void applyHappinessChange() {
        happinessChange = Buff.calculateWeeklyHappinessChange();
        
        Character.happiness = Math.min(100, Character.happiness + happinessChange);
    }

    /**
     * Called after applyMoneyChange, so Character.money is already the new value here and
     * moneyBefore the old one.
     */
    public final void addMoneyRow() {
        // 初始展示
        LinearLayout row = createMoneyRow("金钱", false, 0, Character.money, moneyBefore);
        moneyLayout.addView(row);
    }

    /**
     * Like addMoneyRow, it relies on applyHappinessChange having run first.
     */
    public final void addHappinessRow() {
        // 初始展示
        double onBefore = Character.happiness;
        LinearLayout row = createHappinessRow("幸福度", false, 0, onBefore, happinessBefore);
        happinessLayout.addView(row);
    }

    /**
     * Disables the button first so a second tap cannot close the week twice while the following
     * steps run.
     */
    public final void onSettleClick(View ignoredV) {
        settleButton.setEnabled(false);
        // When WeeklyPeriod reports a trophy match still due this week, the week is not closed.
        // The screen goes back to MainGame and none of the steps below run.
        if (WeeklyPeriod.prepareTrophyMatch(this)) {
            Log.w("SelfWeekSettlement", "week end blocked by same-week trophy match: " + GameData.selfNextMatchInfo.getMatchId());
            Intent intent = new Intent(SelfWeekSettlementActivity.this, MainGame.class);
            intent.putExtra("class", "SelfWeekSettlementActivity");
            startActivity(intent);
            finish();
            return;
        }
        // this screen has paid the week's salary (applyMoneyChange), and weekEnd pays it too
        Character.money -= Character.contract.getWeekSalary();
        // weekEnd runs before the stamina recovery and the save below, so those steps see the
        // state it leaves.
        WeeklyPeriod.weekEnd();

        double staminaMax = Character.maxStamina;
        double newStamina = Character.getCurrentStamina();
        // A second buff recovery on top of the one in onCreate, capped at maxStamina. Example:
        // stamina 70, buff 10, max 100 gives 80.
        double totalRecover = Math.min(staminaMax, newStamina + Buff.getStaminaBuffSum());
        Character.setCurrentStamina(totalRecover);

        // 重置比赛参与标记
        GameData.hasParticipatedInMatchThisWeek = false;

        // 存档
        saveAttributes();

        // The show_loading extra is set only on this path; the blocked path and onBackPressed
        // leave it out.
        Intent intent = new Intent(SelfWeekSettlementActivity.this, MainGame.class);
        intent.putExtra("class", "SelfWeekSettlementActivity");
        intent.putExtra("show_loading", true);
        startActivity(intent);
    }

    /**
     * Writes the nine training-related attributes of the character to its row in the player table.
     */
    public final void saveAttributes() {
        // 1. 准备好要更新的数据
        ContentValues values = new ContentValues();
        // Indices 0 to 5 of getPlayerAttributes map in order to attack, defense, speed, strength,
        // dribble and pass; changing that array's order changes which column each value lands in.
        values.put("attack", Character.getPlayerAttributes()[0]);
        values.put("defense", Character.getPlayerAttributes()[1]);
        values.put("speed", Character.getPlayerAttributes()[2]);
        values.put("strength", Character.getPlayerAttributes()[3]);
        values.put("dribble", Character.getPlayerAttributes()[4]);
        values.put("pass", Character.getPlayerAttributes()[5]);
        values.put("vision", Character.vision);
        values.put("composure", Character.composure);
        values.put("matchExperience", Character.matchExperience);

        // 2. 指定更新条件
        String whereClause = "playerID=?";
        // Only the row whose playerID equals Character.playerId is updated; if none matches,
        // nothing is written.
        String[] whereArgs = {String.valueOf(Character.playerId)};

        // 3. 执行更新
        GameDatabase.getDatabase().update("player", values, whereClause, whereArgs);
    }
    
    /**
     * Lists each match that has no stored result and offers to simulate them. The dialog cannot be
     * dismissed by tapping outside it, so the user must choose between repairing and cancelling.
     */
    public final void showInconsistentDataDialog(List<MatchInfo> inconsistentMatches) {
        StringBuilder message = new StringBuilder();
        message.append("发现数据状态不一致！以下比赛标记为未完成但 GameData 中没有对应记录：\n\n");
        
        for (MatchInfo match : inconsistentMatches) {
            // 获取赛事名称
            Competition competition = JSONHelper.loadCompetitionById(match.getCompetitionId());
            // Falls back to a fixed label when no competition is found for the id.
            String competitionName = (competition != null) ? competition.getName() : "未知赛事";
            
            message.append("周数: ").append(match.getAbsoluteWeek())
                   .append("\n赛事: ").append(competitionName)
                   .append("\n比赛: ").append(match.getHomeClubName()).append(" vs ").append(match.getAwayClubName())
                   .append("\n比分: ").append(match.getHomeScore()).append("-").append(match.getAwayScore())
                   .append("\nID: ").append(match.getMatchId())
                   .append("\n\n");
        }
        
        message.append("点击\"确认修复\"将运行这些比赛并修复数据状态。\n")
               .append("建议将此问题报告给开发者以便修复根本原因。");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("数据状态异常");
        builder.setMessage(message.toString());
        // Repair runs the same lineup and thread setup as the initialized path in
        // settleFinishedMatches, once for each listed match.
        builder.setPositiveButton("确认修复", (dialog, which) -> {
            // 运行这些比赛
            for (MatchInfo match : inconsistentMatches) {
                List<TreeMap<Integer, Player>> homeLineup = LineupAssist.LineupGenerate(match, lanvovan.footballerlifelite.Database.DBHelper.loadTeam(match.getHomeClubId()));
                List<TreeMap<Integer, Player>> awayLineup = LineupAssist.LineupGenerate(match, lanvovan.footballerlifelite.Database.DBHelper.loadTeam(match.getAwayClubId()));
                match.setHomeStartingPlayer(homeLineup.get(0));
                match.setAwayStartingPlayer(awayLineup.get(0));
                match.setHomeSubPlayer(homeLineup.get(1));
                match.setAwaySubPlayer(awayLineup.get(1));
                
                AutoMatchRunner task = new AutoMatchRunner(match, this);
                Thread matchThread = new Thread(task);
                matchThread.start();
            }
            dialog.dismiss();
        });
        // Cancel only closes the dialog; the matches keep their unfinished state and will be found
        // again the next time this screen opens.
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setCancelable(false);
        
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Flips the detail section between VISIBLE and GONE and sets the matching system arrow. Only
     * the section passed in changes, not the rest of the row.
     */
    public static void toggleSectionVisibility(LinearLayout detailLayout, ImageView detailIcon, View v) {
        // 切换，仅操作明细布局的可见性，不影响整个行
        if (detailLayout.getVisibility() == View.GONE) {
            detailLayout.setVisibility(View.VISIBLE);
            detailIcon.setImageResource(android.R.drawable.arrow_up_float);  // 更改为向上箭头
        } else {
            detailLayout.setVisibility(View.GONE);
            detailIcon.setImageResource(android.R.drawable.arrow_down_float);  // 更改为向下箭头
        }
    }

    /**
     * Replaces any earlier breakdown in details_container with one row per distinct reason from
     * getSettlementItems.
     */
    public final void addMoneyBreakdown(LinearLayout moneyRow, double newVal, double oldVal) {
        LinearLayout detailLayout = moneyRow.findViewById(R.id.details_container);
        detailLayout.removeAllViews();

        // The items are computed now, after applyMoneyChange, so the entries based on a share of
        // money use the updated balance.
        ArrayList<MoneyChangeItem> expenses = getSettlementItems();

        // 聚合相同名称的费用
        HashMap<String, Double> aggregated = new HashMap<>();
        for (MoneyChangeItem e : expenses) {
            // Sums items that share a reason. Example: two "周薪" entries of 500 and 300 become one
            // row showing 800.
            aggregated.put(e.reason, aggregated.getOrDefault(e.reason, 0.0) + e.value);
        }

        // 展示
        for (Map.Entry<String, Double> entry : aggregated.entrySet()) {
            String label = entry.getKey();
            double amount = entry.getValue();

            LinearLayout detailRow = new LinearLayout(this);
            detailRow.setOrientation(LinearLayout.HORIZONTAL);

            TextView labelView = new TextView(this);
            labelView.setText(label);
            labelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            TextView valueView = new TextView(this);
            valueView.setText(String.format("%.0f", amount));

            valueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            detailRow.addView(labelView);
            detailRow.addView(valueView);
            detailLayout.addView(detailRow);
        }
    }

    /**
     * Builds the list of money items shown in the breakdown. Positive values add money and
     * negative values remove it, and the list always starts with the weekly salary.
     */
    public static ArrayList<MoneyChangeItem> getSettlementItems() {
        ArrayList<MoneyChangeItem> expenses = new ArrayList<>();

        // Salary is taken from the current contract and is always the first item.
        expenses.add(new MoneyChangeItem("周薪", Character.contract.getWeekSalary()));

        if (GameData.isGirlfriendSearchEnabled) {
            // Fame is scaled by 20 and truncated before negation. Example: fame 12.5 gives -250.
            expenses.add(new MoneyChangeItem("社交花销", -(int) (Character.fame * 20)));
        }

        // 根据女友特性调整花销
        if (GameData.girlfriend != null) {
            for (String trait : GameData.girlfriend.getTraits()) {
                switch (trait) {
                    case "理财高手":
                        // One thousandth of the current balance. Example: money 200000 gives a
                        // gain of 200, and the other trait case gives a loss of 200.
                        double savings = Character.money * 0.001;
                        expenses.add(new MoneyChangeItem("女友特性[理财高手]", savings));  // 节省支出（正收益）
                        break;
                    
                    case "大手大脚":
                        double extraExpense = Character.money * 0.001;
                        expenses.add(new MoneyChangeItem("女友特性[大手大脚]", -extraExpense));  // 额外支出（负收益）
                        break;
                }
            }
        }

        return expenses;
    }


    /**
     * Same toggle as toggleSectionVisibility: GONE becomes VISIBLE with an up arrow, and anything
     * else becomes GONE with a down arrow.
     */
    public static void toggleDetailVisibility(LinearLayout detailLayout, ImageView detailIcon, View v) {
        // 切换明细布局的可见性
        if (detailLayout.getVisibility() == View.GONE) {
            detailLayout.setVisibility(View.VISIBLE);
            detailIcon.setImageResource(android.R.drawable.arrow_up_float);  // 更改为向上箭头
        } else {
            detailLayout.setVisibility(View.GONE);
            detailIcon.setImageResource(android.R.drawable.arrow_down_float);  // 更改为向下箭头
        }
    }

    /**
     * Rebuilds the happiness breakdown from girlfriend effects and the weekly recovery. The old
     * and new values are not used to build the rows.
     */
    public final void refreshDetails(LinearLayout detailRow, double newVal, double oldVal) {
        LinearLayout detailLayout = detailRow.findViewById(R.id.details_container);
        detailLayout.removeAllViews();  // 清空之前的明细

        // 女友影响
        addGirlfriendEffects(detailLayout);

        // 每周幸福恢复
        addWeeklyRecovery(detailLayout);
    }

    /**
     * Appends a label and value row. Whole values are printed without decimals, and others with
     * one decimal. Examples: 1.0 shows "1", -0.5 shows "-0.5", and 0.04 shows "0.0".
     */
    public final void addRow(LinearLayout parent, String label, double value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView valueView = new TextView(this);
        // The cast to long drops the fraction, so equality holds only for whole values in long
        // range.
        if (value == (long) value) {
            valueView.setText(String.format("%d", (long) value));  // 如果是整数，去掉小数部分
        } else {
            valueView.setText(String.format("%.1f", value));  // 如果是浮动数，显示一位小数
        }
        valueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.addView(labelView);
        row.addView(valueView);
        parent.addView(row);
    }

    /**
     * Replaces the detail section's content with a single "数值变化" row holding newValue minus
     * oldValue. Example: 40 to 45 shows "5".
     */
    public final void addDeltaRow(LinearLayout detailRow, String label, int oldValue, int newValue) {
        LinearLayout mainRow = detailRow.findViewById(R.id.main_row);
        LinearLayout detailLayout = detailRow.findViewById(R.id.details_container);
        detailLayout.removeAllViews();

        LinearLayout deltaRow = new LinearLayout(this);
        deltaRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelView = new TextView(this);
        labelView.setText("数值变化");
        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // Int subtraction, so a drop shows as a negative number such as "-3".
        int diff = newValue - oldValue;
        TextView diffView = new TextView(this);
        diffView.setText(String.valueOf(diff));
        diffView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        deltaRow.addView(labelView);
        deltaRow.addView(diffView);

        detailLayout.addView(deltaRow);  // 仍然在明细布局中添加
    }

    /**
     * Builds the girlfriend part of the happiness breakdown. When showDetailedEffects is false,
     * every effect is summed into one row. When it is true, each effect gets its own row.
     */
    public final void addGirlfriendEffects(LinearLayout parent) {
        double girlfriendModifier;
        // Summary mode: one "女友影响" row with the total, shown only when its size is at least 0.01.
        if (!MatchSettings.showDetailedEffects) {
            girlfriendModifier = 0.0;
            // Having no girlfriend while the search is off costs 0.5.
            if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
                girlfriendModifier -= 0.5;
            }

            // 女友影响
            if (GameData.girlfriend != null) {
                // 女友好感度影响（每100点=1分）
                girlfriendModifier += GameData.girlfriend.getAffectionLevel() * 0.01;
                // Example of the total: affection 150 gives 1.5; the trait "热情" adds 1.0 and the
                // honeymoon adds 1.0, for a total of 3.5.
                for (String trait : GameData.girlfriend.getTraits()) {
                    switch (trait) {
                        case "专一":
                            if (GameData.isGirlfriendSearchEnabled) {
                                girlfriendModifier -= 0.5;
                            } else {
                                girlfriendModifier += 0.5;
                            }
                            break;

                        case "热情":
                            girlfriendModifier += 1.0;
                            break;

                        case "冷淡":
                            girlfriendModifier -= 1.0;
                            break;
                    }
                }

                // 热恋期状态额外加成
                if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
                    girlfriendModifier += 1.0;  // 热恋期幸福+1
                }
            }

            // A total that sums to nearly zero, such as +1.0 and -1.0 from two traits, adds no
            // row.
            if (Math.abs(girlfriendModifier) >= 0.01) {
                addRow(parent, "女友影响", girlfriendModifier);
            }
        } else {
            // Detailed mode: the same effects as the summary branch, each on its own row so the
            // reader can see which source contributes what.
            if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
                addRow(parent, "未寻找伴侣", -0.5);
            }
            // 女友影响
            if (GameData.girlfriend != null) {
                // 女友好感度影响（每100点=1分）
                double officialBonus = GameData.girlfriend.getAffectionLevel() * 0.01;
                // The affection row is left out when affection times 0.01 is below 0.01 in size;
                // the trait and honeymoon rows below are still added.
                if (Math.abs(officialBonus) >= 0.01) {
                    addRow(parent, "拥有正式女友(基础)", officialBonus);
                }
            }

            if (GameData.girlfriend != null) {
                for (String trait : GameData.girlfriend.getTraits()) {
                    switch (trait) {
                        case "专一":
                            if (GameData.isGirlfriendSearchEnabled) {
                                addRow(parent, "女友特性[专一]", -0.5);
                            } else {
                                addRow(parent, "女友特性[专一]", +0.5);
                            }
                            break;

                        case "热情":
                            addRow(parent, "女友特性[热情]", 1.0);
                            break;

                        case "冷淡":
                            addRow(parent, "女友特性[冷淡]", -1.0);
                            break;
                    }
                }
            }

            // 热恋期状态额外加成
            if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
                addRow(parent, "热恋期加成", 1.0);  // 热恋期幸福+1
            }
        }
    }

    /**
     * Returns the girlfriend happiness modifier as one number. It uses the same rules as
     * addGirlfriendEffects except that affection is weighted by 0.5 rather than 0.01. Example:
     * affection 4 with no traits and no honeymoon gives 2.0.
     */
    public final double computeHappinessModifier() {
        double girlfriendModifier = 0.0;
        if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
            girlfriendModifier -= 0.5;
        }

        if (GameData.girlfriend != null) {
            // 女友好感度影响
            girlfriendModifier += GameData.girlfriend.getAffectionLevel() * 0.5;
            // The "专一" trait gives -0.5 while the search is on and +0.5 while it is off. "热情" adds
            // 1.0 and "冷淡" removes 1.0; any other trait has no effect.
            for (String trait : GameData.girlfriend.getTraits()) {
                switch (trait) {
                    case "专一":
                        if (GameData.isGirlfriendSearchEnabled) {
                            girlfriendModifier -= 0.5;
                        } else {
                            girlfriendModifier += 0.5;
                        }
                        break;

                    case "热情":
                        girlfriendModifier += 1.0;
                        break;

                    case "冷淡":
                        girlfriendModifier -= 1.0;
                        break;
                }
            }

            // 热恋期状态额外加成
            if (GameData.girlfriend.isInHoneymoon()) {
                girlfriendModifier += 1.0;
            }
        }

        return girlfriendModifier;
    }

    /**
     * Adds a fixed +1 "每周恢复" row only in a week in which the character has not taken part in a
     * match.
     */
    public final void addWeeklyRecovery(LinearLayout parent) {
        // The flag is reset to false in onSettleClick, so it reflects the week being settled.
        if (!GameData.hasParticipatedInMatchThisWeek) {
            addRow(parent, "每周恢复", 1);  // 自动+1恢复，可视化
        }
    }


}

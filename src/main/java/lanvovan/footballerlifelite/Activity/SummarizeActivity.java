/*
 * Builds the post-match summary screen for the user's own match, using a MatchInfo passed in
 * through the launching Intent. onCreate must call initViews before filling anything, because the
 * field values are read from the header views, the stat rows and the aim list that it sets up.
 * Team stat bars are drawn only when the screen was not opened by MatchdayActivity. Coach aims
 * come from the Intent, or are rebuilt from the player's position and the coach's tactic. Each aim
 * met adds 0.05 to a bonus label, and summarizeBack reads that label back and forwards the value
 * to SelfMatchSettlementActivity.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.Conversion;
import lanvovan.footballerlifelite.Assist.LineupAssist;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Coach;
import lanvovan.footballerlifelite.Subject.Event.MatchEvent;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.ui.CustomUI.GradientImageButton;

public class SummarizeActivity extends Activity {

    public MatchInfo matchInfo;
    public LineupAssist dataHelper;
    
    public TextView titleText, homeClubText, awayClubText, homeScoreText, awayScoreText;
    public LinearLayout statsContainer, aimsContainer;
    public TextView bonusText;
    public TreeMap<Integer, LinearLayout> categoryRows;
    /**
     * The order must match the order of the values from teamStatsArray (shots, saves, tackles),
     * and the length must not exceed the three rows inflated in initViews.
     */
    public String[] categoryNames = new String[]{"射门"," 扑救"," 抢断"};

    public GradientImageButton interviewButton;
    
    /**
     * Set by summarizeBack so that a second tap does not launch the settlement screen twice.
     */
    public boolean isSubmitted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summarize);
        
        dataHelper = new LineupAssist();
        
        initViews();
        
        // A null value counts the same as "MatchdayActivity" below: both show the placeholder
        // instead of stat bars.
        String fromWhere = getIntent().getStringExtra("class");

        // The match is also stored in GameData.selfNextMatchInfo so it is shared beyond this
        // screen. It must be assigned before renderAims, which looks up the player's statistics in
        // it.
        GameData.selfNextMatchInfo = matchInfo = (MatchInfo) getIntent().getSerializableExtra("roundGroup");
        
        Log.d("Match/SummarizeActivity", "result: " + matchInfo.getHomeClubName() + " " + matchInfo.getHomeScore() + ":" + matchInfo.getAwayScore() + " " + matchInfo.getAwayClubName());
        titleText.setText(matchInfo.getAbsoluteYear() + "年 第" + matchInfo.getRelativeWeek() + "周");
        homeClubText.setText(matchInfo.getHomeClubName());
        awayClubText.setText(matchInfo.getAwayClubName());
        homeScoreText.setText(String.valueOf(matchInfo.getHomeScore()));
        awayScoreText.setText(String.valueOf(matchInfo.getAwayScore()));
        
        if (fromWhere == null || fromWhere.equals("MatchdayActivity")) {
            TextView noStatsText = new TextView(this);
            noStatsText.setText("快速比赛暂不显示数据");
            noStatsText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            noStatsText.setGravity(android.view.Gravity.CENTER);
            statsContainer.addView(noStatsText);
        } else {
            fillStatRows();
        }
        
        int achieved = renderAims();
        // Each met aim is worth 0.05, so 3 met aims give 0.15 and a label of "+0.15".
        // summarizeBack later parses this text back into a number.
        double bonus = achieved * 0.05;
        bonusText.setText(String.format("+%.2f", bonus));
        Log.d("SummarizeActivity", "教练关系奖励: +" + String.format("%.2f", bonus) + " (完成" + achieved + "个目标)");
        
        // Maps each scorer's name to a growing string of minutes. The sorted map keeps the names
        // in order.
        TreeMap<String, String> homeGoalDict = new TreeMap<>();
        TreeMap<String, String> awayGoalDict = new TreeMap<>();
        for (int i = 0; i < matchInfo.getMatchEvent().size(); i++) {
            MatchEvent event = matchInfo.getMatchEvent().get(i);
            if (event.getEvent() == MatchEvent.GOAL) {
                if (event.getSide()) appendEventMinute(homeGoalDict, event);
                else appendEventMinute(awayGoalDict, event);
            }
            // An own goal counts for the opposite side: an event with side true goes into the away
            // map. A normal goal with side true goes into the home map.
            if (event.getEvent() == MatchEvent.OWN_GOAL) {
                if (event.getSide()) appendEventMinute(awayGoalDict, event);
                else appendEventMinute(homeGoalDict, event);
            }
        }
    }
    
    private void initViews() {
        titleText = findViewById(R.id.textView_MatchResultTitle);
        homeClubText = findViewById(R.id.textView_HomeClub);
        awayClubText = findViewById(R.id.textView_AwayClub);
        homeScoreText = findViewById(R.id.textView_HomeClubScore);
        awayScoreText = findViewById(R.id.textView_AwayClubScore);
        statsContainer = findViewById(R.id.linearLayout_MyStatistics);
        aimsContainer = findViewById(R.id.linearLayout_Aims);
        bonusText = findViewById(R.id.bonusLabel_aim_1);
        
        // The rows are inflated with no parent and stay detached until fillStatRows adds them to
        // statsContainer, so on the quick-match path they are never shown.
        categoryRows = new TreeMap<Integer, LinearLayout>(){};

        for (int i = 0; i < 3; i++) {
            LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.summarize_stats_row, null);
            categoryRows.put(Integer.valueOf(i), row);
        }

        interviewButton = findViewById(R.id.custom_summarize_interview);
        interviewButton.setImageResource(R.drawable.selector_interview_train);
        interviewButton.setButtonText("进入混合采访区   →");
        // The listener reads matchInfo when it is clicked, not when it is set, so the later
        // assignment in onCreate is already in place by then.
        interviewButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(SummarizeActivity.this, MixedInterviewActivity.class);
                intent.putExtra("matchInfo", matchInfo);
                startActivity(intent);
                // 灰化按钮
                interviewButton.setEnabled(false);
                android.view.View overlay = interviewButton.findViewById(R.id.button_overlay);
                if (overlay != null) {
                    overlay.setBackgroundResource(R.drawable.button_disabled_overlay);
                }
                interviewButton.setButtonText("已完成混合采访");
            }
        });
    }

    /**
     * Appends "minute' " to the player's entry. Goals at 12 and 45 by the same player give "12'
     * 45' ", and a first goal creates the entry.
     */
    public final void appendEventMinute(Map<String, String> goalDict, MatchEvent event) {
        if (goalDict.containsKey(event.getPlayer())) {
            String minutes = goalDict.get(event.getPlayer()) + event.getTime() + "' ";
            goalDict.put(event.getPlayer(), minutes);
        } else {
            String minutes = event.getTime() + "' ";
            goalDict.put(event.getPlayer(), minutes);
        }
    }

    /**
     * Row i shows categoryNames[i] with the home value on the left and the away value on the
     * right. Each side's bar is that side's share of the two values combined.
     */
    public final void fillStatRows() {
        int[] homeValues = teamStatsArray(matchInfo.getHomeMatchStatistics());
        int[] awayValues = teamStatsArray(matchInfo.getAwayMatchStatistics());
        
        for (int i = 0; i < categoryNames.length; i++) {
            LinearLayout row = categoryRows.get(i);
            ((TextView) row.findViewById(R.id.textView_Title)).setText(categoryNames[i]);
            setStatBar(row.findViewById(R.id.leftTeamMatchStatistic), 
                       row.findViewById(R.id.progressBar_forLeftTeam), 
                       homeValues[i], awayValues[i]);
            setStatBar(row.findViewById(R.id.rightTeamMatchStatistic), 
                       row.findViewById(R.id.progressBar_forRightTeam), 
                       awayValues[i], homeValues[i]);
            statsContainer.addView(row);
        }
    }

    /**
     * Clears the list, gets the aim strings, and draws one row per aim with its target, actual
     * value and a pass or fail icon. It returns the number of aims passed, which is 0 when no aims
     * can be shown.
     */
    public final int renderAims() {
        aimsContainer.removeAllViews();
        
        String[] aims = getIntent().getStringArrayExtra("coach_aims");
        Log.d("SummarizeActivity", "收到教练目标数组: " + (aims == null ? "null" : "长度=" + aims.length));

        // 如果教练目标丢失（intent丢失字段），按主角位置重建目标
        PlayerMatchStatistics playerStats = findPlayerStatistics();
        // Rebuilding happens only when the Intent has no aims and the player has a statistics
        // entry whose start minute is not -1. Otherwise the empty-list message below is shown.
        if ((aims == null || aims.length == 0) && playerStats != null && playerStats.getStartMinute() != -1) {
            aims = buildAimArray();
            // buildAimArray may still return null, for example when the player is in no lineup,
            // and the check below then handles it.
            Log.w("SummarizeActivity", "教练目标Intent丢失，已按主角位置重建: " + (aims != null ? "长度=" + aims.length : "null"));
        }
        
        if (aims == null || aims.length == 0) {
            TextView noAims = new TextView(this);
            noAims.setText("暂无赛前目标");
            noAims.setTextSize(14);
            noAims.setTextColor(0xFF888888);
            noAims.setGravity(android.view.Gravity.CENTER);
            noAims.setPadding(0, 16, 0, 16);
            aimsContainer.addView(noAims);
            return 0;
        }
        
        // 调试日志：打印所有目标
        for (int i = 0; i < aims.length; i++) {
            Log.d("SummarizeActivity", "目标[" + i + "]: " + aims[i]);
        }
        
        int achieved = 0;
        
        // Aims without data get the fail icon but do not change the count, so achieved only counts
        // rows that have a value and pass.
        for (String aim : aims) {
            View row = getLayoutInflater().inflate(R.layout.summarize_aim_row, aimsContainer, false);
            
            TextView labelText = row.findViewById(R.id.textView_aim_title);
            TextView actualText = row.findViewById(R.id.actual_value);
            TextView targetText = row.findViewById(R.id.target_value);
            ImageView iconView = row.findViewById(R.id.achievement_icon);
            
            AimResult result = evaluateAim(aim, playerStats);
            // Strips the comparison and target from the label: "扑救次数 ≥ 3" becomes "扑救次数", and a
            // string with no "≥" or ">" is shown whole after trimming.
            labelText.setText(aim.split("≥")[0].split(">")[0].trim());
            targetText.setText(String.valueOf(result.target));
            
            if (result.hasValue) {
                if (result.isDistanceAim) {
                    actualText.setText(String.format("%.1f", result.actualDistance));
                } else {
                    actualText.setText(String.valueOf(result.actual));
                }
                if (result.passed) {
                    iconView.setImageResource(R.drawable.summarize_aim_yes);
                    achieved++;
                } else {
                    iconView.setImageResource(R.drawable.summarize_aim_no);
                }
            } else {
                actualText.setText("暂无数据");
                iconView.setImageResource(R.drawable.summarize_aim_no);
            }
            
            aimsContainer.addView(row);
        }
        
        return achieved;
    }

    /**
     * Picks the statistic by the first keyword the aim string contains, in the order of the
     * branches below. Most aims pass when actual ≥ target, the clean-sheet aim passes only when
     * zero goals were conceded, and unknown text leaves hasValue false.
     */
    public final AimResult evaluateAim(String aimStr, PlayerMatchStatistics ps) {
        AimResult r = new AimResult();
        r.passed = false;
        r.hasValue = false;
        r.target = 0;
        r.actual = 0;
        r.actualDistance = 0;
        r.isDistanceAim = false;
        
        // Without the player's statistics every aim is reported as having no value, and renderAims
        // shows "暂无数据" for it.
        if (ps == null) return r;
        
        try {
            if (aimStr.contains("射门次数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getShot();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("进球数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getGoal();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("射正次数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getShotOnTarget();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("扑救次数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getSave();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("零封对手")) {
                r.target = 0;
                r.actual = ps.getConceded();
                r.hasValue = true;
                r.passed = r.actual == 0;
            } else if (aimStr.contains("抢断次数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getTackle();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("解围次数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getClearance();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("传球次数")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getPass();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("关键传球")) {
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getKeyPass();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("传球成功率")) {
                // The percent sign is ignored: "传球成功率 ≥ 80%" parses to a target of 80, compared
                // against getPassSuccessRate as an int.
                r.target = parseTargetNumber(aimStr);
                r.actual = ps.getPassSuccessRate();
                r.hasValue = true;
                r.passed = r.actual >= r.target;
            } else if (aimStr.contains("跑动距离")) {
                r.target = parseTargetNumber(aimStr);
                r.actualDistance = ps.getDistance();
                r.hasValue = true;
                r.isDistanceAim = true;
                r.passed = r.actualDistance >= r.target;
            } else {
                r.hasValue = false;
            }
        } catch (Exception e) {
            Log.e("SummarizeActivity", "解析目标失败: " + aimStr, e);
            r.hasValue = false;
        }
        
        return r;
    }

    /**
     * A mutable holder for one evaluated aim. When isDistanceAim is set, actualDistance is the
     * value to show and actual stays 0.
     */
    public static class AimResult {
        public boolean passed;
        public boolean hasValue;
        public int target;
        public int actual;
        public double actualDistance;
        public boolean isDistanceAim;
    }

    /**
     * Returns the first run of digits in the string, so "射门次数 ≥ 5" gives 5 and "跑动距离 ≥ 10km" gives
     * 10. A string with no digit gives 0, and a digit run too long for an int throws, which
     * evaluateAim catches.
     */
    public final int parseTargetNumber(String str) {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("\\d+");
        java.util.regex.Matcher m = p.matcher(str);
        if (m.find()) {
            return Integer.parseInt(m.group());
        }
        return 0;
    }

    /**
     * Searches the lists in order: home starters, away starters, home subs, away subs. For a
     * starter, the lineup slot is converted with Conversion.realPositionToBasicPosition. For a
     * substitute, the player's main position is taken from GameDatabase. It returns -1 when the
     * player is in none of them.
     */
    public final int getPlayerPosition() {
        int myId = Character.playerId;
        
        Integer slot = findPlayerSlot(matchInfo.getHomeStartingPlayer(), myId);
        if (slot != null) return Conversion.realPositionToBasicPosition(slot);
        
        slot = findPlayerSlot(matchInfo.getAwayStartingPlayer(), myId);
        if (slot != null) return Conversion.realPositionToBasicPosition(slot);
        
        slot = findPlayerSlot(matchInfo.getHomeSubPlayer(), myId);
        if (slot != null) return GameDatabase.getPlayerById(myId).getMainPosition();
        
        slot = findPlayerSlot(matchInfo.getAwaySubPlayer(), myId);
        if (slot != null) return GameDatabase.getPlayerById(myId).getMainPosition();
        
        return -1;
    }

    /**
     * The home map is checked first, so the home entry wins if the id appears in both maps. Null
     * maps are skipped.
     */
    public final PlayerMatchStatistics findPlayerStatistics() {
        int myId = Character.playerId;
        
        if (matchInfo.getHomePlayerStatistics() != null && matchInfo.getHomePlayerStatistics().containsKey(myId)) {
            return matchInfo.getHomePlayerStatistics().get(myId);
        }
        if (matchInfo.getAwayPlayerStatistics() != null && matchInfo.getAwayPlayerStatistics().containsKey(myId)) {
            return matchInfo.getAwayPlayerStatistics().get(myId);
        }
        
        return null;
    }

    /**
     * Returns the map key (the slot) of the first entry whose player has this id, walking in
     * ascending key order. Null entries are skipped.
     */
    public final Integer findPlayerSlot(TreeMap<Integer, Player> team, int playerId) {
        if (team == null) return null;
        
        for (Map.Entry<Integer, Player> e : team.entrySet()) {
            Player p = e.getValue();
            if (p != null && p.getPlayerId() == playerId) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * Chooses the club by which side's statistics map holds the player. If neither does, it falls
     * back to the coach of Character.currentClub.
     */
    public final Coach findCoach() {
        int myId = Character.playerId;
        
        if (matchInfo.getHomePlayerStatistics() != null && matchInfo.getHomePlayerStatistics().containsKey(myId)) {
            return GameDatabase.findCoachByClubId(matchInfo.getHomeClubId());
        }
        if (matchInfo.getAwayPlayerStatistics() != null && matchInfo.getAwayPlayerStatistics().containsKey(myId)) {
            return GameDatabase.findCoachByClubId(matchInfo.getAwayClubId());
        }
        return GameDatabase.getCoachOfClub(Character.currentClub);
    }

    /**
     * Positions 0, 1–3, 4–8 and 9–11 each get their own aim set, and any other value gives an
     * empty list. For example, position 10 with tactic 1 gives shots ≥ 5, goals ≥ 1, distance ≥
     * 10km and shots on target ≥ 2 (5/2 with integer division). With tactic 0 it gives shots ≥ 3,
     * goals ≥ 0 and distance ≥ 10km, and no shots-on-target aim.
     */
    public final ArrayList<String> buildAims(int position, int tactic) {
        ArrayList<String> aims = new ArrayList<>();
        int minShot = getMinShotTarget();
        
        switch (position) {
            case 0:
                aims.add("扑救次数 ≥ " + getSaveTarget(tactic));
                aims.add("零封对手");
                break;
            case 1:
            case 2:
            case 3:
                aims.add("抢断次数 ≥ " + getTackleTarget(tactic));
                aims.add("解围次数 ≥ " + getClearanceTarget(tactic));
                // Extra aims like this one are added only for tactic 1, so the aim count differs
                // by tactic.
                if (tactic == 1) aims.add("传球成功率 ≥ 80%");
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                aims.add("传球次数 ≥ " + getPassTarget(tactic));
                aims.add("关键传球 ≥ " + getKeyPassTarget(tactic));
                if (tactic == 1) aims.add("射门次数 ≥ " + minShot);
                aims.add("跑动距离 ≥ " + getLongRunKm() + "km");
                break;
            case 9:
            case 10:
            case 11:
                int shot = getShotTarget(tactic);
                aims.add("射门次数 ≥ " + shot);
                aims.add("进球数 ≥ " + getGoalTarget(tactic));
                aims.add("跑动距离 ≥ " + getDefaultAimLimit() + "km");
                if (tactic == 1) aims.add("射正次数 ≥ " + (shot / 2));
                break;
        }
        
        return aims;
    }

    /**
     * Per-tactic targets: the save, tackle and clearance targets rise for tactic 2, and the pass,
     * key pass, shot and goal targets rise for tactic 1. Every other tactic value gets the lower
     * number.
     */
    public final int getSaveTarget(int tactic) { return tactic == 2 ? 5 : 3; }
    public final int getTackleTarget(int tactic) { return tactic == 2 ? 4 : 2; }
    public final int getDefaultAimLimit() { return 10; }
    public final int getPassTarget(int tactic) { return tactic == 1 ? 60 : 40; }
    public final int getKeyPassTarget(int tactic) { return tactic == 1 ? 3 : 2; }
    public final int getShotTarget(int tactic) { return tactic == 1 ? 5 : 3; }
    public final int getGoalTarget(int tactic) { return tactic == 1 ? 1 : 0; }
    public final int getClearanceTarget(int tactic) { return tactic == 2 ? 6 : 3; }
    public final int getLongRunKm() { return 11; }
    public final int getMinShotTarget() { return 2; }

    /**
     * Returns null when the position is unknown or when buildAims yields nothing, so callers can
     * treat both the same as having no aims.
     */
    public final String[] buildAimArray() {
        int pos = getPlayerPosition();
        if (pos == -1) return null;
        
        Coach coach = findCoach();
        // With no coach found, tactic 0 is used, which selects the lower targets in each getter.
        int tactic = coach != null ? coach.getTacticalTendency() : 0;
        
        ArrayList<String> aims = buildAims(pos, tactic);
        return aims.isEmpty() ? null : aims.toArray(new String[0]);
    }

    public final int[] teamStatsArray(MatchStatistics ms) {
        // A missing statistics object counts as zero in all three categories, which keeps the
        // array length at three for fillStatRows.
        if (ms == null) return new int[]{0, 0, 0};
        
        return new int[]{
            ms.getShoot(),
            ms.getSave(),
            ms.getTackle()
        };
    }

    /**
     * For values 6 and 2, progress is 6/8×100 = 75, and the mirrored call gives 25. When both are
     * 0 the division yields NaN, which the int cast turns into 0, so both bars are empty.
     */
    public final void setStatBar(TextView valueView, ProgressBar bar, int value, int opponentValue) {
        valueView.setText(String.valueOf(value));
        bar.setProgress((int) ((double) value / (value + opponentValue) * 100.0d));
    }

    /**
     * Going back skips the bonus: the settlement screen is opened without the coachRelationBonus
     * extra, and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, SelfMatchSettlementActivity.class);
        i.putExtra("class", "SummarizeActivity");
        startActivity(i);
        finish();
    }

    /**
     * The flag and the disabled view guard against repeated taps. The bonus is re-read from the
     * label text rather than recomputed.
     */
    public void summarizeBack(android.view.View view) {
        if (isSubmitted) return;
        isSubmitted = true;
        if (view != null) view.setEnabled(false);
        Intent i = new Intent(this, SelfMatchSettlementActivity.class);
        i.putExtra("class", "SummarizeActivity");
        TextView bonusView = findViewById(R.id.bonusLabel_aim_1);
        if (bonusView != null) {
            String bonusStr = bonusView.getText().toString();
            try {
                // The label was formatted with the default locale, which may use a comma as the
                // decimal mark. So "+0,15" becomes "0.15" before parsing, and unparsable text
                // sends 0.0 instead.
                double bonus = Double.parseDouble(bonusStr.replace("+", "").replace(',', '.'));
                i.putExtra("coachRelationBonus", bonus);
            } catch (NumberFormatException e) {
                i.putExtra("coachRelationBonus", 0.0);
            }
        }
        startActivity(i);
        finish();
    }
}

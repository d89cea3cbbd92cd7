/*
 * Shows the lineup screen for the player's own match, before or after it is played, and decides
 * where the game goes next. onResume picks the MatchInfo through resolveMatchInfo based on the
 * "class" extra and draws lineups and commentator remarks. Before the match it shows simulated win
 * odds, and the next button starts the match; after it, the screen shows the final score and next
 * runs finishMatch. finishMatch updates the week's remaining-match state in GameData before
 * createNextIntent reads that state. A quick match simulates on a worker thread, then returns to
 * the UI thread to auto-finish the competition and open the summary.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.LineupAssist;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.CommentAssist;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.Match.AutoMatch;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.WeekInfo;

public class LineupActivity extends Activity {

    public LinearLayout commentContainer;
    public MaterialButton nextButton;
    public MaterialButton backButton;
    public MaterialButton quickMatchButton;
    /**
     * Set from the resolved match in onResume. finishMatch later uses it for suspension renewal,
     * and the quick match uses it to auto-finish the rest of that competition.
     */
    public int competitionId;
    /**
     * Coach targets taken from the "coach_aims" extra; they are passed on unchanged to
     * MatchActivity or SummarizeActivity when non-empty.
     */
    public String[] coachAims;
    public CardView tacticsTip;
    /**
     * One simulator instance serves both the ten odds trials and the quick match.
     */
    public AutoMatch simulator = new AutoMatch();
    /**
     * Orientation last used to draw the settlement statistics; onConfigurationChanged redraws only
     * when this flips.
     */
    public boolean landscape = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineup);
        nextButton = findViewById(R.id.next);
        quickMatchButton = findViewById(R.id.quickmatch);
        backButton = findViewById(R.id.back);

        // The back and quick-match handlers are fixed here, while the next button's handler
        // depends on the caller and is set in onResume.
        backButton.setOnClickListener(v -> backToMatchday());
        quickMatchButton.setOnClickListener(this::onQuickMatchClick);
        // The quick match button stays hidden whenever this MatchSettings flag is off.
        if (!MatchSettings.quickMatchEnabled) {
            quickMatchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String source = getIntent().getStringExtra("class");
        // A missing "class" extra is treated as coming from the tactical meeting.
        if (source == null) {
            source = "TacticalMeetingActivity";
        }
        MatchInfo matchInfo = resolveMatchInfo(source);
        // resolveMatchInfo can still return null after its repair attempt, so the screen goes back
        // to the matchday screen instead of drawing with no match.
        if (matchInfo == null) {
            Log.e("LineupActivity", "onResume | no match info, return to matchday");
            backToMatchday();
            return;
        }
        competitionId = matchInfo.getCompetitionId();

        if (getIntent().hasExtra("coach_aims")) {
            coachAims = getIntent().getStringArrayExtra("coach_aims");
            Log.d("LineupActivity", "收到教练目标: " + (coachAims != null ? "长度=" + coachAims.length : "null"));
        } else {
            Log.d("LineupActivity", "未收到教练目标");
        }

        tacticsTip = findViewById(R.id.tactipstip);

        TextView datetitle = findViewById(R.id.date);
        TextView matches = findViewById(R.id.match_cup);
        datetitle.setText(String.format("比赛日 %d年 第%d周", Date.getAbsoluteYear(), Date.getRelativeWeek()));
        matches.setText(GameDatabase.getCompetitionName(competitionId));

        commentContainer = findViewById(R.id.commentcontainer);
        // Lineups and comments are drawn for both callers; only the header, score and buttons
        // differ below.
        showLineup(matchInfo);
        showComments(matchInfo);

        // Settlement means the match is over: the head layout is hidden, the final score is shown,
        // and only the next button remains, which leads to finishMatch. A source other than the
        // two named here leaves the next button without a new handler.
        if (source.equals("SelfMatchSettlementActivity")) {
            findViewById(R.id.headlayout).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.hometeam)).setText(matchInfo.getHomeClubName());
            ((TextView) findViewById(R.id.awayteam)).setText(matchInfo.getAwayClubName());
            ((TextView) findViewById(R.id.hometeamgoal)).setText(String.valueOf(matchInfo.getHomeScore()));
            ((TextView) findViewById(R.id.awayteamgoal)).setText(String.valueOf(matchInfo.getAwayScore()));
            backButton.setVisibility(View.GONE);
            quickMatchButton.setVisibility(View.GONE);
            nextButton.setOnClickListener(v -> onSettlementNextClick(matchInfo, v));
            nextButton.setText("下一步");
        } else if (source.equals("TacticalMeetingActivity")) {
            // Before the match, the odds come from ten simulations on copies, the player panels
            // are collapsed and the next button starts the match.
            showSimulatedOdds(matchInfo);
            findViewById(R.id.startingplayer_panel).setVisibility(View.GONE);
            findViewById(R.id.subsplayer_panel).setVisibility(View.GONE);
            tacticsTip.setVisibility(View.GONE);
            nextButton.setOnClickListener(v -> onStartMatchClick(v));
            // Re-enabled on every resume, because onStartMatchClick disables it and does not
            // finish this activity when it opens MatchActivity.
            nextButton.setEnabled(true);
        }
    }

    /**
     * Shows or hides the "playerlist" child inside a panel rather than the panel itself; a null
     * root or a panel without that child is ignored.
     */
    public final void setPanelVisible(View root, boolean visible) {
        if (root == null) {
            return;
        }
        View playerList = root.findViewById(R.id.playerlist);
        if (playerList != null) {
            playerList.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the home and away starting and substitute lists. After the match,
     * LineupAssist.addPlayerStatistics draws players with their statistics for the current
     * orientation; before it, addLineup draws the plain lineup. The boolean argument separates
     * starting lists (true) from substitute lists (false).
     */
    public final void showLineup(MatchInfo matchInfo) {
        TextView homeClubName = findViewById(R.id.lineup_home_name);
        TextView awayClubName = findViewById(R.id.lineup_away_name);
        LinearLayout homeStartPlayer = findViewById(R.id.homestartplayer);
        LinearLayout awayStartPlayer = findViewById(R.id.awaystartplayer);
        LinearLayout homeSubPlayer = findViewById(R.id.homesubplayer);
        LinearLayout awaySubPlayer = findViewById(R.id.awaysubplayer);

        homeClubName.setText(matchInfo.getHomeClubName());
        awayClubName.setText(matchInfo.getAwayClubName());

        // Reads the raw extra, not onResume's defaulted source; a missing extra still lands in the
        // pre-match branch, which matches onResume's default.
        boolean settlement = "SelfMatchSettlementActivity".equals(getIntent().getStringExtra("class"));
        if (settlement) {
            // Orientation is recorded only here, so onConfigurationChanged compares against the
            // layout that was actually drawn.
            landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            setPanelVisible(findViewById(R.id.startingplayer_panel), false);
            setPanelVisible(findViewById(R.id.subsplayer_panel), false);
            LineupAssist.addPlayerStatistics(this, homeStartPlayer, matchInfo.getHomeStartingPlayer(),
                    matchInfo.getHomePlayerStatistics(), true, landscape);
            LineupAssist.addPlayerStatistics(this, awayStartPlayer, matchInfo.getAwayStartingPlayer(),
                    matchInfo.getAwayPlayerStatistics(), true, landscape);
            LineupAssist.addPlayerStatistics(this, homeSubPlayer, matchInfo.getHomeSubPlayer(),
                    matchInfo.getHomePlayerStatistics(), false, landscape);
            LineupAssist.addPlayerStatistics(this, awaySubPlayer, matchInfo.getAwaySubPlayer(),
                    matchInfo.getAwayPlayerStatistics(), false, landscape);
        } else {
            setPanelVisible(findViewById(R.id.startingplayer_panel), true);
            setPanelVisible(findViewById(R.id.subsplayer_panel), true);
            LineupAssist.addLineup(this, homeStartPlayer, matchInfo.getHomeStartingPlayer(), true);
            LineupAssist.addLineup(this, awayStartPlayer, matchInfo.getAwayStartingPlayer(), true);
            LineupAssist.addLineup(this, homeSubPlayer, matchInfo.getHomeSubPlayer(), false);
            LineupAssist.addLineup(this, awaySubPlayer, matchInfo.getAwaySubPlayer(), false);
        }
    }

    public final void showComments(MatchInfo matchInfo) {
        // Cleared first because onResume runs on every return to the screen and would otherwise
        // stack another set of comments.
        commentContainer.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout leftLinearLayout = new LinearLayout(this);
        leftLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 on both columns splits the row evenly between home and away.
        leftLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 
            LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout rightLinearLayout = new LinearLayout(this);
        rightLinearLayout.setOrientation(LinearLayout.VERTICAL);
        rightLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 
            LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // The left column gets three home-side commenters; each call to
        // CommentAssist.createCommenter supplies one name and one remark.
        for (int i = 0; i < 3; i++) {
            Commenter commenter = CommentAssist.createCommenter(matchInfo, matchInfo.getHomeClubId());
            TextView nameView = new TextView(this);
            TextView commentView = new TextView(this);
            nameView.setText(commenter.getName());
            commentView.setText(commenter.getComment());
            leftLinearLayout.addView(nameView);
            leftLinearLayout.addView(commentView);
        }
        // The right column gets three away-side commenters, aligned to the end so they mirror the
        // home side.
        for (int i = 0; i < 3; i++) {
            Commenter commenter = CommentAssist.createCommenter(matchInfo, matchInfo.getAwayClubId());
            TextView nameView = new TextView(this);
            TextView commentView = new TextView(this);
            nameView.setText(commenter.getName());
            nameView.setGravity(Gravity.END);
            commentView.setText(commenter.getComment());
            commentView.setGravity(Gravity.END);
            rightLinearLayout.addView(nameView);
            rightLinearLayout.addView(commentView);
        }
        linearLayout.addView(leftLinearLayout);
        linearLayout.addView(rightLinearLayout);
        commentContainer.addView(linearLayout);
    }

    /**
     * Picks the screen that follows the player's match. It also auto-finishes other competitions
     * as a side effect, so calling it twice would repeat that work.
     */
    public final Intent createNextIntent(MatchInfo matchInfo) {
        // A null match or a competition that cannot be loaded counts as not a trophy match.
        Competition competition = matchInfo == null ? null :
            JSONHelper.loadCompetitionById(matchInfo.getCompetitionId());
        boolean isTrophyMatch = competition != null &&
            competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue();
        WeekInfo currentWeek = GameData.calendar.get(Date.getAbsoluteWeek());

        // The trophy path is taken for a trophy competition or during the trophy week period. If
        // another trophy match is prepared or trophy ids remain, the game returns to MainGame. If
        // league matches remain, the week's trophy competitions are auto-finished first and then
        // MainGame opens. With nothing left, both trophy and league competitions are auto-finished
        // and the week settlement opens.
        if (isTrophyMatch || MainGame.weekPeriod == ConstantUtil.WEEK_PERIOD.TROPHY) {
            if (WeeklyPeriod.prepareTrophyMatch(this)) {
                return new Intent(this, MainGame.class);
            }
            if (!GameData.weekRemainTrophyMatchIds.isEmpty()) {
                return new Intent(this, MainGame.class);
            }
            if (GameData.weekRemainLeagueMatchIds != 0L) {
                processCompetitions(currentWeek == null ? null : currentWeek.getTrophyMap());
                return new Intent(this, MainGame.class);
            }
            processCompetitions(currentWeek == null ? null : currentWeek.getTrophyMap());
            processCompetitions(currentWeek == null ? null : currentWeek.getLeagueMap());
            return new Intent(this, SelfWeekSettlementActivity.class);
        }

        // In the league period, remaining league matches send the player back to MainGame;
        // otherwise the week's league competitions are auto-finished before settlement. Any other
        // period goes straight to settlement.
        if (MainGame.weekPeriod == ConstantUtil.WEEK_PERIOD.LEAGUE) {
            if (GameData.weekRemainLeagueMatchIds != 0L) {
                return new Intent(this, MainGame.class);
            }
            processCompetitions(currentWeek == null ? null : currentWeek.getLeagueMap());
            return new Intent(this, SelfWeekSettlementActivity.class);
        }

        return new Intent(this, SelfWeekSettlementActivity.class);
    }

    /**
     * Auto-finishes matches for each competition key in the week map that is open and whose id is
     * not in Character.competitionList. Map values are not read, and a null or empty map does
     * nothing.
     */
    public final void processCompetitions(TreeMap<Integer, Integer> matchMap) {
        if (matchMap == null || matchMap.isEmpty()) {
            return;
        }
        for (Integer competitionId : matchMap.keySet()) {
            if (GameDatabase.getCompetition(competitionId).isOpen()) {
                if (!lanvovan.footballerlifelite.Subject.Character.competitionList.contains(competitionId)) {
                    WeeklyPeriod.autoFinishMatches(this, competitionId);
                }
            }
        }
    }

    /**
     * Estimates odds from ten simulations on copies of the match, with each result worth 10
     * percent. For example, six home wins, one away win and three draws show 60%, 10% and 30%. A
     * winner side other than 0, 1 or 2 is not counted.
     */
    public final void showSimulatedOdds(MatchInfo matchInfo) {
        int homeWin = 0;
        int awayWin = 0;
        int draw = 0;
        for (int i = 0; i < 10; i++) {
            // The winner is read back from the sample after simulateUltraMatch, so each run works
            // on its own copy and the shown match keeps its state.
            MatchInfo sampleMatch = copyMatchInfo(matchInfo);
            simulator.simulateUltraMatch(sampleMatch);
            switch (sampleMatch.getWinnerSide()) {
                case 0:
                    homeWin++;
                    break;
                case 1:
                    awayWin++;
                    break;
                case 2:
                    draw++;
                    break;
            }
        }
        ((TextView) findViewById(R.id.homewin)).setText(homeWin * 10 + "%");
        ((TextView) findViewById(R.id.awaywin)).setText(awayWin * 10 + "%");
        ((TextView) findViewById(R.id.draw)).setText(draw * 10 + "%");
    }

    /**
     * Makes a deep copy by writing the match through Java serialization and reading it back, which
     * needs MatchInfo and its non-transient fields to be Serializable. If any step throws, it
     * falls back to MatchInfo.clone().
     */
    public final MatchInfo copyMatchInfo(MatchInfo source) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(source);
            objectOutputStream.flush();
            objectOutputStream.close();

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (MatchInfo) objectInputStream.readObject();
        } catch (Exception e) {
            return source.clone();
        }
    }

    /**
     * Returns the "matchInfo" extra only when it is present and is actually a MatchInfo; anything
     * else gives null.
     */
    public final MatchInfo getIntentMatchInfo() {
        if (getIntent() != null && getIntent().hasExtra("matchInfo")) {
            Serializable serializable = getIntent().getSerializableExtra("matchInfo");
            if (serializable instanceof MatchInfo) {
                return (MatchInfo) serializable;
            }
        }
        return null;
    }

    /**
     * Settlement callers pass the finished match in the intent, so the extra is used first and
     * replaces GameData.selfNextMatchInfo; if it is absent, the stored match is used. Every other
     * caller tries the stored match, then the extra (cached into GameData), then whatever
     * WeeklyPeriod.repairSelfNextMatch leaves in GameData. The result can still be null.
     */
    public final MatchInfo resolveMatchInfo(String source) {
        MatchInfo matchInfo = GameData.selfNextMatchInfo;
        if (!SelfMatchSettlementActivity.class.getSimpleName().equals(source)) {
            if (matchInfo == null) {
                matchInfo = getIntentMatchInfo();
                if (matchInfo != null) {
                    GameData.selfNextMatchInfo = matchInfo;
                }
            }
            if (matchInfo == null) {
                WeeklyPeriod.repairSelfNextMatch();
                matchInfo = GameData.selfNextMatchInfo;
            }
        } else {
            matchInfo = getIntentMatchInfo();
            if (matchInfo != null) {
                GameData.selfNextMatchInfo = matchInfo;
            } else {
                matchInfo = GameData.selfNextMatchInfo;
            }
        }
        return matchInfo;
    }

    /**
     * Always opens the matchday screen marked as coming from MainGame and finishes this activity;
     * the hardware back key takes the same route.
     */
    public final void backToMatchday() {
        Intent intent = new Intent(this, MatchdayActivity.class);
        intent.putExtra("class", "MainGame");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backToMatchday();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean newLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Redraws only on a real orientation change. It uses the stored match from GameData, which
        // resolveMatchInfo keeps equal to the match shown.
        if (landscape != newLandscape) {
            landscape = newLandscape;
            showLineup(GameData.selfNextMatchInfo);
        }
    }

    public final void onBackClick(View view) {
        backToMatchday();
    }

    public final void onQuickMatchClick(View view) {
        // Disabled before starting so a second tap cannot launch another simulation.
        quickMatchButton.setEnabled(false);
        startQuickMatch();
    }

    public final void onStartMatchClick(View view) {
        nextButton.setEnabled(false);
        // The match is played live in MatchActivity when the status is 2, or when it is 1 and live
        // first matches are not disabled. For example, status 1 with disableLiveFirstMatch set
        // falls through to the quick simulation.
        if ((!MatchSettings.disableLiveFirstMatch && GameData.nextMatchStatus == 1)
                || GameData.nextMatchStatus == 2) {
            Intent intent = new Intent(this, MatchActivity.class);
            if (coachAims != null && coachAims.length > 0) {
                intent.putExtra("coach_aims", coachAims);
            }
            startActivity(intent);
            return;
        }
        startQuickMatch();
    }

    public final void onSettlementNextClick(MatchInfo matchInfo, View view) {
        // Disabled so a second tap cannot run finishMatch's bookkeeping twice.
        nextButton.setEnabled(false);
        finishMatch(matchInfo);
    }

    /**
     * Closes the competition for this week, then updates the remaining-match state. A league
     * result resets the league marker to 0. A trophy result removes this match id, then checks
     * whether the stage is finished and refreshes what remains. createNextIntent runs only after
     * this because it decides from that same state.
     */
    public final void finishMatch(MatchInfo matchInfo) {
        WeeklyPeriod.finishCompetitionForWeek(this, matchInfo.getCompetitionId(), matchInfo.getAbsoluteWeek());
        Competition currentCompetition = JSONHelper.loadCompetitionById(matchInfo.getCompetitionId());
        if (currentCompetition != null) {
            if (currentCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                GameData.weekRemainLeagueMatchIds = 0L;
            } else if (currentCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                GameData.weekRemainTrophyMatchIds.remove(matchInfo.getMatchId());
            }
        }
        if (currentCompetition != null &&
                currentCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            FixtureAssist.competitionStageFinishCheck(matchInfo.getCompetitionId());
            WeeklyPeriod.refreshWeekRemainMatches();
        }

        Intent nextIntent = createNextIntent(matchInfo);
        // Uses the competitionId field set in onResume, which comes from the same resolved match
        // as matchInfo.
        MatchAssist.renewPlayerSuspension(competitionId);
        ArrayList<Integer> completedCompetitions = getFinishedCompetitionIds(matchInfo, currentCompetition);
        // Each finished competition the player took part in is summarized first. The first id goes
        // to CompetitionSummarizeActivity and the rest stay in MainGame.finishedCompetitions. The
        // next intent built above is then dropped, although its auto-finishing has already
        // happened.
        if (!completedCompetitions.isEmpty()) {
            MainGame.finishedCompetitions = new ArrayList<>(completedCompetitions);
            Intent summarizeIntent = new Intent(this, CompetitionSummarizeActivity.class);
            summarizeIntent.putExtra("class", "MainGame");
            summarizeIntent.putExtra("competitionId", MainGame.finishedCompetitions.remove(0));
            startActivity(summarizeIntent);
            finish();
            return;
        }

        // Reached only when the list is empty, so "selfFinishedMatches" carries an empty list.
        nextIntent.putExtra("class", "MatchdayActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("selfFinishedMatches", completedCompetitions);
        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Lists, by root id, the competitions that have just finished and that the player attends. If
     * the calendar has an entry for this week, both week maps are scanned. Without one, only the
     * current trophy competition's root, or the match's own competition, is checked.
     */
    public final ArrayList<Integer> getFinishedCompetitionIds(MatchInfo matchInfo, Competition currentCompetition) {
        ArrayList<Integer> completedCompetitions = new ArrayList<>();
        WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());
        if (weekInfo != null) {
            collectCompetitionIds(weekInfo.getLeagueMap(), completedCompetitions, false);
            collectCompetitionIds(weekInfo.getTrophyMap(), completedCompetitions, true);
            return completedCompetitions;
        }

        if (currentCompetition != null &&
                currentCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            int competitionId = currentCompetition.getRootCompetitionId() > 0 ?
                    currentCompetition.getRootCompetitionId() : matchInfo.getCompetitionId();
            if (FixtureAssist.fullCompetitionFinishCheck(competitionId) && FixtureAssist.isSelfAttendCompetition(competitionId)) {
                if (!completedCompetitions.contains(competitionId)) {
                    completedCompetitions.add(competitionId);
                }
            }
        }
        return completedCompetitions;
    }

    public final void collectCompetitionIds(TreeMap<Integer, Integer> matchMap, ArrayList<Integer> targetList, boolean trophyOnly) {
        if (matchMap == null) {
            return;
        }
        for (Integer mapKey : matchMap.keySet()) {
            int competitionId = mapKey;
            if (!FixtureAssist.competitionStageFinishCheck(competitionId)) {
                continue;
            }
            Competition competition = JSONHelper.loadCompetitionById(competitionId);
            if (competition == null) {
                continue;
            }
            // A stage with a positive root id is reported under that root. For example, stage 12
            // with root 10 is added as 10 only if root 10 passes the finish test and the player
            // attends it; the test is isValidCompetition for the trophy map and
            // fullCompetitionFinishCheck for leagues. A competition that is its own root needs
            // only the stage check.
            int searchId = competition.getRootCompetitionId() > 0 ? competition.getRootCompetitionId() : competitionId;
            boolean matched = searchId == competitionId
                    || (trophyOnly ? isValidCompetition(searchId) : FixtureAssist.fullCompetitionFinishCheck(searchId));
            if (matched && FixtureAssist.isSelfAttendCompetition(searchId) && !targetList.contains(searchId)) {
                targetList.add(searchId);
            }
        }
    }

    /**
     * True only when the competition loads, is fully finished and the player attends it.
     */
    public final boolean isValidCompetition(int competitionId) {
        Competition competition = JSONHelper.loadCompetitionById(competitionId);
        return competition != null &&
                FixtureAssist.fullCompetitionFinishCheck(competition.getId()) &&
                FixtureAssist.isSelfAttendCompetition(competitionId);
    }

    /**
     * The dialog cannot be cancelled, so it stays up until openSummarize dismisses it, while the
     * simulation runs off the UI thread.
     */
    public final void startQuickMatch() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("快速比赛");
        progressDialog.setMessage("正在运行比赛: 0/1 (0%)");
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread(() -> simulateMatchInBackground(progressDialog)).start();
    }

    public final void simulateMatchInBackground(ProgressDialog progressDialog) {
        // Simulates GameData.selfNextMatchInfo directly on the worker thread; only the follow-up
        // work is posted back with runOnUiThread.
        MatchInfo targetMatch = GameData.selfNextMatchInfo;
        MatchInfo finishedMatch = simulator.simulateUltraMatch(targetMatch);
        // the result is saved before the week's other matches are simulated, which pass over finished ones
        MatchAssist.writeResultToDB(finishedMatch);
        runOnUiThread(() -> {
            // Back on the UI thread, the rest of this competition's matches are auto-finished
            // before the summary opens.
            WeeklyPeriod.autoFinishMatches(this, competitionId);
            openSummarizeDelayed(progressDialog, finishedMatch);
        });
    }

    /**
     * Shows completion, then waits 500 ms before opening the summary. The Handler is created on
     * the UI thread, so the delayed call also runs there.
     */
    public final void openSummarizeDelayed(ProgressDialog progressDialog, MatchInfo finishedMatch) {
        progressDialog.setMessage("正在运行比赛: 1/1 (100%)");
        new Handler().postDelayed(() -> openSummarize(progressDialog, finishedMatch), 500);
    }

    /**
     * Hands the finished match to SummarizeActivity under "roundGroup", marks the caller as the
     * tactical meeting and passes on the coach aims; this activity is not finished here.
     */
    public final void openSummarize(ProgressDialog progressDialog, MatchInfo finishedMatch) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(this, SummarizeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roundGroup", finishedMatch);
        intent.putExtra("class", "TacticalMeetingActivity");
        if (coachAims != null && coachAims.length > 0) {
            intent.putExtra("coach_aims", coachAims);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

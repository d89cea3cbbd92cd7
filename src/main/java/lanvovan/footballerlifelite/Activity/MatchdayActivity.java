/*
 * Shows every fixture of one competition week around the player's next match, then decides which
 * screen follows. onResume takes the match from the "matchInfo" extra when opened from
 * LineupActivity, or otherwise from GameData.selfNextMatchInfo after WeeklyPeriod repairs it. It
 * fills the header, adds one MatchRivalItem per scheduled match, and wires the next button
 * according to the caller named in the "class" extra. Before the match is played, the button leads
 * to TacticalMeetingActivity and passes on any coach aims. Once it is finished, onNextClick
 * updates the week's remaining-match state in GameData, auto-finishes competitions the player is
 * not in, and opens MainGame, SelfWeekSettlementActivity or a competition summary.
 */
package lanvovan.footballerlifelite.Activity;

import lanvovan.footballerlifelite.ui.CustomUI.MatchRivalItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.WeekInfo;

public class MatchdayActivity extends Activity {
	public MaterialButton nextButton, backButton;
	/**
	 * Set in onResume from the resolved match; onNextClick later passes it to
	 * MatchAssist.renewPlayerSuspension.
	 */
	public int competitionId;
	// 存储教练目标数据
	public String[] coachAims;

	/**
	 * Back only closes this screen and starts no other, the same as the back button.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matchday);
		nextButton = findViewById(R.id.matchday_next);
		backButton = findViewById(R.id.matchday_back);
		backButton.setOnClickListener(v -> finish());
	}

	/**
	 * For each competition id key, auto-finishes the week's matches of competitions that are open
	 * but absent from Character.competitionList, so competitions without the player still advance.
	 * Map values are ignored, and a null or empty map does nothing.
	 */
	public final void openUnlistedCompetitions(TreeMap<Integer, Integer> map) {
		if (map == null || map.isEmpty()) return;
		for (Integer compId : map.keySet()) {
			if (!GameDatabase.getCompetition(compId).isOpen()) continue;
			if (!lanvovan.footballerlifelite.Subject.Character.competitionList.contains(compId)) {
				WeeklyPeriod.autoFinishMatches(this, compId);
			}
		}
	}

	/**
	 * Returns null when there is no intent, no "matchInfo" extra, or the extra is not a MatchInfo.
	 */
	public final MatchInfo getMatchInfoExtra() {
		if (getIntent() == null) return null;
		if (!getIntent().hasExtra("matchInfo")) return null;
		Object extra = getIntent().getSerializableExtra("matchInfo");
		if (extra instanceof MatchInfo) return (MatchInfo) extra;
		return null;
	}

	/**
	 * Only a LineupActivity caller with a valid extra replaces GameData.selfNextMatchInfo. Every
	 * other case repairs and returns the stored match, which may still be null.
	 */
	public final MatchInfo resolveMatchInfo(String source) {
		if ("LineupActivity".equals(source)) {
			MatchInfo extra = getMatchInfoExtra();
			if (extra != null) {
				GameData.selfNextMatchInfo = extra;
				return extra;
			}
		}
		WeeklyPeriod.repairSelfNextMatch();
		return GameData.selfNextMatchInfo;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The caller name picks both where the match comes from and what the next button does.
		String from = getIntent().getStringExtra("class");
		MatchInfo matchInfo = resolveMatchInfo(from);
		// With no match to show, the screen closes at once.
		if (matchInfo == null) {
			finish();
			return;
		}
		competitionId = matchInfo.getCompetitionId();
		int matchWeek = matchInfo.getAbsoluteWeek();
		Log.d("match", "MatchdayActivity | competitionId: " + competitionId
				+ " matchWeek: " + matchWeek + " currentWeek: " + Date.getAbsoluteWeek());

		// 接收教练目标数据
		if (getIntent().hasExtra("coach_aims")) {
			coachAims = getIntent().getStringArrayExtra("coach_aims");
			Log.d("MatchdayActivity", "收到教练目标: " + (coachAims == null ? "null" : "长度=" + coachAims.length));
		}

		TextView headerDate = findViewById(R.id.matchday_header_date);
		TextView headerCompetition = findViewById(R.id.matchday_header_competition);

		headerDate.setText(String.format("比赛日 %d年 第%d周", matchInfo.getAbsoluteYear(), matchInfo.getRelativeWeek()));
		headerCompetition.setText(GameDatabase.getCompetitionName(competitionId));


		LinearLayout matchContainer = findViewById(R.id.matchday_match_container);
		// onResume runs on every return to this screen, so old rows are cleared first to avoid
		// duplicates.
		matchContainer.removeAllViews();
		ArrayList<MatchInfo> matches = GameDatabase.getScheduleMatches(matchWeek, competitionId);
		// If the schedule query finds nothing for that week and competition, the selected match is
		// shown on its own.
		if (matches.isEmpty()) {
			Log.w("match", "MatchdayActivity | schedule query empty, showing selected match: "
					+ matchInfo.getMatchId());
			matches.add(matchInfo);
		}
		for (MatchInfo info : matches) {
			matchContainer.addView(new MatchRivalItem(
					this,
					info,
					matchInfo.getAbsoluteYear()));
		}
		// Both click handlers disable the button against repeated taps; resuming makes it usable
		// again.
		nextButton.setEnabled(true);
		// Only these two callers get a new click listener.
		switch (from) {
			case "LineupActivity":
				// Once the match is finished the back button is hidden, so the screen is left
				// through the next button.
				if (GameData.selfNextMatchInfo.isFinish()) {
					backButton.setVisibility(View.GONE);
				}
				nextButton.setOnClickListener(this::onNextClick);
				nextButton.setText("下一步");
				break;
			case "MainGame":
				nextButton.setOnClickListener(this::onTacticsClick);
				break;
		}
	}

	public final void onCloseClick(View v) {
		finish();
	}

	/**
	 * Coach aims are forwarded only when the array is non-null and non-empty.
	 */
	public final void onTacticsClick(View v) {
		nextButton.setEnabled(false);
		Intent intent = new Intent(this, TacticalMeetingActivity.class);
		intent.putExtra("class", "MatchdayActivity");
		// 传递教练目标数据
		if (coachAims != null && coachAims.length > 0) {
			intent.putExtra("coach_aims", coachAims);
		}
		startActivity(intent);
	}

	/**
	 * An unplayed match leads to the tactical meeting, as onTacticsClick does. A finished match
	 * first updates the week's bookkeeping, then chooses the next screen.
	 */
	public final void onNextClick(View v) {
		nextButton.setEnabled(false);
		if (GameData.selfNextMatchInfo.isFinish()) {
			Intent intent = new Intent(this, SelfWeekSettlementActivity.class);
			MatchInfo info = GameData.selfNextMatchInfo;
			Competition competition = JSONHelper.loadCompetitionById(info.getCompetitionId());
			// A league match resets the whole league remainder to zero, while a trophy match
			// removes only its own id from the trophy remainder. A competition that fails to load
			// changes neither.
			if (competition != null && competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
				Log.d("match", "MatchdayActivity[94] | remove " + info.getMatchId() + " from weekRemainLeagueMatchIds");
				GameData.weekRemainLeagueMatchIds = 0L;
			} else {
				if (competition != null && competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
					Log.d("match", "MatchdayActivity[97] | remove " + info.getMatchId() + " from weekRemainTrophyMatchIds");
					GameData.weekRemainTrophyMatchIds.remove(info.getMatchId());
				}
			}
			// finishCompetitionForWeek runs only for league and trophy competitions, for the week
			// the match belongs to.
			if (competition != null && (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()
					|| competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue())) {
				WeeklyPeriod.finishCompetitionForWeek(this, info.getCompetitionId(), info.getAbsoluteWeek());
			}


			// Routing order: a trophy match for which prepareTrophyMatch returns true goes back to
			// MainGame; otherwise the current MainGame.weekPeriod decides.
			if (competition != null && competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()
					&& WeeklyPeriod.prepareTrophyMatch(this)) {
				intent = new Intent(this, MainGame.class);
			} else if (MainGame.weekPeriod == ConstantUtil.WEEK_PERIOD.TROPHY) {
				// In the trophy period, pending trophy matches return to MainGame. If only league
				// matches remain, the week's other trophy competitions are auto-finished first. If
				// nothing remains, both maps are auto-finished and the week is settled.
				if (!GameData.weekRemainTrophyMatchIds.isEmpty()) {
					intent = new Intent(this, MainGame.class);
				} else if (GameData.weekRemainLeagueMatchIds != 0) {
					TreeMap<Integer, Integer> map = GameData.calendar.get(Date.getAbsoluteWeek()).getTrophyMap();
					openUnlistedCompetitions(map);
					intent = new Intent(this, MainGame.class);
				} else {
					WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());
					if (Date.getAbsoluteWeek() == 75) {
						Date.getAbsoluteWeek();
					}
					TreeMap<Integer, Integer> map = weekInfo.getTrophyMap();
					openUnlistedCompetitions(map);
					map = weekInfo.getLeagueMap();
					openUnlistedCompetitions(map);
					intent = new Intent(this, SelfWeekSettlementActivity.class);
				}
			} else if (MainGame.weekPeriod == ConstantUtil.WEEK_PERIOD.LEAGUE) {
				// In the league period, a non-zero league remainder returns to MainGame. Otherwise
				// the week's other league competitions are auto-finished and the week is settled.
				if (GameData.weekRemainLeagueMatchIds != 0) {
					intent = new Intent(this, MainGame.class);
				} else {
					WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());
					if (weekInfo != null) openUnlistedCompetitions(weekInfo.getLeagueMap());
					intent = new Intent(this, SelfWeekSettlementActivity.class);
				}
			} else {
				intent = new Intent(this, SelfWeekSettlementActivity.class);
			}
			MatchAssist.renewPlayerSuspension(competitionId);

			// 本周发生的子赛事リンク済 直接进，排队
			ArrayList<Integer> summarizeQueue = new ArrayList<>();
			// Collects root competitions of this week that the player takes part in and that have
			// just finished, so their summaries can be shown.
			WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());
			if (weekInfo != null && weekInfo.getLeagueMap() != null) {
				for (Integer compId : weekInfo.getLeagueMap().keySet()) {
					if (FixtureAssist.isSelfAttendCompetition(compId)) {
						Competition child = JSONHelper.loadCompetitionById(compId);
						int parentId = child.getRootCompetitionId();
						// For a league-map entry that is its own root, only the current stage is
						// checked; a child stage checks the whole root competition. For example,
						// id 5 with root 5 uses competitionStageFinishCheck(5), and id 7 with root
						// 5 uses fullCompetitionFinishCheck(5).
						if (JSONHelper.loadCompetitionById(parentId).getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()
								&& (parentId == compId ? FixtureAssist.competitionStageFinishCheck(parentId)
										: FixtureAssist.fullCompetitionFinishCheck(parentId))) {
							summarizeQueue.add(parentId);
						}
					}
				}
			}
			// 处理今日的所有杯赛
			if (weekInfo != null && weekInfo.getTrophyMap() != null) {
				for (Integer compId : weekInfo.getTrophyMap().keySet()) {
					if (FixtureAssist.isSelfAttendCompetition(compId)) {
						Competition child = JSONHelper.loadCompetitionById(compId);
						int parentId = child.getRootCompetitionId();
						// Same rule for trophy-map entries, but the root must be of trophy type.
						if (JSONHelper.loadCompetitionById(parentId).getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()
								&& (parentId == compId ? FixtureAssist.competitionStageFinishCheck(parentId)
										: FixtureAssist.fullCompetitionFinishCheck(parentId))) {
							summarizeQueue.add(parentId);
						}
					}
				}
			}
			// The first queued id opens CompetitionSummarizeActivity straight away, and the rest
			// wait in MainGame.finishedCompetitions. The routing intent is dropped and this screen
			// finishes. For example, a queue [12, 30] shows 12 now and leaves [30].
			if (!summarizeQueue.isEmpty()) {
				MainGame.finishedCompetitions = new ArrayList<>(summarizeQueue);
				int firstId = MainGame.finishedCompetitions.remove(0);
				Intent summaryIntent = new Intent(this, CompetitionSummarizeActivity.class);
				summaryIntent.putExtra("class", "MainGame");
				summaryIntent.putExtra("competitionId", firstId);
				startActivity(summaryIntent);
				finish();
				return;
			}
			// With nothing to summarize, the chosen intent is started; this screen stays open
			// underneath.
			intent.putExtra("class", "MatchdayActivity");
			Bundle bundle = new Bundle();
			bundle.putSerializable("selfFinishedMatches", summarizeQueue);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, TacticalMeetingActivity.class);
			intent.putExtra("class", "MatchdayActivity");
			// 传递教练目标数据
			if (coachAims != null && coachAims.length > 0) {
				intent.putExtra("coach_aims", coachAims);
			}
			startActivity(intent);
		}
	}
}

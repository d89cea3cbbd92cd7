/*
 * Builds the club-choice screen that starts a new career and then prepares the game world once a
 * club is picked. onCreate gathers candidate clubs from the player's country's leagues and cup
 * attendance lists, precomputes each club's cup names, randomly picks up to four clubs the player
 * can hold a squad level at, and renders one card per club with its league, cups, role label and
 * offered weekly wage. Tapping a card writes the choice into the static Character state and the
 * player table, then shows a non-cancelable progress dialog while FixtureAssist builds competition
 * data on a background thread. LoadCallback relays progress to the UI thread, and on completion
 * startCareer creates the contract, money, squads and achievements before moving on to the
 * childhood-experience screen.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taptap.sdk.core.TapTapEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import app.squad.PlayerState;
import lanvovan.footballerlifelite.Assist.CreatePlayer;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;

import app.wage.WageCalculator;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.DifficultyOption;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerHistory;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

public class ChooseTeamActivity extends Activity {
	/**
	 * Every club that could be offered, keyed by club id; rebuilt in onCreate from league
	 * membership and cup attendance, so a club in both is stored once.
	 */
	public HashMap<Integer, ClubBudget> candidateClubs;
	/**
	 * The clubs actually shown as cards, at most four, chosen from candidateClubs in onCreate.
	 */
	public HashMap<Integer, ClubBudget> selectedClubs;
	/**
	 * Club id to the distinct cup names that club takes part in, filled by preloadTrophyNames and
	 * read by buildCompetitionLabel.
	 */
	public HashMap<Integer, ArrayList<String>> competitionNames = new HashMap<>();
	public Map<Integer, ClubBudget> clubLookup;
	/**
	 * Read once when the activity instance is created, so later changes to Character's capacity
	 * are not seen by the level checks here.
	 */
	public final int capacity = (int) Character.getCapacity();
	public TextView titleView;
	public LinearLayout teamListContainer;
	public ClubAssist levelCalculator;
	public WageCalculator contractCalculator;
	public AlertDialog loadingDialog;

	@Override
	public void onBackPressed() {
		// 阻断返回事件
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_team);
		titleView = findViewById(R.id.choose_team_question);
		teamListContainer = findViewById(R.id.choose_team_layout);
		levelCalculator = new ClubAssist();
		contractCalculator = new WageCalculator(0);
		titleView.setText(Character.name + ",你的足球天赋被几个俱乐部看中了，你来做出最终的选择吧");
		candidateClubs = new HashMap<>();
		// League clubs are only gathered when league data has been loaded at all; otherwise
		// candidates come from cups alone.
		if (!LeagueData.getLeagueData().isEmpty()) {
			List<XLeagueData> leagueDataList = LeagueData.getLeagueData(GameDatabase.getCountry(Character.leagueCountry).getId());
			for (XLeagueData leagueData : leagueDataList) {
				for (XLeagueDataY xLeagueDataY : leagueData.getXLeagueDatum()) {
					// 添加联赛球队
					HashMap<Integer, ClubBudget> leagueClubs = GameDatabase.getClubsByLeague(xLeagueDataY.getLeagueId());
					candidateClubs.putAll(leagueClubs);
				}
			}
		}
		if (!TrophyData.getTrophyData().isEmpty()) {
			List<XTrophyData> trophyDataList = TrophyData.getTrophyDataByCountryId(GameDatabase.getCountry(Character.leagueCountry).getId());
			for (XTrophyData trophyData : trophyDataList) {
				for (XTrophyDatumY xTrophyDatumY : trophyData.getXTrophyData()) {
					// Cups are read as Competition here, while preloadTrophyNames loads the same
					// ids as Trophy to get their names.
					Competition trophy = JSONHelper.loadTrophyById(xTrophyDatumY.getCompetitionId());
					if (trophy == null) {
						continue;
					}
					// A fixed default team list takes priority and skips the per-season attendance
					// files entirely.
					if (trophy.getDefaultTeamList() != null) {
						for (Integer clubId : trophy.getDefaultTeamList()) {
							ClubBase club = GameDatabase.getClubById(clubId);
							if (club instanceof ClubBudget) {
								candidateClubs.put(clubId, (ClubBudget) club);
							}
						}
						continue;
					}
					// Picks which season's attendance list to read: with usePreSeasonList 1 it is
					// the current season, otherwise the current season plus the interval, e.g.
					// season 10 with interval 1 reads season 11.
					int year = trophy.getUsePreSeasonList() == 1 ? trophy.getYearOfCurrentSeason() : trophy.getYearOfCurrentSeason() + trophy.getSeasonInterval();
					java.util.ArrayList<Integer> clubIds = JSONHelper.loadAttendanceTeamList(trophy.getId(), year);
					// When the cup has no single attendance list for that season, every
					// sub-stage's team list is merged instead.
					if (clubIds.isEmpty()) {
						Map<Integer, List<Integer>> stageTeamsMap = JSONHelper.loadAllSubStageAttendance(trophy.getId(), year);
						for (List<Integer> stageTeams : stageTeamsMap.values()) {
							for (Integer clubId : stageTeams) {
								ClubBase club = GameDatabase.getClubById(clubId);
								// Only ids that resolve to a ClubBudget are kept, since the cards
								// need budget and league data.
								if (club instanceof ClubBudget) {
									candidateClubs.put(clubId, (ClubBudget) club);
								}
							}
						}
					}
					for (Integer clubId : clubIds) {
						ClubBase club = GameDatabase.getClubById(clubId);
						if (club instanceof ClubBudget) {
							candidateClubs.put(clubId, (ClubBudget) club);
						}
					}
				}
			}
		}
		selectedClubs = new HashMap<>();
		// Must run before the cards are built, because buildCompetitionLabel only reads the map
		// this fills.
		preloadTrophyNames();
		Random random = new Random();
		HashSet<Integer> indices = new HashSet<>();
		// Draws distinct random positions until there are min(10, candidate count) of them; with 3
		// candidates it keeps drawing until 0, 1 and 2 are all present, and with none it draws
		// nothing.
		while (indices.size() < Math.min(10, candidateClubs.size())) {
			indices.add(random.nextInt(candidateClubs.size()));
		}
		int i = 0;
		// Walks the map in its iteration order, counting positions; a club is taken only if its
		// position was drawn and its squad level is non-zero, and the walk stops at four picks, so
		// fewer than four cards appear when too few drawn clubs qualify.
		for (Map.Entry<Integer, ClubBudget> entry : candidateClubs.entrySet()) {
			if (indices.contains(i) && levelCalculator.playerLevelInClub(entry.getValue(), capacity, Character.potential, Character.age) != 0) {
				selectedClubs.put(entry.getKey(), entry.getValue());
			}
			if (selectedClubs.size() == 4) {
				break;
			}
			i++;
		}
		for (Map.Entry<Integer, ClubBudget> entry : selectedClubs.entrySet()) {
			ClubBudget club = entry.getValue();
			int level = levelCalculator.playerLevelInClub(club, capacity, Character.potential, Character.age);
			// A throwaway player carrying the character's age, ability, potential and positions,
			// with zero fame, used only to price the weekly wage for this club.
			Player tempPlayer = new Player();
			tempPlayer.setBornYear(Date.getAbsoluteYear() - Character.age);
			tempPlayer.setCapacity(Character.getCapacity());
			tempPlayer.setPotential((int) Character.potential);
			tempPlayer.setFame(0);
			tempPlayer.setPositionProficiency(Character.positionProficiency);
			int weekSalary = contractCalculator.calculateWeekSalary(tempPlayer, 1.0, club);
			View teamView = LayoutInflater.from(this).inflate(R.layout.item_choose_team, teamListContainer, false);
			ImageView logoView = teamView.findViewById(R.id.teamFlag);
			TextView nameView = teamView.findViewById(R.id.club_name);
			TextView leagueView = teamView.findViewById(R.id.league_name);
			TextView contractView = teamView.findViewById(R.id.contract_style);
			TextView salaryView = teamView.findViewById(R.id.week_salary);
			TextView attractionView = teamView.findViewById(R.id.status);
			TextView competitionView = teamView.findViewById(R.id.competition_label);
			logoView.setImageDrawable(AssetHelper.loadClubLogo(club.getId()));
			nameView.setText(club.getName());
			leagueView.setText(GameDatabase.getLeague(club.getReserveBudget()).getNameShort());
			contractView.setText("正式合同");
			salaryView.setText(String.valueOf(weekSalary));
			attractionView.setText(getTierLabel(level));
			competitionView.setText(buildCompetitionLabel(club));
			// The computed wage is captured per card so the clicked club's offer is the one later
			// written into the contract.
			teamView.setOnClickListener(view -> selectClub(club, weekSalary, view));
			teamListContainer.addView(teamView);
		}
	}

	/**
	 * Builds competitionNames from every cup of the player's country, preferring the short name
	 * and falling back to the full name; cups with neither are skipped. Any failure is logged and
	 * leaves the map as filled so far, so cards then show fewer cups.
	 */
	public final void preloadTrophyNames() {
		competitionNames.clear();
		try {
			List<XTrophyData> trophyDataList = TrophyData.getTrophyDataByCountryId(GameDatabase.getCountry(Character.leagueCountry).getId());
			for (XTrophyData trophyData : trophyDataList) {
				for (XTrophyDatumY xTrophyDatumY : trophyData.getXTrophyData()) {
					Trophy trophy = JSONHelper.loadTrophyById(xTrophyDatumY.getCompetitionId());
					if (trophy == null) {
						continue;
					}
					String trophyName = trophy.getNameShort();
					if (trophyName == null || trophyName.trim().isEmpty()) {
						trophyName = trophy.getName();
					}
					if (trophyName == null || trophyName.trim().isEmpty()) {
						continue;
					}
					// addNameIfAbsent keeps each club's list free of repeated names even if two
					// cups share a name.
					for (Integer clubId : getTrophyTeamIds(trophy)) {
						ArrayList<String> trophyNames = competitionNames.get(clubId);
						if (trophyNames == null) {
							trophyNames = new ArrayList<>();
							competitionNames.put(clubId, trophyNames);
						}
						addNameIfAbsent(trophyNames, trophyName);
					}
				}
			}
		} catch (Exception e) {
			android.util.Log.w("ChooseTeamActivity", "预计算杯赛信息失败", e);
		}
	}

	/**
	 * Returns text such as "联赛：X ｜ 杯赛：A、B", using "无" for an empty part; a failed league lookup is
	 * logged and shown as "无" rather than stopping the screen.
	 */
	public final String buildCompetitionLabel(ClubBudget club) {
		ArrayList<String> leagueNames = new ArrayList<>();
		ArrayList<String> trophyNames = competitionNames.get(club.getId());
		if (trophyNames == null) {
			trophyNames = new ArrayList<>();
		}
		try {
			String leagueName = GameDatabase.getLeague(club.getReserveBudget()).getNameShort();
			if (leagueName == null || leagueName.trim().isEmpty()) {
				leagueName = GameDatabase.getLeague(club.getReserveBudget()).getName();
			}
			if (leagueName != null && !leagueName.trim().isEmpty()) {
				leagueNames.add(leagueName);
			}
		} catch (Exception e) {
			android.util.Log.w("ChooseTeamActivity", "读取联赛失败 clubId=" + club.getId(), e);
		}
		return "联赛：" + (leagueNames.isEmpty() ? "无" : joinNames(leagueNames))
				+ " ｜ "
				+ "杯赛：" + (trophyNames.isEmpty() ? "无" : joinNames(trophyNames));
	}

	/**
	 * Resolves a cup's clubs the same way onCreate does: default list first, else the chosen
	 * season's attendance list, else the de-duplicated union of all sub-stage lists, skipping null
	 * stages.
	 */
	public final ArrayList<Integer> getTrophyTeamIds(Trophy trophy) {
		ArrayList<Integer> clubIds = new ArrayList<>();
		if (trophy.getDefaultTeamList() != null) {
			clubIds.addAll(trophy.getDefaultTeamList());
			return clubIds;
		}
		int year = trophy.getUsePreSeasonList() == 1 ? trophy.getYearOfCurrentSeason() : trophy.getYearOfCurrentSeason() + trophy.getSeasonInterval();
		ArrayList<Integer> attendedClubs = JSONHelper.loadAttendanceTeamList(trophy.getId(), year);
		clubIds.addAll(attendedClubs);
		if (clubIds.isEmpty()) {
			Map<Integer, List<Integer>> stageTeamsMap = JSONHelper.loadAllSubStageAttendance(trophy.getId(), year);
			for (List<Integer> stageTeams : stageTeamsMap.values()) {
				if (stageTeams == null) {
					continue;
				}
				for (Integer clubId : stageTeams) {
					if (!clubIds.contains(clubId)) {
						clubIds.add(clubId);
					}
				}
			}
		}
		return clubIds;
	}

	/**
	 * Ignores null, blank and already-present values, so lists keep first-seen order without
	 * repeats.
	 */
	public final void addNameIfAbsent(ArrayList<String> target, String value) {
		if (value == null || value.trim().isEmpty() || target.contains(value)) {
			return;
		}
		target.add(value);
	}

	/**
	 * Joins names with "、" only between entries, e.g. ["A","B"] gives "A、B" and an empty list
	 * gives "".
	 */
	public final String joinNames(ArrayList<String> names) {
		StringBuilder builder = new StringBuilder();
		for (String name : names) {
			if (builder.length() > 0) {
				builder.append("、");
			}
			builder.append(name);
		}
		return builder.toString();
	}

	/**
	 * Maps squad levels 1 to 5 from core down to fringe; 0 and any other value give "未知", though
	 * level-0 clubs are never offered.
	 */
	public final String getTierLabel(int level) {
		switch (level) {
			case 5:
				return "边缘";
			case 4:
				return "替补";
			case 3:
				return "轮换";
			case 2:
				return "主力";
			case 1:
				return "核心";
			default:
				return "未知";
		}
	}

	/**
	 * Adds the money bonus of every selected difficulty option; the result is added to the
	 * starting cash in startCareer.
	 */
	public final int sumMoneyBonus() {
		int total = 0;
		for (DifficultyOption option : GameDatabase.getDifficultyOptions(-1)) {
			if (option.isSelected()) {
				total += option.getMoneyBonus();
			}
		}
		return total;
	}

	/**
	 * Adds the potential modifier of every selected difficulty option; startCareer applies it to
	 * Character.potential.
	 */
	public final int sumPotentialModifier() {
		int total = 0;
		for (DifficultyOption option : GameDatabase.getDifficultyOptions(-1)) {
			if (option.isSelected()) {
				total += option.getPotentialModifier();
			}
		}
		return total;
	}

	/**
	 * The chosen club also becomes the mother club. currentClubId is set before
	 * logInitialAttributes because that event records it.
	 */
	public final void selectClub(ClubBudget club, int weekSalary, View view) {
		Character.currentClub = club;
		android.util.Log.d("ChooseTeamActivity", "选择" + Character.currentClub.getName());
		Character.currentClubId = Character.currentClub.getId();
		Character.motherClubId = Character.currentClub.getId();
		logInitialAttributes();
		ContentValues values = new ContentValues();
		values.put("playerID", Character.playerId);
		values.put("currentClubId", Character.currentClubId);
		// Persists the new club id on this player's row in the player table.
		GameDatabase.getDatabase().update("player", values, "playerID=?", new String[]{String.valueOf(Character.playerId)});
		android.util.Log.d("schedule", String.format("ChooseTeamActivity[155] | choose club %d", Character.currentClubId));
		showLoadingAndSelect(weekSalary);
	}

	/**
	 * Sends two analytics events: starting attributes, and the difficulty flags as one "1|" or
	 * "0|" per option in list order, e.g. "1|0|1|". A JSON error is printed and the events are
	 * still sent with whatever fields were already set.
	 */
	public final void logInitialAttributes() {
		JSONObject eventData1 = new JSONObject();
		JSONObject eventData2 = new JSONObject();
		try {
			// 记录初始属性
			eventData1.put("basic_year", ConstantUtil.BASIC_YEAR);
			eventData1.put("absolute_week", Date.getAbsoluteWeek());
			eventData1.put("age", (double) Character.age);
			eventData1.put("attack", Character.getSelfAttack());
			eventData1.put("defense", Character.getSelfDefense());
			eventData1.put("speed", Character.getSelfSpeed());
			eventData1.put("strength", Character.getSelfStrength());
			eventData1.put("skill", Character.getSelfSkill());
			eventData1.put("pass", Character.getSelfPass());
			StringBuilder positionBuilder = new StringBuilder();
			// Each proficiency value is followed by "|", so the string also ends with one.
			for (int i = 0; i < Character.positionProficiency.length; i++) {
				positionBuilder.append(Character.positionProficiency[i]).append("|");
			}
			eventData1.put("position_proficiency", positionBuilder.toString());
			eventData1.put("club_id", Character.currentClubId);

			StringBuilder difficultyBuilder = new StringBuilder();
			for (DifficultyOption option : GameDatabase.getDifficultyOptions(-1)) {
				if (option.isSelected()) {
					difficultyBuilder.append(1).append("|");
				} else {
					difficultyBuilder.append(0).append("|");
				}
			}
			eventData2.put("difficulty_option", difficultyBuilder);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TapTapEvent.logEvent("initial_attributes", eventData1);
		TapTapEvent.logEvent("difficulty_option", eventData2);
	}

	/**
	 * The dialog cannot be dismissed by the user and, like the back button, leaves no way off this
	 * screen until loading ends.
	 */
	public final void showLoadingAndSelect(int weekSalary) {
		AlertDialog.Builder builder =
				new AlertDialog.Builder(ChooseTeamActivity.this);
		View dialogView =
				getLayoutInflater().inflate(R.layout.alert_loading_competitions, null);
		builder.setView(dialogView);
		loadingDialog = builder.create();
		loadingDialog.setCancelable(false);
		if (loadingDialog.getWindow() != null) {
			loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		loadingDialog.show();
		ProgressBar leagueProgressBar =
				dialogView.findViewById(R.id.league_loading_progress_bar);
		TextView leagueProgressText =
				dialogView.findViewById(R.id.league_loading_process);
		ProgressBar trophyProgressBar =
				dialogView.findViewById(R.id.trophy_loading_progress_bar);
		TextView trophyProgressText =
				dialogView.findViewById(R.id.trophy_loading_process);
		// Created on the main thread from the click handler; its callback only logs the two
		// message codes and returns false.
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						android.util.Log.d("MG.handler", "0");
						break;
					case 1:
						android.util.Log.d("MG.handler", "1");
						break;
				}

				return false;
			}
		});
		HashSet<Integer> needId = new HashSet<>();

		// The chosen club's league is added to the competition list on the main thread before the
		// background load begins.
		Character.competitionList.add(Character.currentClub.getLeagueId());

		new Thread(() -> loadInBackground(leagueProgressBar, leagueProgressText, trophyProgressBar, trophyProgressText, weekSalary, handler)).start();
	}

	/**
	 * Runs off the main thread. On an exception only the dialog is dismissed, leaving the player
	 * on this screen with Character already set to the chosen club.
	 */
	public final void loadInBackground(ProgressBar leagueProgressBar, TextView leagueProgressText, ProgressBar trophyProgressBar, TextView trophyProgressText, int weekSalary, Handler handler) {
		try {
			FixtureAssist.createCompetitionsData(new LoadCallback(leagueProgressBar, leagueProgressText, trophyProgressBar, trophyProgressText, weekSalary, handler));
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(this::dismissLoadingDialog);
		}
	}

	/**
	 * Receives FixtureAssist progress, which may arrive off the main thread, and reposts every
	 * update through runOnUiThread because views may only be changed on the main thread.
	 */
	private class LoadCallback implements FixtureAssist.ProgressCallback {
		private final ProgressBar leagueProgressBar;
		private final TextView leagueProgressText;
		private final ProgressBar trophyProgressBar;
		private final TextView trophyProgressText;
		private final int weekSalary;
		private final Handler handler;

		private LoadCallback(ProgressBar leagueProgressBar,
		                     TextView leagueProgressText,
		                     ProgressBar trophyProgressBar,
		                     TextView trophyProgressText,
		                     int weekSalary,
		                     Handler handler) {
			this.leagueProgressBar = leagueProgressBar;
			this.leagueProgressText = leagueProgressText;
			this.trophyProgressBar = trophyProgressBar;
			this.trophyProgressText = trophyProgressText;
			this.weekSalary = weekSalary;
			this.handler = handler;
		}

		@Override
		public void onLeagueProgressUpdate(int percent, int loaded, int total) {
			runOnUiThread(() -> updateLeagueProgress(leagueProgressBar, percent, leagueProgressText, loaded, total));
		}

		@Override
		public void onLeagueComplete() {
			runOnUiThread(() -> setLeagueLoadDone(leagueProgressBar, leagueProgressText));
		}

		@Override
		public void onTrophyProgressUpdate(int percent, int loaded, int total) {
			runOnUiThread(() -> updateTrophyProgress(trophyProgressBar, percent, trophyProgressText, loaded, total));
		}

		@Override
		public void onTrophyComplete() {
			runOnUiThread(() -> setTrophyLoadDone(trophyProgressBar, trophyProgressText));
		}

		@Override
		public void onComplete() {
			// Career setup runs on the main thread once all competition data is ready.
			runOnUiThread(() -> startCareer(weekSalary, handler));
		}
	}

	private void updateLeagueProgress(ProgressBar progressBar, int percent, TextView progressText, int loaded, int total) {
		progressBar.setProgress(percent);
		// Shows e.g. "45% (9/20)" for 9 of 20 items loaded.
		progressText.setText(percent + "% (" + loaded + "/" + total + ")");
	}

	private void updateTrophyProgress(ProgressBar progressBar, int percent, TextView progressText, int loaded, int total) {
		progressBar.setProgress(percent);
		progressText.setText(percent + "% (" + loaded + "/" + total + ")");
	}

	private void setLeagueLoadDone(ProgressBar progressBar, TextView progressText) {
		progressBar.setProgress(100);
		progressText.setText("联赛加载完成");
	}

	private void setTrophyLoadDone(ProgressBar progressBar, TextView progressText) {
		progressBar.setProgress(100);
		progressText.setText("杯赛加载完成");
	}

	/**
	 * Records the first season's club history, then signs a 260-week (52 × 5) contract at the
	 * offered wage, stored both in memory and in the database from the current absolute week to
	 * 260 weeks later, e.g. week 100 to 360.
	 */
	private void startCareer(int weekSalary, Handler handler) {
		PlayerHistory firstHistory = new PlayerHistory();
		firstHistory.setYear(Date.year);
		firstHistory.setClubID(Character.currentClubId);
		Character.historicalStatus.add(firstHistory);
		Contract tempContract = new Contract();
		tempContract.setContractLength(52 * 5);
		tempContract.setWeekSalary(weekSalary);
		Character.contract = tempContract;
		GameDatabase.insertContract(Character.playerId, weekSalary, 52 * 5, Date.getAbsoluteWeek(), Date.getAbsoluteWeek() + 52 * 5, 0, Character.currentClubId);
		// Starting cash is 5000 plus the selected bonuses, e.g. bonuses of 1000 and 2000 give
		// 8000.
		Character.money = sumMoneyBonus() + 5000;
		int potentialModifier = sumPotentialModifier();
		Character.potential += potentialModifier;
		// Squad level is recomputed after the potential modifier is applied, so the stored level
		// reflects the adjusted potential.
		Character.levelInClub = levelCalculator.playerLevelInClub(Character.currentClub, capacity, Character.potential, Character.age);
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessage(1);
		CreatePlayer squadfactor = new CreatePlayer();
		squadfactor.createSelf();
		squadfactor.createPlayer();
		// Read after createSelf and createPlayer have run.
		Character.nationalTeamId = GameDatabase.getNationalClubLink(Character.playerId).getNationalTeamId();
		// 加载成就
		AchievementAssist achievementManager = new AchievementAssist();
		achievementManager.initialize(ChooseTeamActivity.this);
		PlayerState.initialize();
		NewsAssist.newTransferTrigger = true;
		Intent intent = new Intent(ChooseTeamActivity.this, ChildhoodExperienceChooseActivity.class);
		Bundle bundle = new Bundle();
		// Tells the next screen which screen opened it; finish removes this one from the back
		// stack.
		bundle.putString("class", "ChooseTeamActivity");
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	public final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed here as well.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}

/*
 * Runs a two-step pre-season (or pre-cup) team meeting screen. onCreate reads the competition id,
 * initMeetingTeam decides whether this is a cup meeting and which team is meeting, and then the
 * views are bound and the roster is listed. Step 0 shows a goal derived from the team's strength
 * rank among its rivals. Next picks four captains by weighted capacity, writes them to the tactics
 * table and moves to step 1, which reads them back as names. Finish and Back only return to
 * MainGame once step has reached 1.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;
import app.ui.widgets.TabBuilder;
import base.BaseActivity;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class PreSeasonMeetingActivity extends BaseActivity {

    public TextView titleView;
    public TextView descriptionView;
    public TextView contentView;
    public MaterialButton nextButton;
    public LinearLayout playerListLayout;
    public MaterialButton finishButton;
    public LinearLayout tabContainer;

    /**
     * Current page: 0 is the goal page and 1 is the duties page. Next, Finish and Back all check
     * it.
     */
    public int step = 0;
    public int competitionId = 0;
    /**
     * Set by initMeetingTeam to either the national team id or the current club id; a value of 0
     * or less makes the captain methods return early.
     */
    public int meetingTeamId = 0;
    /**
     * True only when a competition was found and it is not a league; it picks the titles, the tab
     * label and the rank source.
     */
    public boolean isCupMeeting = false;

    public static final String TAG = "PreSeasonMeeting";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preseasonmeeting);
        
        // A missing extra gives 0, which leads to a league meeting for the current club.
        competitionId = getIntent().getIntExtra("competitionId", 0);
        // Must run before initViews, because initViews calls refreshPage, which reads isCupMeeting
        // and meetingTeamId.
        initMeetingTeam();
        initViews();
        populatePlayers();
    }
    
    private void initViews() {
        titleView = findViewById(R.id.pre_season_meeting_title);
        descriptionView = findViewById(R.id.meeting_description);
        contentView = findViewById(R.id.content_title);
        nextButton = findViewById(R.id.btn_next);
        playerListLayout = findViewById(R.id.lineup_list);
        finishButton = findViewById(R.id.btnFinished);
        tabContainer = findViewById(R.id.meeting_step_tabs);
        
        nextButton.setOnClickListener(v -> onNextClicked(v));
        finishButton.setOnClickListener(v -> onFinishClicked(v));
        
        refreshPage();
    }
    
    private void onNextClicked(View view) {
        // Acts only at step 0, so repeated taps cannot regenerate captains. Captains are stored
        // before the step changes, so refreshPage at step 1 can read them back.
        if (step == 0) {
            generateCaptains();
            step = 1;
            refreshPage();
        }
    }

    private void onFinishClicked(View view) {
        // Finish does nothing until the duties page has been shown.
        if (step < 1) return;
        Intent intent = new Intent(this, MainGame.class);
        intent.putExtra("class", "PreSeasonMeetingActivity");
        startActivity(intent);
        finish();
    }

    
    public final void refreshPage() {
        if (step == 0) {
            titleView.setText(isCupMeeting ? "杯赛动员" : "赛季展望");
            descriptionView.setText(isCupMeeting
                    ? "主教练的话：杯赛马上开始，我们需要明确自己的定位和目标："
                    : "主教练的话：我们马上就要迎来新赛季的挑战，本赛季的目标是");
            // League meetings show the rank itself; cup meetings turn it into a goal label through
            // getCupGoal.
            int goalRank = getExpectedRank();
            String goal = isCupMeeting ? getCupGoal(goalRank) : getLeagueGoal(goalRank);
            // Only cup goals with a positive competition id are recorded in GameData, keyed by
            // that id; league goals are only displayed.
            if (isCupMeeting && competitionId > 0) {
                GameData.cupCompetitionGoals.put(competitionId, goal);
            }
            contentView.setText(goal);
            nextButton.setEnabled(true);
            nextButton.setText("下一项");
            finishButton.setEnabled(false);
            // Passes the 1-based page number to the tab row, so step 0 passes 1 and step 1 passes
            // 2.
            showStepTabs(1);
        } else if (step == 1) {
            titleView.setText("球队职责");
            descriptionView.setText(isCupMeeting
                    ? "主教练的话：杯赛压力会来得很快，队长组要稳住更衣室，也要在关键时刻把全队拉在一起。"
                    : "主教练的话：我们本赛季的职责安排如下");
            contentView.setText(loadCaptainsText());
            nextButton.setEnabled(false);
            nextButton.setText("已完成");
            finishButton.setEnabled(true);
            showStepTabs(2);
        }
    }
    
    public final void populatePlayers() {

        // Uses the club looked up by meetingTeamId when it is positive, and otherwise falls back
        // to Character.currentClub.
        ClubBase team = (meetingTeamId > 0)
                ? GameDatabase.getClub(meetingTeamId)
                : Character.currentClub;

        if (team == null) {
            return;
        }

        TreeMap<Integer, Player> players = team.getPlayers();
        if (players == null || players.isEmpty()) {
            Log.w("PreSeasonMeeting", "team has no players: " + meetingTeamId);
            return;
        }

        // Only the map's keys are used; each player is fetched again from GameDatabase, and ids
        // that return null are skipped.
        ArrayList<Integer> playerIds = new ArrayList<>(players.keySet());

        // Clears the list first so that a repeated call does not duplicate rows.
        playerListLayout.removeAllViews();

        for (Integer playerId : playerIds) {

            Player player = GameDatabase.getPlayer(playerId);
            if (player != null) {
                addPlayerView(player);
            }
        }
    }



    public final void addPlayerView(Player player) {
        // Inflating with the parent but without attaching applies the list's layout params; the
        // row is attached explicitly at the end.
        View playerView = LayoutInflater.from(this).inflate(R.layout.item_player, playerListLayout, false);
        
        TextView playerName = playerView.findViewById(R.id.player_name);
        TextView position = playerView.findViewById(R.id.player_main_position);
        TextView overall = playerView.findViewById(R.id.player_overall);
        MaterialButton rightBtn = playerView.findViewById(R.id.player_right_btn);

        playerName.setText(player.getName());
        position.setText(Position.BasicPositions.fromIndex(player.getMainPosition()).getName());
        // Capacity is truncated to an int for display, so 78.9 shows as 78.
        overall.setText(String.valueOf((int)player.getCapacity()));

        if (rightBtn != null) {
            // The row's action button is hidden because this list offers no per-player action.
            rightBtn.setVisibility(View.GONE);
        }

        playerListLayout.addView(playerView);
    }


    public final void generateCaptains() {

        // Without a valid team there is no tactics row to write, so nothing is stored and step 1
        // will show the placeholder text.
        if (meetingTeamId <= 0) {
            Log.w(TAG,"invalid meeting team id, cannot generate captains");
            return;
        }

        // ===== 加载真实球员 =====
        TreeMap<Integer, Player> players =
                GameDatabase.getClub(meetingTeamId).getPlayers();

        if (players == null || players.isEmpty()) {
            Log.w(TAG,"team has no players: " + meetingTeamId);
            return;
        }

        ArrayList<Integer> playerIds = new ArrayList<>(players.keySet());

        // ===== 选择队长 =====
        int[] captains = selectCaptains(playerIds, 4);

        // ===== 写入 tactics =====
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id", meetingTeamId);
        values.put("captain1", captains[0]);
        values.put("captain2", captains[1]);
        values.put("captain3", captains[2]);
        values.put("captain4", captains[3]);

        // Works as an upsert: it updates the team's tactics row and inserts one only when no row
        // matched. Because "id" is in the values, the inserted row is keyed by this team.
        int updated = GameDatabase.db.update(
                "tactics",
                values,
                "id=?",
                new String[]{ String.valueOf(meetingTeamId) });

        if (updated == 0) {
            GameDatabase.db.insert("tactics", null, values);
        }


        Log.d(TAG,"captains saved for team "
                + meetingTeamId
                + ": "
                + captains[0] + ", "
                + captains[1] + ", "
                + captains[2] + ", "
                + captains[3]);
    }

    public final int[] selectCaptains(ArrayList<Integer> playerIds, int captainAmount) {

        // Slots start at 0; a 0 slot means no captain and is skipped by loadCaptainsText.
        int[] captains = new int[captainAmount];

        // ===== 计算综合评分 =====
        HashMap<Integer, Double> playerScores = new HashMap<>();

        for (Integer playerId : playerIds) {

            Player player = GameDatabase.getPlayer(playerId);

            if (player == null) continue;

            // The score is capacity weighted by main position: index 0 is multiplied by 1.2, and 4
            // or 5 by 1.1. For example, a 70 at position 0 scores 84 and beats an 80 at position 2
            // (80) and a 76 at position 4 (83.6).
            double score = player.getCapacity();

            int mainPos = player.getMainPosition();
            // 按主位置加权
            if (mainPos == 0) {
                score *= 1.2;
            } else if (mainPos == 4 || mainPos == 5) {
                score *= 1.1;
            }

            playerScores.put(playerId, score);
        }

        ArrayList<Integer> sortedPlayers = new ArrayList<>(playerIds);

        // Sorts by score from high to low. Ids with no loaded player have no score, default to 0,
        // and fall to the end.
        sortedPlayers.sort((a, b) -> compareByCapacity(playerScores, a, b));


        // ===== 填充队长 =====
        for (int i = 0; i < captainAmount; i++) {

            // If the team has fewer players than captainAmount, the remaining slots stay 0.
            if (i < sortedPlayers.size()) {
                captains[i] = sortedPlayers.get(i);
            } else {
                captains[i] = 0; // 没有球员时填0
            }
        }

        Log.d(TAG,"队长选择完成: " +
                captains[0] + ", " +
                captains[1] + ", " +
                captains[2] + ", " +
                captains[3]);

        return captains;
    }



    public final String loadCaptainsText() {

        // Returns the same placeholder text as the failure path when there is no valid team.
        if (meetingTeamId <= 0) {
            Log.w(TAG, "invalid meeting team id: " + meetingTeamId);
            return "队长：待确定";
        }

        android.database.Cursor cursor = null;

        try {

            cursor = GameDatabase.getDatabase().query(
                    "tactics",
                    new String[]{
                            "captain1",
                            "captain2",
                            "captain3",
                            "captain4"
                    },
                    "id=?",
                    new String[]{ String.valueOf(meetingTeamId) },
                    null,
                    null,
                    null
            );

            StringBuilder builder = new StringBuilder();

            // With no tactics row for the team, the text is only the placeholder without the
            // captain prefix.
            if (cursor.moveToFirst()) {

                int[] captainIds = {
                        cursor.getInt(cursor.getColumnIndexOrThrow("captain1")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("captain2")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("captain3")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("captain4"))
                };

                String[] labels = {
                        "第一队长",
                        "第二队长",
                        "第三队长",
                        "第四队长"
                };

                boolean hasCaptain = false;

                for (int i = 0; i < captainIds.length; i++) {

                    int playerId = captainIds[i];

                    // Empty slots (0 or less) are skipped, but labels stay tied to slot index, so
                    // a gap does not renumber the captains that follow.
                    if (playerId <= 0) {
                        continue;
                    }

                    // 🔥 查询球员名字
                    String name = GameDatabase.getPlayerName(playerId);

                    // A newline goes only between entries, so the text has no leading or trailing
                    // line break.
                    if (hasCaptain) {
                        builder.append("\n");
                    }

                    builder.append(labels[i])
                            .append("：")
                            .append(name);

                    hasCaptain = true;
                }

                // A row whose four slots are all empty gives the placeholder text.
                if (!hasCaptain) {
                    builder.append("待确定");
                }

            } else {

                builder.append("待确定");
            }

            return builder.toString();

        } catch (Exception e) {

            // Any failure, including a missing column or a database error, falls back to the
            // placeholder text.
            Log.e(TAG, "load captains failed", e);
            return "队长：待确定";

        } finally {

            // The cursor is closed on every path, including the early returns inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void initMeetingTeam() {
        Competition competition = competitionId > 0 ? JSONHelper.loadCompetitionById(competitionId) : null;
        // A competition id of 0, or one that fails to load, means a league meeting.
        isCupMeeting = competition != null && competition.getMatchType() != ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue();
        // The national team is used only for a cup meeting whose team type is 1, and only when the
        // character has a positive national team id; every other case uses the current club.
        if (isCupMeeting && competition.getTeamType() == 1 && Character.nationalTeamId > 0) {
            meetingTeamId = Character.nationalTeamId;
        } else {
            meetingTeamId = Character.currentClubId;
        }
    }

    public final void showStepTabs(int currentStep) {
        // Builds a fresh tab row on each call and replaces the previous one, so repeated refreshes
        // do not stack rows.
        LinearLayout tabs = TabBuilder.createSegmentedRow(this, new String[]{
                isCupMeeting ? "杯赛动员" : "赛季展望",
                "球队职责"
        }, currentStep);

        if (tabContainer != null) {
            tabContainer.removeAllViews();
            tabContainer.addView(tabs);
        }
    }


    public final int getExpectedRank() {
        // Cup meetings rank the meeting team against the competition's entrants; league meetings
        // rank the current club within its league.
        return isCupMeeting ? getCompetitionRank() : getClubRank();
    }

    public final int getClubRank() {
        if (Character.currentClub == null || Character.currentClubId <= 0) {
            // Returns a default rank of 5 when there is no current club or its league has no
            // clubs.
            return 5;
        }
        HashMap<Integer, ClubBudget> budgets =
                GameDatabase.getLeagueClubs(Character.currentClub.getLeagueId());

        if (budgets.isEmpty()) {
            return 5;
        }

        // The ClubBudget values are copied into a ClubBase list so they can be ranked like any
        // other club list.
        ArrayList<ClubBase> clubs = new ArrayList<>(budgets.values());

        return getTeamRank(clubs, Character.currentClubId);
    }


    public final int getCompetitionRank() {

        Competition competition =
                competitionId > 0
                        ? JSONHelper.loadCompetitionById(competitionId)
                        : null;

        if (competition == null || meetingTeamId <= 0) {
            // Returns a default rank of 16 when the competition cannot be loaded or there is no
            // meeting team.
            return 16;
        }

        // A set merges teams from the competition and all its stages, so a team listed in several
        // places is counted once.
        HashSet<Integer> teamPool = new HashSet<>();

        // 基础球队
        teamPool.addAll(
                JSONHelper.loadAttendanceTeamList(
                        competition.getId(),
                        competition.getYearOfCurrentSeason()
                )
        );

        if (competition.getDefaultTeamList() != null) {
            teamPool.addAll(competition.getDefaultTeamList());
        }

        // 合并阶段球队
        for (Integer stageId : competition.getMatchStageList()) {

            Competition stage =
                    JSONHelper.loadTrophyById(stageId);

            if (stage == null) continue;

            teamPool.addAll(
                    JSONHelper.loadAttendanceTeamList(
                            stageId,
                            stage.getYearOfCurrentSeason()
                    )
            );

            if (stage.getDefaultTeamList() != null) {
                teamPool.addAll(stage.getDefaultTeamList());
            }
        }

        // With no known entrants, the competition's team count is returned, which puts the team
        // last. If that count is 0, the empty list reaches getTeamRank, which returns 5.
        if (teamPool.isEmpty() && competition.getTeamAmount() > 0) {
            return competition.getTeamAmount();
        }

        ArrayList<ClubBase> clubs = new ArrayList<>();



        for (int id : teamPool) {
            ClubBase club = GameDatabase.getClub(id);
            clubs.add(club);
        }

        return getTeamRank(clubs, meetingTeamId);
    }

    public final int getTeamRank(ArrayList<ClubBase> clubs, int targetId) {

        if (clubs == null || clubs.isEmpty() || targetId <= 0) {
            return 5;
        }

        HashMap<Integer, Integer> capacityMap = new HashMap<>();

        // ===== 先录入所有实例 =====
        for (ClubBase base : clubs) {

            TreeMap<Integer, Player> players = base.getPlayers();
            // Club rate is the fallback strength. When the club has players, the sum of their
            // truncated capacities replaces it; for example, 70.9 and 65.2 give 70 + 65 = 135.
            int capacity = base.getClubRate();

            if (players != null && !players.isEmpty()) {

                int sum = 0;

                for (Player p : players.values()) {
                    if (p != null) {
                        sum += (int) p.getCapacity();
                    }
                }

                capacity = sum;
            }

            capacityMap.put(base.getId(), capacity);
        }

        // Sorts clubs from strongest to weakest. The list sort is stable, so clubs with equal
        // strength keep their input order.
        clubs.sort((a, b) -> compareClubsByValue(capacityMap, a, b));

        // ===== 再排序 =====
        for (int i = 0; i < clubs.size(); i++) {
            if (clubs.get(i).getId() == targetId) {
                // The rank is the 1-based position after sorting: the strongest club is rank 1.
                return i + 1;
            }
        }

        // If the target is not in the list, the result is the club count, but never less than 5.
        // For example, 20 clubs give 20 and 3 clubs give 5.
        return Math.max(5, clubs.size());
    }

    public static int compareByCapacity(
            java.util.Map<Integer, Double> capacityMap,
            Integer a,
            Integer b) {

        double ca = capacityMap.getOrDefault(a, 0.0);
        double cb = capacityMap.getOrDefault(b, 0.0);

        // The comparison is reversed (cb before ca) to sort in descending order; ids without a
        // score count as 0.
        return Double.compare(cb, ca);
    }

    public static int compareClubsByValue(
            java.util.Map<Integer, Integer> capacityMap,
            ClubBase a,
            ClubBase b) {

        int ca = capacityMap.getOrDefault(a.getId(), 0);
        int cb = capacityMap.getOrDefault(b.getId(), 0);

        // Compares in reverse in the same way, so clubs with a larger strength sort first.
        return Integer.compare(cb, ca);
    }




    public final String getCupGoal(int rank) {
        Competition competition = competitionId > 0 ? JSONHelper.loadCompetitionById(competitionId) : null;
        // Uses 32 teams when the competition is missing or has no positive team count.
        int teamAmount = competition != null && competition.getTeamAmount() > 0 ? competition.getTeamAmount() : 32;
        boolean hasGroup = competition != null && hasGroupStage(competition);
        if (rank <= 1) return "夺冠";
        if (rank <= 4) return "争冠";
        // The knockout threshold is a quarter of the field but at least 8. With 64 teams, rank 12
        // is within 16 and gets this goal.
        if (rank <= Math.max(8, teamAmount / 4)) return "进入淘汰赛";
        // The group-exit goal applies only when a group stage exists, up to half the field but at
        // least 16. With 64 teams, rank 20 is within 32; without a group stage it gets the last
        // label instead.
        if (hasGroup && rank <= Math.max(16, teamAmount / 2)) return "小组出线";
        return "力争突破";
    }

    public final String getLeagueGoal(int rank) {
        // Puts the numeric rank inside the ordinal text, so rank 3 reads as "第3名".
        return "第" + rank + "名";
    }

    public final boolean hasGroupStage(Competition competition) {
        if (competition == null) return false;
        // Returns true when the competition itself or any of its loaded stages is a group stage;
        // stages that fail to load are ignored.
        if (competition.isGroupStage()) return true;
        for (Integer stageId : competition.getMatchStageList()) {
            Competition stage = JSONHelper.loadTrophyById(stageId);
            if (stage != null && stage.isGroupStage()) return true;
        }
        return false;
    }

    public static class Record {
        /**
         * Plain data holder for one person's id, name, rating, and active and retired flags.
         */
        public boolean active;
        public boolean retired;
        public int id;
        public String name;
        public int rating;

        public Record(int id, String name, int rating, boolean active, boolean retired) {
            this.id = id;
            this.name = name;
            this.rating = rating;
            this.active = active;
            this.retired = retired;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the duties page; after that it takes the same route to MainGame
        // as Finish, without calling the default back handling.
        if (step < 1) {
            return;
        }
        Intent intent = new Intent(this, MainGame.class);
        intent.putExtra("class", "PreSeasonMeetingActivity");
        startActivity(intent);
        finish();
    }
}

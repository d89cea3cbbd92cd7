/*
 * Builds knockout and group-stage fixtures and writes them to the "matches" table, then fills in
 * knockout slots once earlier rounds finish. Knockout generation writes every round up front.
 * Where a slot depends on an earlier result, it stores a negative placeholder club id.
 * updateKnockoutStageSchedule must run after those results are stored, so it can swap each
 * placeholder for a real winner. Group generation splits teams into groups, saves the split
 * through JSONHelper and passes each group to the round-robin generator. Every writer reads the
 * season, relative match weeks and two-leg flag from the loaded Trophy or Competition, and returns
 * a TreeMap keyed by 1-based round number.
 */
package lanvovan.footballerlifelite.Assist.Fixture;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Trophy;

/**
 * Holds only static methods with no fields; all shared state lives in the database, JSONHelper
 * storage and the static Character ids.
 */
public class TournamentScheduler {

    /**
     * Returns a map from round number to match ids, and shuffles the caller's teams list in place.
     * Single-leg trophies are scheduled group by group from FixtureAssist.loadTeamToGroupMap, with
     * placeholders for later rounds. Two-leg trophies pair the shuffled teams directly and write a
     * first leg plus a swapped return leg for each pair.
     */
    public static TreeMap<Integer, ArrayList<Long>> generateKnockoutStageSchedule(int trophyId,
                                                                                  ArrayList<Integer> teams) {
        Log.d("create schedule", "TournamentScheduler[21] | create trophy " + trophyId + " schedule");
        Trophy trophy = JSONHelper.loadTrophyById(trophyId);
        TreeMap<Integer, ArrayList<Long>> schedule = new TreeMap<>();

        Collections.shuffle(teams);
        // The relative weeks cover both legs of a two-leg trophy, so the count is halved. For
        // example, six weeks give three rounds, and the return legs use week entries 3 to 5.
        int totalRounds = trophy.getRelativeMatchWeeks().size() / (trophy.isDoubleRound() ? 2 : 1);


        if (!trophy.isDoubleRound()) {

            Map<Integer, List<Integer>> groupTeamsMap = FixtureAssist.loadTeamToGroupMap(trophy, trophy.getYearOfCurrentSeason());

            for (Map.Entry<Integer, List<Integer>> entry : groupTeamsMap.entrySet()) {
                int groupId = entry.getKey();
                ArrayList<Integer> groupTeams = new ArrayList<>(entry.getValue());

                generateSingleGroupKnockoutSchedule(trophy, groupTeams, totalRounds, schedule, groupId);
            }
        } else {

            ArrayList<Long> doubleRoundMatches = new ArrayList<>();
            int groupCounter = 1;                                                                                     // 分組計數器，用於為每個配對產生唯一的組別ID

            // Every round pairs neighbours at indexes i and i+1 of the same shuffled order, so the
            // list needs an even size. The pair number i/2+1 becomes the last two digits of the
            // match id.
            for (int round = 0; round < totalRounds; round++) {
                doubleRoundMatches = new ArrayList<>();
                for (int i = 0; i < teams.size(); i += 2) {
                    int competitionId = trophy.getId();
                    // The match week is absolute: 52 weeks per season past 2023, plus this round's
                    // relative week. For example, season 2025 with relative week 10 gives 52*2+10
                    // = 114.
                    int matchWeek = 52 * (trophy.getYearOfCurrentSeason() - ConstantUtil.BASIC_YEAR) + trophy.getRelativeMatchWeeks().get(round);
                    // The id is the trophy id, then the week zero-padded to four digits, then the
                    // pair number padded to two. For example, trophy 301, week 114 and the third
                    // pair (i = 4) give 301011403.
                    long matchId = Long.parseLong(String.valueOf(trophy.getId()) + String.format(Locale.CHINESE, "%04d", (matchWeek)) + String.format(Locale.CHINESE, "%02d", i / 2 + 1));

                    int homeTeamId = teams.get(i);
                    if (teams.size() == i + 1) {
                        Log.d("create schedule", "TournamentScheduler[118] | trophy: " + trophy.getName() + " teams: " + teams);
                    }
                    int awayTeamId = teams.get(i + 1);


                    // Create and save match schedule
                    ContentValues values = new ContentValues();
                    values.put("id", matchId);
                    values.put("week", matchWeek);
                    values.put("competitionId", competitionId);
                    values.put("season", trophy.getYearOfCurrentSeason());
                    values.put("round", round + 1);
                    values.put("homeClubId", homeTeamId);
                    values.put("awayClubId", awayTeamId);
                    // Both scores start at -1 for a fixture that has no result yet.
                    values.put("homeScore", -1);
                    values.put("awayScore", -1);
                    values.put("`group`", groupCounter);                                                              // 淘汰賽：為每個配對生成唯一的組ID
                    // The home-row role is 0 when the character's club or national team hosts, 1
                    // when it visits and 2 when neither plays. awayPlayerRole keeps the mirrored
                    // value for the return leg, where the sides swap.
                    int homePlayerRole = 2, awayPlayerRole = 2;
                    if (homeTeamId == Character.currentClubId || homeTeamId == Character.nationalTeamId) { // the player involves first leg match
                        homePlayerRole = 0;                                                                                                                   // home team
                        awayPlayerRole = 1;                                                                                                                   // away team
                    } else if (awayTeamId == Character.currentClubId || awayTeamId == Character.nationalTeamId) {
                        homePlayerRole = 1;                                                                                                                   // away team
                        awayPlayerRole = 0;                                                                                                                   // home team
                    }
                    values.put("playerRole", homePlayerRole);
                    // replace is used rather than insert, so a row that clashes on a unique column
                    // is overwritten instead of rejected.
                    DBHelper.getMainDB().replace("matches", null, values);


                    doubleRoundMatches.add(matchId);
                    schedule.put(round + 1, doubleRoundMatches);
                    // In this branch the trophy is always two-legged, so every pairing also gets a
                    // return leg in round totalRounds + round + 1. The first leg's away team hosts
                    // it, and it carries the same group number, which is how
                    // updateKnockoutStageSchedule finds it.
                    if (trophy.isDoubleRound()) {
                        ArrayList<Long> roundTwoMatches = schedule.containsKey(totalRounds + round + 1)
                                ? schedule.get(totalRounds + round + 1) : new ArrayList<>();
                        // The return-leg week comes from the second half of the relative weeks.
                        // With three rounds, round index 0 takes entry 3.
                        matchWeek = 52 * (trophy.getYearOfCurrentSeason() - ConstantUtil.BASIC_YEAR) + trophy.getRelativeMatchWeeks().get(totalRounds + round);
                        // The id format matches the first leg, so the two ids differ only in their
                        // week digits.
                        matchId = Long.parseLong(String.valueOf(competitionId) + String.format(Locale.CHINESE, "%04d", matchWeek) + String.format(Locale.CHINESE, "%02d", i / 2 + 1));

                        values = new ContentValues();
                        values.put("id", matchId);
                        values.put("week", matchWeek);
                        values.put("competitionId", competitionId);
                        values.put("season", trophy.getYearOfCurrentSeason());
                        values.put("round", totalRounds + round + 1);
                        values.put("homeClubId", awayTeamId);
                        values.put("awayClubId", homeTeamId);
                        values.put("homeScore", -1);
                        values.put("awayScore", -1);
                        values.put("`group`", groupCounter);                                                          // 淘汰賽第二回合：為每個配對生成相同的唯一組ID
                        values.put("playerRole", awayPlayerRole);

                        DBHelper.getMainDB().replace("matches", null, values);


                        roundTwoMatches.add(matchId);
                        // The existing list for that return round is fetched first, so pairs added
                        // across iterations pile up in one entry.
                        schedule.put(totalRounds + round + 1, roundTwoMatches);
                    }

                    groupCounter++;                                                                                 // 為下一個配對增加組計數器
                }
            }
        }


        return schedule;
    }

    /**
     * 為單個組別生成淘汰賽制賽程
     *
     * @param trophy      錦標賽信息
     * @param teams       該組的球隊列表
     * @param totalRounds 總輪次數
     * @param schedule    賽程存儲結構
     * @param groupId     組別ID
     */
    private static void generateSingleGroupKnockoutSchedule(Trophy trophy, ArrayList<Integer> teams,
                                                            int totalRounds, TreeMap<Integer, ArrayList<Long>> schedule,
                                                            int groupId) {
        // Works on a copy, so the list passed in keeps its order and contents.
        ArrayList<Integer> currentRoundTeams = new ArrayList<>(teams);
        int roundIndex = 0;

        // Rounds continue while more than one entrant is left and weeks remain. Each round roughly
        // halves the entrants, so any rounds beyond totalRounds are never written.
        while (currentRoundTeams.size() > 1 && roundIndex < totalRounds) {
            ArrayList<Long> currentRoundMatches = new ArrayList<>();
            ArrayList<Integer> nextRoundTeams = new ArrayList<>();
            int matchCounter = schedule.containsKey(roundIndex + 1) ? schedule.get(roundIndex + 1).size() : 0;

            for (int i = 0; i < currentRoundTeams.size(); i += 2) {
                // With an odd count, the last entrant gets a bye and enters the next round under
                // its own id, not a placeholder.
                if (i + 1 >= currentRoundTeams.size()) {
                    // 球隊輪空
                    nextRoundTeams.add(currentRoundTeams.get(i));
                    Log.d("create schedule", "TournamentScheduler[35] | team " + currentRoundTeams.get(i) + " gets a bye");
                    continue;
                }

                int competitionId = trophy.getId();
                int matchWeek = 52 * (trophy.getYearOfCurrentSeason() - ConstantUtil.BASIC_YEAR) + trophy.getRelativeMatchWeeks().get(roundIndex);
                // matchCounter counts only real matches, so a bye uses no pair number. It restarts
                // at 1 for every round and continues after earlier groups' matches in that round.
                long matchId = Long.parseLong(String.valueOf(trophy.getId()) +
                        String.format(Locale.CHINESE, "%04d", matchWeek) +
                        String.format(Locale.CHINESE, "%02d", matchCounter + 1));

                int homeTeamId = currentRoundTeams.get(i);
                int awayTeamId = currentRoundTeams.get(i + 1);

                // Create and save match schedule
                ContentValues values = new ContentValues();
                values.put("id", matchId);
                values.put("week", matchWeek);
                values.put("competitionId", competitionId);
                values.put("season", trophy.getYearOfCurrentSeason());
                values.put("round", roundIndex + 1);
                values.put("homeClubId", homeTeamId);
                values.put("awayClubId", awayTeamId);
                values.put("homeScore", -1);
                values.put("awayScore", -1);
                values.put("`group`", groupId);
                // There is no return fixture on this path, so a single role is computed: 0 host, 1
                // visitor, 2 not involved.
                int playerRole = 2;
                if (homeTeamId == Character.currentClubId || homeTeamId == Character.nationalTeamId) {
                    playerRole = 0; // home team
                } else if (awayTeamId == Character.currentClubId || awayTeamId == Character.nationalTeamId) {
                    playerRole = 1; // away team
                }
                values.put("playerRole", playerRole);

                DBHelper.getMainDB().replace("matches", null, values);

                currentRoundMatches.add(matchId);
                // 使用負數作為佔位符，表示下一輪的匹配結果
                nextRoundTeams.add(-(roundIndex + 2));
                matchCounter++;

                Log.d("create schedule", "TournamentScheduler[85] | round " + (roundIndex + 1) +
                        ", match " + (matchCounter) + ", team " + homeTeamId + " vs " + awayTeamId +
                        ", next round placeholder: " + (-(roundIndex + 2)));
            }

            // Keys are 1-based to match the round value stored in each row.
            if (schedule.containsKey(roundIndex + 1)) currentRoundMatches.addAll(0, schedule.get(roundIndex + 1));
            schedule.put(roundIndex + 1, currentRoundMatches);
            currentRoundTeams = nextRoundTeams;
            roundIndex++;

            Log.d("create schedule", "TournamentScheduler[93] | round " + roundIndex +
                    " completed, " + currentRoundTeams.size() + " teams advanced in group " + groupId);
        }
    }


    /**
     * Update knockout matches that contain placeholder values (negative numbers)
     *
     * @param trophyId             The trophy ID to update matches for
     * @param finishedMatchesInfos Matches of the trophy, used to find placeholders and to determine advancing teams
     */
    public static void updateKnockoutStageSchedule(int trophyId, ArrayList<MatchInfo> finishedMatchesInfos) {
        // Finds unfinished matches that still hold placeholder sides and places advancing teams
        // into them in shuffled order. Entrants come from the attendance list for round 1, or from
        // winners of the round before the earliest pending one. Rows are updated in the database
        // by match id.
        Log.d("create schedule", "TournamentScheduler[101] | update trophy " + trophyId + " schedule");

        Trophy trophy = JSONHelper.loadTrophyById(trophyId);
        ArrayList<MatchInfo> matchesWithHolders = new ArrayList<>();

        // First, collect the list of matches that have placeholders that need to be replaced, including all stages
        int minRound = Integer.MAX_VALUE;

        for (MatchInfo match : finishedMatchesInfos) {
            // By precedence this skips matches whose two sides are both non-negative, and any
            // finished match. What remains is unfinished with at least one placeholder side.
            // minRound tracks the earliest such round.
            if (match.getHomeClubId() >= 0 && match.getAwayClubId() >= 0 || match.isFinish()) {
                continue;
            }
            matchesWithHolders.add(match);

            if (match.getRound() < minRound) {
                minRound = match.getRound();
            }
        }

        if (matchesWithHolders.isEmpty()) {
            Log.d("create schedule", "TournamentScheduler[130] | no matches with placeholders to update for trophy " + trophyId);
            return;
        }

        // Read the advancing teams list
        ArrayList<Integer> advancingTeams = new ArrayList<>();
        // The earliest pending round decides the source of teams. Round 1 uses the stored
        // attendance list for the current season; later rounds use winners of finished matches
        // from round minRound - 1.
        if (minRound == 1) {
            // For round one, load the first round team list directly from the database
            advancingTeams = JSONHelper.loadAttendanceTeamList(trophyId, trophy.getYearOfCurrentSeason());
            if (advancingTeams.isEmpty()) {
                Log.e("create schedule", "TournamentScheduler[145] | no attendance teams found for trophy " + trophyId);
                return;
            }
            Log.d("create schedule", "TournamentScheduler[147] | loading " + advancingTeams.size() + " teams from attendance list for round 1");
        } else {
            // For rounds 2 and above, read the advancing teams from the previous round's match results
            int previousRound = minRound - 1;

            for (MatchInfo match : finishedMatchesInfos) {
                if (match.getRound() == previousRound && match.isFinish()) {
                    int winner;
                    // A draw goes to the shootout's winner; without a shootout the home club
                    // advances. A club already collected is not added twice.
                    if (match.getHomeScore() > match.getAwayScore()) {
                        winner = match.getHomeClubId();
                    } else if (match.getAwayScore() > match.getHomeScore()) {
                        winner = match.getAwayClubId();
                    } else {
                        winner = match.getAwayScorePenalty() > match.getHomeScorePenalty() ? match.getAwayClubId() : match.getHomeClubId();
                    }

                    // Ensure no duplicate teams
                    if (!advancingTeams.contains(winner)) {
                        advancingTeams.add(winner);
                        Log.d("create schedule", "TournamentScheduler[165] | team " + winner + " advanced from finished match " + match.getMatchId() + " (round " + previousRound + ")");
                    }
                }
            }

            if (advancingTeams.isEmpty()) {
                Log.d("create schedule", "TournamentScheduler[170] | no advancing teams found for round " + minRound + " from round " + (minRound - 1));
                return;
            }
        }

        // Shuffle the team order
        Collections.shuffle(advancingTeams);

        // Update the match team list
        int teamIndex = 0;

        for (int i = 0; i < matchesWithHolders.size(); i++) {
            MatchInfo match = matchesWithHolders.get(i);
            ContentValues values = new ContentValues();
            boolean updated = false;

            // Check whether it is a double round match
            boolean isDoubleRound = trophy.isDoubleRound();

            if (isDoubleRound) {
                // Two legs: a match in the first leg corresponds to a match in the second leg
                int totalRounds = trophy.getRelativeMatchWeeks().size() / 2;
                int originalRound = match.getRound();

                // Rounds up to half the week count are first legs; higher rounds are return legs.
                if (originalRound <= totalRounds) {
                    // first leg match, find the corresponding second leg match
                    int secondLegRound = originalRound + totalRounds;
                    int group = match.getGroup();

                    // Find the corresponding second leg match
                    MatchInfo secondLegMatch = null;
                    // The return leg is found by the round offset plus the shared group number.
                    // Finished matches are ignored, and the first match that fits is used.
                    for (MatchInfo m : finishedMatchesInfos) {
                        if (m.getRound() == secondLegRound && !m.isFinish() && m.getGroup() == group) {
                            secondLegMatch = m;
                            break;
                        }
                    }

                    // Assign the home team of the first leg match
                    if (match.getHomeClubId() < 0 && teamIndex < advancingTeams.size()) {
                        values.put("homeClubId", advancingTeams.get(teamIndex));
                        updated = true;
                        Log.d("create schedule", "TournamentScheduler[185] | updated first leg match " + match.getMatchId() +
                                " home team from " + match.getHomeClubId() + " to " + advancingTeams.get(teamIndex));
                        int firstLegHomeTeamId = advancingTeams.get(teamIndex);
                        teamIndex++;

                        // Assign the away team of the first leg match
                        if (match.getAwayClubId() < 0 && teamIndex < advancingTeams.size()) {
                            values.put("awayClubId", advancingTeams.get(teamIndex));
                            Log.d("create schedule", "TournamentScheduler[195] | updated first leg match " + match.getMatchId() +
                                    " away team from " + match.getAwayClubId() + " to " + advancingTeams.get(teamIndex));
                            int firstLegAwayTeamId = advancingTeams.get(teamIndex);
                            teamIndex++;

                            // swap teams in the second leg
                            if (secondLegMatch != null) {
                                ContentValues updateValues = new ContentValues();
                                updateValues.put("id", secondLegMatch.getMatchId());
                                updateValues.put("homeClubId", firstLegAwayTeamId);  // second leg switches host and guest
                                updateValues.put("awayClubId", firstLegHomeTeamId);
                                // The return leg is written at once, by its id. The MatchInfo
                                // objects in finishedMatchesInfos still hold their old club ids.
                                DBHelper.getMainDB().update("matches", updateValues, "`id` = ?",
                                        new String[]{String.valueOf(secondLegMatch.getMatchId())});

                                Log.d("create schedule", "TournamentScheduler[205] | updated second leg match " + secondLegMatch.getMatchId() +
                                        " home: " + firstLegAwayTeamId + ", away: " + firstLegHomeTeamId);
                            }
                        }
                    } else if (match.getAwayClubId() < 0 && teamIndex < advancingTeams.size()) {
                        values.put("awayClubId", advancingTeams.get(teamIndex));
                        updated = true;
                        Log.d("create schedule", "TournamentScheduler[213] | updated first leg match " + match.getMatchId() +
                                " away team from " + match.getAwayClubId() + " to " + advancingTeams.get(teamIndex));
                        teamIndex++;
                    }
                } else {
                    // second leg match directly assigns the team
                    if (match.getHomeClubId() < 0 && teamIndex < advancingTeams.size()) {
                        values.put("homeClubId", advancingTeams.get(teamIndex));
                        updated = true;
                        Log.d("create schedule", "TournamentScheduler[221] | updated second leg match " + match.getMatchId() +
                                " home team from " + match.getHomeClubId() + " to " + advancingTeams.get(teamIndex));
                        teamIndex++;
                    } else if (match.getAwayClubId() < 0 && teamIndex < advancingTeams.size()) {
                        values.put("awayClubId", advancingTeams.get(teamIndex));
                        updated = true;
                        Log.d("create schedule", "TournamentScheduler[229] | updated second leg match " + match.getMatchId() +
                                " away team from " + match.getAwayClubId() + " to " + advancingTeams.get(teamIndex));
                        teamIndex++;
                    }
                }
            } else {
                // Single knockout: Assign teams directly to matches
                if (match.getHomeClubId() < 0 && teamIndex < advancingTeams.size()) {
                    values.put("homeClubId", advancingTeams.get(teamIndex));
                    updated = true;
                    Log.d("create schedule", "TournamentScheduler[238] | updated match " + match.getMatchId() +
                            " home team from " + match.getHomeClubId() + " to " + advancingTeams.get(teamIndex));
                    teamIndex++;
                }

                if (match.getAwayClubId() < 0 && teamIndex < advancingTeams.size()) {
                    values.put("awayClubId", advancingTeams.get(teamIndex));
                    updated = true;
                    Log.d("create schedule", "TournamentScheduler[246] | updated match " + match.getMatchId() +
                            " away team from " + match.getAwayClubId() + " to " + advancingTeams.get(teamIndex));
                    teamIndex++;
                }
            }

            // A row is written only when a side changed. The id put into values equals the id used
            // in the where clause.
            if (updated) {
                values.put("id", match.getMatchId());
                DBHelper.getMainDB().update("matches", values, "`id` = ?",
                        new String[]{String.valueOf(match.getMatchId())});
            }
        }

        // The logged counts are the sizes of both lists, not the number of rows actually changed.
        Log.d("create schedule", "TournamentScheduler[258] | update completed for trophy " + trophyId + ", round " + minRound +
                ", assigned teams: " + advancingTeams.size() + ", matches updated: " + matchesWithHolders.size());
    }


    /**
     * Splits teams into groups numbered from 1, saves the split for the current season and writes
     * round-robin fixtures for every group. Returns a map from group number to team ids.
     */
    public static TreeMap<Integer, ArrayList<Integer>> generateGroupStageGroups(int trophyId,
                                                                                ArrayList<Integer> teams) {
        Log.d("create groups", "TournamentScheduler[168] | create group stage groups for trophy " + trophyId);
        Trophy trophy = JSONHelper.loadTrophyById(trophyId);
        TreeMap<Integer, ArrayList<Integer>> groups = new TreeMap<>();

        ArrayList<Integer> finalTeams = new ArrayList<>(teams);
        ArrayList<Integer> hostTeams = new ArrayList<>();
        ArrayList<Integer> nonHostTeams = new ArrayList<>();

        // 如果選擇主辦方直接晉級
        if (trophy.isHostDirectIn() && trophy.getHost() != null) {
            for(Integer teamId: teams){
                if(trophy.getHost().contains(teamId)){
                    hostTeams.add(teamId);
                } else {
                    nonHostTeams.add(teamId);
                }
            }
        } else {
            nonHostTeams.addAll(teams);
        }

        // Only non-host teams are shuffled, and only when the trophy asks for it.
        if(trophy.isShuffleClub()) Collections.shuffle(nonHostTeams);

        // 重新組合最終參賽隊伍列表：主辦方球隊在前，其他球隊在後
        finalTeams.clear();
        finalTeams.addAll(hostTeams);
        finalTeams.addAll(nonHostTeams);

        // 分組邏輯：使用 getActualTeamsPerGroup 陣列來控制各組隊伍數
        int[] teamsPerGroupArray = trophy.getActualTeamsPerGroup();
        int numberOfGroups = trophy.getNumberOfGroups();

        // Without configured sizes, each group gets teams.size() / numberOfGroups, rounded down.
        if (teamsPerGroupArray == null || teamsPerGroupArray.length == 0) {
            // 如果未設置每組隊伍數量陣列，則平均分配
            int teamsPerGroup = teams.size() / numberOfGroups;
            teamsPerGroupArray = new int[numberOfGroups];
            for (int i = 0; i < numberOfGroups; i++) {
                teamsPerGroupArray[i] = teamsPerGroup;
            }
        }

        // 驗證分配設定是否合理
        int totalConfiguredTeams = 0;
        for (int count : teamsPerGroupArray) {
            totalConfiguredTeams += count;
        }

        // A mismatch rebuilds the sizes as running averages. For example, with 10 teams and 4
        // groups the even split totals 8, so the sizes are recomputed: 10/4 = 2 leaves 8, 8/3 = 2
        // leaves 6, 6/2 = 3 leaves 3, and the last group takes 3, giving [2, 2, 3, 3].
        if (totalConfiguredTeams != teams.size()) {
            Log.w("create groups", "TournamentScheduler[171] | Configured teams count (" + totalConfiguredTeams + ") doesn't match actual teams count (" + teams.size() + "), adjusting distribution");
            // 重新平均分配
            int remainingTeams = teams.size();
            for (int i = 0; i < teamsPerGroupArray.length && i < numberOfGroups; i++) {
                if (remainingTeams > 0) {
                    if (i == teamsPerGroupArray.length - 1) {
                        // 最後一組分配剩餘的所有隊伍
                        teamsPerGroupArray[i] = remainingTeams;
                    } else {
                        int avgPerGroup = remainingTeams / (teamsPerGroupArray.length - i);
                        teamsPerGroupArray[i] = avgPerGroup;
                        remainingTeams -= avgPerGroup;
                    }
                } else {
                    teamsPerGroupArray[i] = 0;
                }
            }
        }

        // 分配隊伍到各組
        int teamIndex = 0;

        // 根據 teamsPerGroupArray 分配隊伍到各組
        for (int groupId = 1; groupId <= numberOfGroups && groupId <= teamsPerGroupArray.length; groupId++) {
            int teamsInThisGroup = teamsPerGroupArray[groupId - 1]; // 陣列從0開始，組別從1開始

            groups.put(groupId, new ArrayList<>());

            // 分配指定數量的隊伍到本組
            for (int j = 0; j < teamsInThisGroup && teamIndex < finalTeams.size(); j++) {
                groups.get(groupId).add(finalTeams.get(teamIndex));
                teamIndex++;
            }
        }

        // The grouping is saved before any group fixtures are created.
        JSONHelper.updateAttendanceGroups(trophyId, trophy.getYearOfCurrentSeason(), groups);

        // 為每組生成分組賽
        int totalMatches = 0;
        for (Map.Entry<Integer, ArrayList<Integer>> group : groups.entrySet()) {
            int groupNumber = group.getKey();
            ArrayList<Integer> groupTeams = group.getValue();

            // 生成此組的賽程安排，使用當前分組編號作為組ID前綴
            TreeMap<Integer, ArrayList<Long>> gropuSchedule = generateRoundRobinSchedule(groupTeams, trophy, groupNumber, totalMatches);
            for(ArrayList<Long> groupScheduleOnWeek: gropuSchedule.values()){
                totalMatches += groupScheduleOnWeek.size();
            }
        }

        return groups;
    }

    /**
     * 為一組隊伍生成循環賽賽程
     *
     * @param teamsList       該組的隊伍列表
     * @param competition     比賽信息
     * @param totalGroupMatch 已生成的總分組賽數量
     * @return 賽程安排
     */
    public static TreeMap<Integer, ArrayList<Long>> generateRoundRobinSchedule(ArrayList<Integer> teamsList,
                                                                               Competition competition, int groupNumber, int totalGroupMatch) {
        if (competition.getId() == 100904) {
            int debug = 0;
        }
        // Uses the circle method: one slot stays fixed while the others rotate, so each pair meets
        // at most once per cycle.
        TreeMap<Integer, ArrayList<Long>> schedule = new TreeMap<>();
        int numTeams = teamsList.size();
        int weeksAmount = competition.getRelativeMatchWeeks().size();
        // Two-leg competitions spend half their weeks on return legs.
        int totalRounds = weeksAmount / (competition.isDoubleRound() ? 2 : 1);

        // 為循環賽算法準備 - 如果是奇數隊伍，添加一個虛擬隊伍（ID 為 0）
        ArrayList<Integer> workingList = new ArrayList<>(teamsList);
        boolean isOddNumTeams = numTeams % 2 == 1;
        // An odd count gets a 0 entry as its bye slot. For example, five teams become six slots
        // over five rounds, and one team rests each round. A real team id of 0 would also be
        // treated as a bye.
        if (isOddNumTeams) {
            workingList.add(0);  // 使用 0 作為虛擬隊伍的 ID
            numTeams++;
        }

        // 單循環賽的輪次數
        int singleRoundCycles = numTeams - 1;

        // 如果總輪次小於單循環輪次，則使用總輪次
        singleRoundCycles = Math.min(singleRoundCycles, totalRounds);

        for (int round = 0; round < singleRoundCycles; round++) {
            ArrayList<Long> firstLegMatches = new ArrayList<>();
            ArrayList<Long> secondLegMatches = new ArrayList<>();

            for (int i = 0; i < numTeams / 2; i++) {
                int home, away;

                // The last slot is fixed, and slot i pairs with its mirror around the rotating
                // start. With four slots, round 0 gives 0–3 and 1–2, round 1 gives 1–3 and 2–0,
                // and round 2 gives 2–3 and 0–1. The fixed slot is always away in first legs.
                if (i == 0) {
                    home = round % (numTeams - 1);
                    away = numTeams - 1;
                } else {
                    home = (round + i) % (numTeams - 1);
                    away = (round - i + numTeams - 1) % (numTeams - 1);
                }

                // Get team IDs
                int homeTeamId = workingList.get(home);
                int awayTeamId = workingList.get(away);

                // 如果 ID 為 0，表示是虛擬隊伍，這局輪空
                if (homeTeamId == 0 || awayTeamId == 0) {
                    continue;
                }

                // The counter is raised before each call, so numbering starts at the passed total
                // plus 1 and continues across groups.
                totalGroupMatch++;


                // First leg
                firstLegMatches.add(FixtureAssist.generateMatchInfoToDB(homeTeamId, awayTeamId, competition, round, groupNumber, totalGroupMatch));

                // If double round, create second leg match (reverse home/away)
                if (competition.isDoubleRound()) {
                    totalGroupMatch++;
                    // The return leg takes round index singleRoundCycles + round, so every return
                    // leg comes after all first legs.
                    secondLegMatches.add(FixtureAssist.generateMatchInfoToDB(awayTeamId, homeTeamId, competition, singleRoundCycles + round, groupNumber, totalGroupMatch));
                }
            }

            // Keys are 1-based rounds holding the values returned by
            // FixtureAssist.generateMatchInfoToDB. A round whose pairs were all skipped still gets
            // an empty list.
            schedule.put(round + 1, firstLegMatches);
            if (competition.isDoubleRound()) {
                schedule.put(singleRoundCycles + round + 1, secondLegMatches);
            }
        }
        Log.d("schedule", String.format("FixtureAssist[567] | create %d schedule, size %d, group %d, total match %d", competition.getId(), schedule.size(), groupNumber, totalGroupMatch));
        return schedule;
    }

}

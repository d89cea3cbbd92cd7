/*
 * Builds and stores the list of club ids that take part in one season of a competition. A league
 * simply takes its current club list. A trophy starts from any saved list (VIRTUAL trophies only)
 * plus its host teams, then fills the remaining places from each attend range's source competition
 * by overall table position, by group position, by a per-group quota or by one pick from every
 * group, and once every source season is finished it tops up from the trophy's default list. Clubs
 * named by the exclude ranges are collected first with the same ranking code and kept out of every
 * later addition. All helpers append in place to one shared promotion list, skipping clubs already
 * in it, and the finished trophy list is written back through JSONHelper.updateAttendance.
 */
package lanvovan.footballerlifelite.Assist.Fixture;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.Trophy;

/**
 * Every method is static and holds no fields. Apart from the promotion and exclusion lists passed
 * between calls, the only state touched in memory is the TeamRange objects that the
 * group-selection path rewrites.
 */
public class AttendanceHelper {
    /**
     * Returns the attendance for competitionId. Only the trophy branch saves its result. A
     * league's club list is returned without saving, and any other competition type gets an empty
     * list.
     */
    public static ArrayList<Integer> renewCompetitionAttendances(int competitionId) {
        Log.d("competition schedule", "AttendanceHelper[22]" + " | renew " + competitionId + " attendances");
        ArrayList<Integer> promotionList = new ArrayList<>();
        int competitionType = DBHelper.loadCompetitionType(competitionId);
        if (competitionType == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
            // This replaces the empty list, so a league's attendance is exactly the clubs DBHelper
            // lists for it.
            promotionList = DBHelper.loadClubListByLeagueId(competitionId);
        } else if (competitionType == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            // trophy competition
            Trophy trophyStage = JSONHelper.loadTrophyById(competitionId);
            ArrayList<Competition.TeamRange> teamCompList = trophyStage.getAttendTeamRange();
            ArrayList<Competition.TeamRange> excludeTeamRange = trophyStage.getExcludeTeamRange();
            // This is the target field size. The attend-range loop stops taking sources once the
            // list reaches it.
            int requiredTeamCount = trophyStage.getTeamAmount();
            
            // Get teams that should be excluded based on the exclude team ranges
            ArrayList<Integer> excludeTeam = new ArrayList<>();
            
            // A null exclude list leaves excludeTeam empty, so no later step filters anything out.
            if (excludeTeamRange != null) {
                for (Competition.TeamRange excludeTeamRangeItem : excludeTeamRange) {
                    // Each exclude range is resolved with the same ranking selection as an attend
                    // range, but with excludeTeam as the output. An empty exclusion list is
                    // passed, so nothing is filtered, and each range may yield up to 100 clubs.
                    addTeamRangeToPromotionList(excludeTeamRangeItem, new ArrayList<>(), excludeTeam, 100);
                }
            }
            // This is the season the list is saved under. An unfinished trophy keeps its current
            // year. A finished one moves to the next year unless usePreSeasonList is 1, in which
            // case the current year is kept. For example, a finished trophy in season 10 with
            // usePreSeasonList 0 saves to season 11.
            int year;
            if (trophyStage.isFinished()) {
                if (trophyStage.getUsePreSeasonList() == 1) {
                    year = trophyStage.getYearOfCurrentSeason();
                } else {
                    year = trophyStage.getYearOfCurrentSeason() + 1;
                }
            } else {
                year = trophyStage.getYearOfCurrentSeason();
            }
            
            // if is VIRTUAL, start from the saved attendance list
            handleVirtualTrophyType(trophyStage, promotionList, year);
            boolean hasPresetTeams = !promotionList.isEmpty();
            
            // handle hostTeam
            handleHostTeams(trophyStage, promotionList, year);
            promotionList.removeIf(excludeTeam::contains);
            
            // handle the case when VIRTUAL Trophy type already has preset teams
            if ("VIRTUAL".equalsIgnoreCase(trophyStage.getTrophyType()) && hasPresetTeams) {
                // For VIRTUAL type with preset teams, still need to handle excludeTeamRange
                handleVirtualTypeExclusions(promotionList, excludeTeam);
            } else {
                // This runs when the trophy isn't VIRTUAL or when it has no saved list. Host
                // teams already placed count toward requiredTeamCount here.
                handleAttendTeamRange(trophyStage, teamCompList, excludeTeam, requiredTeamCount, promotionList);
            }
            // The list is saved under the year chosen above. This is the same list a VIRTUAL
            // trophy reloads as its preset on the next renewal of that season.
            JSONHelper.updateAttendance(trophyStage.getId(), year, promotionList);
            Log.d("competition schedule", "AttendanceHelper[66]" + String.format(" | update %d year %d attendance list size %d, team: ", year, competitionId, promotionList.size()) + promotionList);
        }
        
        return promotionList;
    }
    
    /**
     * 處理VIRTUAL類型的Trophy
     */
    private static void handleVirtualTrophyType(Trophy trophyStage, ArrayList<Integer> promotionList, int year) {
        // Only VIRTUAL trophies seed the list from what was saved for this year. This runs before
        // host teams are added, so saved clubs keep their places at the front of the list.
        if ("VIRTUAL".equalsIgnoreCase(trophyStage.getTrophyType())) {
            ArrayList<Integer> currentAttendanceList = JSONHelper.loadAttendanceTeamList(trophyStage.getId(), year);
            if (!currentAttendanceList.isEmpty()) {
                promotionList.addAll(currentAttendanceList);
            }
        }
    }
    
    /**
     * 處理hostTeam的情況
     */
    private static void handleHostTeams(Trophy trophyStage, ArrayList<Integer> promotionList, int year) {
        // Host clubs go in only when the trophy grants direct entry, and clubs already listed are
        // skipped. The caller chooses the VIRTUAL preset path from the saved list alone, so host
        // clubs don't keep a VIRTUAL trophy from its attend ranges.
        if (trophyStage.isHostDirectIn() && trophyStage.getHost() != null) {
            ArrayList<Integer> hostTeams = trophyStage.getHost();
            for (int hostTeam : hostTeams) {
                if (!promotionList.contains(hostTeam)) {
                    if (trophyStage.getExcludeTeamRange() == null || !trophyStage.getExcludeTeamRange().contains(hostTeam)) {
                        promotionList.add(hostTeam);
                    }
                }
            }
        }
    }
    
    /**
     * handle VIRTUAL type exclusions
     */
    private static void handleVirtualTypeExclusions(ArrayList<Integer> promotionList, ArrayList<Integer> excludeTeam) {
        // Every excluded club is removed from the preset list and nothing is added back, so the
        // list can end below requiredTeamCount.
        if (excludeTeam != null && !excludeTeam.isEmpty()) {
            promotionList.removeIf(excludeTeam::contains);
        }
    }
    
    /**
     * handle attendTeamRange
     */
    private static void handleAttendTeamRange(Trophy trophyStage, ArrayList<Competition.TeamRange> teamCompList, ArrayList<Integer> excludeTeam, int requiredTeamCount, ArrayList<Integer> promotionList) {
        // check all source competition is finished
        boolean isAllSourceCompetitionFinished = true;
        
        // Sources are taken in attend-range order, and each sees only the slots left by earlier
        // ones, so earlier ranges win when places run out. A source whose season isn't finished
        // contributes nothing and also blocks the default-list top-up.
        for (Competition.TeamRange teamRange : teamCompList) {
            // calculate remaining spots
            int emptySlots = requiredTeamCount - promotionList.size();
            
            // if no empty spots, break the loop
            if (emptySlots <= 0) {
                // Leaving early skips the finished check for the remaining sources, so the default
                // top-up can still run. It adds nothing when the list is already full.
                break;
            }
            
            Competition sourceCompetition = JSONHelper.loadCompetitionById(teamRange.getId());
            // Whether a source counts as finished is decided by FixtureAssist for the pair of this
            // trophy and the source, not by the source's own finished flag.
            boolean isSourceCompetitionFinished = FixtureAssist.isCompetitionNeedSourceCompetitionYearFinished(trophyStage.getId(), sourceCompetition.getId());
            if (isSourceCompetitionFinished) {
                // Check if source competition is VIRTUAL type, handle recursively
                if (sourceCompetition instanceof Trophy) {
                    Trophy sourceTrophy = (Trophy) sourceCompetition;
                    if ("VIRTUAL".equalsIgnoreCase(sourceTrophy.getTrophyType())) {
                        Log.d("FixtureAssist", "handleAttendTeamRange | Processing VIRTUAL source competition: " + sourceTrophy.getId());
                        // A VIRTUAL source is first renewed recursively, so its own attend ranges
                        // are resolved and saved before its clubs are ranked here.
                        processVirtualSourceCompetition(trophyStage, teamRange, sourceTrophy, excludeTeam, promotionList, emptySlots, requiredTeamCount);
                        continue; // skip general processing for VIRTUAL type
                    }
                    
                    // Check groupSelectionRule for non-VIRTUAL trophy type
                    if (teamRange.getGroupSelectionRule() != null) {
                        // With a group selection rule, the rank array on this range is replaced;
                        // see the group-rule handler.
                        handleTeamRangeGroupSelectionRule(trophyStage, teamRange, sourceCompetition, excludeTeam, promotionList, emptySlots);
                        continue; // skip general processing when groupSelectionRule is present
                    }
                    
                    // handle without groupSelectionRule case
                    handleTeamRangeWithoutGroupSelectionRule(trophyStage, teamRange, sourceCompetition, excludeTeam, promotionList, emptySlots, requiredTeamCount);
                    // This continue keeps trophy sources out of the non-trophy branch below, which
                    // would otherwise process the same range a second time.
                    continue;
                }
                
                // For non-trophy type, also need to check groupSelectionRule
                if (teamRange.getGroupSelectionRule() != null) {
                    // Non-trophy sources with a group rule also go to the group handler, which
                    // looks up the source's groups by loading it as a trophy by id.
                    handleTeamRangeGroupSelectionRule(trophyStage, teamRange, sourceCompetition, excludeTeam, promotionList, emptySlots);
                } else {
                    // handle without groupSelectionRule case
                    handleTeamRangeWithoutGroupSelectionRule(trophyStage, teamRange, sourceCompetition, excludeTeam, promotionList, emptySlots, requiredTeamCount);
                }
            } else {
                // A single unfinished source is enough to skip the default top-up for this
                // renewal.
                isAllSourceCompetitionFinished = false;
            }
        }
        
        // if all source competition is finished, update default team list
        if (isAllSourceCompetitionFinished) {
            // The default list only fills the shortfall left after every source has been
            // processed.
            handleDefaultTeamList(trophyStage, excludeTeam, requiredTeamCount, promotionList);
        }
    }
    
    /**
     * Process source competition of VIRTUAL type
     * Support same rank logic as non-VIRTUAL type
     */
    private static void processVirtualSourceCompetition(Trophy trophyStage, Competition.TeamRange teamRange, Trophy virtualTrophy, 
                                                       ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots, int requiredTeamCount) {
        // Step 1: Update VIRTUAL competition's attendance (recursive call, use preset teamRange logic)
        ArrayList<Integer> virtualTeams = renewCompetitionAttendances(virtualTrophy.getId());
        
        // A renewal that yields no clubs adds nothing here, and the free slots stay for later
        // attend ranges.
        if (virtualTeams.isEmpty()) {
            Log.w("FixtureAssist", "processVirtualSourceCompetition | VIRTUAL competition " + virtualTrophy.getId() + " has no teams");
            return;
        }
        
        Log.d("FixtureAssist", "processVirtualSourceCompetition | Got " + virtualTeams.size() + " teams from VIRTUAL competition: " + virtualTeams);
        
        // Step 2: Same rank logic as non-VIRTUAL type
        // Update VIRTUAL competition ranking
        TreeMap<Integer, RankingStatistic> rankingStats = FixtureAssist.updateRanking(virtualTrophy, virtualTrophy.getYearOfCurrentSeason());
        // Handle rank logic (if rank is empty, default to rankMode=0)
        int rankMode = teamRange.getRank().length > 0 ? teamRange.getRank()[0] : 0;
        
        // rank[0] chooses the mode, and any value other than 0 or 1 adds nothing. Mode 1 treats
        // the whole renewed field as a single group, so it picks by table position among the
        // renewed clubs only.
        if (rankMode == 0) {
            // rank[0] == 0: Rank by total points/goals
            handleRankMode0(virtualTrophy, rankingStats, teamRange, excludeTeam, promotionList, emptySlots);
        } else if (rankMode == 1) {
            // rank[0] == 1: Rank by group points/goals
            TreeMap<Integer, List<Integer>> groupToTeamsMap = new TreeMap<>();
            // Create a default group containing all teams of the VIRTUAL competition
            groupToTeamsMap.put(1, virtualTeams);
            // The map is ordered but handleRankMode1 copies it into a HashMap; with one group the
            // order doesn't matter.
            handleRankMode1(virtualTrophy, rankingStats, teamRange, excludeTeam, promotionList, emptySlots, groupToTeamsMap);
        }
        
        Log.d("FixtureAssist", "processVirtualSourceCompetition | Final promotion list size: " + promotionList.size());
    }
    
    /**
     * Handle case with groupSelectionRule
     * Picks the team at fromRank of each group, then the top selectCount of those by total points
     */
    private static void handleTeamRangeGroupSelectionRule(Trophy trophyStage, Competition.TeamRange teamRange, 
                                                         Competition sourceCompetition, ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots) {
        // The rule takes the club at place fromRank in every group, ranks those picks against each
        // other by the combined table, and keeps the first selectCount. Example: four groups with
        // fromRank 3 give four third-placed candidates; with selectCount 2, the best two of them
        // are added.
        Competition.GroupSelectionRule groupRule = teamRange.getGroupSelectionRule();
        
        // Check if source competition is finished, get correct year
        int year;
        // A finished source is read for its current season. An unfinished one is read one
        // seasonInterval back; for example, season 10 with interval 1 reads season 9.
        if (sourceCompetition.isFinished()) {
            year = sourceCompetition.getYearOfCurrentSeason();
        } else {
            year = sourceCompetition.getYearOfCurrentSeason() - sourceCompetition.getSeasonInterval();
        }
        
        // Handle main competition aggregated ranking logic
        TreeMap<Integer, RankingStatistic> rankingStats = new TreeMap<>();
        // A main competition has no table of its own, so the tables of its stages are merged in
        // stage order.
        if (sourceCompetition.isMainCompetition() && sourceCompetition.getMatchStage() != null) {
            // If source competition is a main competition, merge the rankings of its match stages
            for (Integer stageCompetitionId : sourceCompetition.getMatchStageList()) {
                Competition stageCompetition = JSONHelper.loadCompetitionById(stageCompetitionId);
                TreeMap<Integer, RankingStatistic> stageRanking = FixtureAssist.updateRanking(stageCompetition, year);
                for (Map.Entry<Integer, RankingStatistic> entry : stageRanking.entrySet()) {
                    Integer key = entry.getKey();
                    RankingStatistic value = entry.getValue();
                    // Stage tables reuse the same position keys, so a clashing key is bumped to
                    // the next free one. For example, stage A with keys 1–3 and stage B with keys
                    // 1–2 end up as keys 1–5, with B's clubs after A's.
                    while (rankingStats.containsKey(key)) {
                        key++;
                    }
                    rankingStats.put(key, value);
                }
            }
        } else {
            // If source competition is not a main competition, use its own ranking directly
            rankingStats = FixtureAssist.updateRanking(sourceCompetition, year);
        }
        
        // Get correct team-to-group mapping
        Map<Integer, List<Integer>> groupToTeamsMap = FixtureAssist.loadTeamToGroupMap(JSONHelper.loadTrophyById(sourceCompetition.getId()), year);
        
        // Create team-to-rank mapping
        Map<Integer, Integer> teamToRankMap = new HashMap<>();
        // A club's position is its place in key order, starting at 1, not the key itself, so gaps
        // between keys leave no gaps between positions.
        int rank = 1;
        for (Map.Entry<Integer, RankingStatistic> entry : rankingStats.entrySet()) {
            int teamId = entry.getValue().getClubId();
            teamToRankMap.put(teamId, rank++);
        }
        
        // Handle groupSelectionRule logic, select teams based on fromRank
        ArrayList<Integer> candidateTeams = new ArrayList<>();
        int fromRank = groupRule.getFromRank();
        
        // Select specific team from each group
        for (Map.Entry<Integer, List<Integer>> entry : groupToTeamsMap.entrySet()) {
            List<Integer> groupTeams = entry.getValue();
            List<Integer> sortedGroupTeams = new ArrayList<>(groupTeams);
            
            // Sort teams in group based on ranking
            sortedGroupTeams.sort((teamId1, teamId2) -> {
                Integer rank1 = teamToRankMap.get(teamId1);
                Integer rank2 = teamToRankMap.get(teamId2);
                
                // Clubs missing from the table sort after ranked clubs, and two missing clubs
                // compare as equal.
                if (rank1 == null && rank2 == null) return 0;
                if (rank1 == null) return 1;
                if (rank2 == null) return -1;
                
                return Integer.compare(rank1, rank2);
            });
            
            // Select team from fromRank
            if (fromRank >= 1 && fromRank <= sortedGroupTeams.size()) {
                // If fromRank is below 1 or the group has fewer clubs than fromRank, that group
                // gives no candidate.
                candidateTeams.add(sortedGroupTeams.get(fromRank - 1));
            }
        }
        
        // Create a new TreeMap to store filtered ranking stats
        TreeMap<Integer, RankingStatistic> finalRankingStats = new TreeMap<>();
        // The candidates keep their original keys, so their relative table order carries into the
        // final pick.
        for (Map.Entry<Integer, RankingStatistic> entry : rankingStats.entrySet()) {
            int teamId = entry.getValue().getClubId();
            if (candidateTeams.contains(teamId)) {
                finalRankingStats.put(entry.getKey(), entry.getValue());
            }
        }
        
        // Overwrite the rank range of teamRange to handle selectCount teams
        // Using [0, 1, selectCount] means select the top selectCount teams from rank 1
        int[] teamRangeRank = new int[]{0, 1, groupRule.getSelectCount()};
        // This writes onto the TeamRange object itself, so {0, 1, selectCount} persists on that
        // object after this call. The pick limit passed on is the smaller of selectCount and the
        // remaining empty slots.
        teamRange.setRank(teamRangeRank);
        
        // Select the top selectCount teams from filtered ranking stats
        handleRankMode0(sourceCompetition, finalRankingStats, teamRange, excludeTeam, promotionList, Math.min(groupRule.getSelectCount(), emptySlots));
    }
    
    /**
     * Handle case without groupSelectionRule
     * Support rank[0]==0 (by total points) and rank[0]==1 (by group points) logic
     */
    private static void handleTeamRangeWithoutGroupSelectionRule(Trophy trophyStage, Competition.TeamRange teamRange, 
                                                               Competition sourceCompetition, ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots, int requiredTeamCount) {
        // Check if perGroupCount exists, if yes use perGroupCount logic, if no continue with existing logic
        if (teamRange.getPerGroupCount() != null && teamRange.getPerGroupCount().length > 0) {
            // A non-empty perGroupCount takes priority over the rank array and ends handling of
            // this range.
            handlePerGroupCountLogic(teamRange, sourceCompetition, excludeTeam, promotionList, emptySlots, requiredTeamCount);
            return;
        }
        
        // Continue with the original logic after perGroupCount check
        if (FixtureAssist.isCompetitionNeedSourceCompetitionYearFinished(trophyStage.getId(), teamRange.getId())) {
            // Trophy sources are ranked by their table. Any other match type is treated as a
            // league and read by list position.
            if (sourceCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                // Special handling for Trophy type competitions
                addTeamRangeToPromotionList(teamRange, excludeTeam, promotionList, emptySlots);
            } else {
                // とくべつ対応 for league type competitions
                handleLeagueCompetitionByRank(trophyStage, teamRange, sourceCompetition, excludeTeam, promotionList, emptySlots, requiredTeamCount);
            }
        }
    }
    
    /**
     * Handle perGroupCount logic for group-stage trophy sources
     */
    private static void handlePerGroupCountLogic(Competition.TeamRange teamRange, Competition sourceCompetition, 
                                                ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots, int requiredTeamCount) {
        // Only handle trophy competitions
        if (sourceCompetition.getMatchType() != ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            // A source that isn't a trophy, or a trophy without a group stage, contributes nothing
            // through this path.
            return;
        }
        
        Trophy sourceTrophy = JSONHelper.loadTrophyById(sourceCompetition.getId());
        if (!sourceTrophy.isGroupStage()) {
            return;
        }
        
        // Get ranking data from the source competition
        TreeMap<Integer, RankingStatistic> rankingStats = FixtureAssist.updateRanking(sourceTrophy, sourceTrophy.getYearOfCurrentSeason());
        // Both the table and the groups are read for the source's current season, unlike the other
        // paths, which fall back a season when the source is unfinished.
        Map<Integer, List<Integer>> groupToTeamsMap = FixtureAssist.loadTeamToGroupMap(sourceTrophy, sourceTrophy.getYearOfCurrentSeason());
        
        // Create a defensive copy of perGroupCount to avoid modifying the original
        int[] remainingPromotionCount = teamRange.getPerGroupCount().clone();
        
        // Iterate through all ranked teams
        for (Map.Entry<Integer, RankingStatistic> entry : rankingStats.entrySet()) {
            // Walking the table in key order fills each group's quota with its best-placed clubs.
            // Example: perGroupCount {2, 1} takes the first two group-1 clubs and the first
            // group-2 club met in the table; groups beyond the array's length take none.
            RankingStatistic rs = entry.getValue();
            int teamId = rs.getClubId();
            
            // Find which group this team belongs to
            Integer groupId = null;
            for (Map.Entry<Integer, List<Integer>> groupEntry : groupToTeamsMap.entrySet()) {
                if (groupEntry.getValue().contains(teamId)) {
                    groupId = groupEntry.getKey();
                    break;
                }
            }
            
            // Clubs not found in any group are passed over.
            if (groupId != null) {
                // Index 0 of perGroupCount belongs to group 1.
                int groupIndex = groupId - 1; // groups are 1-indexed
                
                // Check if this group still has remaining promotion count using the defensive copy
                if (groupIndex < remainingPromotionCount.length && 
                    remainingPromotionCount[groupIndex] > 0 && 
                    !promotionList.contains(teamId) && 
                    !excludeTeam.contains(teamId)) {
                    
                    // Excluded or already-listed clubs don't use up their group's quota, so the
                    // next club from that group can take the place.
                    promotionList.add(teamId);
                    remainingPromotionCount[groupIndex]--;
                }
            }
        }
    }
    
    /**
     * Handle Cup type competition by rank
     */
    private static void handleCupCompetitionByRank(Competition.TeamRange teamRange, Competition sourceCompetition, ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots, int requiredTeamCount) {
        ArrayList<Integer> teamsToAdd = new ArrayList<>();
        // Cup type competition, use winnerList
        teamsToAdd = JSONHelper.loadTrophyById(sourceCompetition.getId()).getWinnerList();
        
        // Calculate the range of winners to add based on teamRange.rank
        int startIndex = 0;
        int endIndex = teamsToAdd.size() - 1;
        
        // If rank range is specified, use it to determine startIndex and endIndex
        if (teamRange.getRank().length >= 2) {
            startIndex = teamRange.getRank()[1] - 1; // Convert to 0-based index
        }
        if (teamRange.getRank().length >= 3) {
            endIndex = teamRange.getRank()[2] - 1; // Convert to 0-based index
        }
        
        // Calculate how many teams we need to add from the specified range
        int teamsToAddCount = Math.min(endIndex - startIndex + 1, teamsToAdd.size() - startIndex);
        
        // Check if we have enough empty slots for all teams in the range
        if (emptySlots < teamsToAddCount) {
            // If not enough empty slots, add teams until slots are filled
            int addedCount = 0;
            for (int i = startIndex; i < teamsToAdd.size() && addedCount < emptySlots; i++) {
                int teamId = teamsToAdd.get(i);
                if (!promotionList.contains(teamId) && !excludeTeam.contains(teamId)) {
                    promotionList.add(teamId);
                    addedCount++;
                }
            }
        } else {
            // If enough empty slots, add all teams from the specified range
            for (int i = startIndex; i <= endIndex && i < teamsToAdd.size(); i++) {
                int teamId = teamsToAdd.get(i);
                if (!promotionList.contains(teamId) && !excludeTeam.contains(teamId)) {
                    promotionList.add(teamId);
                }
            }
        }
    }
    
    /**
     * Handle League type competition by rank
     */
    private static void handleLeagueCompetitionByRank(Trophy trophyStage, Competition.TeamRange teamRange, Competition sourceCompetition, ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots, int requiredTeamCount) {
        // Only usePreSeasonList 1 reads the source's stored team history for the previous season.
        // Any other value takes the league's current club list. Either way, rank positions index
        // into that list's order.
        ArrayList<Integer> teamRank;
        // Special handling for league type competitions
        if (trophyStage.getUsePreSeasonList() == 1) {
            // use the previous season's team history of the source competition
            teamRank = JSONHelper.loadTeamHistories(sourceCompetition.getId(), trophyStage.getYearOfCurrentSeason() - trophyStage.getUsePreSeasonList());
        } else {
            Log.d("competition schedule", "FixtureAssist[1034]" + " | source competition " + teamRange.getId() + " not open");
            teamRank = DBHelper.loadClubListByLeagueId(sourceCompetition.getId());
        }
        
        // Calculate the range to add based on teamRange.rank
        int startIndex = 0;
        int endIndex = teamRank.size() - 1;
        
        // If rank range is specified, use it to determine startIndex and endIndex
        if (teamRange.getRank().length >= 2) {
            // rank[1] and rank[2] are 1-based positions converted to 0-based indices. Without them
            // the whole list is used.
            startIndex = teamRange.getRank()[1] - 1; // Convert to 0-based index
        }
        if (teamRange.getRank().length >= 3) {
            endIndex = teamRange.getRank()[2] - 1; // Convert to 0-based index
        }
        
        // Calculate how many teams we need to add from the specified range
        int teamsToAddCount = Math.min(endIndex - startIndex + 1, teamRank.size() - startIndex);
        
        // Check if we have enough empty slots for all teams in the range
        if (emptySlots < teamsToAddCount) {
            // If not enough empty slots, add teams until slots are filled
            int addedCount = 0;
            // When the range holds more clubs than there are free slots, clubs are taken in order
            // from startIndex until emptySlots of them are added, skipping listed or excluded
            // clubs. Example: rank {0, 3, 6} on 20 clubs gives indices 2 to 5, which is four
            // clubs; with two slots, the first two eligible clubs from index 2 are added.
            for (int i = startIndex; i < teamRank.size() && addedCount < emptySlots; i++) {
                int teamId = teamRank.get(i);
                if (!promotionList.contains(teamId) && !excludeTeam.contains(teamId)) {
                    promotionList.add(teamId);
                    addedCount++;
                }
            }
        } else {
            // If enough empty slots, add all teams from the specified range
            for (int i = startIndex; i <= endIndex && i < teamRank.size(); i++) {
                // With enough slots, every eligible club in the range is added, and skipped clubs
                // aren't replaced from beyond endIndex.
                int teamId = teamRank.get(i);
                if (!promotionList.contains(teamId) && !excludeTeam.contains(teamId)) {
                    promotionList.add(teamId);
                }
            }
        }
    }
    
    /**
     * Handle default team list
     */
    private static void handleDefaultTeamList(Trophy trophyStage, ArrayList<Integer> excludeTeam, int requiredTeamCount, ArrayList<Integer> promotionList) {
        // if promotionList is not full and defaultTeamList is not null, then add defaultTeamList to promotionList
        if (promotionList.size() < requiredTeamCount && trophyStage.getDefaultTeamList() != null) {
            // The shortfall is filled from the default list in its own order. Example: with 16
            // required and 13 listed, the first three default clubs that are neither listed nor
            // excluded are added.
            ArrayList<Integer> defaultTeams = trophyStage.getDefaultTeamList();
            // calculate how many teams we need to add
            int neededTeams = requiredTeamCount - promotionList.size();
            int addedTeams = 0;
            
            // add teams from defaultTeamList based on needed count
            for (int i = 0; i < defaultTeams.size() && addedTeams < neededTeams; i++) {
                int teamId = defaultTeams.get(i);
                if (!promotionList.contains(teamId) && !excludeTeam.contains(teamId)) {
                    promotionList.add(teamId);
                    addedTeams++;
                }
            }
        }   
    }


    /**
     * Ranks the range's source competition and appends clubs by rank mode. It also builds the
     * exclusion list, where an empty excludeTeam is passed and the exclusion list itself is the
     * output.
     */
    private static void addTeamRangeToPromotionList(Competition.TeamRange teamRange, ArrayList<Integer> excludeTeam, ArrayList<Integer> promotionList, int emptySlots) {
            Competition sourceCompetition = JSONHelper.loadCompetitionById(teamRange.getId());
            int year;
            // Determine the correct year for ranking
            if (sourceCompetition.isFinished()) {
                // An unfinished source is read one seasonInterval back, the same year rule as the
                // group-rule path.
                year = sourceCompetition.getYearOfCurrentSeason();
            } else {
                // For unfinished competitions, use the previous season
                year = sourceCompetition.getYearOfCurrentSeason() - sourceCompetition.getSeasonInterval();
            }
            
            // Handle main competition aggregated ranking logic
            TreeMap<Integer, RankingStatistic> rankingStats = new TreeMap<>();
            if (sourceCompetition.isMainCompetition() && sourceCompetition.getMatchStage() != null) {
                // If source competition is a main competition, merge the rankings of its match stages
                for (Integer stageCompetitionId : sourceCompetition.getMatchStageList()) {
                    Competition stageCompetition = JSONHelper.loadCompetitionById(stageCompetitionId);
                    TreeMap<Integer, RankingStatistic> stageRanking = FixtureAssist.updateRanking(stageCompetition, year);
                    for (Map.Entry<Integer, RankingStatistic> entry : stageRanking.entrySet()) {
                        Integer key = entry.getKey();
                        RankingStatistic value = entry.getValue();
                        // Clashing stage keys move to the next free key, as in the group-rule
                        // path, so later stages follow earlier ones.
                        while (rankingStats.containsKey(key)) {
                            key++;
                        }
                        rankingStats.put(key, value);
                    }
                }
            } else {
                // If source competition is not a main competition, use its own ranking directly
                rankingStats = FixtureAssist.updateRanking(sourceCompetition, year);
            }
            
            // Handle rank logic (if rank is empty, default to rankMode=0)
            int rankMode = teamRange.getRank().length > 0 ? teamRange.getRank()[0] : 0;
            
            // An empty rank array means mode 0. Values other than 0 and 1 add nothing.
            if (rankMode == 0) {
                // rank[0] == 0: Rank by total points/goals
                handleRankMode0(sourceCompetition, rankingStats, teamRange, excludeTeam, promotionList, emptySlots);
            } else if (rankMode == 1) {
                // rank[0] == 1: Rank by group points/goals
                Map<Integer, List<Integer>> groupToTeamsMap;
                
                // If source competition is a main competition, collect the attendance lists of its match stages
                if (sourceCompetition.isMainCompetition() && sourceCompetition.getMatchStageList() != null) {
                    // Create a temporary groupToTeamsMap containing all teams from all stages
                    groupToTeamsMap = new HashMap<>();
                    // For a main competition, every club entered in any stage forms one pool, so
                    // mode 1 ranks them as a single group.
                    ArrayList<Integer> allTeamsFromStages = new ArrayList<>();
                    for (Integer stageCompetitionId : sourceCompetition.getMatchStageList()) {
                        Competition stageCompetition = JSONHelper.loadCompetitionById(stageCompetitionId);
                        ArrayList<Integer> stageAttendanceList = JSONHelper.loadAttendanceTeamList(stageCompetition.getId(), year);
                        if (stageAttendanceList != null) {
                            allTeamsFromStages.addAll(stageAttendanceList);
                        }
                    }
                    // Remove duplicates
                    ArrayList<Integer> uniqueTeams = new ArrayList<>();
                    // Duplicates across stages are dropped, keeping first appearance, so a club
                    // entered in two stages holds only one position in the pool.
                    for (Integer teamId : allTeamsFromStages) {
                        if (!uniqueTeams.contains(teamId)) {
                            uniqueTeams.add(teamId);
                        }
                    }
                    // If no stage has a saved attendance list, the map stays empty and mode 1 adds
                    // nothing.
                    if (!uniqueTeams.isEmpty()) {
                        groupToTeamsMap.put(1, uniqueTeams); // Use group 1 as a default group
                    }
                } else {
                    // If source competition is not a main competition, use its own groupToTeamsMap
                    groupToTeamsMap = FixtureAssist.loadTeamToGroupMap(sourceCompetition, year);
                }
                
                handleRankMode1(sourceCompetition, rankingStats, teamRange, excludeTeam, promotionList, emptySlots, groupToTeamsMap);
            }
    }

    /**
     * Handle rank[0] == 0 logic: Rank by total points/goals
     */
    private static void handleRankMode0(Competition sourceCompetition, TreeMap<Integer, RankingStatistic> rankingStats, 
                                       Competition.TeamRange teamRange, ArrayList<Integer> excludeTeam, 
                                       ArrayList<Integer> result, int emptySlots) {

        // Create a global ranking list
        ArrayList<Integer> allTeams = new ArrayList<>();
        Map<Integer, RankingStatistic> statsByClub = new HashMap<>();
        // Key order of the table gives the starting order before the re-sort.
        for (Map.Entry<Integer, RankingStatistic> entry : rankingStats.entrySet()) {
            allTeams.add(entry.getValue().getClubId());
            statsByClub.put(entry.getValue().getClubId(), entry.getValue());
        }
        
        // Sort teams by points, goals difference, goals scored
        allTeams.sort((teamId1, teamId2) -> {
            // Each statistic is looked up by club id in statsByClub. A club with
            // no entry under its id sorts after those with one, and because List.sort is stable,
            // tied or unmatched clubs keep their key order.
            RankingStatistic stat1 = statsByClub.get(teamId1);
            RankingStatistic stat2 = statsByClub.get(teamId2);
            
            if (stat1 == null && stat2 == null) return 0;
            if (stat1 == null) return 1;
            if (stat2 == null) return -1;
            
            // First compare points
            int pointsCompare = Integer.compare(stat2.getPoints(), stat1.getPoints());
            // The order is higher points first, then higher goal difference, then more goals
            // scored.
            if (pointsCompare != 0) return pointsCompare;
            
            // If points are equal, compare goal difference
            int gdCompare = Integer.compare(stat2.getGd(), stat1.getGd());
            if (gdCompare != 0) return gdCompare;
            
            // If goal difference is equal, compare goals scored
            return Integer.compare(stat2.getGf(), stat1.getGf());
        });
        
        // Select teams based on rank range (rank[1] and rank[2])
        int startRank = 1;
        // By default every position is included; rank[1] and rank[2] narrow this to a 1-based
        // inclusive window.
        int endRank = allTeams.size();
        
        if (teamRange.getRank().length >= 2) {
            startRank = teamRange.getRank()[1];
        }
        if (teamRange.getRank().length >= 3) {
            endRank = teamRange.getRank()[2];
        }
        
        // Select teams from the specified rank range
        for (int i = startRank; i <= endRank && i <= allTeams.size(); i++) {
            // Listed or excluded clubs are passed over without widening the window, so a range can
            // add fewer clubs than it spans. Example: rank {0, 1, 4} with the second-placed club
            // already listed adds three clubs.
            int teamId = allTeams.get(i - 1); // Convert to 0-based index
            if (!result.contains(teamId)) {
                if (!excludeTeam.contains(teamId)) {
                    result.add(teamId);
                    // Each addition uses one slot, and at zero the selection stops even if the
                    // window isn't exhausted.
                    emptySlots--;
                    if (emptySlots <= 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handle rank[0] == 1 logic: Rank by group points/goals
     */
    private static void handleRankMode1(Competition sourceCompetition, TreeMap<Integer, RankingStatistic> rankingStats, 
                                       Competition.TeamRange teamRange, ArrayList<Integer> excludeTeam, 
                                       ArrayList<Integer> result, int emptySlots, Map<Integer, List<Integer>> groupToTeamsMap) {

        Log.d("schedule", "AttendanceHelper[862] | sourceCompetition: " + sourceCompetition.getId());
        // Create a group-to-teams mapping with sorted rankings
        Map<Integer, ArrayList<Integer>> groupsWithTeams = new HashMap<>();
        // Group lists are copied so that sorting doesn't reorder the lists in the caller's map.
        for (Map.Entry<Integer, List<Integer>> entry : groupToTeamsMap.entrySet()) {
            int groupId = entry.getKey();
            List<Integer> teamList = entry.getValue();
            groupsWithTeams.put(groupId, new ArrayList<>(teamList));
        }
        
        // Create team-to-rank mapping
        Map<Integer, Integer> teamToRankMap = new HashMap<>();
        // A club's position is its place in the table's key order, starting at 1.
        int rank = 1;
        for (Map.Entry<Integer, RankingStatistic> entry : rankingStats.entrySet()) {
            int teamId = entry.getValue().getClubId();
            teamToRankMap.put(teamId, rank++);
            Log.d("schedule", String.format("AttendanceHelper[877] | team: %s, rank:%d, point: %d",
                                            DBHelper.loadTeamName(teamId), entry.getKey(), entry.getValue().getPoints()));
        }
        
        // Sort teams within each group based on their rankings
        for (ArrayList<Integer> groupTeams : groupsWithTeams.values()) {
            // Within a group, the better table position comes first and clubs absent from the
            // table go last. groupsWithTeams is a HashMap, so groups are visited in its iteration
            // order, which isn't guaranteed to follow group id.
            groupTeams.sort((teamId1, teamId2) -> {
                Integer rank1 = teamToRankMap.get(teamId1);
                Integer rank2 = teamToRankMap.get(teamId2);

                Log.d("schedule", String.format("AttendanceHelper[886] | team1: %s %d,team2: %s %d",
                                                DBHelper.loadTeamName(teamId1),
                                                rank1,
                                                DBHelper.loadTeamName(teamId2),
                                                rank2));
                if (rank1 == null && rank2 == null) return 0;
                if (rank1 == null) return 1;
                if (rank2 == null) return -1;
                
                return Integer.compare(rank1, rank2);
            });
            
            // Select teams based on rank range from this group
            int startRank = 1;
            // The rank window applies to each group separately. Example: rank {1, 1, 2} with four
            // groups takes the top two of each group, up to eight clubs when slots allow.
            int endRank = groupTeams.size();
            
            if (teamRange.getRank().length >= 2) {
                startRank = teamRange.getRank()[1];
            }
            if (teamRange.getRank().length >= 3) {
                endRank = teamRange.getRank()[2];
            }

            ArrayList<String> groupTeamsName = new ArrayList<>();
            for (int teamId : groupTeams) {
                groupTeamsName.add(DBHelper.loadTeamName(teamId));
            }
            Log.d("schedule", "AttendanceHelper[699] | groupTeams: " + groupTeamsName);

            // Select teams from this group
            for (int i = startRank; i <= endRank && i <= groupTeams.size(); i++) {
                // The same skip rule as mode 0 applies: listed or excluded clubs don't shift the
                // window.
                int teamId = groupTeams.get(i - 1); // Convert to 0-based index
                if (!result.contains(teamId)) {
                    if (!excludeTeam.contains(teamId)) {
                        result.add(teamId);

                        Log.d("schedule", "AttendanceHelper[911] | add: " + DBHelper.loadTeamName(teamId));
                        emptySlots--;
                        if (emptySlots <= 0) {
                            // This break ends picking for the current group; the outer loop
                            // then stops as well.
                            break;
                        }
                    }
                }
            }
            if (emptySlots <= 0) {
                break;
            }
        }
        Log.d("schedule", "AttendanceHelper[911] | result： " + result);
    }
}

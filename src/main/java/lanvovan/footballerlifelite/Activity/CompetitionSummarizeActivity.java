/*
 * Builds the end-of-competition summary for the player's club when MainGame opens it with a
 * competitionId extra. onCreate picks the season year and then branches on match type. A league
 * shows the club's rank, the clubs moving up and down, and the leader. A trophy shows champion,
 * runner-up or the last stage reached, plus the winner. Both then total the player's own stats
 * through collectPlayerStatistics and hand out awards through assignSeasonAwards, writing into the
 * static state of Character and GameData. After the unlock check, the finish button clears the
 * trophy cache and asks whether to leave for MainGame or MainActivity.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.ConstantUtil;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.PlayerHistory;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

import core.LicenseValidator;

public class CompetitionSummarizeActivity extends Activity {
    /**
     * The rank, appearance, goal and assist views show the club's result and the player's totals,
     * set in onCreate; the other four show award winners and are set by assignSeasonAwards.
     */
    public TextView rankTextView;
    public TextView appearanceTextView;
    public TextView goalTextView;
    public TextView assistTextView;
    public TextView topScorerTextView;
    public TextView topAssistTextView;
    public TextView bestPlayerTextView;
    public TextView rookieTextView;
    /**
     * Found inside the inflated promotion/relegation item and filled with the names of clubs
     * moving to the upper or lower league.
     */
    public LinearLayout upperCompetitionLayout;
    public LinearLayout lowerCompetitionLayout;
    /**
     * Read from the intent with -1 as the default; stays 0 when the screen was not opened from
     * MainGame.
     */
    public int competitionId;
    /**
     * Year whose stats are summarised; 0 until onCreate derives it from the competition.
     */
    public int seasonYear = 0;
    public Competition competition;
    /**
     * Set only for league competitions; showLeagueLeader shows the no-data text while it is null.
     */
    public XLeagueDataY leagueData;
    
    @Override
    public void onBackPressed() {
        // Back leaves for the game screen through the same path as the dialog's return button,
        // rather than only popping this activity.
        returnToGameScreen();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the check also applies after RetireActivity
        // or LeagueStatisticsActivity closes.
        LicenseValidator.requireUnlock(this, isRetirementAllowed());
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_summarize);
        
        rankTextView = findViewById(R.id.rank);
        appearanceTextView = findViewById(R.id.appearance);
        goalTextView = findViewById(R.id.goal);
        assistTextView = findViewById(R.id.assist);
        topScorerTextView = findViewById(R.id.topScorer);
        topAssistTextView = findViewById(R.id.topAsist);
        bestPlayerTextView = findViewById(R.id.bestPlayer);
        rookieTextView = findViewById(R.id.rookie);
        
        TextView competitionNameTextView = findViewById(R.id.competition_name);
        TextView checkRanklistTextView = findViewById(R.id.checkRanklist);
        
        Button finishButton = findViewById(R.id.finish);
        Button retirementBtn = findViewById(R.id.retirement);
        
        Intent intent = getIntent();
        // Only the "MainGame" caller fills the summary; with no extra or any other value, only the
        // three click listeners are set.
        String callingActivity = intent.getStringExtra("class");
        
        if (callingActivity != null) {
            if (callingActivity.equals("SummarizeActivity")) {
            } else if (callingActivity.equals("MainGame")) {
                competitionId = intent.getIntExtra("competitionId", -1);
                Log.d("competition", String.format("CompetitionSummarizeActivity[66] | %d summarise", competitionId));
                
                competition = JSONHelper.loadCompetitionById(competitionId);
                // A finished competition is summarised for its current season year, an unfinished
                // one for the year before: current year 10 gives 10 if finished, else 9.
                seasonYear = competition.getYearOfCurrentSeason() - (competition.isFinished() ? 0 : 1);
                
                competitionNameTextView.setText(competition.getName());
                
                int matchType = competition.getMatchType();
                if (matchType == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                    // Rebuilds the table for seasonYear through FixtureAssist.updateRanking and
                    // wraps it with the country and competition ids; rank and leader are both read
                    // from this object.
                    leagueData = new XLeagueDataY(competition.getCountry_id(), competitionId, FixtureAssist.updateRanking(competition, seasonYear), null);
                    
                    int clubRank = leagueData.getClubRank(Character.currentClub.getId());
                    rankTextView.setText(String.valueOf(clubRank));
                    
                    LinearLayout promotionRelegationLayout = findViewById(R.id.upperLowerCompetitionLayout);
                    // inflate with a non-null root attaches the item to promotionRelegationLayout
                    // and returns that root, so the cast targets the outer layout and the lookups
                    // below search through it.
                    LinearLayout promotionRelegationItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout
                                    .item_query_competition_view
                            , promotionRelegationLayout);
                    
                    upperCompetitionLayout = promotionRelegationItemLayout.findViewById(R.id.upperCompetitionLayout);
                    lowerCompetitionLayout = promotionRelegationItemLayout.findViewById(R.id.lowerCompetitionLayout);
                    
                    // The league is looked up with the same id as the competition.
                    League league = JSONHelper.loadLeagueById(competition.getId());
                    
                    // Without a valid upper or lower competition the column gets a centered
                    // placeholder label; a valid one with no club marked to move stays empty.
                    if (GameDatabase.isValidCompetition(league.getUpperCompetition())) {
                        addUpperCompetitionViews(league);
                    } else {
                        TextView tv = new TextView(this);
                        tv.setText("无");
                        tv.setGravity(Gravity.CENTER);
                        upperCompetitionLayout.addView(tv);
                    }
                    
                    if (GameDatabase.isValidCompetition(league.getLowerCompetition())) {
                        addLowerCompetitionViews(league);
                    } else {
                        TextView tv = new TextView(this);
                        tv.setText("无");
                        tv.setGravity(Gravity.CENTER);
                        lowerCompetitionLayout.addView(tv);
                    }
                    
                    showLeagueLeader(competitionId);
                    
                } else if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                    Competition trophy = JSONHelper.loadTrophyById(competitionId);
                    // The last played edition is seasonInterval years back while the current one
                    // is unfinished: year 10 with interval 4 gives 6.
                    int lastSeasonYear = trophy.getYearOfCurrentSeason() - (trophy.isFinished() ? 0 : trophy.getSeasonInterval());
                    // Read here with index 0 as the winner and index 1 as the runner-up.
                    ArrayList<Integer> historyClubIds = JSONHelper.loadTeamHistories(competitionId, lastSeasonYear);
                    
                    if (historyClubIds.isEmpty()) {
                        Log.d("match", String.format("CompetitionSummarizeActivity[101] | %d history of %d is empty", 
                                trophy.getYearOfCurrentSeason(), competitionId));
                    }
                    
                    // The size is checked before get(1), so a one-club history falls to the stage
                    // search instead of throwing.
                    if (!historyClubIds.isEmpty() && historyClubIds.get(0) == Character.currentClub.getId()) {
                        rankTextView.setText("冠军");
                        // The key joins absolute year and competition id, so year 3 and id 12 give
                        // "3_12"; summarising the same edition again overwrites that entry.
                        String trophyKey = Date.getAbsoluteYear() + "_" + competitionId;
                        Character.competitionWinner.put(trophyKey, competition.getName());
                    } else if (historyClubIds.size() > 1 && historyClubIds.get(1) == Character.currentClub.getId()) {
                        rankTextView.setText("亚军");
                    } else {
                        // The last stage the player's club took part in
                        int deepestStageCompetition = -1;
                        // Stages are walked in order and each match overwrites the last, so the
                        // latest stage found in Character.competitionList wins; if none is found,
                        // -1 is passed on.
                        for (ArrayList<Integer> stageMatches : trophy.getMatchStage()) {
                            for (Integer stageCompetitionId : stageMatches) {
                                if (Character.competitionList.contains(stageCompetitionId)) {
                                    deepestStageCompetition = stageCompetitionId;
                                }
                            }
                        }
                        String deepestStageName = GameDatabase.getStageName(deepestStageCompetition);
                        rankTextView.setText("止步于" + deepestStageName);
                    }
                    // The winner label uses the same edition year as the history lookup above.
                    setWinnerText(competitionId, lastSeasonYear);
                }
                
                // Resets the shared round counter in GameData once per summary built from
                // MainGame.
                GameData.alreadyMatchRounds = 0;
                
                // Passes the player's id, so the rows are the player's own, merged per id across
                // stages for staged competitions.
                ArrayList<PlayerStatistics> statistics = collectPlayerStatistics(
                        Character.playerId, seasonYear, Character.currentClubId, competition);
                
                // Fills the four award views and may append to Character.awards before the totals
                // are shown.
                assignSeasonAwards();
                
                // Every returned row is added in; an empty list shows zeros.
                if (!statistics.isEmpty()) {
                    int totalGoals = 0;
                    int totalAssist = 0;
                    int totalAppearance = 0;
                    
                    for (PlayerStatistics stats : statistics) {
                        totalAppearance += stats.getSeasonAppearance();
                        totalGoals += stats.getSeasonGoal();
                        totalAssist += stats.getSeasonAssist();
                    }
                    
                    goalTextView.setText(String.valueOf(totalGoals));
                    assistTextView.setText(String.valueOf(totalAssist));
                    appearanceTextView.setText(String.valueOf(totalAppearance));
                    
                } else {
                    goalTextView.setText("0");
                    assistTextView.setText("0");
                    appearanceTextView.setText("0");
                }
                
                // Each summary built here appends one entry with the calendar year and the current
                // club.
                PlayerHistory history = new PlayerHistory();
                history.setYear(Date.year);
                history.setClubID(Character.currentClubId);
                
                Character.historicalStatus.add(history);
                new AchievementAssist().finishAchievement(this, 2);
            }
        }
        
        // Opens LeagueStatisticsActivity and puts this class name in its "class" extra.
        checkRanklistTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompetitionSummarizeActivity.this, LeagueStatisticsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("class", "CompetitionSummarizeActivity");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result stops here, leaving the button enabled and the cache untouched.
                if (!LicenseValidator.requireUnlock(CompetitionSummarizeActivity.this, isRetirementAllowed())) {
                    return;
                }
                
                // Disabled to block repeat taps while the dialog is up; only the dialog's continue
                // button enables it again.
                finishButton.setEnabled(false);
                
                // Cleared before the user chooses, so the cache is dropped even if they choose to
                // keep viewing.
                JSONHelper.clearTrophyCache(competitionId);
                
                showReturnHomeDialog(finishButton);
            }
        });
        
        retirementBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(CompetitionSummarizeActivity.this);
                dialog.setTitle("真的要退役吗？");
                // Opens RetireActivity without finishing this screen.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(CompetitionSummarizeActivity.this, RetireActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.setNegativeButton("我没想好", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                // Not cancellable, so the dialog closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }
    
    /**
     * Fills the top scorer, top assist, best player and rookie views for competition and
     * seasonYear, both of which must already be set. Each award that goes to Character.playerId
     * adds an AwardRecord with the calendar year.
     */
    public final void assignSeasonAwards() {
        // Values are read as [player id, count]; firstEntry is taken as the leader, so the lowest
        // key is the top entry.
        TreeMap<Integer, int[]> topScorerLeague = GameDatabase.getTopScorers(seasonYear, competition.getId());
        TreeMap<Integer, int[]> topAsistLeague = GameDatabase.getTopAssists(seasonYear, competition.getId());
        
        // The set holds each player on either table once; these players are the pool for best
        // player and the first rookie pass.
        HashSet<Integer> playerIDs = new HashSet<>();
        for (int[] scorerStats : topScorerLeague.values()) {
            playerIDs.add(scorerStats[0]);
        }
        for (int[] assistStats : topAsistLeague.values()) {
            playerIDs.add(assistStats[0]);
        }
        
        HashMap<Integer, PlayerStatistics> playerStatisticsMap = new HashMap<>();
        // Reverse order puts the highest points first; points are the key, so a later player with
        // equal points replaces the earlier one.
        TreeMap<Integer, Integer> playerPointsSet = new TreeMap<>(Collections.<Integer>reverseOrder());
        
        for (int playerID : playerIDs) {
            // Only rows at the player's current club are read and only the first is kept; a player
            // with none is left out of both maps.
            ArrayList<PlayerStatistics> playerStatisticsList = GameDatabase.getPlayerStatistics(
                    playerID, seasonYear, GameDatabase.getPlayerById(playerID).getCurrentClubId(), competition.getId());
            if (playerStatisticsList.isEmpty()) continue;
            PlayerStatistics statistics = playerStatisticsList.get(0);
            playerStatisticsMap.put(playerID, statistics);
            playerPointsSet.put(calculatePoints(statistics), playerID);
        }
        
        // An empty table shows the no-data text and grants nothing.
        if (!topScorerLeague.isEmpty()) {
            int[] topScorerStats = topScorerLeague.firstEntry().getValue();
            int topScorerId = topScorerStats[0];
            int goals = topScorerStats[1];
            topScorerTextView.setText(GameDatabase.getPlayerName(topScorerId) + " (" + goals + "球)");
            if (topScorerId == Character.playerId) {
                Character.AwardRecord merit = new Character.AwardRecord(Date.year, competition.getId(), "最佳射手");
                Character.awards.add(merit);
            }
        } else {
            topScorerTextView.setText("无数据");
        }
        
        if (!topAsistLeague.isEmpty()) {
            int[] topAsistStats = topAsistLeague.firstEntry().getValue();
            int topAsistId = topAsistStats[0];
            int asists = topAsistStats[1];
            topAssistTextView.setText(GameDatabase.getPlayerName(topAsistId) + " (" + asists + "助攻)");
            if (topAsistId == Character.playerId) {
                Character.AwardRecord merit = new Character.AwardRecord(Date.year, competition.getId(), "助攻王");
                Character.awards.add(merit);
            }
        } else {
            topAssistTextView.setText("无数据");
        }
        
        if (!playerPointsSet.isEmpty()) {
            int bestPlayerId = playerPointsSet.firstEntry().getValue();
            int bestPlayerPoints = playerPointsSet.firstEntry().getKey();
            String playerName = GameDatabase.getPlayerName(bestPlayerId);
            bestPlayerTextView.setText(playerName + " (" + bestPlayerPoints + "分)");
            NewsAssist helper = new NewsAssist();
            // A season news item is added for the best player on every run, whether or not it is
            // the user's player.
            helper.addPlayerOfSeasonNews(playerName, bestPlayerId, competition.getName(), bestPlayerPoints);
            if (bestPlayerId == Character.playerId) {
                Character.AwardRecord merit = new Character.AwardRecord(Date.year, competition.getId(), "赛季最佳球员");
                Character.awards.add(merit);
            }
        } else {
            bestPlayerTextView.setText("无数据");
        }
        
        ArrayList<PlayerStatistics> qualifiedPlayers = new ArrayList<>();
        // bestPoints starts at -1 and minAppearance at the maximum, so the first young player with
        // non-negative points is always taken.
        PlayerStatistics bestPlayer = null;
        int bestPoints = -1;
        int minAppearance = Integer.MAX_VALUE;
        
        // Rookie: aged 23 or younger, ties go to the player with fewer appearances
        for (Map.Entry<Integer, PlayerStatistics> item : playerStatisticsMap.entrySet()) {
            int playerId = item.getKey();
            PlayerStatistics playerStatistics = item.getValue();
            int age = Date.getAbsoluteYear() - GameDatabase.getPlayerById(playerId).getBornYear();
            if (age <= 23) {
                // Rookie points leave out the card penalty in calculatePoints: 4 goals and 3
                // assists give 11.
                int points = playerStatistics.getSeasonGoal() * 2 + playerStatistics.getSeasonAssist();
                // On equal points the player with fewer appearances replaces the pick; on equal
                // points and appearances the one found first stays.
                if (points > bestPoints || (points == bestPoints && playerStatistics.getSeasonAppearance() < minAppearance)) {
                    minAppearance = playerStatistics.getSeasonAppearance();
                    bestPlayer = playerStatistics;
                    bestPoints = points;
                }
            }
        }
        
        // No young player among the leaders: look through the current club's players
        if (bestPlayer == null) {
            // For a staged competition, the club's rows from every stage are merged per player id,
            // each count being added into the first row seen for that id.
            if (!competition.getMatchStage().isEmpty()) {
                HashMap<Integer, PlayerStatistics> statisticsHashMap = new HashMap<>();
                for (ArrayList<Integer> roundCompetitionList : competition.getMatchStage()) {
                    for (int competitionId : roundCompetitionList) {
                        ArrayList<PlayerStatistics> list = GameDatabase.getClubStatistics(seasonYear, Character.currentClubId, competitionId);
                        for (PlayerStatistics stat : list) {
                            int playerId = stat.getId();
                            if (statisticsHashMap.containsKey(playerId)) {
                                PlayerStatistics player = statisticsHashMap.get(playerId);
                                player.setSeasonAppearance(player.getSeasonAppearance() + stat.getSeasonAppearance());
                                player.setSeasonGoal(player.getSeasonGoal() + stat.getSeasonGoal());
                                player.setSeasonAssist(player.getSeasonAssist() + stat.getSeasonAssist());
                                player.setSeasonYellowCard(player.getSeasonYellowCard() + stat.getSeasonYellowCard());
                                player.setSeasonRedCard(player.getSeasonRedCard() + stat.getSeasonRedCard());
                            } else {
                                statisticsHashMap.put(playerId, stat);
                            }
                        }
                    }
                }
                qualifiedPlayers.addAll(statisticsHashMap.values());
            } else {
                // A competition without stages is read in one call by its own id.
                qualifiedPlayers = GameDatabase.getClubStatistics(seasonYear, Character.currentClubId, competition.getId());
            }
            
            for (PlayerStatistics playerStatistics : qualifiedPlayers) {
                // Same age and tie rules as the first pass, now over every player of the current
                // club.
                int age = Date.getAbsoluteYear() - GameDatabase.getPlayerById(playerStatistics.getId()).getBornYear();
                if (age <= 23) {
                    int points = playerStatistics.getSeasonGoal() * 2 + playerStatistics.getSeasonAssist();
                    if (points > bestPoints || (points == bestPoints && playerStatistics.getSeasonAppearance() < minAppearance)) {
                        minAppearance = playerStatistics.getSeasonAppearance();
                        bestPlayer = playerStatistics;
                        bestPoints = points;
                    }
                }
            }
        }
        
        if (bestPlayer != null) {
            rookieTextView.setText(GameDatabase.getPlayerName(bestPlayer.getId()) + " (" + bestPoints + "分)");
            if (bestPlayer.getId() == Character.playerId) {
                Character.AwardRecord merit = new Character.AwardRecord(Date.year, competition.getId(), "赛季最佳新秀");
                Character.awards.add(merit);
            }
        } else {
            rookieTextView.setText("无数据");
        }
    }
    
    /**
     * Best player score is two per goal, plus assists, minus one per yellow and two per red: 10
     * goals, 5 assists, 3 yellows and 1 red give 20 + 5 - 3 - 2 = 20; it can go negative.
     */
    public int calculatePoints(PlayerStatistics statistics) {
        int points = statistics.getSeasonGoal() * 2 + statistics.getSeasonAssist();
        points = points - statistics.getSeasonYellowCard() - statistics.getSeasonRedCard() * 2;
        return points;
    }
    
    /**
     * Never true in world_cup mode; otherwise true from absolute week 104 on.
     */
    public final boolean isRetirementAllowed() {
        if ("world_cup".equals(GameData.gameMode)) {
            return false;
        }
        
        return Date.getAbsoluteWeek() >= 104;
    }
    
    /**
     * Staged competitions are queried once per stage id and the rows merged per player id into the
     * first row seen; others take one query by the competition's own id. Empty when nothing is
     * found.
     */
    public final ArrayList<PlayerStatistics> collectPlayerStatistics(int playerId, int year, int clubId, Competition competition) {
        ArrayList<PlayerStatistics> statistics = new ArrayList<>();
        
        if (!competition.getMatchStage().isEmpty()) {
            HashMap<Integer, PlayerStatistics> statisticsHashMap = new HashMap<>();
            for (ArrayList<Integer> roundCompetitionList : competition.getMatchStage()) {
                for (int competitionId : roundCompetitionList) {
                    ArrayList<PlayerStatistics> list = GameDatabase.getPlayerStatistics(playerId, year, clubId, competitionId);
                    for (PlayerStatistics stat : list) {
                        int playerIdTmp = stat.getId();
                        if (statisticsHashMap.containsKey(playerIdTmp)) {
                            PlayerStatistics player = statisticsHashMap.get(playerIdTmp);
                            player.setSeasonAppearance(player.getSeasonAppearance() + stat.getSeasonAppearance());
                            player.setSeasonGoal(player.getSeasonGoal() + stat.getSeasonGoal());
                            player.setSeasonAssist(player.getSeasonAssist() + stat.getSeasonAssist());
                            player.setSeasonYellowCard(player.getSeasonYellowCard() + stat.getSeasonYellowCard());
                            player.setSeasonRedCard(player.getSeasonRedCard() + stat.getSeasonRedCard());
                        } else {
                            statisticsHashMap.put(playerIdTmp, stat);
                        }
                    }
                }
            }
            statistics.addAll(statisticsHashMap.values());
        } else {
            statistics = GameDatabase.getPlayerStatistics(playerId, year, clubId, competition.getId());
        }
        
        return statistics;
    }
    
    /**
     * Adds one player's counts over every stage id into a new PlayerStatistics tagged with the
     * parent competition id; returns null for a competition without stages, so callers must check.
     */
    public final PlayerStatistics sumPlayerStatistics(int playerId, int year, int clubId, Competition competition) {
        PlayerStatistics cStatistics = null;
        int totalAppearance = 0;
        int totalGoal = 0;
        int totalAssist = 0;
        int totalYellowCard = 0;
        int totalRedCard = 0;
        
        if (!competition.getMatchStage().isEmpty()) {
            for (ArrayList<Integer> roundCompetitionList : competition.getMatchStage()) {
                for (int competitionId : roundCompetitionList) {
                    ArrayList<PlayerStatistics> list = GameDatabase.getPlayerStatistics(playerId, year, clubId, competitionId);
                    for (PlayerStatistics stat : list) {
                        totalAppearance += stat.getSeasonAppearance();
                        totalGoal += stat.getSeasonGoal();
                        totalAssist += stat.getSeasonAssist();
                        totalYellowCard += stat.getSeasonYellowCard();
                        totalRedCard += stat.getSeasonRedCard();
                    }
                }
            }
            cStatistics = new PlayerStatistics(playerId, year, clubId, competition.getId()
                    , totalAppearance, totalGoal, totalAssist, totalYellowCard, totalRedCard);
        }
        
        return cStatistics;
    }
    
    /**
     * world_cup mode goes to MainActivity with flags that reuse an instance already on the back
     * stack and clear what is above it; other modes start MainGame tagged with this class name.
     * Either way this screen finishes.
     */
    public final void returnToGameScreen() {
        Intent intent;

        if ("world_cup".equals(GameData.gameMode)) {
            intent = new Intent(CompetitionSummarizeActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(CompetitionSummarizeActivity.this, MainGame.class);
            intent.putExtra("class", "CompetitionSummarizeActivity");
        }
        
        startActivity(intent);
        finish();
    }
    
    // The clubs the league's finish handling (FixtureAssist.promoteClub/demoteClub) marked to move to
    // the target competition; read from teams.nextLeagueId, since the table in memory may already be
    // the next season's by the time the summary shows.
    private ArrayList<Integer> clubsMovingTo(League league, int targetId) {
        ArrayList<Integer> clubIds = new ArrayList<>();
        for (int clubId : DBHelper.loadClubListByLeagueId(league.getId())) {
            // Keeps only the clubs whose stored next league id equals the target, in the order the
            // club list is loaded.
            if (DBHelper.loadClubNextLeagueId(clubId) == targetId) {
                clubIds.add(clubId);
            }
        }
        return clubIds;
    }

    /**
     * Adds one centered name view per club marked for the lower league; adds nothing when none is
     * marked.
     */
    public final void addLowerCompetitionViews(League league) {
        TextView textView;

        for (Integer clubId : clubsMovingTo(league, league.getLowerCompetition())){
            textView = new TextView(this);
            textView.setText(GameDatabase.getClubName(clubId));
            textView.setGravity(Gravity.CENTER);
            lowerCompetitionLayout.addView(textView);
        }
    }
    
    /**
     * Adds one centered name view per club marked for the upper league; adds nothing when none is
     * marked.
     */
    public final void addUpperCompetitionViews(League league) {
        TextView textView;

        for (Integer clubId : clubsMovingTo(league, league.getUpperCompetition())){
            textView = new TextView(this);
            textView.setText(GameDatabase.getClubName(clubId));
            textView.setGravity(Gravity.CENTER);
            upperCompetitionLayout.addView(textView);
        }
    }
    
    /**
     * Keep viewing re-enables the passed button (null-checked) so the finish flow can run again;
     * return leaves through returnToGameScreen.
     */
    public final void showReturnHomeDialog(final Button button) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CompetitionSummarizeActivity.this);
        dialog.setTitle("返回主界面");
        dialog.setMessage("赛季总结已完成，是否返回主界面？");
        dialog.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                returnToGameScreen();
            }
        });
        dialog.setNegativeButton("继续查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (button != null) {
                    button.setEnabled(true);
                }
                dialogInterface.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    
    /**
     * Shows the club of the ranking's first entry as leader; returns quietly when the view is
     * absent and shows the no-data text when the ranking is missing or empty.
     */
    public final void showLeagueLeader(int competitionId) {
        TextView leagueValue = findViewById(R.id.league_value);
        if (leagueValue == null) return;

        XLeagueDataY xLeagueData = leagueData;
        if (xLeagueData == null) {
            leagueValue.setText("无数据");
            return;
        }

        TreeMap<Integer, RankingStatistic> rankingMap = xLeagueData.getXLeagueRankingY();
        if (rankingMap == null || rankingMap.isEmpty()) {
            leagueValue.setText("无数据");
            return;
        }

        RankingStatistic leaderRanking = rankingMap.firstEntry().getValue();
        int leaderClubId = leaderRanking.getClubId();
        leagueValue.setText(GameDatabase.getClubName(leaderClubId));
    }
    
    /**
     * Loads the history list again for the given edition and shows its first club as the winner,
     * or the no-data text when it is empty.
     */
    public final void setWinnerText(int competitionId, int year) {
        TextView leagueValue = findViewById(R.id.league_value);
        if (leagueValue == null) return;

        ArrayList<Integer> winners = JSONHelper.loadTeamHistories(competitionId, year);
        if (!winners.isEmpty()) {
            int winnerId = winners.get(0);
            leagueValue.setText(GameDatabase.getClubName(winnerId));
        } else {
            leagueValue.setText("无数据");
        }
    }
}

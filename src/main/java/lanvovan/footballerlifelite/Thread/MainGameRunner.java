/*
 * Simulates the other fixtures due this week in the background and saves their scores to the
 * matches table by id. It first plays every match in the same competition and absolute week as
 * GameData.selfNextMatchInfo, then the next unplayed round of every league schedule in LeagueData,
 * using AutoMatch.fullQuickMatch for each. While walking the schedules it replaces
 * GameData.selfNextMatchInfo, so the first loop has to finish before the second starts. Progress
 * goes to the handler as message 0 after each league and message 1 at the end.
 */
package lanvovan.footballerlifelite.Thread;

import android.content.ContentValues;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Match.AutoMatch;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

public class MainGameRunner implements Runnable{
    private final Object lock = new Object();
    private volatile boolean pause = false;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this runner, not the thread that executes run().
     */
    private Handler handler = new Handler();

    void pauseThread() {
        pause = true;
    }

    void resumeThread() {
        pause = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Blocks the calling thread without checking the pause flag; it returns on the next notifyAll
     * from resumeThread or on an interrupt.
     */
    void onPause() {
        synchronized (lock) {
            try {
                lock.wait();
                Log.d("runner", "MainGame | on pause");

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void waitWhilePaused() {
        synchronized (lock) {
            while (pause) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void run() {
        Log.d("autoMatch", "MainGame | start thread");
        AutoMatch autoMatch = new AutoMatch();
        //处理本周同一赛事中的其他比赛
        ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), GameData.selfNextMatchInfo.getCompetitionId());
        for (MatchInfo m : matchInfos) {
            waitWhilePaused();
            //这里需要去除自己的比赛
            if(m.getMatchId().equals(GameData.selfNextMatchInfo.getMatchId()))
                continue;
                autoMatch.fullQuickMatch(m);
                ContentValues values = new ContentValues();
                values.put("homeScore", m.getHomeScore());
                values.put("awayScore", m.getAwayScore());
                DBHelper.getMainDB().update("matches", values, "id=?", new String[]{String.valueOf(m.getMatchId())});

        }
        //模拟其他联赛比赛
        for (XLeagueData leagueData : LeagueData.getLeagueData()) {
            for (XLeagueDataY league : leagueData.getXLeagueDatum()) {
                TreeMap<Integer, ArrayList<Long>> schedule = league.getXLeagueScheduleY();
                int matchNumber = 1;
                // Round keys start at 1, so with alreadyMatchRounds at 3 the round 4 list is
                // played; the schedule must hold an entry for that round.
                for (Long matchId : schedule.get(GameData.alreadyMatchRounds + 1)) {
                    waitWhilePaused();
                    MatchInfo matchInfo = DBHelper.loadMatchInfo(matchId);
                    TreeMap<Integer, Player> home = DBHelper.loadClubPlayers(matchInfo.getHomeClubId());
                    TreeMap<Integer, Player> away = DBHelper.loadClubPlayers(matchInfo.getAwayClubId());
                    Log.d("autoMatch", "AutoMatch|match:" + matchNumber + " homePlayerSize:" + home.size() + " awayPlayerSize:" + away.size());
                    // Any playerRole other than 2 makes this fixture the new selfNextMatchInfo and
                    // leaves it unplayed; only role 2 fixtures are quick-simulated and saved.
                    if (matchInfo.getPlayerRole() != 2) {
                        GameData.selfNextMatchInfo = matchInfo;
                    } else {
                        matchInfo = autoMatch.fullQuickMatch(matchInfo);
                        ContentValues values = new ContentValues();
                        values.put("homeScore", matchInfo.getHomeScore());
                        values.put("awayScore", matchInfo.getAwayScore());
                        DBHelper.getMainDB().update("matches", values, "id=?", new String[]{String.valueOf(matchId)});
                    }
                    matchNumber++;
                }
                Map<Integer, RankingStatistic> ranking = league.getXLeagueRankingY();
                Log.d("RankingNumber", "MainGame|XLeagueRankingY size: " + ranking.size());
            }
            handler.sendEmptyMessage(0);
        }
        handler.sendEmptyMessage(1);
    }
}

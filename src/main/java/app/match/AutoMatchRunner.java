/*
 * Runs a week of computer-played fixtures on a background thread. It first simulates every match
 * of the current absolute week in the competition of GameData.selfNextMatchInfo, except that match
 * itself, and writes each score to the "matches" table. Then, for every league and each
 * XLeagueDataY in it, it walks the schedule for the round after GameData.alreadyMatchRounds.
 * Matches with player role 2 are simulated and saved, and any other match becomes the new
 * selfNextMatchInfo. The handler receives message 0 after each league and 1 at the end, and
 * pause() and resume() toggle a flag that is checked before each match.
 */
package app.match;

import android.content.ContentValues;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

public class AutoMatchRunner implements Runnable {
    public Handler handler;
    public volatile boolean paused = false;
    public final Object lock = new Object();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the runner, so the 0
     * and 1 messages are delivered on that thread; it must have a Looper.
     */
    public AutoMatchRunner(){
        handler = new Handler();
    }
    /**
     * Blocks on lock until another thread calls resume(). Unlike waitIfPaused, it does not read
     * paused, so it waits even when the runner is not paused.
     */
    public void waitForResume() {
        synchronized (lock) {
            try {
                lock.wait();
                Log.d("runner", "MainGame | on pause");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    public void pause() {
        paused = true;
    }

    // 唤醒线程
    public void resume() {
        paused = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * While paused is set, the thread sleeps on lock; resume() clears the flag and wakes it. On an
     * interrupt it restores the interrupt flag and returns, so the loop continues with the next
     * match.
     */
    private void waitIfPaused() {
        synchronized (lock) {
            while (paused) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
    @Override
    public void run() {
        Log.d("autoMatch", "MainGame | start thread");

        MatchSimulator matchSimulator = new MatchSimulator();

        // The list is read once, using the selfNextMatchInfo that is current at the start.
        // Reassigning it in the schedule loop below does not change which match this loop skips.
        List<MatchInfo> matches = GameDatabase.getWeekMatches(Date.getAbsoluteWeek(),GameData.selfNextMatchInfo.getCompetitionId());
        for (MatchInfo match:matches){
            waitIfPaused();
            if (match.getMatchId().equals(GameData.selfNextMatchInfo.getMatchId())){
                continue;
            }
            matchSimulator.simulateFullMatch(match);
            ContentValues values = new ContentValues();
            values.put("homeScore", match.getHomeScore());
            values.put("awayScore", match.getAwayScore());

            GameDatabase.db.update(
                    "matches",
                    values, "id=?",
                    new String[]{String.valueOf(match.getMatchId())}
            );
        }

        for (XLeagueData data: LeagueData.getLeagueData()){
            //遍历一个联赛中的所有赛事
            for (XLeagueDataY dataY:data.getXLeagueDatum()){
                //单个赛事下模拟每场比赛
                int i = 1;
                // Schedule entries are match ids keyed by round alreadyMatchRounds+1; i only
                // numbers them for the log.
                for (Long schedule: dataY.getXLeagueScheduleY().get(GameData.alreadyMatchRounds+1)){
                    waitIfPaused();

                    MatchInfo matchInfo = GameDatabase.getMatch(schedule);
                    // A schedule id with no stored match is logged and skipped instead of stopping
                    // the run.
                    if (matchInfo == null) {
                        Log.w("autoMatch", "MainGameRunner | missing schedule match id: " + schedule);
                        continue;
                    }
                    // Both squads are fetched only so that their sizes can appear in the log line
                    // below.
                    TreeMap<Integer,Player> players = GameDatabase.getClubPlayers(matchInfo.getHomeClubId());
                    TreeMap<Integer,Player> players1 = GameDatabase.getClubPlayers(matchInfo.getAwayClubId());
                    Log.d("autoMatch","AutoMatch"+"|"+"match:"+i+" homePlayerSize:"+players.size()+" awayPlayerSize:"+players1.size());

                    // Role 2 matches are simulated and saved by id. Any other match is stored as
                    // selfNextMatchInfo, so when several appear, the last one read wins.
                    if (matchInfo.getPlayerRole() == 2) {
                        matchSimulator.simulateFullMatch(matchInfo);
                        ContentValues m = new ContentValues();
                        m.put("homeScore", matchInfo.getHomeScore());
                        m.put("awayScore", matchInfo.getAwayScore());

                        GameDatabase.db.update(
                                "matches",
                                m,
                                "id=?",
                                new String[]{String.valueOf(schedule)}
                        );
                    }else {
                        GameData.selfNextMatchInfo = matchInfo;
                    }
                    i++;
                }
                Log.d("RankingNumber","MainGame|"+"XLeagueRankingY"+" size: "+dataY.getXLeagueRankingY().size());

            }
            handler.sendEmptyMessage(0);
        }
        handler.sendEmptyMessage(1);

    }
}

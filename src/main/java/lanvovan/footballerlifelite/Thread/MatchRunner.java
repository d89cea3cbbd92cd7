/*
 * Simulates a football match minute by minute on a worker thread and reports every event to a
 * MatchHandler as Android Messages, which the UI side answers by resuming the thread. run drives
 * regulation time, optional extra time and a penalty shootout, calling mainMatch once per minute
 * to roll attack chances, cards, injuries and stamina events. A lock-guarded pause flag and the
 * handler's ballControl flag are shared with the handler. Whenever a chance, half-time or
 * full-time message is sent, the runner pauses itself, so resumeThread must be called from outside
 * before play continues. Final scores are read back from the handler's match statistics into the
 * MatchInfo.
 */
package lanvovan.footballerlifelite.Thread;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Trophy;

public class MatchRunner implements Runnable {
    /**
     * Guards pause; the notifyAll in resumeThread on this object wakes a runner blocked in
     * onPause.
     */
    private final Object lock = new Object();
    private volatile boolean pause = false;
    MatchHandler matchHandler;
    MatchInfo matchInfo;
    Message message, message2;
    Team homeClub, awayClub;
    boolean nextstepRunningTrigger = false;
    private int currentVelocity;
    /**
     * Both clubs are loaded up front; in this class only their club rates are used, for penalty
     * kick values.
     */
    public MatchRunner(MatchHandler matchHandler, MatchInfo matchInfo) {
        currentVelocity = 1;
        predominantRate = 50;
        this.matchHandler = matchHandler;
        this.matchInfo = matchInfo;
        homeClub = lanvovan.footballerlifelite.Database.DBHelper.loadTeam(matchInfo.getHomeClubId());
        awayClub = lanvovan.footballerlifelite.Database.DBHelper.loadTeam(matchInfo.getAwayClubId());
    }
    /*UI Related*/
    boolean vitalityUnder30 = false, vitalityUnder10 = false;
    /*Match Assist Functions*/
    MatchAssist matchAssist = new MatchAssist();
    /*Indicate the probabilities attribute*/
    int predominantRate = 50;
    public void pauseThread() {
        synchronized (lock) {
            pause = true;
        }
    }
    public void resumeThread() {
        synchronized (lock) {
            pause = false;
            lock.notifyAll();
        }
    }
    /**
     * Blocks on the lock until resumeThread clears pause; returns at once when not paused, so
     * callers loop on their own condition.
     */
    void onPause(){
        synchronized (lock) {
            try {
                while (pause) {
                    lock.wait();
                }
                Log.d("MatchRunner", "onpause");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Divides the per-minute sleep in mainMatch, so it must be non-zero; a value of 2 halves the
     * delay.
     */
    public void setCurrentVelocity(int currentVelocity) {
        this.currentVelocity = currentVelocity;
    }

    @Override
    public void run() {
        // Minutes 0 to 90 of regulation time; each minute first waits out any pause.
        for (int i = 0; i <= 90; ++i) {
            while (isPaused())onPause();
            mainMatch(i);
            // At half-time, message 3 is sent and the runner pauses itself; the ++i skips the next
            // minute number, so play resumes at minute 47.
            if (i == 45) {
                Message m = new Message();
                m.what = 3;
                ++i;
                matchHandler.sendMessage(m);
                pauseThread();
            }
            // Message 4 marks full time with the minute in arg1; the ++i pushes i past 90 so the
            // loop ends after this minute.
            if (i >= 90) {
                Message m = new Message();
                m.arg1 = i;
                m.what=4;
                ++i;
                matchHandler.sendMessage(m);
                pauseThread();
            }
        }
        // Scores come from the handler's statistics, so goals the handler records decide the
        // result.
        matchInfo.setHomeScore(matchHandler.homeMatchStatistics.getGoal());
        matchInfo.setAwayScore(matchHandler.awayMatchStatistics.getGoal());
        // Extra time runs only for a level score on a match that allows it, covering minutes 91 to
        // 120.
        if (matchInfo.getHomeScore() == matchInfo.getAwayScore() && matchInfo.hasExtraMatch()) {
            //正赛平局，需要加时
            Log.d("match", "MatchRunner[108] | 进入加时赛");
            //加时赛阶段
            for (int i = 91; i <= 120; ++i) {
                while (isPaused())onPause();
                mainMatch(i);
            }
            // After extra time, message 5 is sent and the runner pauses; the isPaused loop at the
            // top of the shootout then holds it until resumed.
            Message m = new Message();
            m.arg1 = 120;
            m.what=5;
            matchHandler.sendMessage(m);
            pauseThread();
        }
        matchInfo.setHomeScore(matchHandler.homeMatchStatistics.getGoal());
        matchInfo.setAwayScore(matchHandler.awayMatchStatistics.getGoal());

        //加时赛平局，要点球，主场球队先踢
        if (needExtraOrPenalty()) {
            if (matchInfo.hasPenalty()) {
                //需要点球情况
                int homeR = 0, awayR = 0;
                // The per-kick value for Odds.Odds_100 is 80 plus half the club rate, so a rate of
                // 30 gives 95.
                int homeBaseChancePenality = 80 + homeClub.getClubRate() / 2, awayBaseChancePenality = 80 + awayClub.getClubRate() / 2;
                // Home kicks first in each round; the loop only ends by returning once a winner is
                // fixed.
                for (int i = 1; ; ++i) {
                    while (isPaused())onPause();
                    if (Odds.Odds_100(homeBaseChancePenality)) homeR++;
                    if (i <= 5) {
                        // In the first five rounds, the shootout stops right after a home kick
                        // when home leads by at least two and by more than the kicks away has
                        // left. For example, round 5 at 4 to 2 gives 4 > 2 + 5 - 4, so it ends 4
                        // to 2 without away's fifth kick.
                        if (homeR - awayR >= 2 && homeR > awayR + 5 - (i - 1)) {
                            matchInfo.setHomeScorePenalty(homeR);
                            matchInfo.setAwayScorePenalty(awayR);
                            return;
                        }
                        if (Odds.Odds_100(awayBaseChancePenality)) awayR++;
                    }
                    else {
                        // From round six on, each round is sudden death: both sides kick, and any
                        // difference ends the shootout.
                        if (Odds.Odds_100(awayBaseChancePenality)) awayR++;
                        if (homeR != awayR) {
                            matchInfo.setHomeScorePenalty(homeR);
                            matchInfo.setAwayScorePenalty(awayR);
                            return;
                        }
                    }
                }
            }
        }

    }
    /**
     * Returns true only for a non-zero match type with a level score whose tie is still
     * unresolved. That is always the case for single-round trophies, and for the second leg of a
     * two-legged tie when the aggregate is level.
     */
    private boolean needExtraOrPenalty() {
        //判断是否需要加时或点球
        int competitionType = matchInfo.getMatchType();
        if (competitionType == 0 || matchInfo.getHomeScore() != matchInfo.getAwayScore())
            return false;
        try {
            //Load the trophy of this matchInfo.
            Trophy trophy = JSONHelper.loadTrophyById(matchInfo.getCompetitionId());
            Log.d("match", "MatchRunner[167] | trophyStage " + trophy.getId());
            if (!trophy.isDoubleRound()) {
                return true;
            }
            // For a second leg, the competition's matches this season are narrowed to those
            // involving today's home club; the first of them is taken as leg one and the second as
            // leg two.
            if (matchInfo.getRound() == 2) {
                ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(trophy.getYearOfCurrentSeason(), trophy.getId(), -1);
                ArrayList<MatchInfo> mList = new ArrayList<>();
                for (MatchInfo mI : matchInfoList) {
                    if (mI.getHomeClubId() == matchInfo.getHomeClubId() || mI.getAwayClubId() == matchInfo.getHomeClubId()) {
                        mList.add(mI);
                    }
                }
                if (mList.size() >= 2) {
                    // The stored second leg may not hold today's score yet, so the live MatchInfo
                    // stands in for it when the ids match.
                    if (mList.get(1).getMatchId().equals(matchInfo.getMatchId())) {
                        //用当前比赛信息替换第二回合记录
                        mList.set(1, matchInfo);
                    }
                    // A first-leg home score of -1 means that leg has no result, so no aggregate
                    // is built. n1 adds leg one's home goals to leg two's away goals, which is the
                    // same club's total once the sides swap. For example, 1 to 1 and then 0 to 0
                    // gives n1 = 1 and n2 = 1, a level aggregate.
                    if (mList.get(0).getHomeScore() != -1) {
                        int n1, n2;
                        n1 = mList.get(0).getHomeScore() + mList.get(1).getAwayScore();
                        n2 = mList.get(0).getAwayScore() + mList.get(1).getHomeScore();
                        if (n1 == n2) return true;
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure while loading the trophy or matches is reported as message 999 with an
            // errorMsg bundle, and the match is treated as decided.
            if (matchHandler != null) {
                Message msg = Message.obtain();
                msg.what = 999;
                Bundle b = new Bundle();
                b.putString("errorMsg", "Trophy not found, matchInfo " + matchInfo.getMatchId() + " " + matchInfo.getCompetitionId());
                msg.setData(b);
                matchHandler.sendMessage(msg);
                return false;
            }
        }
        return false;
    }
    /**
     * Plays one minute: a home chance roll, an away chance roll, then cards, injuries and stamina
     * for the controlled player.
     */
    private void mainMatch(int time) {
        while (matchHandler.ballControl) onPause();
        //获取进攻防守信息
        int[] homeAD = MatchAssist.generateTeamAttackAndDefense(matchHandler.getHomeOnMatchPlayerMap());
        // Index 0 is attack and index 1 defence, as the logging shows. Both are rebuilt each
        // minute from the on-pitch maps, so players removed from them, such as the exhausted
        // character, stop counting.
        int[] awayAD = MatchAssist.generateTeamAttackAndDefense(matchHandler.getAwayOnMatchPlayerMap());
        Log.d("match", "MatchRunner | Home Club ID: " + matchInfo.getHomeClubId() + " Attack: " + homeAD[0] + " Defense: " + homeAD[1]);
        Log.d("match", "MatchRunner | Away Club ID: " + matchInfo.getAwayClubId() + " Attack: " + awayAD[0] + " Defense: " + awayAD[1]);
        // While paused or while nextstepRunningTrigger is set, the minute does nothing but wait.
        if (!isPaused() && !nextstepRunningTrigger) {
            message = new Message();
            message.obj = "UPDATE_TIME";
            message.arg1 = time;
            message.arg2 = 0;
            matchHandler.sendMessage(message);
            Message message1 = new Message();
            // For the home chance, doubled attack and defence are divided by 100 in integer
            // arithmetic and cubed, then the home share of their sum is scaled by predominantRate.
            // For example, attack 150 and defence 100 give 27 and 8, so 27/35*50 truncates to 38.
            // If both cubes are 0, the division is NaN and the cast yields 0.
            long homeAttack = homeAD[0] * 2L;
            long awayDefense = awayAD[1] * 2L;
            long homeAttackCubic = homeAttack / 100L * (homeAttack / 100L) * (homeAttack / 100L);
            long awayDefenseCubic = awayDefense / 100L * (awayDefense / 100L) * (awayDefense / 100L);
            int odd_home = (int) ((double) homeAttackCubic / (homeAttackCubic + awayDefenseCubic) * predominantRate);
            if (Odds.Odds_100(odd_home)) {
                message1.what = 1;
                message1.arg1 = time;
                message1.arg2 = 0;
                // On a home chance, the handler takes over through ballControl and the runner
                // pauses, so the handler must clear ballControl and resume the thread.
                matchHandler.ballControl = true;
                pauseThread();
            } else {
                message1.what = -1;
            }
            matchHandler.sendMessage(message1);
            try{
                // This is the delay between the two rolls; with a velocity of 1 it is PAUSE_TIME
                // milliseconds.
                int temp = ConstantUtil.PAUSE_TIME / currentVelocity;
                Thread.sleep(temp);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
            while (matchHandler.ballControl) onPause();
            message2 = new Message();
            // The away roll multiplies by 5 instead of 2, so away attack 60 already gives 300 and
            // a cube of 27. It must also pass a further Odds_100(30) roll before message 2 is
            // sent.
            long awayAttack = awayAD[0] * 5L;
            long homeDefense = homeAD[1] * 5L;
            long awayAttackCubic = awayAttack / 100L * (awayAttack / 100L) * (awayAttack / 100L);
            long homeDefenseCubic = homeDefense / 100L * (homeDefense / 100L) * (homeDefense / 100L);
            int odd_away = (int) ((double) awayAttackCubic / (awayAttackCubic + homeDefenseCubic) * predominantRate);
            if (Odds.Odds_100(odd_away)) {

                if (Odds.Odds_100(30)) {
                    message2.what = 2;
                    message2.arg1 = time;
                    message2.arg2 = 0;
                    pauseThread();
                } else {
                    message2.what = -1;
                }
            } else {
                message2.what = -1;
            }
            matchHandler.sendMessage(message2);
            while (matchHandler.ballControl) onPause();

            //主场处理卡牌
            Pair<Integer, Integer> rc = MatchAssist.cardPlayerChoose(matchHandler.homeOnMatchPlayerMap);
            // A first value of 0 means no card this minute; otherwise it is the card type and the
            // second value is the player id.
            if (rc.first != 0) {
                Message cardMessage = new Message();
                cardMessage.obj = "CARD";
                cardMessage.arg1 = time;
                Bundle map = new Bundle();
                map.putBoolean("isHome", true);
                map.putSerializable("cardType", rc.first);
                map.putSerializable("playerId", rc.second);
                cardMessage.setData(map);
                matchHandler.sendMessage(cardMessage);
            }
            //客场处理卡牌
            rc = MatchAssist.cardPlayerChoose(matchHandler.awayOnMatchPlayerMap);
            if (rc.first != 0) {
                Message cardMessage = new Message();
                cardMessage.obj = "CARD";
                cardMessage.arg1 = time;
                Bundle map = new Bundle();
                map.putBoolean("isHome", false);
                map.putSerializable("cardType", rc.first);
                map.putSerializable("playerId", rc.second);
                cardMessage.setData(map);
                matchHandler.sendMessage(cardMessage);
            }

            //主场处理伤病
            TreeMap<Integer, String> playInjuredList = matchAssist.injuryPlayerChoose(matchHandler.homeOnMatchPlayerMap);
            // An empty map means nobody was injured this minute.
            if (!playInjuredList.isEmpty()) {
                Message injuryMessage = new Message();
                injuryMessage.obj = "INJURY";
                injuryMessage.arg1 = time;
                Bundle map = new Bundle();
                map.putBoolean("isHome", true);
                map.putSerializable("injuryList", playInjuredList);
                injuryMessage.setData(map);
                matchHandler.sendMessage(injuryMessage);
            }

            //客场处理伤病
            playInjuredList = matchAssist.injuryPlayerChoose(matchHandler.awayOnMatchPlayerMap);
            if (!playInjuredList.isEmpty()) {
                Message injuryMessage = new Message();
                injuryMessage.obj = "INJURY";
                injuryMessage.arg1 = time;
                Bundle map = new Bundle();
                map.putBoolean("isHome", false);
                map.putSerializable("injuryList", playInjuredList);
                injuryMessage.setData(map);
                matchHandler.sendMessage(injuryMessage);
            }
            //体力处理
            if (matchHandler.isPlaying && !vitalityUnder30 && matchHandler.vitalityProgressBar.getProgress() <= 300) {
                Message vitalityMessage = new Message();
                vitalityMessage.obj = "VITALITY_UNDER_30";
                vitalityUnder30 = true;
                Bundle map = new Bundle();
                boolean isHome = matchInfo.getPlayerRole() == 0;
                map.putBoolean("isHome", isHome);
                vitalityMessage.setData(map);
                matchHandler.sendMessage(vitalityMessage);
            } else if (matchHandler.isPlaying && (matchHandler.vitalityProgressBar.getProgress() <= 100) && (Odds.Odds_100(100 - (int) Math.floor(matchHandler.vitalityProgressBar.getProgress() / 10.0)))) {

                Message vitalityMessage = new Message();
                vitalityMessage.obj = "VITALITY_UNDER_10";
                matchHandler.isPlaying = false;
                if (matchHandler.isCharacterHome) {
                    matchHandler.homeOnMatchPlayerMap.remove(Integer.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId));
                } else {
                    matchHandler.awayOnMatchPlayerMap.remove(Integer.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId));
                }
                Bundle map = new Bundle();
                boolean isHome = matchInfo.getPlayerRole() == 0;
                map.putBoolean("isHome", isHome);
                vitalityMessage.setData(map);
                matchHandler.sendMessage(vitalityMessage);
            }
        } else {
            // Waits here until resumed, then the minute returns without playing.
            onPause();
            Log.d("Match/Runner", "pause");
            --time;
        }
    }

    /**
     * Reads the flag under the same lock that its writers use.
     */
    private boolean isPaused(){
        synchronized (lock){
            return pause;
        }
    }
}

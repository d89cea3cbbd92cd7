package lanvovan.footballerlifelite.Thread;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.data.GameDatabase;
import app.squad.PenaltyAssist;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Club.ClubBase;

public class MatchRunner implements Runnable {

    public final Object lock = new Object();
    public volatile boolean paused = false;
    public boolean cancelled = false;
    public Message timeMessage;
    public Message awayAttackMessage;
    public int speed=1;
    public MatchHandler matchHandler;

    public MatchInfo matchInfo;
    public ClubBase homeClub;
    public ClubBase awayClub;
    public boolean vitalityEventEmitted = false;
    public int baseRollPercent = 16;
    public MatchAssist matchAssist = new MatchAssist();

    public MatchRunner(MatchHandler matchHandler, MatchInfo matchInfo){
        this.matchHandler = matchHandler;
        this.matchInfo = matchInfo;
        PenaltyAssist.clearAutoHandled();
        homeClub = GameDatabase.getClub(matchInfo.getHomeClubId());
        awayClub = GameDatabase.getClub(matchInfo.getAwayClubId());
    }

    public final boolean isPaused() {
        synchronized (lock) {
            return paused;
        }
    }

    public final boolean isPenaltyShootoutDecided(int homeScore, int awayScore,
                                             int homeTaken, int awayTaken) {
        int homeRemaining = Math.max(0, 5 - homeTaken);
        int awayRemaining = Math.max(0, 5 - awayTaken);
        return homeScore > awayScore + awayRemaining
                || awayScore > homeScore + homeRemaining;
    }

    public final void playMinute(int time){
        while (this.matchHandler.isActionPaused()){
            waitWhilePaused();
        }
        this.matchHandler.applyStaminaTick(time);
        this.matchHandler.computeTactics(time);
        int[] homeResult = this.matchHandler.getHomeStrength();
        int[] awayResult = this.matchHandler.getAwayStrength();
        Log.d("match", "MatchRunner | Home Club ID: " + matchInfo.getHomeClubId() + " Attack: " + homeResult[0] + " Defense: " + homeResult[1]);
        Log.d("match", "MatchRunner | Away Club ID: "+matchInfo.getAwayClubId()+" Attack: "+awayResult[0]+" Defense: "+awayResult[1]);
        if (isPaused()||cancelled){
            waitWhilePaused();
            Log.d("Match/Runner", "pause");
            if (cancelled) return;
        }
        //更新分钟
        timeMessage = new Message();
        timeMessage.obj = "UPDATE_TIME";
        timeMessage.arg1 = time;
        timeMessage.arg2 = 0;
        Bundle powerBundle = new Bundle();
        powerBundle.putInt("homePower", homeResult[0] + homeResult[1]);
        powerBundle.putInt("awayPower", awayResult[0] + awayResult[1]);
        timeMessage.setData(powerBundle);
        matchHandler.sendMessage(timeMessage);

        //主队攻击：进攻值与对方防守值按立方比例决定概率
        Message msg =new Message();
        long homeAttack = homeResult[0] / 100L;
        long homeAttackCube = homeAttack * (homeAttack * homeAttack);
        long awayDefense = awayResult[1] / 100L;
        if (Odds.Odds_100((int) ((double) homeAttackCube / (homeAttackCube + awayDefense * awayDefense * awayDefense) * baseRollPercent))){
            msg.what=1;
            msg.arg1 = time;
            msg.arg2 = 0;
            matchHandler.setActionPaused(true);
            requestPause();
        }else {
            msg.what=-1;
        }
        matchHandler.sendMessage(msg);
        try {
            Thread.sleep(ConstantUtil.PAUSE_TIME/speed);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        while (matchHandler.isActionPaused()){
            waitWhilePaused();
        }

        if (msg.what==1) playPenaltyEvent(time, true);

        //客队攻击
        awayAttackMessage =new Message();
        long awayAttack = awayResult[0] / 100L;
        long awayAttackCube = awayAttack * awayAttack * awayAttack;
        long homeDefense = homeResult[1] / 100L;
        if (Odds.Odds_100((int) ((double) awayAttackCube / (awayAttackCube + homeDefense * homeDefense * homeDefense) * baseRollPercent))){
            awayAttackMessage.what=2;
            awayAttackMessage.arg1 = time;
            matchHandler.setActionPaused(true);
            awayAttackMessage.arg2 = 0;
            requestPause();
        }else {
            awayAttackMessage.what=-1;
        }
        matchHandler.sendMessage(awayAttackMessage);
        while (matchHandler.isActionPaused()){
            waitWhilePaused();
        }
        if (awayAttackMessage.what==2) playPenaltyEvent(time, false);

        //分配卡牌
        Pair<Integer, Integer> cards = MatchAssist.cardPlayerChoose(matchHandler.getHomeOnMatchPlayerMap());
        if (cards.first !=0){
            msg = new Message();
            msg.obj = "CARD";
            msg.arg1 = time;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHome", true);
            bundle.putSerializable("cardType", cards.first);
            bundle.putSerializable("playerId", cards.second);
            msg.setData(bundle);
            matchHandler.sendMessage(msg);
        }
        cards = MatchAssist.cardPlayerChoose(matchHandler.getAwayOnMatchPlayerMap());
        if (cards.first!=0){
            msg = new Message();
            msg.obj = "CARD";
            msg.arg1 = time;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHome", false);
            bundle.putSerializable("cardType", cards.first);
            bundle.putSerializable("playerId", cards.second);
            msg.setData(bundle);
            matchHandler.sendMessage(msg);
        }

        //分配受伤
        TreeMap<Integer,String> listHome = matchAssist.applyInjuries(matchHandler.getHomeOnMatchPlayerMap());
        if (!listHome.isEmpty()){
            msg = new Message();
            msg.obj = "INJURY";
            msg.arg1 = time;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHome", true);
            bundle.putSerializable("injuryList", listHome);
            msg.setData(bundle);
            matchHandler.sendMessage(msg);
        }
        TreeMap<Integer,String> listAway = matchAssist.applyInjuries(matchHandler.getAwayOnMatchPlayerMap());
        if (!listAway.isEmpty()){
            msg = new Message();
            msg.obj = "INJURY";
            msg.arg1 = time;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHome", false);
            bundle.putSerializable("injuryList", listAway);
            msg.setData(bundle);
            matchHandler.sendMessage(msg);
        }

        // 在双方攻击结束后：若可换人，按顺序触发主/客队换人
        if (this.matchHandler.canSubstituteSide(time, true)) {
            msg = new Message();
            msg.obj = "STAMINA_SUBSTITUTION";
            msg.arg1 = time;
            Bundle sBundle = new Bundle();
            sBundle.putBoolean("isHome", true);
            msg.setData(sBundle);
            matchHandler.setActionPaused(true);
            requestPause();
            matchHandler.sendMessage(msg);
        }

        while (matchHandler.isActionPaused()){
            waitWhilePaused();
        }

        if (this.matchHandler.canSubstituteSide(time, false)) {
            msg = new Message();
            msg.obj = "STAMINA_SUBSTITUTION";
            msg.arg1 = time;
            Bundle sBundle = new Bundle();
            sBundle.putBoolean("isHome", false);
            msg.setData(sBundle);
            matchHandler.setActionPaused(true);
            requestPause();
            matchHandler.sendMessage(msg);
        }

        while (matchHandler.isActionPaused()){
            waitWhilePaused();
        }

        if (this.matchHandler.isCharacterOnPitch()
                && !vitalityEventEmitted
                && this.matchHandler.getStaminaBar().getProgress() <= 300) {
            msg = new Message();
            msg.obj = "VITALITY_UNDER_30";
            vitalityEventEmitted = true;
            Bundle vBundle = new Bundle();
            vBundle.putBoolean("isHome", matchInfo.getPlayerRole() == 0);
            msg.setData(vBundle);
            matchHandler.sendMessage(msg);
        }
    }

    public final void playPenaltyEvent(int time, boolean homeSide) {
        if (!PenaltyAssist.rollPenaltyOpportunity()) return;
        Message msg = new Message();
        msg.obj = "PENALTY";
        msg.arg1 = time;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", homeSide);
        msg.setData(bundle);
        matchHandler.setActionPaused(true);
        requestPause();
        matchHandler.sendMessage(msg);
        while (matchHandler.isActionPaused()) {
            waitWhilePaused();
        }
    }

    public final boolean needsPenalties() {
        if (matchInfo.getMatchType() == 0) return false;
        if (matchInfo.getHomeScore() != matchInfo.getAwayScore() && matchInfo.getRound() != 2) return false;
        try {
            Trophy trophy = JSONHelper.loadTrophyById(matchInfo.getCompetitionId());
            Log.d("match", "MatchRunner[167] | trophyStage " + trophy.getId());
            if (!trophy.isDoubleRound()) return matchInfo.getHomeScore() == matchInfo.getAwayScore();
            if (matchInfo.getRound() != 2) return false;
            List<MatchInfo> matches = GameDatabase.getTrophyMatches(trophy.getYearOfCurrentSeason(), trophy.getId(), -1);
            List<MatchInfo> homeAway = new ArrayList<>();
            for (MatchInfo match : matches){
                if ((match.getHomeClubId() == matchInfo.getHomeClubId() && match.getAwayClubId() == matchInfo.getAwayClubId())
                        || (match.getHomeClubId() == matchInfo.getAwayClubId() && match.getAwayClubId() == matchInfo.getHomeClubId())) homeAway.add(match);
            }
            if (homeAway.size() < 2) return false;
            if (homeAway.get(1).getMatchId().equals(matchInfo.getMatchId())) homeAway.set(1, matchInfo);
            if (homeAway.get(0).getHomeScore() == -1) return false;
            return homeAway.get(0).getHomeScore() + homeAway.get(1).getAwayScore()
                    == homeAway.get(0).getAwayScore() + homeAway.get(1).getHomeScore();
        } catch (Exception e){
            if (matchHandler != null){
                Message errorMsg = Message.obtain();
                errorMsg.what = 999;
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", "Trophy not found, matchInfo " +
                        matchInfo.getMatchId()+" "+matchInfo.getCompetitionId());
                errorMsg.setData(bundle);
                matchHandler.sendMessage(errorMsg);
            }
            return false;
        }
    }

    public void waitWhilePaused() {
        Log.d("MatchRunner", "onpause");
        synchronized (lock) {
            try {
                while (paused) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    public final void sendPenaltyKick(int round, boolean homeSide, boolean scored,
                                 int homePenaltyScore, int awayPenaltyScore) {
        Message kickMsg = new Message();
        kickMsg.arg1 = 120;
        kickMsg.obj = "PENALTY_SHOOTOUT_KICK";
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", homeSide);
        bundle.putInt("round", round);
        bundle.putBoolean("scored", scored);
        bundle.putInt("homePenaltyScore", homePenaltyScore);
        bundle.putInt("awayPenaltyScore", awayPenaltyScore);
        kickMsg.setData(bundle);
        matchHandler.sendMessage(kickMsg);
        try {
            Thread.sleep(Math.max(350L, ConstantUtil.PAUSE_TIME / Math.max(1, speed)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setSpeed(int speed){
        this.speed = speed;
    }

    @Override
    public void run() {
        //常规时间模拟
        for (int i=0;i<=90;i++){
            while (isPaused()) {
                waitWhilePaused();
            }
            playMinute(i);

            if (i ==45){
                Message msg =new Message();
                msg.what=3;
                matchHandler.sendMessage(msg);
                requestPause();
            }

            if (i>=90){
                Message endMsg = new Message();
                endMsg.arg1 =i;
                endMsg.what=4;
                i+=1;
                matchHandler.sendMessage(endMsg);
                requestPause();
            }
        }

        matchInfo.setHomeScore(matchHandler.getHomeMatchStatistics().getGoal());
        matchInfo.setAwayScore(matchHandler.getAwayMatchStatistics().getGoal());
        //加时赛
        if (matchInfo.getHomeScore()==matchInfo.getAwayScore()&&matchInfo.hasExtraMatch()){
            Log.d("match","MatchRunner[108] | 进入加时赛");
            for (int i=91;i<=120;i++){
                while (isPaused()) {
                    waitWhilePaused();
                }
                playMinute(i);
            }
            matchInfo.setHomeScore(matchHandler.getHomeMatchStatistics().getGoal());
            matchInfo.setAwayScore(matchHandler.getAwayMatchStatistics().getGoal());

            Message overTimeMsg = new Message();
            overTimeMsg.arg1 =120;
            overTimeMsg.what=5;
            matchHandler.sendMessage(overTimeMsg);
            requestPause();
        }


        matchInfo.setHomeScore(matchHandler.getHomeMatchStatistics().getGoal());
        matchInfo.setAwayScore(matchHandler.getAwayMatchStatistics().getGoal());

        if (needsPenalties()){
            if (matchInfo.hasPenalty()) {
                int homePenalty = 0;
                int awayPenalty = 0;
                int homeTaken = 0;
                int awayTaken = 0;
                int round = 1;
                int homeChance = homeClub.getClubRate() / 2 + 80;
                int awayChance = awayClub.getClubRate() / 2 + 80;
                while (true) {
                    while (isPaused()) {
                        waitWhilePaused();
                    }
                    boolean homeScored = Odds.Odds_100(homeChance);
                    homeTaken++;
                    if (homeScored) homePenalty++;
                    sendPenaltyKick(round, true, homeScored, homePenalty, awayPenalty);
                    if (round <= 5 && isPenaltyShootoutDecided(homePenalty, awayPenalty,
                            homeTaken, awayTaken)) {
                        break;
                    }

                    boolean awayScored = Odds.Odds_100(awayChance);
                    awayTaken++;
                    if (awayScored) awayPenalty++;
                    sendPenaltyKick(round, false, awayScored, homePenalty, awayPenalty);
                    if (round <= 5) {
                        if (isPenaltyShootoutDecided(homePenalty, awayPenalty, homeTaken, awayTaken)) {
                            break;
                        }
                    } else if (homePenalty != awayPenalty) {
                        break;
                    }
                    round++;
                }
                matchInfo.setHomeScorePenalty(homePenalty);
                matchInfo.setAwayScorePenalty(awayPenalty);
                Message endMsg = new Message();
                endMsg.arg1 =120;
                endMsg.what=6;
                matchHandler.sendMessage(endMsg);
            }
        }
    }
}

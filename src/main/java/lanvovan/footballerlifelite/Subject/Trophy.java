/*
 * Extends Competition with cup settings: a host list, promotion counts, penalty, extra-time and
 * shuffle flags, and a home-selection value. It also builds results from this season's matches
 * stored in GameDatabase. For two-legged ties it folds each second leg into its first leg, giving
 * one aggregate result per tie. getWinnerList then reads one winner per result: aggregated ties
 * when isDoubleRound is true, single matches otherwise.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

import app.data.GameDatabase;

public class Trophy extends Competition {

    private String trophyType;
    private ArrayList<Integer> host;
    private int numberOfPromoted;
    private int[] numberOfPromotedEach;
    private boolean isHostDirectIn;
    private boolean penalty;//杯赛有无点球
    private boolean extraMatch;//杯赛有无加时
    private boolean shuffleClub;//杯赛有无洗牌
    private String homeSelect;

    /**
     * Keeps the round 1 matches and, for each round 2 match, finds the first leg in which its home
     * club played. The second leg's away goals are added to that first leg's home side and its
     * home goals to the away side, and the penalty scores are swapped the same way. Example: leg
     * one A 2-1 B and leg two B 1-1 A give A 3-2 B. Matches of other rounds are dropped. A round 2
     * match listed before its first leg is not merged, so the list order matters. The first-leg
     * objects are changed in place.
     */
    public ArrayList<MatchInfo> getDoubleRoundMatchInfo() {
        ArrayList<MatchInfo> allMatches=GameDatabase.getMatchInfoList(getYearOfCurrentSeason(),getId(),-1);
        ArrayList<MatchInfo> firstLegs=new ArrayList<>();
        for (MatchInfo m:allMatches) {
            if (m.getRound()==1) {
                firstLegs.add(m);
            } else if (m.getRound()==2) {
                for (MatchInfo value: firstLegs) {
                    if (m.getHomeClubId()==value.getHomeClubId()||m.getHomeClubId()==value.getAwayClubId()){
                        int score = value.getHomeScore();
                        value.setHomeScore(score + m.getAwayScore());
                        score = value.getAwayScore();
                        value.setAwayScore(score + m.getHomeScore());
                        value.setHomeScorePenalty(m.getAwayScorePenalty());
                        value.setAwayScorePenalty(m.getHomeScorePenalty());
                        break;
                    }

                }

            }
        }
        return firstLegs;
    }
    public String getHomeSelect() {
        return homeSelect;
    }

    public ArrayList<Integer> getHost() {
        return host;
    }

    /**
     * Both overrides only pass through to Competition.
     */
    @Override
    public boolean isDoubleRound() {
        return super.isDoubleRound();
    }

    public int getNumberOfPromoted() {
        return numberOfPromoted;
    }

    /**
     * Returns the stored array itself, as getHost returns the stored list, so a caller's changes
     * alter this trophy's settings.
     */
    public int[] getNumberOfPromotedEach() {
        return numberOfPromotedEach;
    }

    public String getTrophyType() {
        return trophyType;
    }

    public ArrayList<Integer> getWinnerList() {
        ArrayList<Integer> winner = new ArrayList<>();
        // In double-round cups each entry is an aggregated first leg from getDoubleRoundMatchInfo,
        // so there is one winner per tie rather than one per match.
        ArrayList<MatchInfo> matches=isDoubleRound()?getDoubleRoundMatchInfo():GameDatabase.getMatchInfoList(getYearOfCurrentSeason(),getId(),-1);
        for(MatchInfo match:matches){
            winner.add(match.getWinnerClubId());
        }
        return winner;
    }

    /**
     * Both flag methods return the stored boolean, which is false when it was never set.
     */
    public boolean hasExtraMatch() {
        if (extraMatch) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasPenalty() {
        if (penalty) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHostDirectIn() {
        return isHostDirectIn;
    }

    public boolean isShuffleClub() {
        return shuffleClub;
    }

    @Override
    public void setDoubleRound(boolean doubleRound) {
        super.setDoubleRound(doubleRound);
    }

    public void setExtraMatch(boolean extraMatch) {
        this.extraMatch = extraMatch;
    }

    public void setHomeSelect(String homeSelect) {
        this.homeSelect = homeSelect;
    }

    public void setHost(ArrayList<Integer> host) {
        this.host = host;
    }

    public void setHostDirectIn(boolean hostDirectIn) {
        isHostDirectIn = hostDirectIn;
    }

    public void setNumberOfPromoted(int numberOfPromoted) {
        this.numberOfPromoted = numberOfPromoted;
    }

    public void setNumberOfPromotedEach(int[] numberOfPromotedEach) {
        this.numberOfPromotedEach = numberOfPromotedEach;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }

    public void setShuffleClub(boolean shuffleClub) {
        this.shuffleClub = shuffleClub;
    }

    public void setTrophyType(String trophyType) {
        this.trophyType = trophyType;
    }
}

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

    public ArrayList<MatchInfo> getDoubleRoundMatchInfo() {
        ArrayList<MatchInfo> allMatches=GameDatabase.getMatchInfoList(getYearOfCurrentSeason(),getId(),-1);
        ArrayList<MatchInfo> _allMatches=new ArrayList<>();
        for (MatchInfo m:allMatches) {
            if (m.getRound()==1) {
                _allMatches.add(m);
            } else if (m.getRound()==2) {
                for (MatchInfo value: _allMatches) {
                    if (m.getHomeClubId()==value.getHomeClubId()||m.getHomeClubId()==value.getAwayClubId()){
                        int _score = value.getHomeScore();
                        value.setHomeScore(_score + m.getAwayScore());
                        _score = value.getAwayScore();
                        value.setAwayScore(_score + m.getHomeScore());
                        value.setHomeScorePenalty(m.getAwayScorePenalty());
                        value.setAwayScorePenalty(m.getHomeScorePenalty());
                        break;
                    }

                }

            }
        }
        return _allMatches;
    }
    public String getHomeSelect() {
        return homeSelect;
    }

    public ArrayList<Integer> getHost() {
        return host;
    }

    @Override
    public boolean isDoubleRound() {
        return super.isDoubleRound();
    }

    public int getNumberOfPromoted() {
        return numberOfPromoted;
    }

    public int[] getNumberOfPromotedEach() {
        return numberOfPromotedEach;
    }

    public String getTrophyType() {
        return trophyType;
    }

    public ArrayList<Integer> getWinnerList() {
        ArrayList<Integer> winner = new ArrayList<>();
        ArrayList<MatchInfo> m=isDoubleRound()?getDoubleRoundMatchInfo():GameDatabase.getMatchInfoList(getYearOfCurrentSeason(),getId(),-1);
        for(MatchInfo mm:m){
            winner.add(mm.getWinnerClubId());
        }
        return winner;
    }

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

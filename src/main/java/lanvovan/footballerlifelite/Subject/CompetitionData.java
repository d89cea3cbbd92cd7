package lanvovan.footballerlifelite.Subject;

import app.squad.PlayerConstants;

import app.data.GameDatabase;

public class CompetitionData {
    private int matchType;
    public static Object getData(int value){
        Competition competition = GameDatabase.getCompetition(value);
        if(competition.getMatchType() == PlayerConstants.CompetitionType.LEAGUE.code){
            return  LeagueData.getLeagueData();
        }else if(competition.getMatchType() == PlayerConstants.CompetitionType.TROPHY.code){
            return  TrophyData.getTrophyData();
        }else {
            throw new IllegalArgumentException("Unknown competition : " + value);
        }
    }
}

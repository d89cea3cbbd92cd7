/*
 * Picks a data table by competition type: it looks the id up in GameDatabase, returns LeagueData
 * for league type and TrophyData for trophy type, and throws IllegalArgumentException for any
 * other type.
 */
package lanvovan.footballerlifelite.Subject;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

import app.data.GameDatabase;

public class CompetitionData {
    private int matchType;
    public static Object getData(int value){
        Competition competition = GameDatabase.getCompetition(value);
        if(competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()){
            return  LeagueData.getLeagueData();
        }else if(competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
            return  TrophyData.getTrophyData();
        }else {
            throw new IllegalArgumentException("Unknown competition : " + value);
        }
    }
}

/*
 * Keeps one static list of XLeagueData shared by all callers; addXLeagueDatum fills it and
 * cleanupLeagueData empties it. Lookups scan it in insertion order. The string country id returns
 * the first match or null, and the numeric country id returns all matches. The root competition id
 * returns the first match, or a new empty XLeagueData when there is none.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

public class LeagueData extends CompetitionData{


    private static ArrayList<XLeagueData> leagueData = new ArrayList<>();

    public static ArrayList<XLeagueData> getLeagueData() {
        return leagueData;
    }

    public static XLeagueData getLeagueData(String countryID) {
        for (XLeagueData ld : getLeagueData()) {
            if (ld.getCountryID().equals(countryID)) {
                return ld;
            }
        }
        return null;
    }

    public static ArrayList<XLeagueData> getLeagueData(int countryID) {
        ArrayList<XLeagueData> result = new ArrayList<>();
        for (XLeagueData ld : getLeagueData()) {
            if (ld.getCountryId() == countryID) {
                result.add(ld);
            }
        }
        return result;
    }

    public static void addXLeagueDatum(XLeagueData x) {
        leagueData.add(x);
    }

    public static void cleanupLeagueData() {
        // Replaces the list rather than clearing it, so a list obtained earlier from
        // getLeagueData() keeps its old entries.
        leagueData = new ArrayList<>();
    }

    /**
     * 根据联赛ID获取XLeagueData
     * @param leagueID 联赛ID
     * @return 对应的XLeagueData，如果不存在则返回默认实例
     */
    public static XLeagueData getLeagueDataByLeagueId(int leagueID) {
        for (XLeagueData ld : getLeagueData()) {
            if (ld.getRootCompetitionId() == leagueID) {
                return ld;
            }
        }
        // 如果找不到，返回一个默认的空实例
        return new XLeagueData();
    }

}

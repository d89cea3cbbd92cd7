/*
 * Holds one league's country name, league id, ranking map and schedule map. Both maps are TreeMaps
 * keyed by Integer, so they iterate in ascending key order, and getClubRank relies on that order.
 * The maps are set by the four-argument constructor, setXLeagueDataY or their own setters, and
 * stay null after the no-argument constructor.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.TreeMap;

public class XLeagueDataY
{
	private String country;
private int leagueId;
public void setCountry(String country)
{
  this.country = country;
}

public String getCountry()
{
  return country;
}

public void setLeagueId(int leagueId)
{
  this.leagueId = leagueId;
}

public int getLeagueId()
{
  return leagueId;
}

/**
 * Sets all four fields at once, like the four-argument constructor. The maps are stored by
 * reference, not copied.
 */
public void setXLeagueDataY(String country,int leagueId,TreeMap<Integer,RankingStatistic>rankingY,TreeMap<Integer,ArrayList<Long>>schedule)
{
  this.country = country;
  this.leagueId = leagueId;
  XLeagueRankingY = rankingY;
  XLeagueScheduleY = schedule;
}
	private String league_id;
	/**
	 * Walks the rankings in ascending key order and returns the 1-based position of the first
	 * entry with the given club id, or -1 if none matches. For example, if the club is in the
	 * third entry it returns 3. A null ranking map throws NullPointerException.
	 */
	public int getClubRank(int club)
    {
   int i=0;
   for(RankingStatistic stats:XLeagueRankingY.values())
   {i++;
   	if(stats.getClubId()==club)
   	return i;
   }
      return -1;
    }
  public XLeagueDataY(String country,int leagueId,TreeMap<Integer, RankingStatistic>rankings, TreeMap<Integer, ArrayList<Long>> schedule)
	{
		this.country=country;
		this.leagueId=leagueId;
		XLeagueRankingY=rankings;
		XLeagueScheduleY=schedule;
	}
   public XLeagueDataY()
   {}
TreeMap<Integer,RankingStatistic>XLeagueRankingY;
public void setXLeagueScheduleY(TreeMap<Integer, ArrayList<Long>> schedule)
{
  XLeagueScheduleY = schedule;
}

public TreeMap<Integer, ArrayList<Long>> getXLeagueScheduleY()
{
  return XLeagueScheduleY;
}
/**
 * Maps an Integer key to a list of Long ids; it is only stored and returned here.
 */
TreeMap<Integer,ArrayList<Long>>XLeagueScheduleY;
public void setXLeagueRankingY(TreeMap<Integer, RankingStatistic> rankings)
{
  XLeagueRankingY = rankings;
}

public TreeMap<Integer, RankingStatistic> getXLeagueRankingY()
{
  return XLeagueRankingY;
}


}

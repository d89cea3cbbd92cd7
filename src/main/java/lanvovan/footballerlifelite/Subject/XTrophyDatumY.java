/*
 * Holds one trophy competition's region, competition id, ranking map, club list and match-week
 * list. Its schedule is built on demand from GameDatabase. getXTrophyScheduleY rebuilds the
 * round-to-match-id map on every call from the competition's current-season matches. It relies on
 * the empty map that only the four-argument constructor creates.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.TreeMap;

import app.data.GameDatabase;

public class XTrophyDatumY
{
TreeMap<Integer,ArrayList<Long>>XTrophyScheduleY;
TreeMap<Integer,RankingStatistic>XTrophyRankingY;
ArrayList<Integer>XTrophyClubY;
ArrayList<Integer>XMatchWeekY;
private int competitionId;
public int getCompetitionId()
{
  return competitionId;
}

public void setRegion(String region)
{
  this.region = region;
}

public String getRegion()
{
  return region;
}

private String region;

public void setCompetitionId(int competitionId)
{
  this.competitionId = competitionId;
}

/**
 * Clears and refills the same map instance, so a map returned by an earlier call changes as well.
 * Matches are grouped under their round in list order; for example, ids 11 and 12 in round 1 and
 * 13 in round 2 give {1=[11, 12], 2=[13]}. On an instance built with the no-argument constructor
 * the map is null when clear is called.
 */
public TreeMap<Integer, ArrayList<Long>> getXTrophyScheduleY()
{
	ArrayList<MatchInfo>list =GameDatabase.getMatchInfos(GameDatabase.getCompetition(getCompetitionId()).getYearOfCurrentSeason(),getCompetitionId());
	XTrophyScheduleY.clear();
	for(MatchInfo matchInfo:list)
	{
     int round=matchInfo.getRound();
     if(!XTrophyScheduleY.containsKey(round))
	   XTrophyScheduleY.put(round, new ArrayList<Long>());
     XTrophyScheduleY.get(round).add(matchInfo.getMatchId());
	}
  return XTrophyScheduleY;
}

public void setXTrophyRankingY(TreeMap<Integer, RankingStatistic> rankings)
{
  XTrophyRankingY = rankings;
}

public TreeMap<Integer, RankingStatistic> getXTrophyRankingY()
{
  return XTrophyRankingY;
}

public void setXTrophyClubY(ArrayList<Integer> clubs)
{
  XTrophyClubY = clubs;
}

public ArrayList<Integer> getXTrophyClubY()
{
  return XTrophyClubY;
}

public void setXMatchWeekY(ArrayList<Integer> weeks)
{
  XMatchWeekY = weeks;
}

public ArrayList<Integer> getXMatchWeekY()
{
  return XMatchWeekY;
}
  
  /**
   * Stores rankings and the club list by reference and creates an empty schedule map for
   * getXTrophyScheduleY to fill. Match weeks stay null until setXMatchWeekY is called.
   */
  public XTrophyDatumY( String region,int competition,TreeMap<Integer,RankingStatistic>rankings,ArrayList<Integer>list)
  {
  	setCompetitionId(competition); 
  	this.region=region;
	this.XTrophyRankingY=rankings;
	
	XTrophyScheduleY=new TreeMap<Integer,ArrayList<Long>>();
	this.XTrophyClubY=list;
  }
  public XTrophyDatumY()
  {}
}

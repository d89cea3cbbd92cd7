/*
 * Describes one week of a season (year and week) and what falls in it: a league map, a trophy map,
 * and a list of values with an open transfer window. The six-argument constructor seeds at most
 * one of the two maps from a single competition, chosen by type, and records the country id when
 * hasWindow is set. The add methods then merge in further entries. Each collection stays null
 * until it is first created, so callers of the getters must check for null.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

public class WeekInfo
{
  int year;
  int week;
  TreeMap<Integer,Integer>leagueMap=null;
  TreeMap<Integer,Integer>trophyMap=null;
  ArrayList<Integer>transferWindowList=null;
	/**
	 * Creates the league map on first call even when data is not positive, so after any call the
	 * getter returns a non-null map. Entries with data of zero or less are dropped, and a repeated
	 * key replaces the earlier value.
	 */
	public void addLeagueMap(int year,int data)
   {
   	if(getLeagueMap()==null)
   	setLeagueMap(new TreeMap<Integer,Integer>());

   	if(data>0)
   	getLeagueMap().put(year,data);
   }
    /**
     * Unlike the two map adders, nothing is filtered here and duplicates are appended, so the same
     * value can appear more than once.
     */
    public void addTransferWindowList(int year)
   {
   	if(getTransferWindowList()==null)
   	setTransferWindowList(new ArrayList<Integer>());

   
   	getTransferWindowList().add(year);
   }
   /**
    * Behaves like addLeagueMap but for trophies: the map is created on first call, only positive
    * data is stored, and a repeated key overwrites.
    */
   public void addTrophyMap(int year,int data)
    {
   	if(getTrophyMap()==null)
   	setTrophyMap(new TreeMap<Integer,Integer>());

   	if(data>0)
   	getTrophyMap().put(year,data);
   }

public TreeMap<Integer, Integer> getLeagueMap()
{
  return leagueMap;
}

public ArrayList<Integer> getTransferWindowList()
{
  return transferWindowList;
}

public TreeMap<Integer, Integer> getTrophyMap()
{
  return trophyMap;
}

public int getWeek()
{
  return week;
}

public int getYear()
{
  return year;
}

public void setLeagueMap(TreeMap<Integer, Integer> leagueMap)
{
  this.leagueMap = leagueMap;
}

public void setTransferWindowList(ArrayList<Integer> transferWindowList)
{
  this.transferWindowList = transferWindowList;
}

public void setTrophyMap(TreeMap<Integer, Integer> trophyMap)
{
  this.trophyMap = trophyMap;
}

public void setWeek(int week)
{
  this.week = week;
}

public void setYear(int year)
{
  this.year = year;
}
   public WeekInfo(int year,int week,int type,int countryId,int id,boolean hasWindow)
   {
   	this.year=year;
   	this.week=week;

   	// A non-positive id records no competition. A type matching neither LEAGUE nor TROPHY also
   	// leaves both maps null.
   	if(id>0)
   	{
     if(type== ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue())
   	 {
   	 	leagueMap=new TreeMap<Integer,Integer>();
   	 	leagueMap.put(countryId,id);
   	 }
   	 else if(type== ConstantUtil.COMPETITION_TYPE.TROPHY.getValue())
   	 {
   	 	trophyMap=new TreeMap<Integer,Integer>();
   	 	trophyMap.put(countryId,id);
   	 }
   	}
   	// The window is recorded whatever the id. For example, WeekInfo(y, w, the LEAGUE value, 3, 10,
   	// true) gives leagueMap {3=10}, trophyMap null and transferWindowList [3].
   	if(hasWindow)
   	{
   		transferWindowList=new ArrayList<Integer>();
   		transferWindowList.add(countryId);
   	}
   }
   /**
    * Leaves year and week at 0 and all three collections null, so the add methods or setters must
    * fill them.
    */
   public WeekInfo()
   {
   	
   }
}

/*
 * Groups a country's league entries of type XLeagueDataY in a list. It offers append, size,
 * whole-list replacement and lookup by league id. It declares its own countryID and countryId
 * fields with overriding accessors, so these calls on an XLeagueData read and write its own
 * fields.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

public class XLeagueData extends XCompetitionDatum
{
ArrayList<XLeagueDataY> xLeagueDatum=new ArrayList<XLeagueDataY>();

	public void setXLeagueDatum(ArrayList<XLeagueDataY> xLeagueDatum)
	{
		this.xLeagueDatum = xLeagueDatum;
	}

	public ArrayList<XLeagueDataY> getXLeagueDatum()
	{
		return xLeagueDatum;
	}

	public int getSize()
	{
		return xLeagueDatum.size();
	}
	public void addXLeagueDatumY(XLeagueDataY data)
	{
		xLeagueDatum.add(data);
	}
	/**
	 * Scans the list in insertion order and returns the first entry whose league id matches, or
	 * null if none does. Later entries with the same id are never returned.
	 */
	public lanvovan.footballerlifelite.Subject.XLeagueDataY getXLeagueData(int id)
	{
		for(XLeagueDataY check:getXLeagueDatum())
		{
			if(check.getLeagueId()==id)
			return check;
		}
		return null;
	}
	



private String countryID;


	public void setCountryID(String countryID)
	{
		
		this.countryID = countryID;
	}

	public String getCountryID()
	{
		return countryID;
	}


private int countryId;

	public void setCountryId(int countryId)
	{
		this.countryId = countryId;
	}

	public int getCountryId()
	{
		return countryId;
	}



}

/*
 * Plain holder for a competition's country id, region id and root competition id. It also has a
 * String countryID kept beside the int countryId. XLeagueData and XTrophyData extend it.
 */
package lanvovan.footballerlifelite.Subject;

public class XCompetitionDatum
{
	private int countryId;
private int regionId;
private int rootCompetitionId;
/**
 * A separate field from countryId; the two differ in case and type, and each has its own setter.
 */
private String countryID;


	public void setCountryID(String countryID)
	{
		this.countryID = countryID;
	}

	public String getCountryID()
	{
		return countryID;
	}




public void setCountryId(int countryId)
{
  this.countryId = countryId;
}

public int getCountryId()
{
  return countryId;
}

public void setRegionId(int regionId)
{
  this.regionId = regionId;
}

public int getRegionId()
{
  return regionId;
}

public int getRootCompetitionId()
{
  return rootCompetitionId;
}

public void setRootCompetitionId(int rootCompetitionId)
{
  this.rootCompetitionId = rootCompetitionId;
}
}

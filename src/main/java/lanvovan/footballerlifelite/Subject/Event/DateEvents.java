/*
 * Holds two flags for one calendar day: whether a match falls on it and whether it is a transfer
 * day. Both start false and are set separately.
 */
package lanvovan.footballerlifelite.Subject.Event;

public class DateEvents
{
	private boolean isMatchDay=false;
private boolean isTransDay=false;
public  DateEvents()
{
	
}
public void setMatchDay(boolean isMatchDay)
{
  this.isMatchDay = isMatchDay;
}

public boolean isMatchDay()
{
  return isMatchDay;
}

public void setTransDay(boolean isTransDay)
{
  this.isTransDay = isTransDay;
}

public boolean isTransDay()
{
  return isTransDay;
}
}

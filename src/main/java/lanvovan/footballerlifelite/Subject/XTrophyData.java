/*
 * Groups trophy entries of type XTrophyDatumY in a list. It offers append, size, whole-list
 * replacement, and a linear lookup by competition id that returns the first match or null.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

public class XTrophyData extends XCompetitionDatum
{
ArrayList<XTrophyDatumY> xTrophyData=new ArrayList<XTrophyDatumY>();
public ArrayList<XTrophyDatumY> getXTrophyData()
{
  return xTrophyData;
}
public int getSize()
{
  return xTrophyData.size();
}
public XTrophyDatumY getXTrophyData(int id)
{
  for (XTrophyDatumY datum:getXTrophyData())
  {
    if (datum.getCompetitionId() == id)
      return datum;
  }
  return null;
}
public void addXTrophyDatumY(XTrophyDatumY x)
{
  xTrophyData.add(x);
}
/**
 * Replaces the list reference, so entries added earlier are no longer reachable through this
 * object.
 */
public void setXTrophyDatum(ArrayList<XTrophyDatumY> datum)
{
  this.xTrophyData = datum;
}

}

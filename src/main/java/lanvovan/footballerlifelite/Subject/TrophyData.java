package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

import lanvovan.footballerlifelite.Database.JSONHelper;

public class TrophyData {

    private static ArrayList<XTrophyData> trophyData = new ArrayList<>();

    public static void addXTrophyDatum(XTrophyData trophyData){
        if(trophyData==null) return;
        int rootId = trophyData.getRootCompetitionId();
        if(rootId!=0) {
            XTrophyData ttt = findXTrophyDataByRootCompetitionId(rootId, -1);
            if(ttt!=null){
                mergeXTrophyData(ttt,trophyData);
                return;
            }
        }
        getTrophyData().add(trophyData);
    }


    public static void cleanupTrophyData(){
        trophyData = new ArrayList<>();
    }

    private static XTrophyData findXTrophyDataByRootCompetitionId(int rootCompetitionId,int competitionId){
        XTrophyData first = null;
        for (XTrophyData d:getTrophyData()){
            if(d.getRootCompetitionId()==rootCompetitionId) {
                if(first==null) first = d;
                if(competitionId > 0 && d.getXTrophyData(competitionId)!=null){
                    return d;
                }
            }
        }
        return first;
    }

    public static ArrayList<XTrophyData> getTrophyData() {
        return trophyData;
    }

    public static ArrayList<XTrophyData> getTrophyDataByCountryId(int countryId){
        ArrayList<XTrophyData> result = new ArrayList<>();
        for (XTrophyData d:getTrophyData()){
            if(d.getCountryId()==countryId) {
                result.add(d);
            }
        }
        return result;
    }

    public static XTrophyDatumY getTrophyDataByLeafCompetitionId(int competitionId){
        int rootCompetitionId = Competition.getRootCompetitionId(competitionId);
        XTrophyData trophyData = findXTrophyDataByRootCompetitionId(rootCompetitionId,competitionId);
        if(trophyData==null){
            trophyData = new XTrophyData();
            trophyData.setRootCompetitionId(rootCompetitionId);
            Competition x = JSONHelper.loadCompetitionById(rootCompetitionId);
            if(x!=null){
                trophyData.setCountryId(x.getCountryId());
                trophyData.setCountryID(x.getCountry_id());
            }
            addXTrophyDatum(trophyData);
        }
        for (XTrophyDatumY d:trophyData.getXTrophyData()){
            if(d.getCompetitionId() == competitionId) return d;
        }
        XTrophyDatumY newD = new XTrophyDatumY();
        newD.setCompetitionId(competitionId);
        trophyData.addXTrophyDatumY(newD);
        return newD;
    }

    public static XTrophyData getXTrophyDataByRootCompetitionId(int rootCompetitionId){
        XTrophyData trophyData = findXTrophyDataByRootCompetitionId(rootCompetitionId,-1);
        if(trophyData!=null)  return trophyData;
        trophyData = new XTrophyData();
        trophyData.setRootCompetitionId(rootCompetitionId);
        Competition x = JSONHelper.loadCompetitionById(rootCompetitionId);
        if(x!=null){
            trophyData.setCountryId(x.getCountryId());
            trophyData.setCountryID(x.getCountry_id());
        }
        addXTrophyDatum(trophyData);
        return trophyData;
    }

    private static void mergeXTrophyData(XTrophyData t,XTrophyData tt){
        if(t==null) return;
        if(tt==null) return;
        if(t==tt) return;
        if(t.getRootCompetitionId()==0 && tt.getRootCompetitionId()!=0) {
            t.setRootCompetitionId(tt.getRootCompetitionId());
        }
        if(t.getRegionId()==0 && tt.getRegionId()!=0) {
            t.setRegionId(tt.getRegionId());
        }
        if(t.getCountryId()==0 && tt.getCountryId()!=0) {
            t.setCountryId(tt.getCountryId());
        }
        if((t.getCountryID()==null||t.getCountryID().isEmpty()) && tt.getCountryID()!=null) {
            t.setCountryID(tt.getCountryID());
        }
        outside:for (XTrophyDatumY y:tt.getXTrophyData()){
            if(y==null) continue;
            for(int i=0;i<t.getXTrophyData().size();++i){
                XTrophyDatumY yy = t.getXTrophyData().get(i);
                if(yy!=null && yy.getCompetitionId()==y.getCompetitionId()){
                    t.getXTrophyData().set(i,y);
                    continue outside;
                }
            }
            t.addXTrophyDatumY(y);
        }
    }
}

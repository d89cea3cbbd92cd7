/*
 * Keeps a static list, shared across the whole program, of XTrophyData records, normally one per
 * root competition; each record holds XTrophyDatumY entries for leaf competitions. Lookups by leaf
 * id or root id create and register a record when none is found, filling its country fields from
 * the root competition loaded through JSONHelper, so these lookups do not return null. Adding a
 * record whose nonzero root id is already present merges it into the existing record instead of
 * storing a second one. cleanupTrophyData swaps in a fresh empty list.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

import lanvovan.footballerlifelite.Database.JSONHelper;

public class TrophyData {

    private static ArrayList<XTrophyData> trophyData = new ArrayList<>();

    public static void addXTrophyDatum(XTrophyData trophyData){
        // Null is ignored. A root id of 0 skips the duplicate check, so such records are always
        // appended.
        if(trophyData==null) return;
        int rootId = trophyData.getRootCompetitionId();
        if(rootId!=0) {
            XTrophyData existing = findXTrophyDataByRootCompetitionId(rootId, -1);
            if(existing!=null){
                mergeXTrophyData(existing,trophyData);
                return;
            }
        }
        getTrophyData().add(trophyData);
    }


    public static void cleanupTrophyData(){
        // Replaces the list instead of clearing it, so a list obtained earlier from getTrophyData
        // keeps the old records.
        trophyData = new ArrayList<>();
    }

    /**
     * Among records with this root, returns the first that already holds competitionId when that
     * id is positive; otherwise the first record with this root; null when none match. Passing -1
     * just picks the first match.
     */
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
        // If a record exists for the root but lacks this leaf, that record is reused and the leaf
        // is added to it instead of creating a second record.
        XTrophyData trophyData = findXTrophyDataByRootCompetitionId(rootCompetitionId,competitionId);
        if(trophyData==null){
            trophyData = new XTrophyData();
            trophyData.setRootCompetitionId(rootCompetitionId);
            Competition rootCompetition = JSONHelper.loadCompetitionById(rootCompetitionId);
            if(rootCompetition!=null){
                trophyData.setCountryId(rootCompetition.getCountryId());
                trophyData.setCountryID(rootCompetition.getCountry_id());
            }
            // The lookup above found nothing, so addXTrophyDatum finds no match either and appends
            // this same object, which the loop below then uses.
            addXTrophyDatum(trophyData);
        }
        for (XTrophyDatumY d:trophyData.getXTrophyData()){
            if(d.getCompetitionId() == competitionId) return d;
        }
        // No entry exists for this leaf yet, so a blank one with only competitionId set is added
        // to the record and returned.
        XTrophyDatumY newDatum = new XTrophyDatumY();
        newDatum.setCompetitionId(competitionId);
        trophyData.addXTrophyDatumY(newDatum);
        return newDatum;
    }

    public static XTrophyData getXTrophyDataByRootCompetitionId(int rootCompetitionId){
        XTrophyData trophyData = findXTrophyDataByRootCompetitionId(rootCompetitionId,-1);
        if(trophyData!=null)  return trophyData;
        trophyData = new XTrophyData();
        trophyData.setRootCompetitionId(rootCompetitionId);
        Competition rootCompetition = JSONHelper.loadCompetitionById(rootCompetitionId);
        if(rootCompetition!=null){
            trophyData.setCountryId(rootCompetition.getCountryId());
            trophyData.setCountryID(rootCompetition.getCountry_id());
        }
        addXTrophyDatum(trophyData);
        return trophyData;
    }

    /**
     * Fields of target are filled from source only where target holds 0, null or empty text, so
     * target's own values win there. Leaf entries go the other way: a source entry replaces the
     * first target entry with the same competitionId, or is appended when none matches. Example:
     * if target holds leaves 5 and 7 and source holds 7 and 9, target ends with its own 5,
     * source's 7 and source's 9.
     */
    private static void mergeXTrophyData(XTrophyData target,XTrophyData source){
        if(target==null) return;
        if(source==null) return;
        if(target==source) return;
        if(target.getRootCompetitionId()==0 && source.getRootCompetitionId()!=0) {
            target.setRootCompetitionId(source.getRootCompetitionId());
        }
        if(target.getRegionId()==0 && source.getRegionId()!=0) {
            target.setRegionId(source.getRegionId());
        }
        if(target.getCountryId()==0 && source.getCountryId()!=0) {
            target.setCountryId(source.getCountryId());
        }
        if((target.getCountryID()==null||target.getCountryID().isEmpty()) && source.getCountryID()!=null) {
            target.setCountryID(source.getCountryID());
        }
        outside:for (XTrophyDatumY datum:source.getXTrophyData()){
            if(datum==null) continue;
            for(int i=0;i<target.getXTrophyData().size();++i){
                XTrophyDatumY existingDatum = target.getXTrophyData().get(i);
                if(existingDatum!=null && existingDatum.getCompetitionId()==datum.getCompetitionId()){
                    target.getXTrophyData().set(i,datum);
                    continue outside;
                }
            }
            target.addXTrophyDatumY(datum);
        }
    }
}

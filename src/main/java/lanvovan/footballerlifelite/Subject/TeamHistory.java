/*
 * Keeps a club's ranking history as a list of year entries, each pairing a season year with a list
 * of integers.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.List;

public class TeamHistory {
    private int id;


    private ArrayList<yearList> rankList;

    public int getId() {
        return id;
    }

    /**
     * Creates the list on first read, so this method does not return null even after
     * setRankList(null). The same list is returned on every call, so callers can add to it
     * directly.
     */
    public ArrayList<yearList> getRankList() {
        if(rankList==null){
            rankList=new ArrayList<>();
        }

        return rankList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRankList(ArrayList<yearList> rankList) {
        this.rankList = rankList;
    }

    /**
     * The fields are public and list starts as null, so readers must handle a missing list.
     */
    public static class yearList {
        public int year;
        public List<Integer> list;

        public List<Integer> getList() {
            return list;
        }

        public int getYear() {
            return year;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}

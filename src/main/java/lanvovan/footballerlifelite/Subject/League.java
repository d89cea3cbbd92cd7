/*
 * Extends Competition with promotion and demotion counts, links to the competitions above and
 * below, and summer and winter transfer weeks. The two absolute-week getters convert the stored
 * weeks into absolute numbering by adding 52 weeks for each year of offset.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

public class League extends Competition{

    private ArrayList<Integer> summerTransferWeeks;

    private ArrayList<Integer> winterTransferWeeks;

    private int promotionAmount;
    private int demotionAmount;
    /**
     * Both links stay -1 until set, and the getters return -1 when no upper or lower competition
     * has been assigned.
     */
    private int upperCompetition = -1;
    private int lowerCompetition = -1;

    /**
     * Shifts each stored week by 52 for each year between the current season's year and
     * Date.getAbsoluteYear(): with a season year one above it, week 30 becomes 82. Throws
     * NullPointerException if the summer weeks were never set.
     */
    public ArrayList<Integer> getAbsoluteSummerTransferWeeks() {
        ArrayList<Integer> absoluteWeeks = new ArrayList<Integer>();
        for (int week : getSummerTransferWeeks()) {
            absoluteWeeks.add(week + 52 * (getYearOfCurrentSeason() - Date.getAbsoluteYear()));
        }
        return absoluteWeeks;
    }

    public ArrayList<Integer> getAbsoluteWinterTransferWeeks() {
        ArrayList<Integer> absoluteWeeks = new ArrayList<Integer>();
        for (int week : getWinterTransferWeeks()) {
            // The offset here is measured from ConstantUtil.BASIC_YEAR: with a season year of
            // BASIC_YEAR + 2, week 3 becomes 107.
            absoluteWeeks.add(week + 52 * (getYearOfCurrentSeason() - ConstantUtil.BASIC_YEAR));
        }
        return absoluteWeeks;
    }

    public int getDemotionAmount() {
        return demotionAmount;
    }

    public int getLowerCompetition() {
        return lowerCompetition;
    }

    public int getPromotionAmount() {
        return promotionAmount;
    }

    public ArrayList<Integer> getSummerTransferWeeks() {
        return summerTransferWeeks;
    }

    public int getUpperCompetition() {
        return upperCompetition;
    }

    public ArrayList<Integer> getWinterTransferWeeks() {
        return winterTransferWeeks;
    }

    public void setDemotionAmount(int demotionAmount) {
        this.demotionAmount = demotionAmount;
    }

    public void setLowerCompetition(int lowerCompetition) {
        this.lowerCompetition = lowerCompetition;
    }

    public void setPromotionAmount(int promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setSummerTransferWeeks(ArrayList<Integer> summerTransferWeeks) {
        this.summerTransferWeeks = summerTransferWeeks;
    }

    public void setUpperCompetition(int upperCompetition) {
        this.upperCompetition = upperCompetition;
    }

    public void setWinterTransferWeeks(ArrayList<Integer> winterTransferWeeks) {
        this.winterTransferWeeks = winterTransferWeeks;
    }
}

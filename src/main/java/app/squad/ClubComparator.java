/*
 * Orders ClubBudget values by handing every comparison to NewsFormatters.compareClubs.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Club.ClubBudget;

/**
 * 类名：ClubComparator
 * 用途：俱乐部比较器
 */
public final class ClubComparator implements Comparator<ClubBudget> {
    public ClubComparator() {}

    @Override
    public final int compare(ClubBudget o1, ClubBudget o2) {
        return NewsFormatters.compareClubs(o1, o2);
    }

    /**
     * The int argument is ignored; this builds the same comparator as the no-argument constructor.
     */
    public ClubComparator(int i) {}
}

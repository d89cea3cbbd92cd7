/*
 * Orders ClubBudget objects by passing each pair to NewsGenerator.compareByRate; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Club.ClubBudget;

public final class ClubOrderComparator implements Comparator<ClubBudget> {
	public ClubOrderComparator() {}

	@Override
	public final int compare(ClubBudget o1, ClubBudget o2) {
		return NewsGenerator.compareByRate(o1, o2);
	}

	public ClubOrderComparator(int i) {}
}

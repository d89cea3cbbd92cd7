/*
 * Builds a list of club names that could take the player. It first keeps the clubs whose rate fits
 * Character.getCapacity(), then randomly appends extra copies of entries to the same list.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.Odds;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubBase;

public class PlayerTransfer {

    private ArrayList findTeamRange(TreeMap teamRank) {
        ArrayList teamNames = new ArrayList();
        for (int i = 0; i < teamRank.size(); i++) {
            ClubBase team = (ClubBudget) teamRank.get(i);
            // A club is kept when capacity lies between 7 and 10 times its rate, inclusive; for
            // example, rate 8 accepts capacity 56 to 80. Entries are read by keys 0 up to size
            // minus one.
            if (team.getClubRate() * 10 >= Character.getCapacity() &&
                    team.getClubRate() * 7 <= Character.getCapacity()) {
                teamNames.add(team.getName());

            }
        }
        return teamNames;
    }

    public ArrayList orderTeam(TreeMap teamRank) {
        ArrayList pickedTeam = findTeamRange(teamRank);
        // size() is read again on each pass, so copies appended here are visited too and may be
        // copied again.
        for (int i = 0; i < pickedTeam.size(); i++) {
            if (Odds.Odds_100(50)) {
                pickedTeam.add(pickedTeam.get(i));
            }
        }

        return pickedTeam;
    }
}

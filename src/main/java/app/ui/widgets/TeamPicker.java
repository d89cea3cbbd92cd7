/*
 * Builds a sorted list of the non-null clubs in the map, shows their names in an AlertDialog, and
 * passes the tapped club and its id to the listener. Sorting goes through TeamEntryComparator,
 * which calls compareEntries. The names array and the click handler both read the same rows list,
 * so each dialog index maps straight to its club.
 */
package app.ui.widgets;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lanvovan.footballerlifelite.Club.ClubBudget;

/** Dialog listing the given clubs, strongest first, and reporting the picked one. */
public class TeamPicker {

    public interface TeamSelectionListener {
        void onTeamSelected(ClubBudget team, int teamId);
    }

    /** One club row with the keys it is sorted by. */
    public static class OrderedEntry {
        public final ClubBudget team;

        public OrderedEntry(ClubBudget team) {
            this.team = team;
        }
    }

    public static void show(Activity activity, Map<Integer, ClubBudget> teams, TeamSelectionListener listener) {
        List<OrderedEntry> rows = new ArrayList<>();
        for (ClubBudget team : teams.values()) {
            // Null map values are skipped, so the dialog can list fewer entries than the map
            // holds.
            if (team != null) {
                rows.add(new OrderedEntry(team));
            }
        }
        Collections.sort(rows, new TeamEntryComparator());

        String[] names = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            names[i] = rows.get(i).team.getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择球队")
                .setItems(names, (dialog, which) -> {
                    ClubBudget team = rows.get(which).team;
                    listener.onTeamSelected(team, team.getId());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Higher club rating first, then by id. */
    public static int compareEntries(OrderedEntry a, OrderedEntry b) {
        if (a.team.getClubRate() != b.team.getClubRate()) {
            // The arguments are swapped for descending order: ratings 8 and 5 give
            // Integer.compare(5, 8) = -1, which puts the club rated 8 first.
            return Integer.compare(b.team.getClubRate(), a.team.getClubRate());
        }
        return Integer.compare(a.team.getId(), b.team.getId());
    }
}

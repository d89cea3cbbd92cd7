/*
 * Shows a ranked list of the top scorers or top assist providers for one competition's current
 * season. The competition id comes only from the arguments set by newInstance. onCreateView loads
 * the Competition from the database, and onViewCreated then draws the goal list if a competition
 * was found. loadPlayerStatistics fetches a TreeMap from DBHelper, and displayPlayerStatistics
 * inflates one row per entry in the map's key order, numbering the rows from 1 and highlighting
 * the row for the player's own character.
 */
package lanvovan.footballerlifelite.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Player;

public class PlayerStatisticsFragment extends Fragment {
    private LinearLayout playerView;
    /**
     * Each value is read as [0] player id and [1] the count shown; rows follow the TreeMap's
     * ascending key order.
     */
    private TreeMap<Integer, int[]> playerMap;
    private Competition competition;

    /**
     * The id travels in the arguments Bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static PlayerStatisticsFragment newInstance(int competitionId) {
        PlayerStatisticsFragment fragment = new PlayerStatisticsFragment();
        Bundle args = new Bundle();
        args.putInt("competitionId", competitionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_statistics, container, false);
        playerView = view.findViewById(R.id.playerView);

        if (getArguments() != null) {
            int competitionId = getArguments().getInt("competitionId", -1);
            // A missing id reads as -1, so competition stays null and no list is drawn.
            if (competitionId != -1) {
                competition = DBHelper.loadCompetition(competitionId);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (competition != null) {
            // Goals (statType 1) are shown by default once the view exists.
            loadPlayerStatistics(1);
        }
    }

    /**
     * 1 loads goals and 2 loads assists; any other value leaves the current list and playerMap
     * unchanged. Requires a non-null competition and an existing view.
     */
    public void loadPlayerStatistics(int statType) {
        switch (statType) {
            case 1:
                playerMap = loadTop50GoalPlayerFromAllStages(competition);
                displayPlayerStatistics("goal");
                break;
            case 2:
                playerMap = loadTop50AssistPlayerFromAllStages(competition);
                displayPlayerStatistics("assist");
                break;
        }
    }

    private TreeMap<Integer, int[]> loadTop50GoalPlayerFromAllStages(Competition competition) {
        return DBHelper.loadTop50GoalPlayer(competition.getYearOfCurrentSeason(), competition.getId());
    }

    private TreeMap<Integer, int[]> loadTop50AssistPlayerFromAllStages(Competition competition) {
        return DBHelper.loadTop50AssistPlayer(competition.getYearOfCurrentSeason(), competition.getId());
    }

    private void displayPlayerStatistics(String tag) {
        playerView.removeAllViews();
        int i = 1;
        // i counts rows in map iteration order, so rank follows key order. Example: three entries
        // are shown as ranks 1, 2 and 3.
        for (int[] goalPlayer : playerMap.values()) {
            LinearLayout playerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_player_statistics, null);
            TextView rank = playerLayout.findViewById(R.id.rank);
            TextView name = playerLayout.findViewById(R.id.sponsorName);
            TextView capacity = playerLayout.findViewById(R.id.capacity);
            ImageView logo = playerLayout.findViewById(R.id.teamImage);
            TextView team = playerLayout.findViewById(R.id.team);
            TextView sum = playerLayout.findViewById(R.id.statistics);

            // Each row does its own DBHelper lookup by the id in slot 0.
            Player player = DBHelper.loadPlayer(goalPlayer[0]);
            rank.setText(String.valueOf(i));
            name.setText(player.getName());
            // The cast drops any fractional part of the capacity, e.g. 78.9 is shown as 78.
            capacity.setText(String.valueOf((int)player.getCapacity()));
            logo.setImageDrawable(AssetHelper.loadClubLogo(player.getCurrentClubId()));
            team.setText(player.getClubName());
            sum.setText(String.valueOf(goalPlayer[1]));
            
            // The row is highlighted when its player id equals the static Character.playerId;
            // name, team and count all take the yellow colour resource.
            if (player.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) { // 如果是主角
                name.setTextColor(getResources().getColor(R.color.yellow));
                team.setTextColor(getResources().getColor(R.color.yellow));
                sum.setTextColor(getResources().getColor(R.color.yellow));
            }
            
            playerView.addView(playerLayout);
            i++;
        }
    }
}

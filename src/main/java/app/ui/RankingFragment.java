/*
 * Shows one competition's goal or assist ranking for its current season as a vertical list of
 * rows. newInstance stores the competition id in the fragment arguments, onCreateView inflates the
 * layout and resolves that id through GameDatabase, and onViewCreated then loads the goal ranking.
 * loadRanking fetches a TreeMap for the chosen type, and populateRows turns it into one inflated
 * row per entry, in key order. Rows for the user's own player are drawn in red.
 */
package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.GameDatabase;
import app.data.ImageLoader;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TreeMap;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Player;

public class RankingFragment extends Fragment {
    /**
     * Type codes accepted by loadRanking.
     */
    private static final int GOAL_RANKING = 1;
    private static final int ASSIST_RANKING = 2;
    
    /**
     * Filled by loadRanking. Iteration follows ascending key order, and each value holds the
     * player id at index 0 and the ranked count at index 1.
     */
    public TreeMap<Integer, int[]> rankings;
    public Competition competition;
    public LinearLayout listContainer;
    
    public static RankingFragment newInstance(int compId) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putInt("competitionId", compId);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        listContainer = view.findViewById(R.id.list_container);
        
        // Get competition from arguments
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // A missing id falls back to -1, which leaves competition null so onViewCreated skips
            // loading.
            int compId = arguments.getInt("competitionId", -1);
            if (compId != -1) {
                competition = GameDatabase.getCompetition(compId);
            }
        }
        
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a resolved competition the fetch methods could not read a season year or id, so
        // the list stays empty.
        if (competition != null) {
            loadRanking(GOAL_RANKING);
        }
    }
    
    /**
     * Any type other than the two constants does nothing, and the current rows stay on screen.
     */
    public void loadRanking(int type) {
        switch (type) {
            case GOAL_RANKING:
                rankings = fetchGoalRankings(competition);
                populateRows("goal");
                break;
            case ASSIST_RANKING:
                rankings = fetchAssistRankings(competition);
                populateRows("assist");
                break;
        }
    }
    
    public final void populateRows(String type) {
        // Clears earlier rows so switching between goal and assist rankings replaces the list
        // instead of appending to it.
        listContainer.removeAllViews();
        
        // Rank comes from iteration position, not from the map key. Three entries with any keys
        // are shown as 1, 2 and 3.
        int rank = 1;
        for (int[] ranking : rankings.values()) {
            LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_ranking, null);
            
            TextView rankNum = row.findViewById(R.id.rank_num);
            TextView name = row.findViewById(R.id.name);
            TextView age = row.findViewById(R.id.age);
            ImageView clubIcon = row.findViewById(R.id.club_icon);
            TextView clubName = row.findViewById(R.id.club_name);
            TextView value = row.findViewById(R.id.value);
            
            // The player is looked up by the id stored at index 0 of the value array.
            Player player = GameDatabase.getPlayer(ranking[0]);
            
            rankNum.setText(String.valueOf(rank));
            name.setText(player.getName());
            age.setText(String.valueOf((int) player.getCapacity()));
            clubIcon.setImageDrawable(ImageLoader.loadDrawable(player.getCurrentClubId()));
            clubName.setText(player.getClubName());
            value.setText(String.valueOf(ranking[1]));
            
            // Highlight player's own record
            if (player.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) {
                name.setTextColor(getResources().getColor(R.color.red));
                clubName.setTextColor(getResources().getColor(R.color.red));
                value.setTextColor(getResources().getColor(R.color.red));
            }
            
            listContainer.addView(row);
            rank++;
        }
    }
    
    /**
     * Reads the competition's current season year and id and passes both to the database query, so
     * only the current season is ranked.
     */
    public final TreeMap<Integer, int[]> fetchAssistRankings(Competition competition) {
        int year = competition.getYearOfCurrentSeason();
        int compId = competition.getId();
        
        return GameDatabase.getAssistRanking(year, compId);
    }
    
    public final TreeMap<Integer, int[]> fetchGoalRankings(Competition competition) {
        int year = competition.getYearOfCurrentSeason();
        int compId = competition.getId();
        
        return GameDatabase.getGoalRanking(year, compId);
    }
}

/*
 * Shows the roster of the club whose id comes in the "clubId" intent extra. It loads the club from
 * `GameDatabase` and orders players by ascending capacity. Each player gets an inflated row with
 * position, truncated capacity and this year's goals, assists and appearances summed from the
 * statistics records. The user's own player is highlighted, and an injury or sick icon is added
 * from the suspension count. The back button and system back both start `MainGame` with a "class"
 * extra and finish this screen.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class ClubHomePageActivity extends Activity {

    public LinearLayout playerListLayout, reserveListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_home_page_activity);

        Button btn_back = findViewById(R.id.btn_back);

        // The launching intent must carry extras or `getExtras()` returns null; a missing "clubId"
        // key reads as 0.
        Bundle extras = getIntent().getExtras();
        int clubId = extras.getInt("clubId");
        Log.d("ClubId", "ClubHomePageActivity|"+clubId);

        // The roster is built only when `findClub` returns a `ClubBudget`. Otherwise the club name
        // and rows stay as in the layout, and only the back actions work.
        if(GameDatabase.findClub(clubId) instanceof ClubBudget){
            ClubBase club = GameDatabase.getClub(clubId);
            Map<Integer, Player> playersList = club.getPlayers();
            TextView clubNameView = findViewById(R.id.club_name);
            clubNameView.setText(club.getName());
            playerListLayout = findViewById(R.id.player_list);
            reserveListLayout = findViewById(R.id.reserve_list);

            // This re-sorts by capacity into a `LinkedHashMap`, which keeps the sorted order for
            // the loop below. The merge function never runs because keys from a map are already
            // unique. For example, capacities 72, 65 and 80 give rows in the order 65, 72, 80.
            playersList = playersList.entrySet().stream()
                    .sorted(Map.Entry.comparingByValue(Comparator.comparingDouble(Player::getCapacity)))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

            for(Player player : playersList.values()){
                LinearLayoutCompat infoLayout = (LinearLayoutCompat) (LayoutInflater.from(this).inflate(R.layout.player_info_layout, null));

                TextView playerName = infoLayout.findViewById(R.id.player_name);
                LinearLayout injuryIcon = infoLayout.findViewById(R.id.injury_layout);
                TextView mainPosition = infoLayout.findViewById(R.id.position);
                TextView capacity = infoLayout.findViewById(R.id.capacity);
                TextView rating = infoLayout.findViewById(R.id.rating);
                TextView assist = infoLayout.findViewById(R.id.assist);
                TextView appearance = infoLayout.findViewById(R.id.appearance);

                playerName.setText(player.getName());
                mainPosition.setText(Position.BasicPositions.fromIndex(player.getMainPosition()).getName());

                // `ratingCount` adds up season goals, and that total is what the rating column
                // shows.
                int ratingCount = 0;
                int assistCount = 0;
                int appearanceCount = 0;
                // Totals every record returned for this player, club and current absolute year. An
                // empty result leaves all three counts at 0.
                for(PlayerStatistics playerStats : GameDatabase.getPlayerStatistics(player.getPlayerId(), Date.getAbsoluteYear(), clubId, -1)){
                    appearanceCount += playerStats.getSeasonAppearance();
                    ratingCount += playerStats.getSeasonGoal();
                    assistCount += playerStats.getSeasonAssist();
                }

                // The cast truncates capacity toward zero, so 74.9 is shown as 74.
                capacity.setText(String.valueOf((((int) player.getCapacity()))));
                rating.setText(String.valueOf((ratingCount)));
                assist.setText(String.valueOf((assistCount)));
                appearance.setText(String.valueOf((appearanceCount)));

                // Only the row whose id equals `Character.playerId` gets the highlight colour on
                // all six text fields.
                if(player.getPlayerId()==Character.playerId){
                    playerName.setTextColor(getResources().getColor(R.color.highlightWhite));
                    mainPosition.setTextColor(getResources().getColor(R.color.highlightWhite));
                    capacity.setTextColor(getResources().getColor(R.color.highlightWhite));
                    rating.setTextColor(getResources().getColor(R.color.highlightWhite));
                    assist.setTextColor(getResources().getColor(R.color.highlightWhite));
                    appearance.setTextColor(getResources().getColor(R.color.highlightWhite));
                }

                // A count above 3 adds the injury icon, 1 to 3 adds the sick icon, and 0 or less
                // adds none. The 16 dp size and 2 dp margin are scaled by screen density; for
                // example, density 2.0 gives 32 px and 4 px.
                if(player.getSuspensionCuzOfInjury() > 3){
                    ImageView injuryIconView = new ImageView(this);
                    injuryIconView.setImageResource(R.drawable.injury_icon);
                    int buttonSize = (int) (16 * getResources().getDisplayMetrics().density);
                    int margin = (int) (2 * getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            buttonSize, buttonSize);
                    layoutParams.setMargins(margin, margin, margin, margin);
                    injuryIconView.setLayoutParams(layoutParams);
                    injuryIcon.addView(injuryIconView);
                    injuryIconView.setScaleType(ImageView.ScaleType.FIT_START);
                } else if(player.getSuspensionCuzOfInjury() > 0){
                    ImageView injuryIconView = new ImageView(this);
                    injuryIconView.setImageResource(R.drawable.sick_icon);
                    int buttonSize = (int) (16 * getResources().getDisplayMetrics().density);
                    int margin = (int) (2 * getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            buttonSize, buttonSize);
                    layoutParams.setMargins(margin, margin, margin, margin);
                    injuryIconView.setLayoutParams(layoutParams);
                    injuryIcon.addView(injuryIconView);
                    injuryIconView.setScaleType(ImageView.ScaleType.FIT_START);
                }

                // Rows are added in sorted order, all into the main player list.
                playerListLayout.addView(infoLayout);
            }
        }


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new `MainGame` with the source label in "class", then finishes this
                // activity so it is not left on the back stack.
                Intent intent = new Intent(ClubHomePageActivity.this, lanvovan.footballerlifelite.Activity.MainGame.class);
                intent.putExtra("class", "ClubHomePageActivity");
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Replaces the default back behaviour with the same navigation as the back button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ClubHomePageActivity.this, lanvovan.footballerlifelite.Activity.MainGame.class);
        intent.putExtra("class", "ClubHomePageActivity");
        startActivity(intent);
        finish();
    }

}

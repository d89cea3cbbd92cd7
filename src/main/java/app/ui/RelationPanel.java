/*
 * UI panel showing the player's relation values from the static Character and GameData state. It
 * either inflates its own layout or binds to a given root view, then binds the text views and a
 * button that opens the relation activity. refreshRelations must be called to fill in the values.
 * Each value is shown as an integer coloured on a blue-to-green scale. Relations that need a club,
 * a sponsor or a girlfriend show a dash in the primary text colour when that is absent.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.Activity.RelationActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;

/**
 * Relation Panel
 * Displays the player's personal relations
 */
public class RelationPanel {
    
    public Context context;
    public View rootView;
    
    // UI Components
    public TextView managerRelationText;
    public TextView coachRelationText;
    public TextView clubRelationText;
    public TextView sponsorRelationText;
    public TextView fanRelationText;
    public TextView mediaRelationText;
    public TextView girlfriendRelationText;
    public MaterialButton relationButton;
    
    /**
     * Constructor - Inflate component with provided context
     * 
     * @param context Context for component
     */
    public RelationPanel(Context context) {
        // Inflates straight away, so the root view and all fields are set once construction
        // returns.
        this.context = context;
        inflateView();
    }
    
    /**
     * Constructor - Use existing root view
     * 
     * @param context Context for component
     * @param rootView Root view to attach to
     */
    public RelationPanel(Context context, View rootView) {
        // Binds to the supplied view, which must be non-null because bindViews calls findViewById
        // on it.
        this.context = context;
        this.rootView = rootView;
        bindViews();
    }
    
    /**
     * Get root view for attaching to parent
     * 
     * @return Root view of component
     */
    public View getView() {
        return rootView;
    }
    
    /**
     * Inflate view from layout XML
     */
    public final void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller must attach getView() to a container itself.
        rootView = inflater.inflate(R.layout.component_relation_panel, null);
        bindViews();
    }
    
    /**
     * Bind layout views to fields
     */
    public final void bindViews() {
        // findViewById returns null for ids the layout lacks. The button is checked, but
        // refreshRelations uses the text views without checks, so the layout must contain them.
        managerRelationText = rootView.findViewById(R.id.manager_relation_text);
        coachRelationText = rootView.findViewById(R.id.coach_relation_text);
        clubRelationText = rootView.findViewById(R.id.club_relation_text);
        sponsorRelationText = rootView.findViewById(R.id.sponsor_relation_text);
        fanRelationText = rootView.findViewById(R.id.fan_relation_text);
        mediaRelationText = rootView.findViewById(R.id.media_relation_text);
        girlfriendRelationText = rootView.findViewById(R.id.girlfriend_relation_text);
        relationButton = rootView.findViewById(R.id.relation_button);
        
        // Setup button listener
        if (relationButton != null) {
            relationButton.setOnClickListener(this::onButtonClick);
        }
    }
    
    /**
     * Handle button click - Open RelationActivity
     */
    private void onButtonClick(View v) {
        // Launches the activity from the stored context, with no extras.
        Intent intent = new Intent(context, RelationActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Refresh relations display
     * Updates all relation values
     */
    public void refreshRelations() {
        // Until a root view exists there is nothing to update.
        if (rootView == null) {
            return;
        }
        
        // Check if character has club
        boolean hasClub = Character.currentClubId != 0;
        
        // Manager Relation - Only show if has club, otherwise "-"
        if (hasClub) {
            // hasClub is true when currentClubId is not 0; without a club, the manager, coach,
            // club and fan rows show a dash. The cast to int drops any fraction before display and
            // colouring.
            int managerRelation = (int) Character.getManagerRelation();
            managerRelationText.setText(String.valueOf(managerRelation));
            applyRelationColor(managerRelationText, managerRelation);
        } else {
            managerRelationText.setText("-");
            managerRelationText.setTextColor(context.getResources().getColor(R.color.navigation_text_primary));
        }
        
        // Coach Relation - Only show if has club, otherwise "-"
        if (hasClub) {
            int coachRelation = (int) Character.getCoachRelation();
            coachRelationText.setText(String.valueOf(coachRelation));
            applyRelationColor(coachRelationText, coachRelation);
        } else {
            coachRelationText.setText("-");
            coachRelationText.setTextColor(context.getResources().getColor(R.color.navigation_text_primary));
        }
        
        // Club Relation - Only show if has club, otherwise "-"
        if (hasClub) {
            int clubRelation = 70;
            clubRelationText.setText(String.valueOf(clubRelation));
            applyRelationColor(clubRelationText, clubRelation);
        } else {
            clubRelationText.setText("-");
            clubRelationText.setTextColor(context.getResources().getColor(R.color.navigation_text_primary));
        }
        
        // Sponsor Relation - Only show if player has sponsor, otherwise "-"
        boolean hasSponsor = GameData.sponsor != null && !GameData.sponsor.isEmpty();
        // A null sponsor and an empty sponsor both count as having none.
        if (hasSponsor) {
            int sponsorRelation = (int) Character.getSponsorRelation();
            sponsorRelationText.setText(String.valueOf(sponsorRelation));
            applyRelationColor(sponsorRelationText, sponsorRelation);
        } else {
            sponsorRelationText.setText("-");
            sponsorRelationText.setTextColor(context.getResources().getColor(R.color.navigation_text_primary));
        }
        
        // Fan Relation - Only show if has club, otherwise "-"
        if (hasClub) {
            int fanRelation = (int) Character.getFanRelation();
            fanRelationText.setText(String.valueOf(fanRelation));
            applyRelationColor(fanRelationText, fanRelation);
        } else {
            fanRelationText.setText("-");
            fanRelationText.setTextColor(context.getResources().getColor(R.color.navigation_text_primary));
        }
        
        // Media Relation
        int mediaRelation = (int) Character.getMediaRelation();
        // The media row is always filled, whatever the club or sponsor state.
        mediaRelationText.setText(String.valueOf(mediaRelation));
        applyRelationColor(mediaRelationText, mediaRelation);
        
        // Girlfriend Affection - Use GameData.girlfriend if available
        if (GameData.girlfriend != null) {
            // Affection comes straight from the girlfriend object when one exists.
            int affection = GameData.girlfriend.getAffectionLevel();
            girlfriendRelationText.setText(String.valueOf(affection));
            applyRelationColor(girlfriendRelationText, affection);
        } else {
            girlfriendRelationText.setText("-");
            girlfriendRelationText.setTextColor(context.getResources().getColor(R.color.navigation_text_primary));
        }
    }
    
    /**
     * Get maximum value for manager relation
     * 
     * @return Maximum relation value
     */
    public final int getMaxManagerRelation() {
        // Returns a fixed value that does not depend on the current character.
        return 65;
    }
    
    /**
     * Get maximum value for coach relation
     * 
     * @return Maximum relation value
     */
    public final int getMaxCoachRelation() {
        // Returns a fixed value that does not depend on the current character.
        return 70;
    }
    
    /**
     * Apply color based on relation value
     * Blends from blue (0) to green (100)
     * 
     * @param textView TextView to apply color to
     * @param value Relation value (0-100)
     */
    public final void applyRelationColor(TextView textView, int value) {
        // value/100 raises the green channel and lowers the blue one: 0 gives (0,0,255), 100 gives
        // (0,255,0), and 50 gives factor 0.5, so both channels truncate 127.5 to 127. Values
        // outside 0 to 100 are not clamped here.
        float factor = value / 100.0f; // 0.0 to 1.0
        textView.setTextColor(Color.rgb(0, (int) (factor * 255.0f), (int) ((1.0f - factor) * 255.0f)));
    }
}

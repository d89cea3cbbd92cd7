/*
 * Gives typed, non-null access to the root LinearLayout and 29 child views of the
 * discard_activity_match layout. Callers either use inflate, which inflates that layout and hands
 * its root to bind, or call bind directly on a view tree already inflated from it. bind looks up
 * every child by id and throws on the first one absent. Only when all are found does it reach the
 * private constructor, so every public field of a returned instance is set. Instances hold no
 * other state: the fields are final and point at the same view objects for the binding's whole
 * lifetime.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class DiscardActivityMatchBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the very view passed to bind and cast there, so the
     * layout's top element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView awayPlayer;

    @NonNull
    public final LinearLayout awayPlayerLayout;

    @NonNull
    public final TextView awayScore;

    @NonNull
    public final TextView awayTeam;

    @NonNull
    public final LinearLayout behaviorChoice;

    @NonNull
    public final Button cross;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView distance;

    @NonNull
    public final ScrollView homePlayer;

    @NonNull
    public final LinearLayout homePlayerLayout;

    @NonNull
    public final TextView homeScore;

    @NonNull
    public final TextView homeTeam;

    @NonNull
    public final LinearLayout matchChoice;

    @NonNull
    public final ScrollView matchEvent;

    @NonNull
    public final LinearLayout matchEventLayout;

    /**
     * Filled from the id match_skip, not matchSkip; the same holds for matchSwitch, which comes
     * from match_switch.
     */
    @NonNull
    public final Button matchSkip;

    @NonNull
    public final Button matchSwitch;

    @NonNull
    public final TextView matchTime;

    @NonNull
    public final Button runNeutral;

    @NonNull
    public final Button runPassive;

    @NonNull
    public final Button runPositive;

    @NonNull
    public final Button shoot;

    @NonNull
    public final Button tackleNeutral;

    @NonNull
    public final Button tacklePassive;

    @NonNull
    public final Button tacklePositive;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView timePanel;

    @NonNull
    public final Button vision;

    /**
     * Filled from the id vitality_progressBar; it is the only ProgressBar this binding reaches.
     */
    @NonNull
    public final ProgressBar vitalityProgressBar;

    /**
     * Private, so instances come only from bind, which passes views it has already null-checked.
     * The argument order must match the call at the end of bind. Many neighbouring parameters
     * share a type, such as the run and tackle Buttons, so a swapped pair would still compile and
     * silently point fields at the wrong views.
     */
    private DiscardActivityMatchBinding(@NonNull LinearLayout rootView, @NonNull ScrollView awayPlayer,
            @NonNull LinearLayout awayPlayerLayout, @NonNull TextView awayScore, @NonNull TextView awayTeam,
            @NonNull LinearLayout behaviorChoice, @NonNull Button cross, @NonNull TextView date,
            @NonNull TextView distance, @NonNull ScrollView homePlayer, @NonNull LinearLayout homePlayerLayout,
            @NonNull TextView homeScore, @NonNull TextView homeTeam, @NonNull LinearLayout matchChoice,
            @NonNull ScrollView matchEvent, @NonNull LinearLayout matchEventLayout, @NonNull Button matchSkip,
            @NonNull Button matchSwitch, @NonNull TextView matchTime, @NonNull Button runNeutral,
            @NonNull Button runPassive, @NonNull Button runPositive, @NonNull Button shoot,
            @NonNull Button tackleNeutral, @NonNull Button tacklePassive, @NonNull Button tacklePositive,
            @NonNull TextView textView10, @NonNull TextView timePanel, @NonNull Button vision,
            @NonNull ProgressBar vitalityProgressBar) {
        this.rootView = rootView;
        this.awayPlayer = awayPlayer;
        this.awayPlayerLayout = awayPlayerLayout;
        this.awayScore = awayScore;
        this.awayTeam = awayTeam;
        this.behaviorChoice = behaviorChoice;
        this.cross = cross;
        this.date = date;
        this.distance = distance;
        this.homePlayer = homePlayer;
        this.homePlayerLayout = homePlayerLayout;
        this.homeScore = homeScore;
        this.homeTeam = homeTeam;
        this.matchChoice = matchChoice;
        this.matchEvent = matchEvent;
        this.matchEventLayout = matchEventLayout;
        this.matchSkip = matchSkip;
        this.matchSwitch = matchSwitch;
        this.matchTime = matchTime;
        this.runNeutral = runNeutral;
        this.runPassive = runPassive;
        this.runPositive = runPositive;
        this.shoot = shoot;
        this.tackleNeutral = tackleNeutral;
        this.tacklePassive = tacklePassive;
        this.tacklePositive = tacklePositive;
        this.textView10 = textView10;
        this.timePanel = timePanel;
        this.vision = vision;
        this.vitalityProgressBar = vitalityProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object on every call; nothing here rebuilds or replaces it.
        return rootView;
    }

    @NonNull
    public static DiscardActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params from the top element's layout_
        // attributes; when a container is known, the three-argument form keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscardActivityMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the top element's layout params are built for it.
        // attachToRoot is false so that inflate returns the inflated root rather than parent, and
        // that root is what bind needs to search and cast.
        View root = inflater.inflate(R.layout.discard_activity_match, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView has already run, so if bind throws for a missing id, the inflated view stays
        // attached to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout whose children include every id below. The root's
     * type is checked only by the cast in the final constructor call, after all lookups. A missing
     * id is therefore reported before a wrong root type would raise a ClassCastException.
     */
    @NonNull
    public static DiscardActivityMatchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its lookup, so at any break, id names exactly the view that was
        // not found. The throw after the block is reached only through a break, because the block
        // otherwise ends in a return.
        missingId: {
            // The lookups run in a fixed order, and that order only decides which id gets
            // reported. For example, if both cross and shoot were absent, the break after cross
            // fires first and the message names cross.
            id = R.id.awayPlayer;
            // findChildViewById is generic in its result, so the cast to ScrollView happens at
            // this assignment. A view with this id but of another class would throw
            // ClassCastException here instead of giving null.
            ScrollView awayPlayer = ViewBindings.findChildViewById(rootView, id);
            if (awayPlayer == null) {
                break missingId;
            }

            id = R.id.awayPlayerLayout;
            LinearLayout awayPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (awayPlayerLayout == null) {
                break missingId;
            }

            id = R.id.awayScore;
            TextView awayScore = ViewBindings.findChildViewById(rootView, id);
            if (awayScore == null) {
                break missingId;
            }

            id = R.id.awayTeam;
            TextView awayTeam = ViewBindings.findChildViewById(rootView, id);
            if (awayTeam == null) {
                break missingId;
            }

            id = R.id.behaviorChoice;
            LinearLayout behaviorChoice = ViewBindings.findChildViewById(rootView, id);
            if (behaviorChoice == null) {
                break missingId;
            }

            id = R.id.cross;
            Button cross = ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.homePlayer;
            ScrollView homePlayer = ViewBindings.findChildViewById(rootView, id);
            if (homePlayer == null) {
                break missingId;
            }

            id = R.id.homePlayerLayout;
            LinearLayout homePlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (homePlayerLayout == null) {
                break missingId;
            }

            id = R.id.homeScore;
            TextView homeScore = ViewBindings.findChildViewById(rootView, id);
            if (homeScore == null) {
                break missingId;
            }

            id = R.id.homeTeam;
            TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
            if (homeTeam == null) {
                break missingId;
            }

            id = R.id.matchChoice;
            LinearLayout matchChoice = ViewBindings.findChildViewById(rootView, id);
            if (matchChoice == null) {
                break missingId;
            }

            id = R.id.matchEvent;
            ScrollView matchEvent = ViewBindings.findChildViewById(rootView, id);
            if (matchEvent == null) {
                break missingId;
            }

            id = R.id.matchEventLayout;
            LinearLayout matchEventLayout = ViewBindings.findChildViewById(rootView, id);
            if (matchEventLayout == null) {
                break missingId;
            }

            id = R.id.match_skip;
            Button matchSkip = ViewBindings.findChildViewById(rootView, id);
            if (matchSkip == null) {
                break missingId;
            }

            id = R.id.match_switch;
            Button matchSwitch = ViewBindings.findChildViewById(rootView, id);
            if (matchSwitch == null) {
                break missingId;
            }

            id = R.id.matchTime;
            TextView matchTime = ViewBindings.findChildViewById(rootView, id);
            if (matchTime == null) {
                break missingId;
            }

            id = R.id.runNeutral;
            Button runNeutral = ViewBindings.findChildViewById(rootView, id);
            if (runNeutral == null) {
                break missingId;
            }

            id = R.id.runPassive;
            Button runPassive = ViewBindings.findChildViewById(rootView, id);
            if (runPassive == null) {
                break missingId;
            }

            id = R.id.runPositive;
            Button runPositive = ViewBindings.findChildViewById(rootView, id);
            if (runPositive == null) {
                break missingId;
            }

            id = R.id.shoot;
            Button shoot = ViewBindings.findChildViewById(rootView, id);
            if (shoot == null) {
                break missingId;
            }

            id = R.id.tackleNeutral;
            Button tackleNeutral = ViewBindings.findChildViewById(rootView, id);
            if (tackleNeutral == null) {
                break missingId;
            }

            id = R.id.tacklePassive;
            Button tacklePassive = ViewBindings.findChildViewById(rootView, id);
            if (tacklePassive == null) {
                break missingId;
            }

            id = R.id.tacklePositive;
            Button tacklePositive = ViewBindings.findChildViewById(rootView, id);
            if (tacklePositive == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.timePanel;
            TextView timePanel = ViewBindings.findChildViewById(rootView, id);
            if (timePanel == null) {
                break missingId;
            }

            id = R.id.vision;
            Button vision = ViewBindings.findChildViewById(rootView, id);
            if (vision == null) {
                break missingId;
            }

            id = R.id.vitality_progressBar;
            ProgressBar vitalityProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (vitalityProgressBar == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeeded, so the constructor never receives a null
            // child; the argument list follows the constructor's parameter order exactly.
            return new DiscardActivityMatchBinding((LinearLayout) rootView, awayPlayer, awayPlayerLayout, awayScore,
                    awayTeam, behaviorChoice, cross, date, distance, homePlayer, homePlayerLayout, homeScore,
                    homeTeam, matchChoice, matchEvent, matchEventLayout, matchSkip, matchSwitch, matchTime,
                    runNeutral, runPassive, runPositive, shoot, tackleNeutral, tacklePassive, tacklePositive,
                    textView10, timePanel, vision, vitalityProgressBar);
        }
        // getResourceName gives the full package:type/entry form, so a missing cross view is
        // reported by a name ending in :id/cross rather than by a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so callers never hold a
        // binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

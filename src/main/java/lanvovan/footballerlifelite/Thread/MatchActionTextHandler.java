/*
 * Receives match event strings sent by MatchActionTextRunner and passes them to the activity's
 * MatchEventFragment cache on the thread that owns this handler. Each message is a comma-separated
 * string in the form event,isHome,isGoal,yellowCard,redCard,isInjured. The runner reads
 * matchHandler through this object to get final goal counts. setText turns one event into a
 * coloured, half-transparent TextView and appends it to the events layout.
 */
package lanvovan.footballerlifelite.Thread;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.Fragment.MatchEventFragment;
import lanvovan.footballerlifelite.R;

public class MatchActionTextHandler extends Handler {

    Context context;
    public static int CURRENT_VELOCITY = 1;//速度
    LinearLayout matchEventsLayout;
    ScrollView matchEventsScroll;
    Activity activity;
    MatchHandler matchHandler;
    /**
     * Holds whichever handler was constructed last; each new instance overwrites it.
     */
    public static MatchActionTextHandler instance;

    /**
     * super() binds this handler to the constructing thread's looper, so messages are handled
     * there. The activity must be a MatchActivity because handleMessage casts it.
     */
    public MatchActionTextHandler(Activity activity, LinearLayout matchEventsLayout, ScrollView matchEventsScroll) {
        super();
        instance = this;
        this.activity = activity;
        context = activity.getBaseContext();
        this.matchEventsLayout = matchEventsLayout;
        this.matchEventsScroll = matchEventsScroll;
    }

    public void setMatchHandler(MatchHandler matchHandler) {
        this.matchHandler = matchHandler;
    }

    public void setMatchEventsLayout(LinearLayout matchEventsLayout) {
        this.matchEventsLayout = matchEventsLayout;
    }

    public void setMatchEventsScroll(ScrollView matchEventsScroll) {
        this.matchEventsScroll = matchEventsScroll;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.obj instanceof String) {
            String[] eventSet = ((String) message.obj).split(",");
            // Exactly six fields are required. Event text that itself contains a comma splits into
            // more pieces, and the message is silently dropped.
            if (eventSet.length == 6) {
                String event = eventSet[0];
                if (event.contains("goal")) {
                    // Every occurrence of the goal marker is removed from the shown text, so "goal
                    // Header" becomes " Header". The goal itself is carried by isGoal.
                    event = event.replace("goal", "");
                }
                // parseBoolean is true only for "true" in any letter case; any other text,
                // including an empty field, reads as false.
                boolean isHome = Boolean.parseBoolean(eventSet[1]);
                boolean isGoal = Boolean.parseBoolean(eventSet[2]);
                boolean yellowCard = Boolean.parseBoolean(eventSet[3]);
                boolean redCard = Boolean.parseBoolean(eventSet[4]);
                boolean isInjured = Boolean.parseBoolean(eventSet[5]);
                MatchActivity matchActivity = (MatchActivity) activity;
                MatchEventFragment matchEventFragment = matchActivity.getMatchEventFragment();
                // Events that arrive while the fragment is null are discarded. The last two
                // arguments are always 0 and false here.
                if(matchEventFragment!=null){
                    matchEventFragment.addEventToCache(event, isHome, isGoal, yellowCard, redCard, isInjured, 0, false);
                }
            }
        }
    }

    private void setText(String event, boolean isHome, boolean isGoal, boolean yellowCard, boolean redCard, int injuryTime) {
        TextView textView = new TextView(context);
        textView.setText(event);
        textView.setGravity(Gravity.CENTER);
        GradientDrawable.Orientation orientation;
        if (isHome) {
            orientation = GradientDrawable.Orientation.TL_BR;
        } else {
            orientation = GradientDrawable.Orientation.BR_TL;
        }
        GradientDrawable gradientDrawable;
        // The first matching case sets the colour: yellow, then red, then injury time above 0,
        // then goal, then blue for home or green for away. A goal with a card therefore shows the
        // card colour.
        if (yellowCard) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{Color.YELLOW, Color.WHITE});
        } else if (redCard) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{Color.RED, Color.WHITE});
        } else if (injuryTime > 0) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{Color.GRAY, Color.WHITE});
        } else if (isGoal) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{context.getColor(R.color.deep_orange), Color.WHITE});
        } else if (isHome) {
            gradientDrawable = new GradientDrawable(orientation, new int[]{Color.BLUE, Color.WHITE});
        } else {
            gradientDrawable = new GradientDrawable(orientation, new int[]{Color.GREEN, Color.WHITE});
        }

        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        textView.setBackground(gradientDrawable);
        // Alpha 128 of 255 makes the background about half transparent.
        textView.getBackground().setAlpha(128);
        if (matchEventsLayout != null)
            matchEventsLayout.addView(textView);
    }
}

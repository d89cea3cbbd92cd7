/*
 * UI-thread Handler that turns commentary messages into match event rows. handleMessage expects a
 * String of six comma-separated fields, a text followed by five booleans. It strips "goal" from
 * the text and forwards the values to the active fragment of the owning MatchActivity.
 * addEventText instead builds a half-transparent gradient TextView itself and appends it to
 * container. The constructor stores each new handler in the static instance field.
 */
package app.match;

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

import app.ui.MatchEventFragment;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.R;

public class MatchEventHandler extends Handler {
    public LinearLayout container;
    public ScrollView scrollView;
    public MatchHandler matchView;
    public static MatchEventHandler instance;
    public Activity activity;
    public Context context;
    public static int speed = 1;

    /**
     * Handler() with no Looper argument binds to the constructing thread's Looper, so this must be
     * built on the UI thread. instance always points at the most recently created handler.
     */
    public MatchEventHandler(Activity activity, LinearLayout container, ScrollView scrollView) {
        instance = this;
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.container = container;
        this.scrollView = scrollView;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
    public void setMatchView(MatchHandler matchView) {
        this.matchView = matchView;
    }

    /**
     * The colour comes from the first flag that applies, in this order: yellow card, red card,
     * gray > 0, gold, then blue for home or green for away. For example, isYammer and isRed both
     * true gives yellow. home also sets the gradient direction.
     */
    public final void addEventText(String str, boolean home, boolean isGlod, boolean isYammer, boolean isRed, int gray) {
        TextView tv = new TextView(context);
        tv.setText(str);
        tv.setGravity(Gravity.CENTER);

        // GD.TL_BR: (0,0) -> (200,200)   GD.BR_TL: (0,0) -> (-200,-200)

        GradientDrawable.Orientation direction = home ? GradientDrawable.Orientation.TL_BR : GradientDrawable.Orientation.BR_TL;

        GradientDrawable border;
        if (isYammer){
            border = new GradientDrawable(direction, new int[]{Color.YELLOW, Color.WHITE});
        } else if (isRed) {
            border = new GradientDrawable(direction, new int[]{Color.RED, Color.WHITE});
        } else if(gray>0){
            border = new GradientDrawable(direction, new int[]{Color.GRAY, Color.WHITE});
        }else if (isGlod){
            border = new GradientDrawable(direction, new int[]{context.getColor(R.color.MD_theme_light_tertiary),Color.WHITE});
        }else if (home) {
            border = new GradientDrawable(direction, new int[]{Color.BLUE, Color.WHITE});
        } else {
            border = new GradientDrawable(direction, new int[]{Color.GREEN, Color.WHITE});
        }
        border.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        tv.setBackground(border);
        // An alpha of 128 out of 255 makes the background about half transparent. When no
        // container is set, the row is built and then dropped.
        tv.getBackground().setAlpha(128);
        if (container != null) container.addView(tv);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object obj = msg.obj;
        if (obj instanceof String) {
            // 字符串：解析为 text,side(bool),goal(bool),yammer(bool),red(bool),grey(bool)
            String[] parts = ((String) obj).split(",");
            // Text that contains a comma splits into more than six parts, and the whole event is
            // ignored.
            if (parts.length != 6) {
                return;
            }
            String text = parts[0];
            // replace removes every occurrence of "goal", so "goal text" becomes " text".
            if (text.contains("goal")) text = text.replace("goal", "");
            // parseBoolean returns true only for "true" in any letter case; any other value reads
            // as false.
            boolean home = Boolean.parseBoolean(parts[1]);
            boolean isGlod = Boolean.parseBoolean(parts[2]);
            boolean isYammer = Boolean.parseBoolean(parts[3]);
            boolean isRed = Boolean.parseBoolean(parts[4]);
            boolean isGrey = Boolean.parseBoolean(parts[5]);
            // activity must be a MatchActivity or this cast throws. When there is no active
            // fragment, the event is dropped.
            MatchEventFragment fragment = ((MatchActivity) activity).getActiveFragment();
            if (fragment != null) {
                fragment.addEvent(text, home, isGlod, isYammer, isRed, isGrey, 0, false);
            }
        }
    }
}

/*
 * Drives the in-match prompt asking whether the user's player may take a penalty.
 * showPenaltyPrompt builds the prompt inside the active MatchEventFragment's event layout. The
 * request button routes through PenaltyClickListener to resolveTakerChoice, which rolls the
 * teammates' decision from relationship values and reports it through onDecided. The other button
 * sets the static autoHandled flag and reports onAutoHandled. autoHandled and random are shared
 * statics; canShowPrompt reads the flag, which stays set until clearAutoHandled is called.
 */
package app.squad;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Fragment.MatchEventFragment;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * 点球主罚申请的提示 UI 与流程逻辑。
 */
public class PenaltyAssist {
    public static final String TAG = "PenaltyAssist";

    /**
     * onAutoHandled is also sent when the prompt cannot be shown, so the caller still hears back
     * when no prompt appears.
     */
    public interface PenaltyCallback {
        void onDecided(boolean playerRequested);

        void onAutoHandled();
    }

    public static final Random random = new Random();
    public static boolean autoHandled = false;

    public static void resolveTakerChoice(TreeMap map, Activity activity, LinearLayout eventContainer, LinearLayout promptLayout, PenaltyCallback callback, View view) {
        // The roll happens before the UI changes; the prompt is then removed so its buttons cannot
        // be pressed again.
        boolean chosen = rollCaptainChoice(map);
        Toast.makeText(activity, chosen ? "你获得了主罚权！" : "队友决定自己来主罚。", Toast.LENGTH_SHORT).show();

        eventContainer.removeView(promptLayout);
        if (callback != null) {
            callback.onDecided(chosen);
        }
    }

    public static void autoHandlePenalty(Activity activity, LinearLayout eventContainer, LinearLayout promptLayout, PenaltyCallback callback, View view) {
        // The flag is set before the callback runs, so canShowPrompt already returns false when
        // the caller reacts.
        autoHandled = true;
        Toast.makeText(activity, "本场后续点球将自动处理。", Toast.LENGTH_SHORT).show();
        eventContainer.removeView(promptLayout);
        notifyCallback(callback);
    }

    public static void notifyCallback(PenaltyCallback callback) {
        if (callback != null) {
            callback.onAutoHandled();
        }
    }

    public static void clearAutoHandled() {
        autoHandled = false;
    }

    public static boolean rollPenaltyOpportunity() {
        return MatchAssist.rollFlukeChance(random);
    }

    public static boolean rollCaptainChoice(TreeMap<Integer, Player> map) {
        // A null map, or one without Character.playerId as a key, makes the request fail without
        // rolling.
        if (!containsPlayer(map)) {
            return false;
        }
        // Example: mate relation 50 and coach relation 40 give 35 + 20 + 6 = 61, which succeeds
        // for 61 of the 100 values of nextInt(100); the clamp keeps any result within 25 to 85.
        int chance = 35
                + (int) Math.round(Character.getMateRelation() * 0.4)
                + (int) Math.round(Character.getCoachRelation() * 0.15);
        chance = Math.max(25, Math.min(85, chance));
        return random.nextInt(100) < chance;
    }

    public static boolean containsPlayer(TreeMap<Integer, Player> map) {
        return map != null && map.containsKey(Character.playerId);
    }

    public static boolean canShowPrompt() {
        return !autoHandled;
    }

    public static void showPenaltyPrompt(Activity activity, boolean isAwardedToUser, TreeMap<Integer, Player> map, PenaltyCallback callback) {
        // With no MatchActivity there is nowhere to place the prompt, so nothing is drawn and the
        // callback gets onAutoHandled instead.
        if (!(activity instanceof MatchActivity)) {
            Log.e(TAG, "Invalid activity for penalty UI");
            notifyCallback(callback);
            return;
        }

        MatchEventFragment activeFragment = ((MatchActivity) activity).getActiveFragment();
        if (activeFragment == null || activeFragment.getEventLayout() == null) {
            Log.e(TAG, "Match event layout is unavailable");
            notifyCallback(callback);
            return;
        }

        LinearLayout eventContainer = activeFragment.getEventLayout();
        LinearLayout promptLayout = new LinearLayout(activity);
        promptLayout.setOrientation(LinearLayout.VERTICAL);
        promptLayout.setGravity(Gravity.CENTER_VERTICAL);
        promptLayout.setPadding(dpToPx(activity, 14), dpToPx(activity, 12), dpToPx(activity, 14), dpToPx(activity, 12));

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFF8E1);
        bg.setCornerRadius(dpToPx(activity, 8));
        bg.setStroke(dpToPx(activity, 1), 0xFFFFB74D);
        promptLayout.setBackground(bg);

        TextView titleView = new TextView(activity);
        // True names the home side and false the away side; only this title depends on
        // isAwardedToUser.
        titleView.setText(isAwardedToUser ? "主队获得点球机会" : "客队获得点球机会");
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(activity.getResources().getColor(R.color.color_primary));

        TextView promptText = new TextView(activity);
        promptText.setText("是否申请由你来主罚？关系越好，队友越愿意让出机会。");
        promptText.setTextSize(14);
        promptText.setTextColor(0xFF4E342E);
        promptText.setPadding(0, dpToPx(activity, 6), 0, dpToPx(activity, 10));

        LinearLayout buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);

        Button requestButton = new Button(activity);
        requestButton.setText("申请主罚");
        requestButton.setAllCaps(false);
        requestButton.setTextColor(activity.getResources().getColor(android.R.color.white));
        requestButton.setBackgroundColor(activity.getResources().getColor(R.color.color_primary));

        Button autoButton = new Button(activity);
        autoButton.setText("本场不再提醒");
        autoButton.setAllCaps(false);
        autoButton.setTextColor(0xFF424242);
        autoButton.setBackgroundColor(0xFFE0E0E0);

        // Both listeners capture the same container and prompt, so either button removes this
        // exact prompt.
        requestButton.setOnClickListener(new PenaltyClickListener(map, activity, eventContainer, promptLayout, callback));
        autoButton.setOnClickListener(view -> autoHandlePenalty(activity, eventContainer, promptLayout, callback, view));

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(dpToPx(activity, 8), 0, 0, 0);
        // The auto button goes in first and the request button second; with END gravity the row
        // sits at the right with the request button last, and each button gets the shared 8dp left
        // margin.
        buttonRow.addView(autoButton, buttonParams);
        buttonRow.addView(requestButton, buttonParams);

        promptLayout.addView(titleView);
        promptLayout.addView(promptText);
        promptLayout.addView(buttonRow);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(activity, 8), dpToPx(activity, 6), dpToPx(activity, 8), dpToPx(activity, 6));
        // Appended at the end of the event list, with 8dp side and 6dp vertical margins.
        eventContainer.addView(promptLayout, params);
    }

    public static int dpToPx(Activity activity, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14dp at density 2.75 is 38.5
        // + 0.5, giving 39.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Narrates one spell of possession as lines of text added to a LinearLayout inside a ScrollView.
 * nextStep resets the flags, then keeps picking pass, cross or shoot at random until isControl
 * turns false. Each action prints its line and calls a result method that decides whether
 * possession continues or a goal was scored. The outcome comes back as a list whose first slot is
 * the goal flag. Each pass of the loop sleeps about 200 ms on the calling thread, so nextStep runs
 * on a worker thread and each line is posted to the UI thread that owns matchEvents.
 */
package lanvovan.footballerlifelite.Discard;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;

public class PlayerBehaviour {

    public static Map FW = new TreeMap();

    //private
    private Context context;
    private int time;
    private Player currentPlayer;
    private Player nextPlayer;
    private Player lastPlayer;
    private LinearLayout matchEvents;
    private ScrollView matchEventsScroll;
    /**
     * Shared with shootResult: slot 0 holds the goal flag, and after a goal slots 1 and 2 hold two
     * player names.
     */
    private List<Object> result = new ArrayList<>();

    //default
    boolean isControl = true;
    /**
     * While true, setText adds the minute in front of the text. Each action clears it after its
     * first line, so only the opening line of a possession shows the time.
     */
    boolean isFirstControl = true;
    boolean isGoal = false;

    public PlayerBehaviour(Context context, LinearLayout matchEvents, ScrollView matchEventsScroll) {
        setContext(context);
        setMatchEvents(matchEvents);
        setMatchEventsScroll(matchEventsScroll);
    }


    private void setContext(Context context) {
        this.context = context;
    }

    private void setMatchEvents(LinearLayout matchEvents) {
        this.matchEvents = matchEvents;
    }

    public void setMatchEventsScroll(ScrollView matchEventsScroll) {
        this.matchEventsScroll = matchEventsScroll;
    }

    private void setTime(int time) {
        this.time = time;
    }

    public boolean isControl() {
        return isControl;
    }

    public void setControl(boolean control) {
        isControl = control;
    }

    public void setFirstControl(boolean firstControl) {
        isFirstControl = firstControl;
    }

    //射门队友概率测定


    public List FW(int teamRate, ArrayList<String> remainFWpList) {
        // Returns the text, then two numbers: pattern 0 gives 80 and 60, and patterns 1 and 2 give
        // 20 and 30. remainFWpList must not be empty, since an empty list makes get(0) throw.
        List result = new ArrayList();
        String remainPlayerNow = remainFWpList.get((int) (Math.random() * remainFWpList.size()));
        int pattern = (int) (Math.random() * 3);

        switch (pattern) {
            case 0:
                result.add(remainPlayerNow + "身旁没有防守队员");
                result.add(80);
                result.add(60);
                break;
            case 1:
                result.add(remainPlayerNow + "被看得很死");
                result.add(20);
                result.add(30);
                break;
            case 2:
                result.add(remainPlayerNow + "正在高速前插");
                result.add(20);
                result.add(30);
                break;
        }

        Log.d("FWResult", (String) result.get(0));

        return result;
    }

    /**
     * receivePlayer is used only by pass, and matchInfo only by shoot.
     */
    public List<Object> nextStep(Player actPlayer, final Player receivePlayer, final MatchInfo matchInfo, int time) {
        setTime(time);
        currentPlayer = actPlayer;
        nextPlayer = receivePlayer;
        isControl = true;
        isFirstControl = true;
        isGoal = false;
        result = new ArrayList<>();
        // Slot 0 is reserved first so that shootResult can add names at 1 and 2. It is overwritten
        // with the final flag after the loop.
        result.add(0, isGoal);
        // The flags are reset just above, so the do-while always runs at least one action, even if
        // an earlier call left isControl false.
        do {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String next = nextChoice();

            switch (next) {
                case "pass":
                    pass(actPlayer, receivePlayer);
                    break;
                case "cross":
                    cross(actPlayer);
                    break;
                case "shoot":
                    shoot(actPlayer, matchInfo);
                    break;
            }
        } while (isControl);
        result.set(0, isGoal);
        Log.d("Match/PlayerBehaviour", "result0: " + result.get(0));
        return result;
    }


    /**
     * Each weight is how many times its option enters the list. With all three at 1 each has
     * chance 1/3; raising pass to 2 would make it 2/4.
     */
    private String nextChoice() {
        ArrayList<String> nextStep = new ArrayList<>();
        int pass = 1;
        int cross = 1;
        int shoot = 1;
        for (int a = 0; a < pass; a++) {
            nextStep.add("pass");
        }
        for (int a = 0; a < cross; a++) {
            nextStep.add("cross");
        }
        for (int a = 0; a < shoot; a++) {
            nextStep.add("shoot");
        }
        return nextStep.get((int) (Math.random() * nextStep.size()));
    }


    //传球
    public void pass(Player actPlayer, Player receivePlayer) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setText(actPlayer.getName() + "分球");
        // Cleared after the first line, so the result line that follows carries no minute.
        isFirstControl = false;

        passResult(actPlayer, receivePlayer);
    }

    //带球
    public void cross(Player player) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setText(player.getName() + "尝试过人！");
        isFirstControl = false;
        crossResult(player);
    }

    //射门
    public boolean shoot(Player player, MatchInfo matchInfo) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setText(player.getName() + "射门！");
        isFirstControl = false;
        shootResult(player, matchInfo);
        return isGoal;
    }


    //result------------------------------------------------------------------
    //射门结果
    private void shootResult(Player player, MatchInfo matchInfo) {
        TextView textView = new TextView(context);
        int shootRate = player.getShoot();
        // A shoot rating of 60 passes 20 to Odds.Odds_100.
        if (Odds.Odds_100(shootRate / 3)) {
            textView.setText("球进了！");
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setTextColor(context.getResources().getColor(R.color.yellow));
            matchEvents.post(() -> matchEvents.addView(textView));
            isGoal = true;
            isControl = false;
            // currentPlayer and nextPlayer must be non-null here; the shooter passed in is not the
            // one recorded.
            result.add(1, currentPlayer.getName());
            result.add(2, nextPlayer.getName());
            Log.d("Match/PlayerBehaviour", "result1: " + (String) result.get(1));
            Log.d("Match/PlayerBehaviour", "result2: " + (String) result.get(2));

            return;
        } else {
            setText("门将做出关键扑救！");
            isGoal = false;
            // After a save, possession continues only if Odds.Odds_100(20) returns true.
            isControl = Odds.Odds_100(20);
        }
    }

    //带球结果
    private void crossResult(Player player) {
        int cross = player.getCross();
        // The raw cross rating goes to Odds.Odds_100. True keeps the loop in nextStep running and
        // false ends it; passResult works the same way with the pass rating.
        if (Odds.Odds_100(cross)) {
            setText(player.getName() + "精彩的盘带！");
            isControl = true;
        } else {
            setText(player.getName() + "带球被断！");
            isControl = false;
        }
        return;
    }

    //传球结果
    private void passResult(Player actPlayer, Player receivePlayer) {
        int pass = actPlayer.getPass();
        if (Odds.Odds_100(pass)) {
            setText(actPlayer.getName() + "精彩的传球！");
            isControl = true;
        } else {
            setText(actPlayer.getName() + "传球被断！");
            isControl = false;
        }
        return;
    }

    //显示运行时间和运行状态
    private void setText(String text) {
        TextView textView = new TextView(context);
        if (isFirstControl) {
            text = time + "'  " + text;
        }
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        // Scrolls to the bottom so the newest line stays in view.
        matchEvents.post(() -> {
            matchEvents.addView(textView);
            matchEventsScroll.fullScroll(View.FOCUS_DOWN);
        });
    }

}

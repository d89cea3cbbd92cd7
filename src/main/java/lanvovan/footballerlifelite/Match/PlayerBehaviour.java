/*
 * Drives one player's on-ball decisions during a match. nextStep turns the previous action or its
 * outcome into either a fresh behaviour drawn from behaviorList or a resolved result. Shots go to
 * shootResult, passes and crosses to pass, and dribbles to dribble, each checked against the
 * player's stats through Odds. The caller feeds each returned string back into nextStep to
 * continue the chain. FW separately builds a random event line for a name taken from
 * remainFWpList.
 */
package lanvovan.footballerlifelite.Match;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;

public class PlayerBehaviour {
    public static Map FW = new TreeMap<>();
    private int time;
    private Player lastPlayer;
    private Player currentPlayer;
    private Player nextPlayer;
    private List<Object> result = new ArrayList<>();
    boolean isControl = true;
    boolean isFirstControl = true;
    boolean isGoal = false;
    /**
     * The weights total 12: shoot has the largest share (3), long_shoot the smallest (1), and the
     * other four have 2 each.
     */
    ArrayList<OddsItem<String>> behaviorList = new ArrayList<OddsItem<String>>() {{
        add(new OddsItem<>("shoot", 3.0));
        add(new OddsItem<>("long_shoot", 1.0));
        add(new OddsItem<>("short_pass", 2.0));
        add(new OddsItem<>("long_pass", 2.0));
        add(new OddsItem<>("cross", 2.0));
        add(new OddsItem<>("dribble", 2.0));
    }};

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

    /**
     * Picks a name uniformly from remainFWpList and one of three equally likely events, and
     * returns a list of a description followed by two ints. An empty list throws
     * IndexOutOfBoundsException, because the index works out to 0.
     */
    public List FW(int teamRate, ArrayList<String> remainFWpList) {
        List result = new ArrayList();
        String player = remainFWpList.get((int) (Math.random() * remainFWpList.size()));
        int eventNumber = 3;
        switch ((int) (Math.random() * eventNumber)) {
            case 0:
                result.add(player + "身旁没有防守队员");
                //事件描述
                result.add(80);
                result.add(60);
                break;
            case 1:
                result.add(player + "被看得很死");
                result.add(20);
                result.add(30);
                break;
            case 2:
                result.add(player + "正在高速前插");
                result.add(20);
                result.add(30);
                break;
        }
        // Element 0 is always the description String in every case, so this cast holds.
        Log.d("FWResult", (String) result.get(0));
        return result;
    }

    public String nextStep(Player actPlayer, String behavior) {
        // Every call resets isControl to true and isGoal to false, before any branch runs.
        isControl = true;
        isGoal = false;
        int next = -1;
        // Outcome strings (pass_success, dribble_success, next) lead to choosing a new behaviour,
        // and action strings lead to resolving one. Any other string leaves next at -1, and the
        // method returns null.
        switch (behavior) {
            case "pass_success":
                next = 2;
                break;
            case "next":
                next = 0;
                break;
            case "dribble_success":
                next = 1;
                break;
            case "shoot":
                next = 3;
                break;
            case "long_shoot":
                next = 4;
                break;
            case "short_pass":
                next = 5;
                break;
            case "long_pass":
                next = 6;
                break;
            case "cross":
                next = 7;
                break;
            case "dribble":
                next = 8;
                break;
        }
        switch (next) {
            case 0:
            case 1:
            case 2:
                return Odds.selectRandomItem(behaviorList);
            case 3:
            case 4:
                return shootResult(actPlayer);
            case 5:
            case 6:
            case 7:
                // Short pass, long pass and cross all use the same pass-stat roll, and a failed
                // roll yields tackle.
                return pass(actPlayer) ? "pass_success" : "tackle";
            case 8:
                return dribble(actPlayer) ? "dribble_success" : "tackle";
        }
        return null;
    }

    public boolean pass(Player actPlayer) {
        return passResult(actPlayer);
    }

    public boolean dribble(Player player) {
        return crossResult(player);
    }

    /**
     * Example: attack 5000 gives onTarget 50, so the weights are out_of_target 50, save 30, goal
     * 17.5 and goalpost 2.5. Because of integer division, any attack below 100 gives onTarget 0,
     * leaving only out_of_target with weight.
     */
    public String shootResult(Player player) {
        int onTarget = player.getAttack() / 100;
        ArrayList<OddsItem<String>> shootResult = new ArrayList<OddsItem<String>>() {{
            add(new OddsItem<>("out_of_target", 100 - onTarget));
            add(new OddsItem<>("save", onTarget * 0.6));
            add(new OddsItem<>("goal", onTarget * 0.35));
            add(new OddsItem<>("goalpost", onTarget * 0.05));
        }};
        return Odds.selectRandomItem(shootResult);

    }

    private boolean crossResult(Player player) {
        return Odds.Odds_100(player.getCross());
    }

    /**
     * Passes the raw pass stat to Odds.Odds_100, just as crossResult does with the cross stat.
     */
    private boolean passResult(Player actPlayer) {
        return Odds.Odds_100(actPlayer.getPass());
    }


}

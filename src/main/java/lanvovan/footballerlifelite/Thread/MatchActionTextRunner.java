/*
 * Plays back one list of event strings at a set pace, posting each one to MatchActionTextHandler
 * as a six-field comma message and sleeping between events. setActionList must be called before
 * run. pauseThread and resumeThread let another thread hold playback between events. At the end it
 * sets finish and, after a one-second delay, tells the OnFinishListener whether any event was a
 * goal and gives the scoring side's goal total.
 */
package lanvovan.footballerlifelite.Thread;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Setting;

//发送的消息格式 event,isHome,isGoal,yellowCard,redCard,isInjured
public class MatchActionTextRunner implements Runnable {
    private final Object lock = new Object();
    private volatile boolean pause = false;
    int time = 0;
    boolean isHome;
    private ArrayList<String> actionList;
    public boolean finish = false;

    MatchActionTextHandler matchActionTextHandler;

    public MatchActionTextRunner(MatchActionTextHandler matchActionTextHandler) {
        this.matchActionTextHandler = matchActionTextHandler;
    }

    void pauseThread() {
        synchronized (lock) {
            pause = true;
        }
    }

    void resumeThread() {
        synchronized (lock) {
            pause = false;
            lock.notifyAll();
        }
    }

    /**
     * Waits in a loop on the flag, so a wakeup without resumeThread waits again. It returns only
     * when pause is false or the thread is interrupted.
     */
    void onPause() {
        synchronized (lock) {
            try {
                while (pause) {
                    lock.wait();
                }
                Log.d("MatchActionTextRunner", "onpause");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnFinishListener {
        void onFinish(boolean isGoal, boolean isHome, int homeScore, int awayScore);
    }

    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setActionList(int time, ArrayList<String> actionList, boolean isHome) {
        this.time = time;
        this.actionList = actionList;
        this.isHome = isHome;
    }

    private boolean isPaused() {
        synchronized (lock) {
            return pause;
        }
    }

    @Override
    public void run() {
        Log.d("match", "run start");
        Message timeMessage = new Message();
        timeMessage.what = time;
        for (String event : actionList) {
            Message msg = new Message();
            // An event containing "goal" sets isGoal. The card and injury fields are always sent
            // as false from here.
            if (event.contains("goal")) {
                msg.obj = event + "," + isHome + "," + "true" + "," + "false" + "," + "false" + "," + "false";
            } else {
                msg.obj = event + "," + isHome + "," + "false" + "," + "false" + "," + "false" + "," + "false";
            }


            matchActionTextHandler.sendMessage(msg);
            if(!Setting.DEBUG_MODE) {
                try {
                    // Integer division means doubling CURRENT_VELOCITY halves the delay.
                    // DEBUG_MODE skips the sleep entirely.
                    Thread.sleep(ConstantUtil.PAUSE_TIME / Setting.CURRENT_VELOCITY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The pause flag is checked only after an event has been sent and the sleep has run,
            // so a pause takes hold before the next event.
            if (isPaused()) {
                onPause();
            }
        }

        finish = true;
        if (onFinishListener != null) {

            if (!Setting.DEBUG_MODE) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            boolean isGoal = false;
            // Shadows the field. It stays false unless a goal is found, and then it takes the
            // field's side.
            boolean isHome = false;
            int homeScore = 0;
            int awayScore = 0;
            for (String string : actionList) {
                if (string.contains("goal")) {
                    isGoal = true;
                    isHome = this.isHome;
                    break;
                }
            }

            // Only the scoring side's total is read from matchHandler statistics, and the other
            // score stays 0. setMatchHandler must therefore have run before a list containing a
            // goal finishes.
            if (isGoal) {
                if (isHome) {
                    homeScore = matchActionTextHandler.matchHandler.getHomeMatchStatistics().getGoal();
                } else {
                    awayScore = matchActionTextHandler.matchHandler.getAwayMatchStatistics().getGoal();
                }
            }

            // Runs on this runner's thread, not the handler's thread.
            onFinishListener.onFinish(isGoal, isHome, homeScore, awayScore);
        }
    }
}

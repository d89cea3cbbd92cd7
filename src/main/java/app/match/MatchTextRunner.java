/*
 * Plays a list of commentary lines on a worker thread. Each line is posted to a MatchEventHandler
 * as a six-field comma string, with a delay of BASE_VALUE / MatchSettings.speed between lines
 * unless animations are skipped, and a pause check after each line. setTexts must supply the lines
 * and the side before run(). When done, it sets finished and, if a callback is set, reports
 * whether any line mentioned a goal, along with the scoring side's goal count.
 */
package app.match;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import app.squad.MatchSettings;
import app.squad.PlayerConstants;

/**
 * 比赛文字解说线程。
 * 通过 MatchEventHandler 将解说发送至 UI。
 */
public class MatchTextRunner implements Runnable {

    public MatchEventHandler handler;
    public MatchTextRunner(MatchEventHandler handler){
        this.handler = handler;
    }
    public final Object lock = new Object();
    public volatile boolean paused = false;
    public int messageType = 0;
    public boolean isHome;
    public ArrayList<String> strings;
    public boolean finished = false;

    public final boolean isPaused() {
        synchronized (lock) {
            return paused;
        }
    }
    /**
     * Waits on lock until resume() clears paused; an interrupt is only printed.
     */
    public void waitWhilePaused() {
        synchronized (lock) {
            try {
                while (paused) {
                    lock.wait();
                }
                Log.d("MatchActionTextRunner", "onpause");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }
    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    /**
     * what is stored as messageType. strings is kept by reference and must be non-null before
     * run() iterates it.
     */
    public void setTexts(int what, ArrayList<String> strings, boolean isHome) {
        this.messageType = what;
        this.strings = strings;
        this.isHome = isHome;
    }
    public interface TextFinishedListener {
        void onFinished(boolean hasGoal, boolean isHome, int homeGoal, int awayGoal);
    }
    public TextFinishedListener callback;
    public void setCallback(TextFinishedListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("match", "run start");
        Message msg = new Message();
        msg.what = messageType;
        //获取文本内容
        for (String str:this.strings){
            Message message = new Message();
            // Any line containing "goal" sets the gold flag, and the card and grey flags are
            // always false. For example, "goal text" on the home side becomes "goal
            // text,true,true,false,false,false".
            if (str.contains("goal")){
                message.obj = str + "," +isHome+",true,false,false,false";
            }else {
                message.obj = str + "," +isHome+",false,false,false,false";
            }
            handler.sendMessage(message);
            //不是跳过动画状态
            if (!MatchSettings.skipAnimation) {
                try {
                    // MatchSettings.speed must be non-zero, because integer division by zero
                    // throws.
                    Thread.sleep(PlayerConstants.BASE_VALUE/MatchSettings.speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A pause takes effect only after the current line has been posted and its delay has
            // passed.
            if (isPaused()){
                waitWhilePaused();
            }
        }
        finished = true;
        if (callback != null){
            //不是跳过动画状态
            if (!MatchSettings.skipAnimation) {
                // Waits one extra second before the callback unless animations are skipped.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The scoring side is taken from this runner's isHome field; the local isHome stays
            // false when no line mentions a goal.
            boolean hasGoal = false;
            int hg = 0;
            boolean isHome = false;
            for (String string:strings){
                if (string.contains("goal")){
                    hasGoal = true;
                    isHome = this.isHome;
                    break;
                }
            }
            int ag = 0;
            // Only the scoring side's total is read from handler.matchView, so it must be set
            // whenever a goal occurs. The other count is reported as 0; for example, a home goal
            // gives hg equal to the home goals and ag equal to 0.
            if (hasGoal) {

                if (isHome) {
                    hg = handler.matchView.getHomeStats().getGoal();
                } else {
                    ag = handler.matchView.getAwayStats().getGoal();
                }
            }
            callback.onFinished(hasGoal,isHome, hg,ag);
        }

    }
}

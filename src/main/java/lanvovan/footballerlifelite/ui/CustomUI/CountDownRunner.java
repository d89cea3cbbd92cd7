/*
 * Runs a once-per-second countdown on a background thread and reports each tick to the UI thread
 * through a Handler. A single shared instance comes from getInstance. setHandler and
 * setCountDownView must be called before run. setCurrentTime sets the starting value and clears
 * the stop flag, so the same instance can run again after stopThread.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class CountDownRunner implements Runnable {
    private static CountDownRunner instance;
    private int currentTime;
    private volatile boolean stop = false;
    private final Object lock = new Object();
    private TextView countDownView;
    private Handler handler;

    public static synchronized CountDownRunner getInstance() {
        if (instance == null) {
            instance = new CountDownRunner();
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        this.stop = false;
    }

    public void setCountDownView(TextView countDownView) {
        this.countDownView = countDownView;
    }

    public void stopThread() {
        this.stop = true;
        this.currentTime = 10;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Blocks the calling thread on lock until stopThread notifies it or the wait is
     * interrupted; returns at once if the countdown is already stopped.
     */
    void onPause(){
        synchronized (lock) {
            try {
                while (!stop) {
                    lock.wait();
                }
                Log.d("111", "onpause");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        int count = 0;
        // Only stopThread ends the loop; it does not stop at zero and keeps counting into negative
        // numbers. Each pass posts a text update to the view and sends a Message whose what holds
        // the same count.
        while (!stop) {
            Message msg = Message.obtain();
            msg.what = currentTime;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // UI 更新的代码
                    countDownView.setText("" + currentTime);
                }
            });
            
            handler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("Match|CountDownRunner", "CountDown"+currentTime);
            currentTime--;
            count ++;
        }
    }
}

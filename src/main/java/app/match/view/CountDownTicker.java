/*
 * Process-wide singleton that counts an integer down once per second on the thread running it,
 * posting each value to a TextView and sending it as a Handler message. As with the runner, the
 * caller sets the handler and view and calls reset before starting a thread. stop ends the loop
 * after the current pass, sets count to 10 and releases pause callers.
 */
package app.match.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;


public class CountDownTicker implements Runnable {

    public int count ;
    public final Object lock = new Object();
    public volatile boolean stopped = false;
    public TextView countView;
    public Handler handler;


    /**
     * Created lazily by getInstance; being public, it can also be read or replaced directly.
     */
    public static CountDownTicker instance;

    /**
     * Synchronized so two threads calling at once share one instance.
     */
    public static synchronized CountDownTicker getInstance() {
        if (instance == null) {
            instance = new CountDownTicker();
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public void pause() {
        synchronized (lock) {
            try {
                while (!stopped) {
                    lock.wait();
                }
                Log.d("111","onpause");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setTextView(TextView countView) {
        this.countView = countView;
    }

    /**
     * Clears stopped, which lets the shared instance be started again after stop.
     */
    public void reset(int count) {
        this.count = count;
        stopped = false;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void stop() {
        stopped = true;
        this.count = 10;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override

    public void run() {
        // Publishes once per second: with reset(3), messages carry 3, 2, 1, 0, -1 and onward,
        // since only stopped ends the loop.
        while (!stopped) {
            Message message = Message.obtain();
            message.what = count;
            // Reads count when the handler runs it, so the label may already show the decremented
            // value.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    countView.setText(count+"");
                }
            });
            handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e ){
                e.printStackTrace();
            }
            Log.d("Match|CountDownRunner", new StringBuilder("CountDown").append(count).toString());
            count --;
        }
    }
}

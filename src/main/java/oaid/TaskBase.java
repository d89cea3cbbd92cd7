/*
 * Base class holding one static Scheduler value shared by every task subclass.
 */
package oaid;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class TaskBase<T> {
    public static final Scheduler SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    public TaskBase() {
    }

    public TaskBase(int i) {
    }
}

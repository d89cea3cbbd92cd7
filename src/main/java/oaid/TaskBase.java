/*
 * Base class holding one static E_2 value shared by every task subclass.
 */
package oaid;

import g5.E_2;

import java.util.concurrent.Executors;

public class TaskBase<T> {
    public static final E_2 SCHEDULER = H5.a_2.b(Executors.newSingleThreadExecutor());

    public TaskBase() {
    }

    public TaskBase(int i) {
    }
}

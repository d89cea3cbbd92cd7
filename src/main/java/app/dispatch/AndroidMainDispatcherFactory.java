/*
 * Supplies the coroutine Main dispatcher backed by the Android main looper, failing fast when no
 * main looper exists.
 */
package app.dispatch;

import android.os.Looper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Android implementation of {@link MainDispatcherFactory}.
 */
public final class AndroidMainDispatcherFactory implements MainDispatcherFactory {

    @NotNull
    @Override
    public String hintOnError() {
        // kotlinx-coroutines reports this hint when creating the dispatcher fails.
        return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
    }

    @NotNull
    @Override
    public MainCoroutineDispatcher createDispatcher(@NotNull List<? extends MainDispatcherFactory> list) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }

        return new HandlerContext(
                HandlerDispatcherKt.asHandler(mainLooper, true), null);
    }

    @Override
    public int getLoadPriority() {
        // kotlinx-coroutines uses the factory with the highest priority; half of Integer.MAX_VALUE
        // ranks this one high while staying below the maximum.
        return Integer.MAX_VALUE / 2;
    }

}

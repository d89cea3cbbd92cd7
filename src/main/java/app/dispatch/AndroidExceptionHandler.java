/*
 * On API levels below 28, passes each coroutine exception to the platform's uncaught-exception
 * pre-handler on the current thread. The getter for that pre-handler is found by reflection once
 * and cached in a volatile field. The instance itself marks the not-yet-looked-up state, because
 * null is a valid cached result.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Looks up the hidden "uncaught exception pre-handler" of {@link Thread} via reflection,
 * if available, and passes coroutine exceptions to it on API levels below 28.
 */
public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds "this" until the reflective lookup has run, then the found method or null.
    @Nullable
    private volatile Object _preHandler = this;

    public AndroidExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable throwable) {
        if (Build.VERSION.SDK_INT < 28) {
            Method preHandler = getPreHandler();
            // The getter is static, so it is invoked with a null receiver. A missing getter, or a
            // result that is not a handler, leaves nothing to call.
            Object pre;
            try {
                pre = preHandler == null ? null : preHandler.invoke(null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
            Thread.UncaughtExceptionHandler handler = pre instanceof Thread.UncaughtExceptionHandler ? ((Thread.UncaughtExceptionHandler) pre) : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }

        }
    }

    public final Method getPreHandler() {
        Object value = _preHandler;
        if (value != this) {
            return (Method) value;
        } else {
            Method method = null;
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static getter is kept. Anything else, or any failure during
                // lookup, caches null, so the lookup is never retried.
                if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
                } else {
                    method = null;
                }
            } catch (Throwable ignored) {
            }

            _preHandler = method;
            return method;
        }
    }
}

/*
 * Acts as a coroutine exception handler. On Android 8.0 and 8.1 only, it forwards each exception
 * to the thread's uncaught-exception pre-handler, found through reflection; on other API levels it
 * does nothing.
 */
package app.crashhandler;

import android.os.Build;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;
import handler.ExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class SafeUncaughtHandler extends AbstractCoroutineContextElement implements ExceptionHandler {

    /**
     * Holds this until the lookup has run, then the found Method or null, so a failed lookup is
     * cached too and never retried.
     */
    private volatile Object _preHandler;

    public SafeUncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // API 26 up to but excluding 28, that is Android 8.0 and 8.1.
        boolean android8 = Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
        if (android8) {
            // Android 8.x: look up Thread.getUncaughtExceptionPreHandler reflectively and cache the result
            Method m;
            if (this._preHandler != this) {
                m = (Method) this._preHandler;
            } else {
                try {
                    m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is later invoked with a null receiver, so only a public static
                    // one is kept.
                    boolean valid = Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers());
                    if (!valid) {
                        m = null;
                    }
                } catch (Throwable t) {
                    m = null;
                }
                this._preHandler = m;
            }
            Object handler = m != null ? m.invoke(null) : null;
            Thread.UncaughtExceptionHandler preHandler = (handler instanceof Thread.UncaughtExceptionHandler) ? (Thread.UncaughtExceptionHandler) handler : null;
            // The result is used only when it is an UncaughtExceptionHandler, which then receives
            // the current thread and the exception.
            if (preHandler != null) preHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}

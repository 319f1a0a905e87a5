// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler, whose handleException declares no
// checked exceptions while SafeUncaughtHandler's declares the reflective ones.
package handler;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler {
    void handleException(CoroutineContext context, Throwable exception) throws ReflectiveOperationException;
}

// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler.
package handler;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler {
    void handleUncaught(CoroutineContext context, Throwable exception) throws ReflectiveOperationException;
}

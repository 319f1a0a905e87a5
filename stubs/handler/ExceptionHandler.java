// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler.
package handler;

import app.continuations.ExecutionContext;

public interface ExceptionHandler {
    void handleUncaught(ExecutionContext context, Throwable exception) throws ReflectiveOperationException;
}

// Stand-in for kotlinx.coroutines.CoroutineDispatcher: runs blocks for a context.
package app.tasks;

import app.continuations.ExecutionContext;

public abstract class TaskDispatcher {
    public abstract void dispatch(ExecutionContext context, Runnable block);
}

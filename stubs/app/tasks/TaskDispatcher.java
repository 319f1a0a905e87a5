// Stand-in for kotlinx.coroutines.CoroutineDispatcher: runs blocks for a context.
package app.tasks;

import kotlin.coroutines.CoroutineContext;

public abstract class TaskDispatcher {
    public abstract void dispatch(CoroutineContext context, Runnable block);
}

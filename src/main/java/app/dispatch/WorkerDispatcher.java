/*
 * Coroutine dispatcher holding a running-worker count in a volatile int, which other code changes
 * atomically through the static workersUpdater so concurrent threads can update it without locks.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class WorkerDispatcher extends CoroutineDispatcher {
    @SuppressWarnings("unused")
    private volatile int runningWorkers;
    public static final AtomicIntegerFieldUpdater workersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkerDispatcher.class, "runningWorkers");


    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        throw null;
    }

    public final Runnable nextTask() {
        throw null;
    }
}

/*
 * Queued task that also serves as a continuation and stack frame, holding a result value and a
 * volatile reusable-continuation slot that callers swap atomically through the static
 * reusableUpdater. It reports no caller frame, and toString builds a bracketed description.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import app.frames.StackFrame;
import app.helpers.CoroutineUtils;
import app.results.Outcome;
import app.tasks.QueuedTask;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReusableContinuation extends QueuedTask
        implements StackFrame, Continuation {
    public Object value;
    private volatile Object _reusableCancellableContinuation;

    public static final AtomicReferenceFieldUpdater reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "_reusableCancellableContinuation");

    @Override
    public StackFrame getCallerFrame() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        throw null;
    }

    @Override
    public void resumeWith(Object result) {
        throw null;
    }

    @Override
    public String toString() {
        Object debugString;
        StringBuilder sb = new StringBuilder();
        sb.append("DispatchedContinuation[");
        sb.append((Object)null);
        sb.append(", ");
        // Any Throwable raised while building the description is caught and wrapped through
        // CoroutineUtils.failureOf instead of escaping, so the Outcome.exceptionOf check below can
        // inspect it.
        try {
            debugString = null;
            debugString = debugString + "@" + CoroutineUtils.hexAddress(debugString);
        } catch (Throwable e) {
            debugString = CoroutineUtils.failureOf(e);
        }
        if (Outcome.exceptionOf(debugString) != null) {
            throw null;
        }
        sb.append(debugString);
        sb.append(']');
        return sb.toString();
    }


}

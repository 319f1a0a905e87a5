/*
 * Pairs thread context elements with a parallel array of values, both sized by capacity; the
 * context argument is not kept.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadState {
    public final ThreadContextElement[] elements;
    public final Object[] values;

    public ThreadState(CoroutineContext context, int capacity) {
        this.values = new Object[capacity];
        this.elements = new ThreadContextElement[capacity];
    }

}

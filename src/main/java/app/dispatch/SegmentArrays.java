package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import app.tasks.ContextElement;

public final class SegmentArrays {
    public final ContextElement[] segments;
    public final Object[] elements;

    /**
     * Both arrays get the same length; a negative capacity throws NegativeArraySizeException.
     */
    public SegmentArrays(CoroutineContext context, int capacity) {
        this.elements = new Object[capacity];
        this.segments = new ContextElement[capacity];
    }

}

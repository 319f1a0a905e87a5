/*
 * Holds a volatile int size that callers change atomically through the shared static sizeUpdater.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class SizeCounter {
    @SuppressWarnings("unused")
    private volatile int _size;
    public static final AtomicIntegerFieldUpdater sizeUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SizeCounter.class, "_size");
}

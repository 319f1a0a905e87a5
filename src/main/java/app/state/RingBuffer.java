/*
 * Stores elements in a circular array addressed by long read and write indices that are masked
 * down to array slots. grow replaces the array and copies count live elements from head into it.
 */
package app.state;

import flow.FlowBase;

public final class RingBuffer extends FlowBase {
    public Object[] buffer;
    public long readIndex;
    public final int capacity;
    public long writeIndex;
    public int size;

    public RingBuffer(int capacity, int first, int second) {
        this.capacity = capacity;
    }

    public final Object[] grow(int count, int newSize, Object[] oldBuffer) {
        boolean valid = true;
        // newSize must be positive, and the masking covers every slot only when newSize is a power
        // of two: index 9 with size 8 lands in slot 1.
        if (newSize <= 0) {
            valid = false;
        }
        if (valid) {
            Object[] newBuffer = new Object[newSize];
            this.buffer = newBuffer;
            if (oldBuffer == null) {
                return newBuffer;
            }
            long head = head();
            for (int i = 0; i < count; i++) {
                int index = (int) (i + head);
                // Indices wrap by masking with (length - 1)
                newBuffer[index & newSize - 1] = oldBuffer[oldBuffer.length - 1 & index];
            }
            return newBuffer;
        }
        throw new IllegalStateException("Buffer size overflow");
    }

    public final long head() {
        return Math.min(this.writeIndex, this.readIndex);
    }
}

/*
 * Lock-free ring of tasks whose head, tail and status flags share one atomic long, so one
 * compare-and-set moves an index and checks the flags together. addLast claims a tail index by CAS
 * and then stores, removeFirstOrNull advances head by CAS and then clears the slot, and close sets
 * the closed flag. When a ring fills, next freezes it and copies the live range into a queue of
 * twice the capacity, linked through _next. Threads that see the frozen flag move on to that
 * queue, and IndexMarker entries hold the places of elements claimed but not yet stored.
 */
package app.dispatch;

import app.symbols.Token;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// State word: head index in bits 0-29, tail index in bits 30-59, frozen flag in bit 60, closed flag in bit 61.
public final class LockFreeTaskQueue {

    /**
     * When true only one thread removes, which lets removeFirstOrNull give up on an unstored slot
     * and finish a failed head CAS without retrying.
     */
    public final boolean singleConsumer;
    /**
     * Packed head, tail, frozen and closed fields as laid out above; read and changed only through
     * stateUpdater.
     */
    private volatile long _state;
    /**
     * The larger queue that takes over once this ring is frozen; set only by a CAS from null
     * inside next.
     */
    private volatile Object _next;

    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(LockFreeTaskQueue.class, "_state");
    /**
     * Returned by removeFirstOrNull when this ring is frozen, so a caller can tell it apart from
     * the null of an empty ring.
     */
    public static final Token removeFrozen = new Token("REMOVE_FROZEN", 6);

    public final int capacity;
    public final int mask;
    public final AtomicReferenceArray array;

    public LockFreeTaskQueue(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        // Because capacity is a power of two, index & mask is index mod capacity, e.g. capacity 8
        // and index 13 give slot 5.
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray(capacity);


        boolean maskFits;
        // The mask must fit the 30-bit head and tail fields, so it may be at most 2^30 - 1.
        if (mask <= 1073741823) {
            maskFits = true;
        } else {
            maskFits = false;
        }

        int checkPassed = 0;
        if (maskFits) {
            // A power of two shares no bits with itself minus one: 8 & 7 = 0 passes, while 6 & 5 =
            // 4 fails.
            boolean powerOfTwo = ((capacity & mask) == 0);
            if (powerOfTwo) {
                checkPassed = 1;
            }
            if (checkPassed != 1) {
                throw new IllegalStateException("Check failed.");
            }
        } else {
            throw new IllegalStateException("Check failed.");
        }
    }

    public final int addLast(Object element) {
        int headIndex;
        int tailIndex;
        while (true) {
            long bitsState = stateUpdater.get(this);
            // Bits 60 and 61 together: a frozen or closed ring takes nothing, returning 2 when
            // closed and 1 when only frozen.
            if ((bitsState & 3458764513820540928L) != 0L) {
                if ((bitsState & 2305843009213693952L) != 0L) {
                    return 2;
                }
                return 1;
            }
            headIndex = (int) ((bitsState & 1073741823) >> 0);
            tailIndex = (int) ((bitsState & 1152921503533105152L) >> 30);

            int slotMask = mask;
            // The ring counts as full once tail + 2 reaches head, so it holds at most capacity - 2
            // elements: capacity 8, head 0, tail 6 gives (6 + 2) & 7 = 0, the head slot, and
            // returns 1.
            boolean canAddApproximate = ((tailIndex + 2) & slotMask) != (headIndex & slotMask);
            if (canAddApproximate) {
                if (!singleConsumer) {
                    Object tailEntry = array.get(tailIndex & slotMask);
                    if (tailEntry != null) {
                        // the slot has not been cleared by a consumer yet
                        if (capacity >= 1024 && ((tailIndex - headIndex) & 1073741823) <= (capacity >> 1)) {
                            // Occupancy is masked to 30 bits so it stays right across index
                            // wraparound; capacity 1024, head 100, tail 500 gives 400 <= 512, so
                            // the loop retries instead of returning 1.
                            continue;
                        }
                        return 1;
                    }
                }
                long newTailBits = (long) ((tailIndex + 1) & 1073741823) << 30;
                // Tail moves up by one within 30 bits while the mask keeps head and bits 60-63
                // unchanged.
                long newState = newTailBits | (bitsState & 0xf00000003fffffffL);
                if (stateUpdater.compareAndSet(this, bitsState, newState)) {
                    // The index is claimed before the element is stored, so next or a consumer can
                    // meet this slot still empty; IndexMarker covers that gap.
                    array.set(tailIndex & slotMask, element);
                    LockFreeTaskQueue queue = this;
                    while (true) {
                        // If next froze this ring after the claim, the copy may hold a marker for
                        // this index in place of the element, so walk the newer queues and put the
                        // element over each matching marker.
                        if ((stateUpdater.get(queue) & 1152921504606846976L) == 0L) {
                            break;
                        }
                        queue = queue.next();

                        AtomicReferenceArray queueArray = queue.array;
                        int queueSlot = queue.mask & tailIndex;

                        Object copiedEntry = queueArray.get(queueSlot);

                        boolean markerForTail;
                        if (copiedEntry instanceof IndexMarker) {
                            // Only a marker for exactly this index is replaced; any other entry
                            // ends the walk.
                            if (((IndexMarker)copiedEntry).index == tailIndex) {
                                markerForTail = true;
                            } else {
                                markerForTail = false;
                            }
                        } else {
                            markerForTail = false;
                        }
                        if (markerForTail) {
                            queueArray.set(queueSlot, element);
                        } else {
                            queue = null;
                        }
                        if (queue == null) {
                            return 0;
                        }
                    }
                    return 0;
                }
            } else {
                return 1;
            }
        }
    }

    /**
     * Returns true when the ring is closed now or was already closed, and false when it is frozen;
     * the closed check comes first, so a ring with both flags gives true.
     */
    public final boolean close() {
        long bitsState;
        long closedState;
        do {
            bitsState = stateUpdater.get(this);
            if ((bitsState & 2305843009213693952L) != 0L) {
                return true;
            }
            if ((bitsState & 1152921504606846976L) != 0L) {
                return false;
            }
            closedState = 2305843009213693952L | bitsState;
        } while (!stateUpdater.compareAndSet(this, bitsState, closedState));
        return true;
    }

    /**
     * Freezes this ring, then returns _next, building it if absent from the entries between head
     * and tail kept at the same indexes. Several threads may build a copy at once; only the first
     * CAS into _next takes effect and every caller returns that queue.
     */
    public LockFreeTaskQueue next() {
        while (true) {
            long bitsState = stateUpdater.get(this);
            // Freezing first stops new claims and removals on this ring during the copy; a lost
            // CAS rereads the state.
            if ((bitsState & 1152921504606846976L) == 0L) {
                long frozenState = bitsState | 1152921504606846976L;
                if (stateUpdater.compareAndSet(this, bitsState, frozenState)) {
                    bitsState = frozenState;
                } else {
                    continue;
                }
            }
            while (true) {
                AtomicReferenceFieldUpdater updater = nextUpdater;
                LockFreeTaskQueue existing = (LockFreeTaskQueue) updater.get(this);
                if (existing != null) {
                    return existing;
                }
                LockFreeTaskQueue nextQueue = new LockFreeTaskQueue(capacity * 2, singleConsumer);
                int index = (int) ((bitsState & 1073741823) >> 0);
                int tail = (int) ((bitsState & 1152921503533105152L) >> 30);
                while (true) {
                    // Copying stops at tail: head 5 and tail 9 in a ring of 8 copy indexes 5 to 8,
                    // old slots 5, 6, 7, 0, into slots 5 to 8 of the 16-slot queue.
                    if ((index & mask) == (tail & mask)) {
                        break;
                    } else {
                        Object element = array.get(index & mask);
                        // A null slot was claimed by a producer that has not stored yet; the
                        // marker lets addLast fill the copy later and makes removeFirstOrNull
                        // return null until then.
                        if (element == null) {
                            element = new IndexMarker(index);
                        }
                        AtomicReferenceArray nextArray = nextQueue.array;
                        int nextMask = nextQueue.mask;
                        int nextSlot = nextMask & index;
                        nextArray.set(nextSlot, element);
                        index++;
                    }

                }

                long clearFrozenMask = 0xefffffffffffffffL;
                long nextState =  clearFrozenMask & bitsState; // clear frozen bit
                // The new queue starts with this ring's head and tail and any closed flag but
                // without the frozen flag, so it is usable at once.
                stateUpdater.set(nextQueue, nextState);
                while (true) {
                    // If the CAS loses because another thread installed a queue first, break; the
                    // outer loop then returns that queue and this copy is dropped.
                    if (updater.compareAndSet(this, null, nextQueue)) {
                        break;
                    }
                    if (updater.get(this) != null) {
                        break;
                    }
                }
            }
        }
    }


    /**
     * Takes the head element: null when the ring is empty or the head entry is not ready,
     * removeFrozen when frozen.
     */
    public final Object removeFirstOrNull() {
        boolean singleConsumerLoc;
        Object element;
        long newHeadBits;
        int head;
        int maskLocal;
        while (true) {
            long bitsState = stateUpdater.get(this);
            if ((bitsState & 1152921504606846976L) != 0L) {
                return removeFrozen;
            }

            head = (int) ((bitsState & 1073741823) >> 0);
            maskLocal = mask;
            int headSlot = head & maskLocal;
            int tail = (int) ((bitsState & 1152921503533105152L) >> 30);

            // Equal head and tail slots mean nothing is queued.
            if (headSlot == (tail & maskLocal)) {
                return null;
            }
            element = array.get(headSlot);
            singleConsumerLoc = singleConsumer;

            // A null head slot was claimed but not yet stored; a single consumer returns null,
            // while several consumers loop and reread the state.
            if (element == null) {
                if (singleConsumerLoc) {
                    return null;
                }
            } else {
                // A marker is a copied slot still waiting for its producer, so nothing is ready
                // yet.
                if (element instanceof IndexMarker) {
                    return null;
                }

                long nextHead = head + 1;
                long wrappedHead = nextHead & 1073741823;

                newHeadBits = (wrappedHead << 0);
                // -1073741824 has every bit set except bits 0-29, so tail and flags are kept while
                // head is replaced.
                long tailAndFlags = -1073741824L & bitsState;
                long newState = newHeadBits | tailAndFlags;
                if (stateUpdater.compareAndSet(this, bitsState, newState)) {
                    break;
                }

                // With one consumer the CAS can fail only because another thread changed tail or a
                // flag, and the head element is unchanged, so the new head is written into the
                // first unfrozen queue in the chain and that queue's head slot is cleared.
                if (singleConsumerLoc) {
                    LockFreeTaskQueue queue = this;
                    while (true) {
                        long queueState = stateUpdater.get(queue);
                        int queueHead = (int) ((queueState & 1073741823) >> 0);
                        if ((queueState & 1152921504606846976L) != 0L) {
                            queue = queue.next();
                        } else {
                            long queueTailAndFlags = -1073741824L & queueState;
                            long queueNewState = newHeadBits | queueTailAndFlags;
                            if (stateUpdater.compareAndSet(queue, queueState, queueNewState)) {
                                AtomicReferenceArray queueArray = queue.array;
                                int queueMask = queue.mask;
                                int queueHeadSlot = queueHead & queueMask;
                                queueArray.set(queueHeadSlot, null);
                                queue = null;
                            } else {
                                continue;
                            }
                        }

                        if (queue == null) {
                            break;
                        }
                    }
                    return element;
                }
            }
        }

        // The slot is cleared only after the head CAS, and until then addLast sees it non-null and
        // does not reuse it.
        array.set(head & maskLocal, null);
        return element;

    }
}

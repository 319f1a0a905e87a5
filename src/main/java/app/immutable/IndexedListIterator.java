/*
 * Implements a bidirectional ListIterator over indices 0..size-1 for which a subclass supplies
 * only elementAt(index). position is a cursor between elements: next() reads at position then
 * advances, previous() steps back then reads. add and set throw UnsupportedOperationException.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.w_2;

import common.ViewUtils;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends w_2 implements ListIterator {
  public final int size;
  public int position;

  public IndexedListIterator(int size, int position) {
    super(1);
    // position may equal size, the cursor after the last element, but nothing outside 0..size is
    // accepted.
    if (position < 0 || position > size) {
      throw new IndexOutOfBoundsException(ViewUtils.indexMessage(position, size, "index"));
    }
    this.size = size;
    this.position = position;
  }

  public abstract Object elementAt(int index);

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return elementAt(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Example: with size 3 and position 3, previous() moves position to 2 and returns
    // elementAt(2), after which previousIndex() is 1.
    return elementAt(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }


  @Override
  public final void add(Object e) {
    rejectAdd(e);
    throw null;
  }

  public final void rejectAdd(Object e) {
    throw new UnsupportedOperationException();
  }

  public final void rejectSet(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void set(Object e) {
    rejectSet(e);
    throw null;
  }
}

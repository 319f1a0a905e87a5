/*
 * Holds exactly one element, which the constructor requires to be non-null. size is 1, get accepts
 * only index 0, iteration uses a one-shot SingletonIterator, and toString prints the element in
 * brackets, e.g. "[a]".
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.w_2;

import common.ViewUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;

public final class SingletonImmutableList extends ImmutableList {
  public final transient Object element;

  public SingletonImmutableList(Object element) {
    Objects.requireNonNull(element);
    this.element = element;
  }

  @Override
  public Iterator iterator() {
    return newIterator();
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public Object get(int index) {
    ViewUtils.checkElementIndex(index, 1);
    return element;
  }

  @Override
  public w_2 newIterator() {
    return new SingletonIterator(element);
  }

  @Override
  public Spliterator spliterator() {
    return Collections.singleton(element).spliterator();
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    ViewUtils.checkPositionIndexes(fromIndex, toIndex, 1);
    // Only (0,0), (1,1) and (0,1) pass the check; an empty range returns the shared EMPTY and
    // (0,1) returns this list.
    return fromIndex == toIndex ? RegularImmutableList.EMPTY : this;
  }

  @Override
  public String toString() {
    return '[' + element.toString() + ']';
  }
}

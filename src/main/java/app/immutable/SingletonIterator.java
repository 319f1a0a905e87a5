/*
 * Yields one element once: the first next() returns it and sets consumed, after which hasNext() is
 * false and next() throws NoSuchElementException.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.w_2;

import java.util.NoSuchElementException;

public final class SingletonIterator extends w_2 {
  public final Object element;
  public boolean consumed = false;

  public SingletonIterator(Object element) {
    super(1);
    this.element = element;
  }

  @Override
  public boolean hasNext() {
    return !consumed;
  }

  @Override
  public Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    }
    consumed = true;
    return element;
  }
}

package app.immutable;

import java.util.NoSuchElementException;

/**
 * Yields element once. After that, hasNext is false and next throws NoSuchElementException.
 */
public final class SingletonIterator extends UnmodifiableIterator {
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

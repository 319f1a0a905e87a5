/*
 * Backs an ImmutableList with an array whose length is the size: get reads a slot directly,
 * copyIntoArray bulk-copies the array, and iteration uses ArrayIterator. The shared EMPTY holds a
 * zero-length array.
 */
package app.immutable;

import common.ViewUtils;

import java.util.Spliterator;
import java.util.Spliterators;

public final class RegularImmutableList extends ImmutableList {

  public final transient Object[] elements;

  public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);

  public RegularImmutableList(Object[] elements) {
    this.elements = elements;
  }

  @Override
  public int size() {
    return elements.length;
  }

  @Override
  public Object get(int index) {
    return elements[index];
  }

  @Override
  public int copyIntoArray(Object[] dst) {
    Object[] source = this.elements;
    System.arraycopy(source, 0, dst, 0, source.length);
    return source.length;
  }

  @Override
  public final IndexedListIterator listIterator(int index) {
    int length = elements.length;
    if (!(length >= 0)) {
      throw new IllegalArgumentException();
    }
    ViewUtils.checkPositionIndexes(0, length, elements.length);
    if (index >= 0 && index <= length) {
      // An empty array yields the shared ArrayIterator.EMPTY; otherwise the iterator starts at
      // index, which may equal length.
      return length == 0 ? ArrayIterator.EMPTY : new ArrayIterator(elements, length, index);
    }
    throw new IndexOutOfBoundsException(ViewUtils.indexMessage(index, length, "index"));
  }

  @Override
  public Spliterator spliterator() {
    // Spliterators.spliterator takes its size from the array and adds the given characteristics.
    return Spliterators.spliterator(this.elements, 1296);
  }
}

/*
 * Walks a backing array with the IndexedListIterator cursor, reading its first size slots; the
 * shared EMPTY instance wraps a zero-length array with size and position 0.
 */
package app.immutable;

public final class ArrayIterator extends IndexedListIterator {

  public final Object[] elements;
  public final int offset;

  public static final ArrayIterator EMPTY = new ArrayIterator(new Object[0], 0, 0);

  public ArrayIterator(Object[] elements, int size, int position) {
    super(size, position);
    this.elements = elements;
    this.offset = 0;
  }

  @Override
  public final Object elementAt(int index) {
    // offset is set to 0 in the constructor, so index maps straight to the array slot.
    return elements[index + offset];
  }
}

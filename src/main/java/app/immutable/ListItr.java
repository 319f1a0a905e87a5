/*
 * Iterates an ImmutableList by index, reading each element through the list's own get(index), with
 * the size fixed at creation.
 */
package app.immutable;

public final class ListItr extends IndexedListIterator {
  public final ImmutableList list;

  public ListItr(ImmutableList list, int size, int position) {
    super(size, position);
    this.list = list;
  }

  @Override
  public final Object elementAt(int index) {
    return list.get(index);
  }
}

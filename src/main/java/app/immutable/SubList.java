/*
 * Presents a window of a parent ImmutableList, length elements long and starting at offset,
 * without copying. get checks the index against length and then adds offset. Iteration goes
 * through listIterator, which reads back through this get.
 */
package app.immutable;

import common.ViewUtils;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends ImmutableList {

  public final ImmutableList list;
  public final transient int offset;
  public final transient int length;

  public SubList(ImmutableList list, int offset, int length) {
    super();
    this.list = list;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public int size() {
    return this.length;
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    ViewUtils.checkPositionIndexes(fromIndex, toIndex, this.length);
    // Nesting is re-based on the parent: on a SubList with offset 2, subList(1, 3) asks the parent
    // for subList(3, 5).
    return this.list.subList(fromIndex + this.offset, toIndex + this.offset);
  }

  @Override
  public Object get(int index) {
    ViewUtils.checkElementIndex(index, this.length);
    return this.list.get(index + this.offset);
  }

  @Override
  public Iterator iterator() {
    return listIterator(0);
  }
}

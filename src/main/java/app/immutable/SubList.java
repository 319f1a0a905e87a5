package app.immutable;

import common.ViewUtils;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * View of length elements of list, starting at offset. Nothing is copied; index i maps to list
 * index offset + i.
 */
public final class SubList extends ImmutableList {

  public final ImmutableList list;
  public final transient int offset;
  public final transient int length;

  public SubList(ImmutableList immutableList, int i, int i2) {
    super();
    this.list = immutableList;
    this.offset = i;
    this.length = i2;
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
  public ImmutableList subList(int i, int i2) {
    int i3 = this.length;
    ViewUtils.checkPositionIndexes(i, i2, i3);
    // Bounds are checked against this view first, then shifted. With offset 2, subList(1, 3) asks
    // list for 3..5.
    return this.list.subList(i + this.offset, i2 + this.offset);
  }

  @Override
  public Object get(int i) {
    ViewUtils.checkElementIndex(i, this.length);
    return this.list.get(i + this.offset);
  }

  @Override
  public Iterator iterator() {
    return listIterator(0);
  }
}

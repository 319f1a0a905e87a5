/*
 * Provides the read-only List behaviour shared by the immutable list types. The index-based
 * mutators here all throw UnsupportedOperationException, and the queries (contains, indexOf,
 * equals, hashCode, forEach, iteration, spliterator) rest only on the subclass's size() and
 * get(int). Iteration runs iterator, then newIterator, then listIterator(0), which yields a
 * ListItr calling get() per position. subList returns this list, a shared or single-element list,
 * or a view over it, and never copies the elements.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.w_2;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.UnaryOperator;
import java.util.stream.IntStream;

import common.ViewUtils;

public abstract class ImmutableList extends BaseImmutableCollection implements List, RandomAccess {
  public static final int START_INDEX = 0;

  @Override
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean contains(Object obj) {
    return indexOf(obj) >= 0;
  }

  @Override
  public int copyIntoArray(Object[] dst) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[i] = get(i);
    }
    return size;
  }

  public w_2 newIterator() {
    return listIterator(0);
  }

  @Override
  public final boolean equals(Object other) {
    // The same reference is equal at once; a non-List or a List of another size is unequal.
    if (other != this) {
      if (other instanceof List) {
        List list = (List) other;
        int size = size();
        if (size == list.size()) {
          int index = 0;
          // A RandomAccess list is compared pairwise by index; any other list is walked with two
          // iterators.
          if (list instanceof RandomAccess) {
            while (index < size) {
              Object otherElement;
              Object element = get(index);
              otherElement = list.get(index);
              // Elements match when they are the same reference or element.equals(otherElement),
              // so two nulls match.
              boolean same = element == otherElement || (element != null && element.equals(otherElement));
              if (same)
                index++;
              else
                return false;
            }
            return true;
          }
          Iterator iterator = iterator();
          Iterator otherIterator = list.iterator();
          while (iterator.hasNext()) {
            if (!otherIterator.hasNext()) {
              return false;
            }
            Object element = iterator.next();
            Object otherElement = otherIterator.next();
            if (element != otherElement && (element == null || !element.equals(otherElement))) {
              return false;
            }
          }
          return !otherIterator.hasNext();
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final void forEach(Consumer consumer) {
    ViewUtils.checkNotNull(consumer);
    int size = size();
    for (int i = 0; i < size; i++) {
      consumer.accept(get(i));
    }
  }

  @Override
  public final int hashCode() {
    int size = size();
    int hash = 1;
    for (int index = 0; index < size; index++) {
      // Folds each element as hash * 31 + element hash, starting at 1: element hashes 5 and 7 give
      // (31 + 5) * 31 + 7 = 1123. A null element throws NullPointerException here.
      hash = ~~((hash * 31) + get(index).hashCode());
    }
    return hash;
  }

  @Override
  public final int indexOf(Object obj) {
    // A null argument never matches, so contains(null) is false as well.
    if (obj == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (obj.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Iterator iterator() {
    return newIterator();
  }

  @Override
  public final int lastIndexOf(Object obj) {
    if (obj == null) {
      return -1;
    }
    for (int index = size() - 1; index >= 0; index--) {
      if (obj.equals(get(index))) {
        return index;
      }
    }
    return -1;
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public IndexedListIterator listIterator(int index) {
    // size() is read once here, so the iterator's bounds are those of the list when it was made.
    return new ListItr(this, size(), index);
  }

  @Override
  public final Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void replaceAll(UnaryOperator unaryOperator) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void sort(Comparator comparator) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Spliterator spliterator() {
    final int size = size();
    // Each index from the int range is mapped to get(index), so splitting the index range splits
    // the list.
    IntFunction intFunction = new IntFunction() {
      @Override
      public Object apply(int index) {
        return get(index);
      }
    };

    return new MappingSpliterator(IntStream.range(0, size).spliterator(), intFunction, 1296, null);
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    int size = size();
    ViewUtils.checkPositionIndexes(fromIndex, toIndex, size);
    int length = toIndex - fromIndex;
    // The whole range returns this, an empty range the shared EMPTY, one element a
    // SingletonImmutableList (which rejects null), and any other length a SubList view. Example:
    // on a size-10 list, subList(2, 5) gives a SubList with offset 2 and length 3.
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return RegularImmutableList.EMPTY;
    }
    if (length != 1) {
      return new SubList(this, fromIndex, length);
    }
    return new SingletonImmutableList(get(fromIndex));
  }
}

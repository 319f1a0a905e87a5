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

/**
 * Read-only List where every mutator throws UnsupportedOperationException. Subclasses supply
 * size() and get(int), and everything else is built on those two.
 */
public abstract class ImmutableList extends BaseImmutableCollection implements List, RandomAccess {
  public static final int START_INDEX = 0;

  @Override
  public final void add(int i, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int i, Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean contains(Object obj) {
    // indexOf returns -1 for null, so contains(null) is always false.
    return indexOf(obj) >= 0;
  }

  @Override
  public int copyIntoArray(Object[] objArr) {
    int size = size();
    for (int i = 0; i < size; i++) {
      objArr[0 + i] = get(i);
    }
    return 0 + size;
  }

  public w_2 newIterator() {
    return listIterator(0);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      if (obj instanceof List) {
        List list = (List) obj;
        int size = size();
        if (size == list.size()) {
          int i = 0;
          // Compares by index only when the other list is RandomAccess. Otherwise both lists are
          // walked by iterator, because get may be slow there.
          if (list instanceof RandomAccess) {
            while (i < size) {
              Object obj2;
              Object obj3 = get(i);
              obj2 = list.get(i);
              boolean b3 = obj3 == obj2 || (obj3 != null && obj3.equals(obj2));
              if (b3)
                i++;
              else
                return false;
            }
            return true;
          }
          Iterator it = iterator();
          Iterator it2 = list.iterator();
          while (it.hasNext()) {
            if (!it2.hasNext()) {
              return false;
            }
            Object next = it.next();
            Object next2 = it2.next();
            if (next != next2 && (next == null || !next.equals(next2))) {
              return false;
            }
          }
          return !it2.hasNext();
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
    int i = 1;
    for (int i2 = 0; i2 < size; i2++) {
      // Uses the 31 * h + e formula of List.hashCode, so equal lists hash alike. ~~ leaves the
      // value unchanged.
      i = ~~((i * 31) + get(i2).hashCode());
    }
    return i;
  }

  @Override
  public final int indexOf(Object obj) {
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
    for (int size = size() - 1; size >= 0; size--) {
      if (obj.equals(get(size))) {
        return size;
      }
    }
    return -1;
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public IndexedListIterator listIterator(int i) {
    return new ListItr(this, size(), i);
  }

  @Override
  public final Object remove(int i) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void replaceAll(UnaryOperator unaryOperator) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int i, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void sort(Comparator comparator) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Spliterator spliterator() {
    final int size = size();
    IntFunction intFunction = new IntFunction() {
      @Override
      public Object apply(int value) {
        return get(value);
      }
    };

    // A mapped index range reporting ORDERED, NONNULL and IMMUTABLE (1296), plus SIZED and
    // SUBSIZED from MappingSpliterator.
    return new MappingSpliterator(IntStream.range(0, size).spliterator(), intFunction, 1296, null);
  }

  @Override
  public ImmutableList subList(int i, int i2) {
    int size = size();
    ViewUtils.checkPositionIndexes(i, i2, size);
    // SubList takes a start and a length, not an end. subList(1, 4) gives SubList(this, 1, 3).
    int i3 = i2 - i;
    // The full range returns this, an empty range the shared EMPTY, and one element a
    // SingletonImmutableList.
    if (i3 == size()) {
      return this;
    }
    if (i3 == 0) {
      return RegularImmutableList.EMPTY;
    }
    if (i3 != 1) {
      return new SubList(this, i, i3);
    }
    return new SingletonImmutableList(get(i));
  }
}

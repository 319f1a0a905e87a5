/*
 * Presents a Spliterator of ints as a Spliterator of objects by passing each int from source
 * through mapper. Sizes come straight from source. A split splits source and wraps the new part
 * with the same mapper, flags and comparator, so each half maps only its own range of ints.
 */
package app.immutable;

public final class MappingSpliterator implements java.util.Spliterator {
  public final java.util.function.IntFunction mapper;
  public final int characteristicsFlags;
  public final java.util.Comparator comparator;
  public final java.util.Spliterator.OfInt source;

  public MappingSpliterator(
      java.util.Spliterator.OfInt source,
      java.util.function.IntFunction mapper,
      int characteristicsFlags,
      java.util.Comparator comparator) {
    this.mapper = mapper;
    this.characteristicsFlags = characteristicsFlags;
    this.comparator = comparator;
    this.source = source;
  }

  @Override
  public int characteristics() {
    // The constant is ORed with the flags given at construction, so those flags can only add
    // characteristics.
    return 16464 | characteristicsFlags;
  }

  @Override
  public long estimateSize() {
    return source.estimateSize();
  }

  @Override
  public void forEachRemaining(java.util.function.Consumer consumer) {
    java.util.Spliterator.OfInt ofInt = source;
    java.util.function.IntConsumer intConsumer = new MappingIntConsumer(consumer, mapper, 0);
    ofInt.forEachRemaining(intConsumer);
  }

  @Override
  public java.util.Comparator getComparator() {
    // The comparator is returned only when the characteristics include the value 4; otherwise
    // IllegalStateException is thrown.
    if (hasCharacteristics(4)) {
      return comparator;
    } else {
      throw new IllegalStateException();
    }
  }

  @Override
  public boolean tryAdvance(java.util.function.Consumer consumer) {
    java.util.Spliterator.OfInt ofInt = source;
    java.util.function.IntConsumer intConsumer = new MappingIntConsumer(consumer, mapper, 1);
    return ofInt.tryAdvance(intConsumer);
  }

  @Override
  public java.util.Spliterator trySplit() {
    java.util.Spliterator.OfInt split = source.trySplit();
    // When source cannot split, this spliterator cannot either.
    if (split == null) {
      return null;
    } else {
      int flags = characteristicsFlags;
      java.util.Comparator cmp = comparator;
      return new MappingSpliterator(split, mapper, flags, cmp);
    }
  }
}

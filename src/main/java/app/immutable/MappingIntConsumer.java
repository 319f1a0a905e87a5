/*
 * Adapts an int consumer to an object consumer: each int received is turned into an object by
 * mapper and passed on to consumer.
 */
package app.immutable;

public final
class MappingIntConsumer implements java.util.function.IntConsumer {
  public final int mode;
  public final java.util.function.Consumer consumer;
  public final java.util.function.IntFunction mapper;

  public MappingIntConsumer(java.util.function.Consumer consumer, java.util.function.IntFunction mapper, int mode) {
    this.mode = mode;
    this.consumer = consumer;
    this.mapper = mapper;
  }

  @Override
  public void accept(int i) {
    // Mode 0 and any other mode run the same mapping, so mode does not change the result.
    switch (mode) {
      case 0:
        consumer.accept(mapper.apply(i));
        break;
      default:
        consumer.accept(mapper.apply(i));
        break;
    }
  }
}

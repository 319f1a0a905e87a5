package encoding;

/**
 * Stand-in for firebase-encoders' ObjectEncoder.
 */
public interface ObjectEncoder extends Encoder {
}

// Stand-in for firebase-encoders' ObjectEncoder.
package encoding;

public interface ObjectEncoder extends Encoder {
}

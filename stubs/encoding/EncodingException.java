package encoding;

/**
 * Stand-in for firebase-encoders' EncodingException.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}

// Stand-in for firebase-encoders-proto's encoder context: the stream and the encoders to use.
package protobuf;

import java.io.OutputStream;
import java.util.Map;

import encoding.ObjectEncoder;

/**
 * Only holds its arguments; the library's context also writes encoded fields.
 */
public final class ProtobufEncoderContext {
    public final OutputStream stream;
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtobufEncoderContext(OutputStream stream, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders,
                                  ObjectEncoder fallbackEncoder) {
        this.stream = stream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}

package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** The encoder of the messaging client events a transport sends (protobuf encoder of FCM's event extension). */
public final class PayloadEncoders {
    public static final PayloadEncoders DEFAULT = new PayloadEncoders();

    /** No protobuf object encoder is registered in this build, so every event fails to encode. */
    public void encode(Object value, OutputStream out) throws IOException {
        throw new IOException("No encoder for " + value.getClass().getName());
    }
}

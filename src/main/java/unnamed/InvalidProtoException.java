package unnamed;

import java.io.IOException;

/** Thrown when bytes do not parse as the message asked for. */
public class InvalidProtoException extends IOException {
    public InvalidProtoException(String message) {
        super(message);
    }
}

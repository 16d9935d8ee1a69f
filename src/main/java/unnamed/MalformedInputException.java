package unnamed;

/** Thrown when a string field's bytes are not valid UTF-8. */
public final class MalformedInputException extends InvalidProtoException {
    public MalformedInputException(String message) {
        super(message);
    }

    public static MalformedInputException create() {
        return new MalformedInputException("Protocol message had invalid UTF-8.");
    }
}

package unnamed;

/**
 * Raises the app's user-facing errors: report throws a ValidationException with the given status,
 * code and message, so the caller's own flow stops there and the message reaches the screen.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static ValidationException report(int status, String code, String message) {
        throw new ValidationException(status, code, message);
    }

    // A rejected argument without a message (Preconditions.checkArgument).
    public static void fail() {
        throw new IllegalArgumentException();
    }

    // A rejected argument: throws IllegalArgumentException with message followed by the value.
    public static IllegalArgumentException report(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}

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
}

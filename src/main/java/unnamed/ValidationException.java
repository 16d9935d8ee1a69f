package unnamed;

// An error with an HTTP status (0 when local), an error code and the message shown to the user.
public class ValidationException extends RuntimeException {
    public final int status;
    public final String code;

    public ValidationException(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}

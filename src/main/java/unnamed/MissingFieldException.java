/*
 * Unsupported-operation failure that records a Rollout and reports it in its message.
 */
package unnamed;

public final class MissingFieldException extends UnsupportedOperationException {

    public final Rollout reason;

    public MissingFieldException(Rollout reason) {
        this.reason = reason;
    }

    @Override
    public final String getMessage() {
        // A null reason yields "Missing null".
        return "Missing ".concat(String.valueOf(this.reason));
    }
}

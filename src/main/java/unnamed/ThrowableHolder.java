/*
 * Extends ThrowableBase with Integer.MAX_VALUE and keeps the given cause.
 */
package unnamed;

public final class ThrowableHolder extends ThrowableBase {
    public final Throwable cause;

    public ThrowableHolder(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}

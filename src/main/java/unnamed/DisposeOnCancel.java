/*
 * Holds one Handle as a cancellation handler, and its string form wraps that handle's own string.
 */
package unnamed;

public final class DisposeOnCancel implements CancellationHandler {
    public final Handle handle;

    public DisposeOnCancel(Handle handle) {
        this.handle = handle;
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.handle + "]";
    }
}

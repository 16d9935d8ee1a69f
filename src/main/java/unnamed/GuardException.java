package unnamed;

/** The event store's lock could not be taken (datatransport SynchronizationException). */
public final class GuardException extends RuntimeException {
    public GuardException(String message) {
        super(message);
    }
}

/*
 * Wraps a throwable in an ErrorResult so it can be rethrown later. throwIfFailed rethrows it only
 * when the object it gets is an ErrorResult; any other object passes silently.
 */
package unnamed;

public abstract class ExceptionWrapper {
    public static final ErrorResult wrap(Throwable th) {
        // Dereferences th, so a null argument fails here with NullPointerException.
        th.getClass();
        return new ErrorResult(th);
    }

    public static final void throwIfFailed(Object obj) {
        try {
            if (obj instanceof ErrorResult) {
                throw ((ErrorResult) obj).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the stored exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

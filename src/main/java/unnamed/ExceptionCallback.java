package unnamed;

/**
 * A callback interface that listens for exceptions.
 */
public interface ExceptionCallback {
    /**
     * Called when an exception occurred.
     *
     * @param exception The exception that occurred.
     */
    void onError(Exception exception);
}

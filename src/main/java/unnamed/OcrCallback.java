package unnamed;

/**
 * Told on the main thread when a recognition Task completes.
 */
public interface OcrCallback {
    void onResult(Task task);
}

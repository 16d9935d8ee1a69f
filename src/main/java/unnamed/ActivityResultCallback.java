package unnamed;

/** Receives the parsed result of an activity-result request. */
public interface ActivityResultCallback {
    void onResult(Object result);
}

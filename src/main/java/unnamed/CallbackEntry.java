package unnamed;

/** A registered result callback with the contract that parses its results. */
public final class CallbackEntry {
    public final ActivityResultCallback callback;
    public final ResultHelper contract;

    public CallbackEntry(ActivityResultCallback callback, ResultHelper contract) {
        this.callback = callback;
        this.contract = contract;
    }
}

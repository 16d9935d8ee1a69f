package unnamed;

/** Told when a connection state changes. */
public interface StateChangeListener {
    void onStateChanged(boolean connected);
}

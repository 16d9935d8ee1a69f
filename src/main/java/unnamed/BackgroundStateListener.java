package unnamed;

/** Told when the app goes to or returns from the background. */
public interface BackgroundStateListener {
    void onBackgroundStateChanged(boolean inBackground);
}

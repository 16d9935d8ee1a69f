package unnamed;

/** Sends one ML Kit event to the logger; the app has no logging transport, so it is dropped. */
public final class ScanRunnable implements Runnable {
    public final BarcodeScanThrottler owner;
    public final EventRecord event;
    public final RequestKey key;
    public final String version;

    public ScanRunnable(BarcodeScanThrottler owner, EventRecord event, RequestKey key, String version) {
        this.owner = owner;
        this.event = event;
        this.key = key;
        this.version = version;
    }

    @Override
    public final void run() {
    }
}

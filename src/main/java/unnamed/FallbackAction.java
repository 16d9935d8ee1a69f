package unnamed;

/** The back dispatcher's fallback: the activity's own back handling. */
public final class FallbackAction implements Runnable {
    public final ComponentActivity activity;

    public FallbackAction(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onBackPressedFallback();
    }
}

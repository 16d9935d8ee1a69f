package unnamed;

/** The lifecycle reporting mode. */
public final class LifecycleConfig {
    public static int mode;

    private LifecycleConfig() {
    }
}

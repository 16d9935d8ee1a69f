package unnamed;

/** The monitor that records nothing. */
public final class NoopMonitors {
    public static final Monitor NOOP = new Monitor() {
    };

    private NoopMonitors() {
    }

    /** What a monitoring client is told about a keyset: its primary. */
    public static Object keysetInfo(KeysetHandle keyset) {
        return keyset.primary;
    }
}

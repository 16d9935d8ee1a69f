package unnamed;

/** The debug statistics log; its messages were left out of this build, so emit writes nothing. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void emit() {
    }
}

package unnamed;

/** Qualifier of the background executor component. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }
}

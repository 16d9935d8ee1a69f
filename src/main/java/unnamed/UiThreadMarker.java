package unnamed;

/** Qualifier of the main-thread executor component. */
public final class UiThreadMarker {
    private UiThreadMarker() {
    }
}

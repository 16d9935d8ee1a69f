package unnamed;

/** Qualifier of the lightweight executor component. */
public final class LightweightMarker {
    private LightweightMarker() {
    }
}

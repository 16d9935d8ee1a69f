package unnamed;

/** The qualifier of a component type that has none (firebase-components Qualified.Unqualified). */
public final class NoAnnotationMarker {
    private NoAnnotationMarker() {
    }
}

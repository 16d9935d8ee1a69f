package unnamed;

/** A component that only carries its registrar provider. */
public final class ComponentMarker {
    public final Object provider;

    public ComponentMarker(Object provider) {
        this.provider = provider;
    }
}

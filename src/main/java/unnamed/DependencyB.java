package unnamed;

/** A component that only carries its provider. */
public final class DependencyB {
    public final Object provider;

    public DependencyB(Object provider) {
        this.provider = provider;
    }
}

package unnamed;

/** A map of lazily made instances; create makes the one for a key (ML Kit LazyInstanceMap). */
public abstract class ProviderBase {
    public final int kind;

    protected ProviderBase(int kind) {
        this.kind = kind;
    }

    public abstract Object create(Object key);
}

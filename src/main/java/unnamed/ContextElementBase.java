package unnamed;

/** A context element that holds its key. */
public abstract class ContextElementBase implements ContextElement {
    public final ElementKey key;

    protected ContextElementBase(ElementKey key) {
        this.key = key;
    }

    @Override
    public ElementKey getKey() {
        return this.key;
    }
}

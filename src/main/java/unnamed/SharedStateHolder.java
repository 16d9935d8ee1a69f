package unnamed;

/** An ML Kit component built from one dependency (a set of components) that it keeps. */
public final class SharedStateHolder {
    public final Object source;

    public SharedStateHolder(Object source) {
        this.source = source;
    }
}

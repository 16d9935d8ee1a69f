package unnamed;

/**
 * An ML Kit component built from one dependency that it keeps; with an Engine as that dependency
 * it is Tink's engine lookup, which asks the engine for an algorithm.
 */
public final class SharedStateHolder implements Lookup {
    public final Object source;

    public SharedStateHolder(Object source) {
        this.source = source;
    }

    @Override
    public final Object lookup(String algorithm) {
        return ((Engine) source).getInstance(algorithm, null);
    }
}

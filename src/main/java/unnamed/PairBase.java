package unnamed;

/** A loader joined to the target it delivers to. */
public abstract class PairBase {
    public abstract PairTarget getTarget();

    public abstract BaseLoader getSource();
}

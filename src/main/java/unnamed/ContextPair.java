/*
 * Holds a final SourceLoader and PairTarget set once by the constructor; getSource hands the
 * loader back through its BaseLoader supertype.
 */
package unnamed;

public final class ContextPair extends PairBase {
    public final SourceLoader source;
    public final PairTarget target;

    public ContextPair(SourceLoader source, PairTarget target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public final PairTarget getTarget() {
        return this.target;
    }

    @Override
    public final BaseLoader getSource() {
        return this.source;
    }
}

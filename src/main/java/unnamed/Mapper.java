package unnamed;

/** Kind 4: the next value of a generated sequence is made afresh by the source, whatever came before. */
public final class Mapper implements ActionHandler {
    public final int kind;
    public final Callable2 source;

    public Mapper(int kind, Callable2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object previous) {
        return source.invoke();
    }
}

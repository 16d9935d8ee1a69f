package unnamed;

/** Markers of the dispatched continuations' reusable slot. */
public final class DispatchedSymbols {
    public static final NamedSymbol REUSABLE_CLAIMED = new NamedSymbol(3, "REUSABLE_CLAIMED");

    private DispatchedSymbols() {
    }
}

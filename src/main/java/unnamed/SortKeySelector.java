package unnamed;

/**
 * A sort key of a (rule, state) pair: kind 7 the severity, kind 8 the urgency of its
 * maintenance state.
 */
public final class SortKeySelector implements ActionHandler {
    public final int kind;

    public SortKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        SmartButton state = (SmartButton) ((Pair2) value).second;
        if (this.kind == 7) {
            return Integer.valueOf(state.severity);
        }
        return Double.valueOf(state.urgency);
    }
}

package unnamed;

/** get and minusKey of a single-element context. */
public final class ContextElements {
    private ContextElements() {
    }

    public static ContextElement get(ContextElement element, ElementKey key) {
        return element.getKey() == key ? element : null;
    }

    public static ExecutionContext minusKey(ContextElement element, ElementKey key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }
}

package unnamed;

// Receives one value: the result of a request, a picked date or id, a predicate's item.
public interface ActionHandler {
    Object invoke(Object value);
}

package unnamed;

/** An indexed set of context elements (kotlin CoroutineContext). */
public interface ExecutionContext {
    Object fold(Object initial, BinaryOperation operation);

    ExecutionContext plus(ExecutionContext context);

    ContextElement get(ElementKey key);

    ExecutionContext minusKey(ElementKey key);
}

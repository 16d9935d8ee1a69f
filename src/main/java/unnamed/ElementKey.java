package unnamed;

/** The key of an element of an ExecutionContext (kotlin CoroutineContext.Key). */
public interface ElementKey {
}

package unnamed;

// A deferred piece of work with a result: a screen, a click action or a background request.
public interface Callable2 {
    Object invoke();
}

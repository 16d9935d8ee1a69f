package unnamed;

/** A result a contract gives at once, without starting anything (androidx SynchronousResult). */
public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}

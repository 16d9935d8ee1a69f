package unnamed;

/** A value made on first use (kotlin Lazy); value holds the marker KindedFactory.threadKeyFactory until then. */
public final class LazyValue {
    public volatile Object value = KindedFactory.threadKeyFactory;
    private Callable2 initializer;

    public LazyValue(Callable2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (this.value == KindedFactory.threadKeyFactory) {
            this.value = this.initializer.invoke();
            this.initializer = null;
        }
        return this.value;
    }
}

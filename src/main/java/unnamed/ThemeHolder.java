package unnamed;

/** A value made once, on first use, by the given initializer (kotlin Lazy). */
public final class ThemeHolder {
    private Callable2 initializer;
    private Object value;

    public ThemeHolder(Callable2 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object value() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}

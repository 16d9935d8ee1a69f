package unnamed;

/** The reflection factory; without kotlin-reflect references reflect to themselves. */
public final class ReflectionHolder {
    public static final Object factory = new Object();

    private ReflectionHolder() {
    }
}

package unnamed;

/** Qualifier of the blocking executor component. */
public final class Blocking {
    private Blocking() {
    }
}

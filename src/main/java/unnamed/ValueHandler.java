package unnamed;

/** Told a task's value. */
public interface ValueHandler {
    void onValue(Object value);
}

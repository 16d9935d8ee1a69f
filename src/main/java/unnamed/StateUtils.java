package unnamed;

/** Job state helpers. */
public final class StateUtils {
    private StateUtils() {
    }

    /** The value of a completed state; states are stored unboxed here, so it is the state itself. */
    public static Object unbox(Object state) {
        return state;
    }
}

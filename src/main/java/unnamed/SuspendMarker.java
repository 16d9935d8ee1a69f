package unnamed;

/** The value a suspending call returns when it suspended instead of finishing. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}

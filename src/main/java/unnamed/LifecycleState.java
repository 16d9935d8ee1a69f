package unnamed;

/** The lifecycle states of an activity, in order (androidx Lifecycle.State). */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}

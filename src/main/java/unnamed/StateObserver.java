package unnamed;

/** Marker for lifecycle observers (androidx LifecycleObserver). */
public interface StateObserver {
}

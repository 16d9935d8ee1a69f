/*
 * Interface for objects that expose a Snapshot and report readiness.
 */
package unnamed;

public interface Snapshotable {
    Snapshot getSnapshot();

    boolean isReady();
}

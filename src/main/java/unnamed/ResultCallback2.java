/*
 * Callback that gets either a DroppedEventsRecord result or a failure Throwable.
 */
package unnamed;

public abstract class ResultCallback2 {
    public abstract void onFailure(Throwable th);

    public abstract void onResult(DroppedEventsRecord result);
}

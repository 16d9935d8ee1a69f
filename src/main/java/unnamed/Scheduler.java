/*
 * Schedules a Completer and returns the ScheduledFuture tracking it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
   ScheduledFuture schedule(final Completer engine);
}

package unnamed;

import java.util.concurrent.CancellationException;

/** A cancellable piece of work with a life cycle (kotlinx Job). */
public interface Job {
    boolean isActive();

    CancellationException cancellationError();

    Handle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ActionHandler handler);
}

package unnamed;

import java.util.concurrent.ConcurrentLinkedDeque;

/** The queue of an event loop's tasks. */
public final class TaskDeque extends ConcurrentLinkedDeque<Object> {
}

package unnamed;

/** Marks the states of a continuation or job that is not complete yet. */
public interface PendingState {
}

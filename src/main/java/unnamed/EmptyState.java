package unnamed;

/** The saved state of a view that has none (AbsSavedState.EMPTY_STATE). */
public final class EmptyState extends SavedState {
}

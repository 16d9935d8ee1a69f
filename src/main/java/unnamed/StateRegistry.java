package unnamed;

/** The saved-state registry of an owner (androidx SavedStateRegistry); attached once to its lifecycle. */
public final class StateRegistry {
    public boolean attached;
}

package unnamed;

/** What a loader pair delivers to. */
public interface PairTarget {
}

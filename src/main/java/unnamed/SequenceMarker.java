package unnamed;

/** Marks the iterators of read-only sequences. */
public interface SequenceMarker {
}

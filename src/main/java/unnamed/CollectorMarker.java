package unnamed;

/** Marks a collector already bound to its collecting context. */
public interface CollectorMarker {
}

package unnamed;

/** A dependency that may become available later. */
public interface Deferred extends Provider2 {
}

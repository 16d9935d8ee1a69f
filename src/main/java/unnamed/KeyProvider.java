package unnamed;

/** Gives the key an item is stored under. */
public interface KeyProvider {
    String keyOf(Object item);
}

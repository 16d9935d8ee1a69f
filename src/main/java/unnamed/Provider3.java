/*
 * Supplier interface whose single get method returns an untyped Object.
 */
package unnamed;

public interface Provider3 {
    Object get();
}

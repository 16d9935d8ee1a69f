/*
 * Single-method interface that resolves a string key to an object.
 */
package unnamed;

public interface Lookup {
    Object lookup(String key);
}

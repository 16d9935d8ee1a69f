/*
 * Single-method interface that computes a value from a ComponentContainer.
 */
package unnamed;

public interface Transform {
   Object transform(ComponentContainer container);
}

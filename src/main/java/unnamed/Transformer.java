/*
 * Single-method callback that turns any input into a Task.
 */
package unnamed;

public interface Transformer {
   Task transform(Object input);
}

/*
 * Single operation mapping an input to a result, with a Continuation passed alongside.
 */
package unnamed;

public interface ResultMapper {
   Object invoke(Object input, Continuation continuation);
}

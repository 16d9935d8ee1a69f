/*
 * Declares a BaseOperation that combines two arguments into one result object.
 */
package unnamed;

public interface BinaryOperation extends BaseOperation {
   Object apply(Object first, Object second);
}

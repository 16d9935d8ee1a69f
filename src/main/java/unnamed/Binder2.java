/*
 * Binds a class to an ErrorHandler and returns a Binder2 for chaining.
 */
package unnamed;

public interface Binder2 {
    Binder2 bind(Class type, ErrorHandler errorHandler);
}

/*
 * Functional interface mapping a ResultMapper and a ScopedResource to an object.
 */
package unnamed;

public interface Transformer2 {
    Object transform(ResultMapper result, ScopedResource disposable);
}

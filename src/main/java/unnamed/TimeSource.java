/*
 * Single-method interface that supplies the current time as a long.
 */
package unnamed;

public interface TimeSource {
    long nowMillis();
}

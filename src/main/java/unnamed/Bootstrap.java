/*
 * Loading this class runs a static initializer that constructs an IdMarker with argument 0.
 */
package unnamed;

public final class Bootstrap {
    static {
        new IdMarker(0);
    }
}

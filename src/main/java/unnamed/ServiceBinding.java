/*
 * Immutable pair of a GmsVersionCheck and a DependencyB callback, with no behavior of its own.
 */
package unnamed;

public final class ServiceBinding {
    public final GmsVersionCheck service;
    public final DependencyB callback;

    public ServiceBinding(GmsVersionCheck service, DependencyB callback) {
        this.service = service;
        this.callback = callback;
    }
}

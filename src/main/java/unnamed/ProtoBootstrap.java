/*
 * Loading this class runs ProtoRuntime.ensureInitialized once from its static block; it declares
 * no members.
 */
package unnamed;

public final class ProtoBootstrap implements Initializer {
    static {
        ProtoRuntime.ensureInitialized();
    }
}

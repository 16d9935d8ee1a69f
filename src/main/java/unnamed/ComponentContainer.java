package unnamed;

/** The components a registrar's factory reads its dependencies from (firebase-components ComponentContainer). */
public class ComponentContainer {
    // A component's restricted view: the dependency types it declared and the container it reads through.
    public java.util.Set required;
    public java.util.Set optional;
    public java.util.Set requiredDeferred;
    public java.util.Set optionalDeferred;
    public ComponentDescriptor descriptor;

    public Provider2 getProvider(Class type) {
        return () -> get(type);
    }

    public Provider2 getDeferred(Class type) {
        return () -> get(type);
    }

    public Object get(Class type) {
        return null;
    }

    public Object get(TypeKey key) {
        return null;
    }

    public java.util.Set setOf(TypeKey key) {
        return java.util.Collections.emptySet();
    }
}

package unnamed;

/** The components a registrar's factory reads its dependencies from (firebase-components ComponentContainer). */
public class ComponentContainer {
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

package unnamed;

import java.util.Collections;
import java.util.Set;

/** A component: its dependencies, the events it publishes and the factory that builds it. */
public final class ComponentSpec {
    public final Set<Dependency> dependencies;
    public final Set publishers;
    public final Transform transform;

    public ComponentSpec(Set<Dependency> dependencies, Set publishers, Transform transform) {
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.publishers = Collections.unmodifiableSet(publishers);
        this.transform = transform;
    }

    // A registrar's component with its name, provided types, instantiation and type (Component).
    public String name;
    public Set providedInterfaces;
    public int instantiation;
    public int type;

    public ComponentSpec(String name, Set providedInterfaces, Set<Dependency> dependencies, int instantiation, int type, Transform transform, Set publishers) {
        this(dependencies, publishers, transform);
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.instantiation = instantiation;
        this.type = type;
    }

    public static ComponentSpecBuilder builder(Class type) {
        return new ComponentSpecBuilder(type);
    }
}

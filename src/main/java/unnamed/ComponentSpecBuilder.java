package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Builds a ComponentSpec. */
public final class ComponentSpecBuilder {
    public final Class type;
    public final Set<Dependency> dependencies = new HashSet<>();
    public final Set publishers = new HashSet();
    public Transform factory;

    public ComponentSpecBuilder(Class type) {
        this.type = type;
    }

    public final ComponentSpecBuilder add(Dependency dependency) {
        if (dependency.key.type == type) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(dependency);
        return this;
    }

    public final ComponentSpec build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new ComponentSpec(dependencies, publishers, factory);
    }
}

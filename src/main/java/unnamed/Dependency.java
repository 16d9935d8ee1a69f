package unnamed;

/** A component's dependency: kind 0 required, 1 optional, 2 deferred; injection 2 is by provider. */
public final class Dependency {
    public final TypeKey key;
    public final int kind;
    public final int injection;

    public Dependency(TypeKey key, int kind, int injection) {
        this.key = key;
        this.kind = kind;
        this.injection = injection;
    }

    public static Dependency required(Class type) {
        return new Dependency(TypeKey.of(type), 0, 0);
    }
}

package unnamed;

import java.io.Serializable;

/**
 * A reference to a function or property (kotlin CallableReference): c caches the reflected
 * callable, d is the bound receiver, f the name, g the JVM signature; d() answers the owner.
 */
public abstract class CallableReference implements ReflectionLike, Serializable {
    public static final Object NO_RECEIVER = new Object();

    public transient ReflectionLike c;
    public final Object d;
    public final Class owner;
    public final String f;
    public final String g;
    public final boolean isTopLevel;

    protected CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.d = receiver;
        this.owner = owner;
        this.f = name;
        this.g = signature;
        this.isTopLevel = isTopLevel;
    }

    public Object d() {
        return this.owner;
    }

    public abstract ReflectionLike reflect();

    public ReflectionLike getReflected() {
        ReflectionLike reflected = this.c;
        if (reflected == null) {
            reflected = reflect();
            this.c = reflected;
        }
        return reflected;
    }
}

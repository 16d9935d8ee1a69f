package unnamed;

/**
 * The base of a function reference (Kotlin's FunctionReferenceImpl): the referenced function's
 * arity, owner class, name and signature, kept for reflection that nothing here performs.
 */
public abstract class zq {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public zq(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}

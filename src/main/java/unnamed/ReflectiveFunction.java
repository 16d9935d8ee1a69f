/*
 * Base for function references that add an arity to the state held by CallableReference. reflect()
 * returns the object itself, so the value cached in c is normally this and toString falls back to
 * a plain description. Equality and hashing are built from f, g, d() and the two int fields.
 */
package unnamed;

public abstract class ReflectiveFunction extends CallableReference implements Keyed, ReflectionLike, FunctionAdapter {

    public ReflectiveFunction(int arity, Class owner, String name, String signature, int paramFlag) {
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, paramFlag, 0);
    }

    public ReflectiveFunction(int arity, Object receiverObj, Class owner, String name, String signature, int paramFlag, int reserved) {
        // Only bit 0 of paramFlag reaches the superclass. For example, flag 3 passes true and flag
        // 2 passes false.
        super(receiverObj, owner, name, signature, (paramFlag & 1) == 1);
        this.modifiers = arity;
        this.reserved = 0;
    }

    public final int reserved;

    public final int modifiers;

    @Override
    public final int getType() {
        return this.modifiers;
    }

    @Override
    public final ReflectionLike reflect() {
        // getClass() on the factory throws a NullPointerException if it is unset. Otherwise the
        // call has no effect on the result.
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        ReflectionLike kotlinFunction;
        if (other == this) {
            return true;
        } else {
            if (other instanceof ReflectiveFunction) {
                ReflectiveFunction o = (ReflectiveFunction) other;
                // Any differing part rejects the match, so two references with equal f and g but
                // different arity are unequal.
                if (!this.f.equals(o.f) || !this.g.equals(o.g) || this.reserved != o.reserved || this.modifiers != o.modifiers || !Checks.areEqual(this.d, o.d) || !this.d().equals(o.d())) {
                    return false;
                }
                return true;
            } else if (other instanceof ReflectiveFunction) {
                kotlinFunction = this.c;
                if (kotlinFunction == null) {
                    kotlinFunction = this.reflect();
                    this.c = this;
                }
                return other.equals(kotlinFunction);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        this.d();
        return (this.d().hashCode() * 31 + this.f.hashCode()) * 31 + this.g.hashCode();
    }

    @Override
    public final String toString() {
        ReflectionLike kotlinFunction = this.c;
        if (kotlinFunction == null) {
            kotlinFunction = this.reflect();
            this.c = kotlinFunction;
        }

        // A cached value other than this defers to its own toString. Otherwise "<init>" in f
        // selects the constructor text, and any other f is named in the function text.
        if (kotlinFunction != this) {
            return kotlinFunction.toString();
        } else if ("<init>".equals(this.f)) {
            return "constructor (Kotlin reflection is not available)";
        } else {
            return Helpers.concat("function ", this.f, " (Kotlin reflection is not available)");
        }
    }
}

/*
 * Property reference that supports no reflection: apply always ends in an exception.
 * checkReflection throws for synthetic Java properties, or when the reflected form is this object
 * itself; otherwise it repeats the check on the reflected object.
 */
package unnamed;

public final class SyntheticPropertyReference extends PropertyReferenceBase implements ReflectiveAccess, BinaryOperation {
    public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // If checkReflection returns, throw null still ends the call with a NullPointerException.
        checkReflection();
        throw null;
    }

    public final void checkReflection() {
        if (syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectionLike f = getReflected();
        if (f == this) {
            throw new ReflectionMissingException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticPropertyReference) f).checkReflection();
    }

    @Override
    public final ReflectionLike reflect() {
        // Touches the factory, which throws if it is null, and returns this.
        ReflectionHolder.factory.getClass();
        return this;
    }
}

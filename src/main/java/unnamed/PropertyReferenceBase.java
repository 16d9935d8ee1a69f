package unnamed;

/** A property reference; flag bit 2 marks a synthetic Java property. */
public abstract class PropertyReferenceBase extends CallableReference {
    public final boolean syntheticJavaProperty;

    protected PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.syntheticJavaProperty = (flags & 2) == 2;
    }
}

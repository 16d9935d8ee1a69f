package unnamed;

/** A MaybeValue that holds a value (Guava Present). */
public final class PresentValue extends MaybeValue {
    public final Object reference;

    public PresentValue(Object reference) {
        this.reference = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object orNull() {
        return this.reference;
    }

    @Override
    public Object get() {
        return this.reference;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PresentValue && this.reference.equals(((PresentValue) obj).reference);
    }

    @Override
    public int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}

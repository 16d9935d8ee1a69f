/*
 * A value object pairing a recognised string with the OcrLine it came from and a context flag.
 * Equality and hashing cover all three fields, and value and line must be non-null.
 */
package unnamed;

public final class OdometerCandidate {
    public final String value;
    public final OcrLine line;
    public final boolean context;

    public OdometerCandidate(String value, OcrLine line, boolean context) {
        // Each getClass() call throws NullPointerException right away for a null argument, so a
        // bad candidate fails at construction.
        value.getClass();
        line.getClass();
        this.value = value;
        this.line = line;
        this.context = context;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OdometerCandidate)) {
            return false;
        }
        OdometerCandidate other = (OdometerCandidate) obj;
        if (!Checks.areEqual(this.value, other.value)) {
            return false;
        }
        if (!Checks.areEqual(this.line, other.line)) {
            return false;
        }
        if (this.context != other.context) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*(31*value.hashCode() + line.hashCode()) + the flag's hash, where
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.context) + ((this.line.hashCode() + (this.value.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "OdometerCandidate(value=" + this.value + ", line=" + this.line + ", context=" + this.context + ")";
    }
}

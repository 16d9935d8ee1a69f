/*
 * Abstract optional-value type. The of factory rejects null and wraps the reference in a
 * PresentValue, while subclasses supply the presence check, access, equality and hashing.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public abstract class MaybeValue implements Serializable
{
    public abstract boolean isPresent();

    public abstract Object orNull();

    public abstract Object get();

    public abstract boolean equals(Object obj);

    public abstract int hashCode();

    public static PresentValue of(Object ref)
    {
        return new PresentValue(Objects.requireNonNull(ref));
    }


}

package unnamed;

/** A component value that may be unset. */
public final class ValueHolder {
    public Object value;
}

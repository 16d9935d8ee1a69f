package unnamed;

/** Base holding a numeric code and an optional value. */
public abstract class AbstractBase {
    public final int code;
    public final Object value;

    protected AbstractBase(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}

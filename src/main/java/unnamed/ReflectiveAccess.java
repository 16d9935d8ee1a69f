package unnamed;

/** A property reference without a receiver argument (kotlin KProperty0). */
public interface ReflectiveAccess {
}

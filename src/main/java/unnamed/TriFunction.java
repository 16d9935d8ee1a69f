package unnamed;

/** A function of three arguments (kotlin Function3). */
public interface TriFunction extends BaseOperation {
    Object invoke(Object first, Object second, Object third);
}

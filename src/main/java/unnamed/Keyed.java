package unnamed;

/** A function object that tells its arity (kotlin FunctionBase). */
public interface Keyed {
    int getType();
}

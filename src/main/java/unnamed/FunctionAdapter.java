package unnamed;

/** A function reference that adapts a Java method. */
public interface FunctionAdapter {
}

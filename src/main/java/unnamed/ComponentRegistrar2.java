package unnamed;

/** Maps one value to another. */
public interface ComponentRegistrar2 {
    Object apply(Object value);
}

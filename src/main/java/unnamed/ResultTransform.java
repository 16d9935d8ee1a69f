package unnamed;

/** Turns one recogniser result into the object the API hands out. */
public interface ResultTransform {
    Object c(Object input);
}

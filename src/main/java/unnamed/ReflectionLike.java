package unnamed;

/** A callable as seen by reflection (kotlin KCallable). */
public interface ReflectionLike {
}

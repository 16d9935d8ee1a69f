package unnamed;

/** Gives an instance on demand (firebase-components / javax.inject Provider). */
public interface Provider2 {
    Object get();
}

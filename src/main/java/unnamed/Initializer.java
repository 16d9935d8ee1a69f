package unnamed;

/** A component started with the application (androidx.startup); loading it does its work. */
public interface Initializer {
}

package unnamed;

/** A component the ML Kit logging factory reads before it builds the logger. */
public final class ComponentKey {
}

package unnamed;

/** Thrown when full reflection is asked of a reference and kotlin-reflect is absent. */
public final class ReflectionMissingException extends Error {
    public ReflectionMissingException(String message) {
        super(message);
    }
}

package unnamed;

/** The version of a library by name (Play services LibraryVersion); none is recorded here. */
public final class IdResolver {
    public static final IdResolver DEFAULT = new IdResolver();

    public final String resolve(String library) {
        return "UNKNOWN";
    }
}

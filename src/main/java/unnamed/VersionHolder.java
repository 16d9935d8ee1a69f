package unnamed;

/** The Play services version constants holder. */
public final class VersionHolder {
    public static final VersionHolder INSTANCE = new VersionHolder();
}

package unnamed;

/** The Play services client version this code was built against. */
public final class VersionCodes {
    public static final int VERSION_CODE = 12451000;

    private VersionCodes() {
    }
}

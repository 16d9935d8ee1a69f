package unnamed;

/** The API features the module-install client asks Play services for. */
public final class ModuleFeatures {
    public static final Rollout[] FEATURES = new Rollout[0];

    private ModuleFeatures() {
    }
}

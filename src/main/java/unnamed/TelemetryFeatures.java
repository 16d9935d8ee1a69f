package unnamed;

/** The API features the telemetry client asks Play services for. */
public final class TelemetryFeatures {
    public static final Rollout[] FEATURES = new Rollout[0];

    private TelemetryFeatures() {
    }
}

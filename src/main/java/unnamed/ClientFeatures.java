package unnamed;

/** The API features the messaging client asks Play services for. */
public final class ClientFeatures {
    public static final Rollout DEFAULT = new Rollout("CLIENT_TELEMETRY", 1L);
    public static final Rollout[] messagingFeatures = new Rollout[0];

    private ClientFeatures() {
    }
}

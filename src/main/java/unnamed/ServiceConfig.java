package unnamed;

/** An optional module's availability check with its logger and options. */
public final class ServiceConfig {
    public static boolean enabled;
    public final BarcodeScanThrottler logger;
    public final AvailabilityCheck check;
    public final ClientRequest request;

    public ServiceConfig(BarcodeScanThrottler logger, AvailabilityCheck check, ClientRequest request) {
        this.logger = logger;
        this.check = check;
        this.request = request;
    }
}

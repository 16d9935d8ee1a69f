package unnamed;

/** Puts an upload back on the scheduler while the network is down. */
public final class RescheduleTask implements Provider3 {
    public final UploadCoordinator uploader;
    public final DeliveryContext context;
    public final int attempt;

    public RescheduleTask(UploadCoordinator uploader, DeliveryContext context, int attempt) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public final Object get() {
        ((WorkScheduler) uploader.scheduler).schedule(context, attempt + 1, false);
        return null;
    }
}

package unnamed;

/** The transport uploader (datatransport Uploader); the app sends no transport events. */
public final class UploadCoordinator {
    public Object guard;
    public Object eventStore;
    public Object context;
    public Object scheduler;

    public void upload(DeliveryContext context, int attempt) {
    }
}

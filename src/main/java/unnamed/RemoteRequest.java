package unnamed;

/** A messaging RPC request: the app key, its two ids and the two values asked for. */
public final class RemoteRequest {
    public final String appKey;
    public final String secondaryId;
    public final String primaryId;
    public final String first;
    public final String second;

    public RemoteRequest(String appKey, String secondaryId, String primaryId, String first, String second) {
        this.appKey = appKey;
        this.secondaryId = secondaryId;
        this.primaryId = primaryId;
        this.first = first;
        this.second = second;
    }
}

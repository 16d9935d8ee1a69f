package unnamed;

/** A message to the Play services messenger: its id, what, data and flags. */
public final class RequestParams {
    public final int id;
    public final int what;
    public final android.os.Bundle data;
    public final int flags;

    public RequestParams(int id, int what, android.os.Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}

package unnamed;

/** The kind of an ML Kit event, for throttling its logging. */
public final class RequestKey {
    public final String name;

    public RequestKey(String name) {
        this.name = name;
    }
}

package unnamed;

/**
 * A reply as the HTTP layer returns it: the status, error statuses included, and the whole body.
 */
public final class HttpResponse {
    public final int statusCode;
    public final byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}

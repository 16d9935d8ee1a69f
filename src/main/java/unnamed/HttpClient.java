package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP layer under ApiClient and the photo downloads. Every status comes back as an
 * HttpResponse; only a network failure or a body over maxBodyBytes throws (IOException, not
 * declared, as in the callers). OkHttp sends PATCH and a DELETE body on the JDK and on Android.
 */
public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final int maxBodyBytes;

    public HttpClient(int maxBodyBytes) {
        this.maxBodyBytes = maxBodyBytes;
    }

    public HttpResponse send(URI uri, String method, Map<String, String> headers, byte[] body) {
        try {
            Request.Builder request = new Request.Builder().url(uri.toURL());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            // No media type here, so the Content-Type header given by the caller is the one sent.
            RequestBody requestBody = body != null ? RequestBody.create(null, body)
                    : "GET".equals(method) || "DELETE".equals(method) ? null : RequestBody.create(null, new byte[0]);
            request.method(method, requestBody);
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                ResponseBody responseBody = response.body();
                return new HttpResponse(response.code(), responseBody != null ? readAtMost(responseBody.byteStream()) : new byte[0]);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private byte[] readAtMost(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (out.size() + n > maxBodyBytes) {
                throw new IOException("Response body exceeds " + maxBodyBytes + " bytes");
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

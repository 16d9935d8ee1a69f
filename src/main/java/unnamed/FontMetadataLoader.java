package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Loads emoji metadata from the font a provider serves for the request. */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public Executor executor;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    /** No font provider client is part of this build, so the load fails. */
    public void load(LoadCallback callback) {
        callback.onFailed(new IllegalStateException("Cannot fetch " + this.request.query + " from " + this.request.providerAuthority));
    }
}

/*
 * Application object that owns shared, process-wide helpers. These are a single-thread executor, a
 * request queue, an image loader and a photo cache created in onCreate, plus an API client built
 * on demand. getMediaCache needs onCreate to have run. initSession clears the photo directory,
 * builds the client and restores its saved session and last command from storage under the
 * client's lock, the same lock the login task uses.
 */
package by.pelrerio.app;

import android.app.Application;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Checks;
import unnamed.HttpClient;
import unnamed.KeyValueStorage;
import unnamed.RankTask;
import unnamed.SessionStore;
import unnamed.PhotoCache;
import unnamed.StateParser;
import unnamed.SwitchFunction;
import unnamed.ThemeHolder;
import unnamed.ApiClient;

public final class TaxiApplication extends Application {
    public static final int DEFAULT_MODE;
    public ApiClient api;
    public PhotoCache mediaCache;
    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final SwitchFunction requestQueue = new SwitchFunction(18);
    public final ThemeHolder imageLoader = new ThemeHolder(new RankTask(5));

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Throws through Checks.throwUninitialized("media") if called before onCreate has set the
     * cache.
     */
    public final PhotoCache getMediaCache() {
        PhotoCache sharedStateHolder = mediaCache;
        if (sharedStateHolder != null) {
            return sharedStateHolder;
        }
        Checks.throwUninitialized("media");
        throw null;
    }

    /**
     * Builds the client only once; later calls do nothing while api is set. The photo cache
     * directory is cleared before that first build.
     */
    public final void initSession() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        if (this.api == null) {
            getMediaCache().clearDirectory();
            KeyValueStorage storage;
            ApiClient client = new ApiClient(storage = new SessionStore(this, 13), new HttpClient(8388608));
            // api is assigned before the restore, so the null check above skips every later call.
            this.api = client;
            // Restore the stored session and cached state.
            synchronized (client.lock) {
                // Reads happen under client.lock so code reading session under that lock sees the
                // restored value.
                client.session = storage.readJson(client.sessionStorageKey);
                JSONObject cached = storage.readJson(client.commandStorageKey);
                // When no command is stored, lastRequest stays null.
                client.lastRequest = cached != null ? StateParser.fromJson(cached) : null;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Photos live in a "photos" folder under the app's cache directory, which initSession
        // later clears.
        mediaCache = new PhotoCache(new File(getCacheDir(), "photos"));
    }
}

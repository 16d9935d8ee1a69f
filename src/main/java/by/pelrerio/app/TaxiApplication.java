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

import unnamed.ArrayUtilsKt;
import unnamed.HttpClient;
import unnamed.RankTask;
import unnamed.Request;
import unnamed.SharedStateHolder;
import unnamed.StateParser;
import unnamed.SwitchFunction;
import unnamed.PelreRioClient;

public final class TaxiApplication extends Application {
    public static final int DEFAULT_MODE;
    public PelreRioClient session;
    public SharedStateHolder mediaCache;
    /**
     * One thread runs submitted tasks one at a time, in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final SwitchFunction requestQueue = new SwitchFunction(18);
    public final RankTask imageLoader = new RankTask(5);

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * mediaCache is set in onCreate. Calling this before then fails with the "media" uninitialised
     * error.
     */
    public final SharedStateHolder getMediaCache() {
        SharedStateHolder sharedStateHolder = mediaCache;
        if (sharedStateHolder != null) {
            return sharedStateHolder;
        }
        ArrayUtilsKt.throwUninitialized("media");
        throw null;
    }

    /**
     * Builds the client only once; later calls do nothing while session is set. The photo cache
     * directory is cleared before that first build.
     */
    public final void initSession() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        if (this.session == null) {
            getMediaCache().clearDirectory();
            Request storage;
            PelreRioClient client = new PelreRioClient(storage = new Request(this, 13), new HttpClient(8388608));
            this.session = client;
            // Restore the stored session and cached state.
            synchronized (client.lock) {
                // This is filled under client.lock, the same lock other code takes to read or
                // replace the session.
                client.session = storage.readJson(client.sessionStorageKey);
                JSONObject cached = storage.readJson(client.cachedStateKey);
                // When no state is stored, cachedState stays null.
                client.cachedState = cached != null ? StateParser.fromJson(cached) : null;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Photos are cached in a photos directory under the app cache directory.
        mediaCache = new SharedStateHolder(new File(getCacheDir(), "photos"));
    }
}

package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the load result on, then shuts the loading executor down. */
public final class LoaderCallbackAdapter implements LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallbackAdapter(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo repo) {
        try {
            this.callback.onLoaded(repo);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            this.callback.onFailed(error);
        } finally {
            this.executor.shutdown();
        }
    }
}

package unnamed;

/** Told when the emoji metadata has loaded or failed to. */
public interface LoadCallback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);
}

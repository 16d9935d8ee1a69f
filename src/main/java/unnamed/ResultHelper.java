/*
 * Implements several single-method interfaces in one class, and only transform depends on kind:
 * kind 1 wraps an executor looked up from a component container, and any other kind starts a
 * cleaner registry. The remaining methods ignore kind. parseGrantResult turns a permission result
 * intent into a Boolean. getInstance looks up a MessageDigest, and apply unwraps a held string.
 * keyOf reads a task key, and continueWith pulls a notification intent out of a task result
 * bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.ReferenceQueue;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ResultHelper implements PayloadTransformer, Engine, KeyProvider, Transform, TaskStep {

    public static ResultHelper shared;
    public static final ResultHelper EXECUTOR_PROVIDER = new ResultHelper(1);
    public static final ResultHelper CLEANER_PROVIDER = new ResultHelper(2);
    public static final ResultHelper ALTERNATE_PROVIDER = new ResultHelper(9);
    public final int kind;

    public ResultHelper(int kind) {
        this.kind = kind;
    }

    // Instances built from a config always use kind 4.
    public ResultHelper(FactoryConfig config) {
        this.kind = 4;
    }

    /**
     * Returns true only for RESULT_OK (-1) when at least one grant entry equals PERMISSION_GRANTED
     * (0). For example, [-1, 0] gives true, while a null array or another result code gives false.
     */
    public Object parseGrantResult(Intent intent, int resultCode) {
        if (intent != null && resultCode == -1) {
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            boolean granted = false;
            if (grantResults != null) {
                for (int grantResult : grantResults) {
                    if (grantResult == 0) {
                        granted = true;
                        break;
                    }
                }
            }
            return granted;
        }
        return Boolean.FALSE;
    }

    @Override
    public Object getInstance(String str, Provider provider) {
        try {
            // A null provider searches the installed providers; any failure, such as an unknown
            // algorithm, is rethrown unchecked.
            return provider == null ? MessageDigest.getInstance(str) : MessageDigest.getInstance(str, provider);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) ((ValueHolder) obj).value;
        // A null held value becomes "", so callers never get null.
        return str == null ? "" : str;
    }

    @Override
    public String keyOf(Object obj) {
        return ((ParcelableTaskInfo) obj).key;
    }

    @Override
    public Object transform(ComponentContainer lookup) {
        // Only kind 1 builds an executor wrapper; kinds 2, 4, 9 and any other value all take the
        // cleaner branch.
        switch (this.kind) {
            case 1: {
                Object executor = lookup.get(new TypeKey(LightweightMarker.class, Executor.class));
                // Fails at once if the container has no such executor.
                executor.getClass();
                return new ExecutorWrapper((Executor) executor);
            }
            default: {
                CleanerRegistry registry = new CleanerRegistry();
                ThreadAction action = new ThreadAction(2);
                ReferenceQueue referenceQueue = registry.queue;
                Set set = registry.references;
                set.add(new CleanableReference(registry, referenceQueue, set, action));
                CleanerLoop cleanerLoop = new CleanerLoop(6, referenceQueue, set);
                Thread thread = new Thread(cleanerLoop, "MlKitCleaner");
                // A daemon thread does not keep the process alive on its own.
                thread.setDaemon(true);
                thread.start();
                return registry;
            }
        }
    }

    @Override
    public Object continueWith(PendingTask result) {
        // Returns null when the result bundle has no "notification_data" intent.
        Intent intent = (Intent) ((Bundle) result.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new CloudMessage(intent);
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through unchanged.
        throw (T) thrown;
    }
}

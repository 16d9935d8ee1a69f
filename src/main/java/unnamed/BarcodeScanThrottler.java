/*
 * Throttles scan logging so each request key is logged at most once per 30 seconds, and tags each
 * logged event with a module version. The constructor starts two background tasks and, for a name
 * listed in OPTIONAL_MODULES, reads that module's installed version. logScan checks and updates
 * lastLogTimes, builds the event, takes its version from resolveVersion and hands the work to the
 * main-thread executor.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class BarcodeScanThrottler {
    public static final ModuleIdMap OPTIONAL_MODULES;
    public final Task versionTask;
    public final Task listenerTask;
    public final String packageName;
    public final String appId;
    public final String moduleName;
    public final ResultListener resultListener;
    public final LogTransport apiClient;
    public final int moduleVersion;
    /**
     * Maps each RequestKey to the elapsedRealtime milliseconds of its last accepted log; this
     * class never removes entries.
     */
    public final HashMap lastLogTimes = new HashMap();
    public final HashMap stateByKey = new HashMap();
    public static ModuleInstaller moduleInstaller;
    // The component descriptor; not built here.
    public static Object INSTANCE;

    static {
        // The array holds one key followed by its value, and the constructor reads the value for a
        // module name as a String.
        Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(entries[0]);
        Objects.requireNonNull(entries[1]);
        OPTIONAL_MODULES = new ModuleIdMap(entries, 0);
    }

    public BarcodeScanThrottler(Context context, ResultListener resultListener, LogTransport apiClient, String moduleName) {
        this.packageName = context.getPackageName();
        this.appId = AppIdProvider.get(context);
        this.resultListener = resultListener;
        this.apiClient = apiClient;
        ModuleLoader.initialize();
        this.moduleName = moduleName;
        this.versionTask = DefaultEngine.getInstance().schedule(new ServiceConnector(2, this));
        this.listenerTask = DefaultEngine.getInstance().schedule(new ListenerAdapter(resultListener, 2));
        ModuleIdMap moduleIdMap = OPTIONAL_MODULES;
        // A module name that is not a key gives -1 without querying ModuleVersions.
        this.moduleVersion = moduleIdMap.containsKey(moduleName) ? ModuleVersions.getVersion(context, (String) moduleIdMap.get(moduleName), false) : -1;
    }

    // Returns the value at the given percentile of an ordered list of Long values.
    public static long percentile(ArrayList values, double percent) {
        // The index is ceil(percent/100 × size) − 1, clamped at 0: with 10 values, 95 gives
        // ceil(9.5) − 1 = 9 (the last value), and 0 gives −1, clamped to 0. An empty list throws
        // IndexOutOfBoundsException.
        return ((Long) values.get(Math.max(((int) Math.ceil((percent / 100.0d) * values.size())) - 1, 0))).longValue();
    }

    public final String resolveVersion() {
        return this.versionTask.isSuccessful() ? (String) this.versionTask.getResult() : IdResolver.DEFAULT.resolve(this.moduleName);
    }

    public final void logScan(ScanRequest scanRequest, RequestKey requestKey) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (shouldLog(requestKey, elapsedRealtime)) {
            // The time is stored before the frame is built, so if buildFrame or the runnable setup
            // throws, the key still stays throttled.
            this.lastLogTimes.put(requestKey, Long.valueOf(elapsedRealtime));
            EventRecord scanResult = scanRequest.buildFrame();
            String version = resolveVersion();
            ScanRunnable scanRunnable = new ScanRunnable(this, scanResult, requestKey, version);
            MainThreadExecutor.INSTANCE.execute(scanRunnable);
        }
    }

    // A key is let through at most once every 30 seconds.
    public final boolean shouldLog(RequestKey requestKey, long now) {
        // The gap must exceed 30000 ms: with the last log at 10000, a time of 40000 is refused and
        // 40001 passes. A key with no entry passes.
        return this.lastLogTimes.get(requestKey) == null || now - ((Long) this.lastLogTimes.get(requestKey)).longValue() > 30000L;
    }
}

/*
 * Collects timing samples in microseconds from the elapsed-realtime clock, keeping a running
 * count, minimum and maximum. A caller either calls start and later close, which records the time
 * since start, or passes its own start time to recordSince, or passes a finished value to record.
 * Every 50 samples record calls DebugLog.emit, and the statistics reset after 500 samples or after
 * a gap of at least one second.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;

public class FrameTimer implements Closeable {
    public static final HashMap registry = new HashMap();
    public int sampleCount;
    public long startMicros;
    public long lastMicros;
    /**
     * Min and max start at the int extremes so the first sample replaces both; a first value of
     * 120 makes min and max 120.
     */
    public long minValue = 2147483647L;
    public long maxValue = -2147483648L;

    public FrameTimer(String name) {
    }

    public void start() {
        this.startMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public void record(long value) {
        long nowMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
        // Statistics start over after a second without samples
        if (this.lastMicros != 0 && nowMicros - this.lastMicros >= 1000000) {
            this.sampleCount = 0;
            // Clearing startMicros means close needs another start call before it can record
            // again.
            this.startMicros = 0L;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }
        this.lastMicros = nowMicros;
        this.sampleCount++;
        this.minValue = Math.min(this.minValue, value);
        this.maxValue = Math.max(this.maxValue, value);
        // The 50-sample check runs before the 500-sample reset, so at sample 500 the emit still
        // happens before the count returns to zero.
        if (this.sampleCount % 50 == 0) {
            DebugLog.emit();
        }
        if (this.sampleCount % 500 == 0) {
            this.sampleCount = 0;
            this.startMicros = 0L;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }
    }

    public void recordSince(long startMicros) {
        long nowMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
        this.record(nowMicros - startMicros);
    }

    public void close() {
        // Zero means start was never called or a reset cleared it.
        if (this.startMicros != 0L) {
            this.recordSince(this.startMicros);
        } else {
            CryptoHelper.throwIllegalState("Did you forget to call start()?");
        }
    }
}

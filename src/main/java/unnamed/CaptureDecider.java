package unnamed;

/**
 * Decides, from the latest focus and exposure states, whether a started capture waits, runs the
 * exposure precapture sequence once, or takes the still. Time limits keep a camera that never
 * settles from blocking the shot.
 */
public final class CaptureDecider {
    public static final long FOCUS_TIMEOUT_MS = 3000L;
    public static final long EXPOSURE_TIMEOUT_MS = 1500L;

    public final long start;
    public final boolean autoFocus;
    public boolean precaptureStarted;
    public long precaptureTime;

    public CaptureDecider(long start, boolean autoFocus) {
        this.start = start;
        this.autoFocus = autoFocus;
    }

    public final Step decide(Integer af, Integer ae, long now) {
        if (autoFocus && now - start < FOCUS_TIMEOUT_MS) {
            // 4 FOCUSED_LOCKED, 5 NOT_FOCUSED_LOCKED: the focus scan has ended.
            if (af == null || (af.intValue() != 4 && af.intValue() != 5)) {
                return Step.WAIT;
            }
        }
        if (!precaptureStarted) {
            // 2 CONVERGED, 3 LOCKED: the exposure is ready without a precapture sequence.
            if (ae != null && (ae.intValue() == 2 || ae.intValue() == 3)) {
                return Step.CAPTURE;
            }
            if (ae == null && now - start < FOCUS_TIMEOUT_MS) {
                return Step.WAIT;
            }
            precaptureStarted = true;
            precaptureTime = now;
            return Step.PRECAPTURE;
        }
        // 5 PRECAPTURE: the sequence is still running.
        if (now - precaptureTime < EXPOSURE_TIMEOUT_MS && (ae == null || ae.intValue() == 5 || ae.intValue() == 1)) {
            return Step.WAIT;
        }
        return Step.CAPTURE;
    }

    public enum Step {
        WAIT,
        PRECAPTURE,
        CAPTURE
    }
}

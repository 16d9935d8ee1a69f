package unnamed;

import java.util.List;

/**
 * Remembers the receipt total seen in recent preview frames and where its text lay, to tell when
 * the picture has held still long enough for an automatic shot.
 */
public final class StabilityTracker {
    public boolean capturing;
    public String lastAmount;
    public List lastBounds;
    public long lastSeenAt;
    public long stableSince;
    public int frameCount;

    public final void reset() {
        capturing = false;
        lastAmount = null;
        lastBounds = null;
        lastSeenAt = 0L;
        stableSince = 0L;
        frameCount = 0;
    }
}

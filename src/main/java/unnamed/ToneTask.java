package unnamed;

/**
 * Gives up on a preview frame whose recognition takes too long, so the next frame can be analysed.
 */
public final class ToneTask implements Runnable {
    public final PhotoSubscription owner;

    public ToneTask(PhotoSubscription owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.pendingFrame = null;
        owner.processing = false;
    }
}

package unnamed;

/** Posted work of DateStripView: kind 1 snaps to the nearest day, the others scroll to the selection. */
public final class DateStripTask implements Runnable {
    public final DateStripView strip;
    public final int kind;

    public DateStripTask(DateStripView strip, int kind) {
        this.strip = strip;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            DateStripView.settle(this.strip);
        } else {
            DateStripView.scrollToSelectedNow(this.strip);
        }
    }
}

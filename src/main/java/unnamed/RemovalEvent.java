package unnamed;

public final class RemovalEvent {
    public final TrackedItem item;

    public RemovalEvent(TrackedItem item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}

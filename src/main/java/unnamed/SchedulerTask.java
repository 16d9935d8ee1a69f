package unnamed;

/** Kind 0: stores a decorated event for upload. The app has no event store, so nothing is kept. */
public final class SchedulerTask implements Provider3 {
    public final EventScheduler scheduler;
    public final TransportTarget transport;
    public final EventRecord event;
    public final int kind;

    public SchedulerTask(EventScheduler scheduler, TransportTarget transport, EventRecord event, int kind) {
        this.scheduler = scheduler;
        this.transport = transport;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return null;
    }
}

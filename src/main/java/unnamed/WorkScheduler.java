package unnamed;

/** Schedules an upload attempt (datatransport WorkScheduler). */
public interface WorkScheduler {
    void schedule(DeliveryContext context, int attempt, boolean force);
}

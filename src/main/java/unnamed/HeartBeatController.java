package unnamed;

/** Records the days a Firebase app was used (the heartbeat controller); nothing is recorded here. */
public final class HeartBeatController {
    public final android.content.Context context;
    public final String persistenceKey;
    public final java.util.Set consumers;
    public final Provider2 userAgentProvider;
    public final java.util.concurrent.Executor executor;

    public HeartBeatController(android.content.Context context, String persistenceKey, java.util.Set consumers, Provider2 userAgentProvider, java.util.concurrent.Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }

    public final void registerHeartBeat() {
    }
}

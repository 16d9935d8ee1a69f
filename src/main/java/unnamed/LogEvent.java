package unnamed;

/** An ML Kit log event: its builder and the system details added before it is sent. */
public final class LogEvent {
    public Object eventBuilder;
    public ConfigBuilder systemInfo;
}

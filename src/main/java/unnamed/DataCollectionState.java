package unnamed;

/** Whether a Firebase app may collect data by default. */
public final class DataCollectionState {
    public boolean enabled;
}

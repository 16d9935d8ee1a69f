package unnamed;

/** Kind 2: an activity-result launcher, the registry key its contract was registered under. */
public final class Holder {
    public final Object registry;
    public final Object key;
    public final Object contract;
    public final int kind;

    public Holder(Object registry, Object key, Object contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }
}

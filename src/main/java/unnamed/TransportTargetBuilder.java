package unnamed;

/** Builds a TransportTarget. */
public final class TransportTargetBuilder {
    public String backendName;
    public byte[] extras;
    public Priority priority;

    public final TransportTargetBuilder setBackendName(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = name;
        return this;
    }

    public final TransportTarget build() {
        return new TransportTarget(backendName, extras, priority);
    }
}

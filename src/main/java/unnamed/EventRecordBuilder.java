package unnamed;

import java.util.Map;

/** Builds the record of a transport event: name, code, payload, times and metadata. */
public final class EventRecordBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map metadata;
    public Integer productId;

    public final EventRecord build() {
        if (transportName == null || payload == null || metadata == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new EventRecord(this, 0);
    }
}

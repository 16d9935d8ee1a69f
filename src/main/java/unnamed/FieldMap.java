package unnamed;

import java.util.LinkedHashMap;

/** The value of a protobuf map field; made immutable when its message is. */
public final class FieldMap extends LinkedHashMap {
    public boolean mutable = true;

    public FieldMap() {
    }

    public FieldMap(FieldMap other) {
        super(other);
    }

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}

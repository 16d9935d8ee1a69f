package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A keyset's primitives grouped by output prefix, with the primary one. */
public final class KeysetHandle {
    public final Object spec;
    public Object primary;
    private final List<KeyEntry> entries = new ArrayList<>();

    public KeysetHandle(KeysetSpec spec) {
        this.spec = spec;
    }

    public void add(KeyEntry entry, boolean isPrimary) {
        this.entries.add(entry);
        if (isPrimary) {
            this.primary = entry;
        }
    }

    /** The entries whose output prefix is prefix. */
    public List getPrimitives(byte[] prefix) {
        List<KeyEntry> result = new ArrayList<>();
        for (KeyEntry entry : this.entries) {
            byte[] own = entry.prefix == null ? SupportedKeys.RAW_PREFIX : entry.prefix;
            if (Arrays.equals(own, prefix)) {
                result.add(entry);
            }
        }
        return result.isEmpty() ? Collections.emptyList() : result;
    }
}

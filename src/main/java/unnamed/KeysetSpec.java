package unnamed;

import java.util.List;

/** The keys of a keyset. */
public final class KeysetSpec {
    public final List entries;

    public KeysetSpec(List entries) {
        this.entries = entries;
    }
}

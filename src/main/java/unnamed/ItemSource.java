package unnamed;

import java.util.List;

/** A recogniser result holding its items. */
public final class ItemSource {
    public final List entries;

    public ItemSource(List entries) {
        this.entries = entries;
    }
}

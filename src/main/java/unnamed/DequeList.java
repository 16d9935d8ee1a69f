package unnamed;

import java.util.ArrayList;

/** The back dispatcher's callback list (kotlin ArrayDeque). */
public final class DequeList extends ArrayList {
    public final int getSize() {
        return size();
    }
}

package unnamed;

import java.io.IOException;

/** The installation-token source; there are no Firebase installations here, so fetching fails. */
public final class ResultSourceImpl implements ResultSource {
    public PendingTask fetch() {
        return TaskUtils.forException(new IOException("Firebase installations are not available"));
    }
}

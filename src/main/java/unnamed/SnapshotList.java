package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The completion nodes of a job, in the order they were added. */
public final class SnapshotList extends Snapshot {
    public final List nodes = new ArrayList();

    public SnapshotList() {
        super(null, null, null);
    }

    public synchronized boolean addLast(Object node, int permissionBits) {
        return this.nodes.add(node);
    }
}

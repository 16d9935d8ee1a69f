/*
 * Provides compare-and-set on a FutureCell's status, value and head fields by locking on the owner
 * cell. Each cas method compares by reference and writes only when the field still holds the
 * expected object.
 */
package unnamed;

public final class ReferenceUpdater extends AtomicOperations {
    @Override
    public final boolean casState(FutureCell owner, ListenerNode expected) {
        // Success always stores TOMBSTONE, because this variant takes no new status value.
        ListenerNode done = ListenerNode.TOMBSTONE;
        synchronized (owner) {
            if (owner.status != expected) {
                return false;
            }
            owner.status = done;
        }
        return true;
    }

    @Override
    public final boolean casValue(FutureCell owner, Object expected, Object value) {
        synchronized (owner) {
            if (owner.value != expected) {
                return false;
            }
            owner.value = value;
        }
        return true;
    }

    @Override
    public final boolean casNext(FutureCell owner, WaiterNode expected, WaiterNode head) {
        synchronized (owner) {
            if (owner.head != expected) {
                return false;
            }
            owner.head = head;
        }
        return true;
    }

    @Override
    public final void lazySetNext(WaiterNode entry, WaiterNode next) {
        // A plain write with no lock. It affects only the waiter node, not the owner cell.
        entry.next = next;
    }

    @Override
    public final void lazySetThread(WaiterNode entry, Thread thread) {
        entry.thread = thread;
    }
}

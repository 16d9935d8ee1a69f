package unnamed;

public final class ReferenceUpdater extends UpdaterBase {
    @Override
    public final boolean markCompleted(Owner owner, Status expected) {
        Status done = Status.DONE;
        synchronized (owner) {
            if (owner.status != expected) {
                return false;
            }
            owner.status = done;
        }
        return true;
    }

    @Override
    public final boolean compareAndSetValue(Owner owner, Object expected, Object value) {
        synchronized (owner) {
            if (owner.value != expected) {
                return false;
            }
            owner.value = value;
        }
        return true;
    }

    @Override
    public final boolean compareAndSetHead(Owner owner, Entry expected, Entry head) {
        synchronized (owner) {
            if (owner.head != expected) {
                return false;
            }
            owner.head = head;
        }
        return true;
    }

    @Override
    public final void setNext(Entry entry, Entry next) {
        entry.next = next;
    }

    @Override
    public final void setThread(Entry entry, Thread thread) {
        entry.thread = thread;
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps the connections by client key and the entries waiting for the manager to be ready
 * (state 0 loading, 1 ready, 2 failed); their work runs on the handler's thread.
 */
public final class ConnectionManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map connections = new ConcurrentHashMap();
    public final Object lock = new ReentrantReadWriteLock();
    public final ArrayList pending = new ArrayList();
    public Object config;
    public int state;
    public Throwable failure;

    public final void fail(Throwable error) {
        ((ReadWriteLock) lock).writeLock().lock();
        try {
            state = 2;
            failure = error;
            pending.clear();
        } finally {
            ((ReadWriteLock) lock).writeLock().unlock();
        }
    }
}

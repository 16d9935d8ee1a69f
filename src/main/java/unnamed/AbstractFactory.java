package unnamed;

import java.util.HashMap;

/** Makes one instance per key on first use and keeps it (ML Kit LazyInstanceMap). */
public abstract class AbstractFactory {
    public final HashMap instances;

    public AbstractFactory(int capacity) {
        this.instances = new HashMap(capacity);
    }

    public abstract Object create(Object key);

    public final Object get(Object key) {
        synchronized (instances) {
            if (instances.containsKey(key)) {
                return instances.get(key);
            }
            Object value = create(key);
            instances.put(key, value);
            return value;
        }
    }
}

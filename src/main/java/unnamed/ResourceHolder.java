/*
 * Process-wide lazy holder for one ContextResources, which is created on the first request and
 * shared afterwards.
 */
package unnamed;

import android.content.Context;

public final class ResourceHolder {
    public static final ResourceHolder INSTANCE;

    public ContextResources cache;

    static {
        ResourceHolder holder = new ResourceHolder();
        holder.cache = null;
        INSTANCE = holder;
    }

    public static ContextResources getCache(Context context) {
        // Locking on INSTANCE means only one helper is created, even when threads race on the
        // first call.
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                Context applicationContext = context.getApplicationContext();
                // The application context is stored when available; otherwise the caller's own
                // context is kept. Later calls return the first helper, whatever context they
                // pass.
                if (applicationContext != null) {
                    context = context.getApplicationContext();
                }
                ContextResources helper = new ContextResources();
                helper.context = context;
                INSTANCE.cache = helper;
            }
            return INSTANCE.cache;
        }
    }

}

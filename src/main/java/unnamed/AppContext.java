package unnamed;

import android.content.Context;

/** The application context as an ML Kit component (MlKitContext). */
public class AppContext {
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    // The process-wide instance, set once ML Kit is initialised (never here) and its components by type.
    public static AppContext instance;
    public final java.util.Map components = new java.util.HashMap();

    public static AppContext getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    public Object get(Class type) {
        return components.get(type);
    }
}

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
}

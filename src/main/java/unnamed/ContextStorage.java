package unnamed;

import android.content.Context;

/** A component's storage in the app's context, under the component's name. */
public final class ContextStorage {
    public final Context context;
    public final String name;

    public ContextStorage(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}

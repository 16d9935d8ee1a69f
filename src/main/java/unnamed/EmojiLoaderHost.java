package unnamed;

import android.content.Context;

/** Loads the emoji font in the background for the context it was made with. */
public final class EmojiLoaderHost {
    public final Context context;

    public EmojiLoaderHost(Context context) {
        this.context = context.getApplicationContext();
    }
}

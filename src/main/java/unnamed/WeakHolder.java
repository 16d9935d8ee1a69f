package unnamed;

import java.lang.ref.WeakReference;

/**
 * Keeps only a weak reference, so this holder does not stop the activity from being collected.
 */
public final class WeakHolder {
    public final WeakReference reference;

    public WeakHolder(Activity2 activity2) {
        this.reference = new WeakReference(activity2);
    }
}

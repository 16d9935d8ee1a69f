package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Keeps only a weak reference, so this holder does not stop the view from being collected.
 */
public final class WeakHolder {
    public final WeakReference reference;

    public WeakHolder(EditText view) {
        this.reference = new WeakReference(view);
    }
}

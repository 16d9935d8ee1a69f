package unnamed;

import android.text.SpannableStringBuilder;

/** An editable text that remembers the watcher class it was made for. */
public final class ClassAwareEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public ClassAwareEditable(Class watcherClass, CharSequence source) {
        super(source);
        this.watcherClass = watcherClass;
    }
}

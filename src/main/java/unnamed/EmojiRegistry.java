package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.KeyEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The emoji registry (EmojiCompat): its load state (0 loading, 1 loaded, 2 failed, 3 not started),
 * the callbacks waiting for the load, and the replacement of emoji sequences by EmojiGlyphSpans.
 */
public final class EmojiRegistry {
    public static volatile EmojiRegistry instance;

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final Set<WeakHolder> callbacks = new LinkedHashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int loadState = 3;
    public MetadataRepo repo;

    public static EmojiRegistry get() {
        EmojiRegistry registry = instance;
        if (registry == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return registry;
    }

    public int getLoadState() {
        this.lock.readLock().lock();
        try {
            return this.loadState;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /** Puts an EmojiGlyphSpan over each emoji sequence of text between start and end. */
    public CharSequence process(CharSequence text, int start, int end) {
        if (getLoadState() != 1) {
            throw new IllegalStateException("Not initialized yet");
        }
        if (!(text instanceof Spannable) || this.repo == null) {
            return text;
        }
        Spannable spannable = (Spannable) text;
        EmojiInputState state = new EmojiInputState(this.repo.root);
        int index = start;
        int matchStart = start;
        while (index < end) {
            int codePoint = Character.codePointAt(text, index);
            int action = state.handleCodePoint(codePoint);
            if (action == 3) {
                // The emoji ended before this code point, which is read again from the root.
                spannable.setSpan(new EmojiGlyphSpan(state.pendingNode.metadata), matchStart, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                matchStart = index;
            } else {
                index += Character.charCount(codePoint);
                if (action == 1) {
                    matchStart = index;
                }
            }
        }
        if (state.state == 2 && state.currentNode.metadata != null && (state.matchCount > 1 || state.hasSequenceGlyph())) {
            spannable.setSpan(new EmojiGlyphSpan(state.currentNode.metadata), matchStart, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** Deletes a whole emoji when the cursor is at its edge (forward: at its start) and no modifier is held. */
    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forward) {
        if (editable == null || !KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionStart != selectionEnd) {
            return false;
        }
        for (EmojiGlyphSpan span : editable.getSpans(selectionStart, selectionEnd, EmojiGlyphSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if ((forward && spanStart == selectionStart) || (!forward && spanEnd == selectionStart)
                    || (selectionStart > spanStart && selectionStart < spanEnd)) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}

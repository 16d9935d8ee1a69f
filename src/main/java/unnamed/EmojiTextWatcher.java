/*
 * Runs emoji processing on an EditText's newly typed text. Once the EmojiRegistry is loaded, each
 * inserted range is processed right away. Before loading has finished, a weak callback on the view
 * is registered or posted instead. refreshEmojis reprocesses the whole text and restores the
 * previous selection.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;

public final class EmojiTextWatcher implements TextWatcher {
    /**
     * Created on the first not-yet-loaded change and reused afterwards, so the same callback is
     * registered each time.
     */
    public WeakHolder callback;
    public final EditText view;
    /**
     * When false, onTextChanged does nothing.
     */
    public boolean enabled;

    public EmojiTextWatcher(EditText view) {
        this.view = view;
        enabled = true;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Nothing happens in the layout editor, when the watcher is disabled, before the registry
        // exists, for non-Spannable text, or when the text shrank (before > count), so deletions
        // are skipped.
        if (!this.view.isInEditMode() && enabled && EmojiRegistry.instance != null && before <= count && (charSequence instanceof Spannable)) {
            int loadState = EmojiRegistry.get().getLoadState();
            // State 1 processes at once, states 0 and 3 fall through to the callback path, and any
            // other state returns.
            if (loadState != 0) {
                if (loadState != 1) {
                    if (loadState != 3) {
                        return;
                    }
                } else {
                    Spannable spannable = (Spannable) charSequence;
                    // Only the inserted range is processed: typing 2 characters at offset 5
                    // processes 5 to 7.
                    EmojiRegistry.get().process(spannable, start, count + start);
                    return;
                }
            }
            // Not loaded yet: register a callback that reprocesses the text once loading ends
            EmojiRegistry tracing = EmojiRegistry.get();
            if (this.callback == null) {
                WeakHolder emojiCallback = new WeakHolder(this.view);
                this.callback = emojiCallback;
            }
            WeakHolder currentCallback = this.callback;
            Preconditions.checkNotNull(currentCallback, "initCallback cannot be null");
            // The state is re-read under the write lock because it may have changed since
            // getLoadState. If it is neither 1 nor 2, the callback joins the pending list.
            // Otherwise a task carrying that state is posted to the registry's handler.
            tracing.lock.writeLock().lock();
            try {
                if (tracing.loadState != 1) {
                    if (tracing.loadState != 2) {
                        tracing.callbacks.add(currentCallback);
                        return;
                    }
                }
                Handler handler = tracing.handler;
                int state = tracing.loadState;
                handler.post(new ReceiptPreviewTask(Arrays.asList(new WeakHolder[]{currentCallback}), state, null));
            } finally {
                tracing.lock.writeLock().unlock();
            }
        }
    }

    public static void refreshEmojis(EditText editText, int mode) {
        // Only mode 1 triggers a refresh, and only for a non-null field attached to a window.
        if (mode == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            EmojiRegistry tracing = EmojiRegistry.get();
            // A null text is processed with an end of 0.
            tracing.process(text, 0, text == null ? 0 : text.length());
            // The selection read before processing is put back. If only one end was valid, it is
            // set alone as a caret.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(text, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(text, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(text, selectionEnd);
            }
        }
    }
}

/*
 * Key listener that forwards every call to a wrapped KeyListener, except that backspace and
 * forward-delete presses are first offered to EmojiRegistry.handleDelete. When handleDelete
 * consumes the key, meta key state is adjusted as after a normal key press and the delegate is
 * skipped.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int meta) {
        this.delegate.clearMetaKeyState(view, editable, meta);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int name, KeyEvent event) {
        boolean handled;
        switch (name) {
            // 67 is KeyEvent.KEYCODE_DEL (backspace), passed with false; 112 is
            // KEYCODE_FORWARD_DEL, passed with true.
            case 67:
                if (EmojiRegistry.handleDelete(editable, event, false)) {
                    // Clears transient meta states such as a one-shot shift, which the delegate
                    // would otherwise have done for this press.
                    MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
                    handled = true;
                    break;
                }
                handled = false;
                break;
            case 112:
                if (EmojiRegistry.handleDelete(editable, event, true)) {
                    MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
                    handled = true;
                    break;
                }
                handled = false;
                break;
            default:
                handled = false;
                break;
        }
        // Short-circuit: the delegate sees the key only when EmojiRegistry did not handle it,
        // which includes every other key code.
        return handled || this.delegate.onKeyDown(view, editable, name, event);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent event) {
        return this.delegate.onKeyOther(view, editable, event);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int name, KeyEvent event) {
        return this.delegate.onKeyUp(view, editable, name, event);
    }
}

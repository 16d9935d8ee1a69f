package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Kind 1: redraws the view (the code cells) whenever its text changes. */
public final class TextChangeWatcher implements TextWatcher {
    public final View view;
    public final int kind;

    public TextChangeWatcher(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        view.invalidate();
    }
}

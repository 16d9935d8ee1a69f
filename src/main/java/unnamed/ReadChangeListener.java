package unnamed;

import android.widget.CompoundButton;

/** Keeps the box of an already read notification checked: it can't be unmarked. */
public final class ReadChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean read;

    public ReadChangeListener(boolean read) {
        this.read = read;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (this.read && !checked) {
            button.setChecked(true);
        }
    }
}

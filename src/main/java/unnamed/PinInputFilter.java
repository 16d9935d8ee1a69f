package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only the digits 0-9 into the code field. */
public final class PinInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? digits : null;
    }
}

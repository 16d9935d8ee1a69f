package unnamed;

import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/**
 * Form pieces that hold two views or values. Kind 5: a spinner row with its options (Pair2 of
 * value and label); its value is the selected option's value, none for the empty placeholder.
 * Kind 4: the service and comment fields of a service request sent from a shift, read as one
 * description. Kind 6: the "recognise this photo again" button; it runs the recognition action
 * the photo field keeps in its holder, unless a recognition is running.
 */
public final class TaggedHolder implements Callable2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The value of the selected option of a spinner row. */
    public final Object getSelected() {
        List options = (List) this.first;
        int position = ((Spinner) this.second).getSelectedItemPosition();
        if (position < 0 || position >= options.size()) {
            return null;
        }
        return ((Pair2) options.get(position)).first;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4: {
                String service = ((TextView) this.first).getText().toString().trim();
                String comment = ((TextView) this.second).getText().toString().trim();
                if (service.length() == 0) {
                    return comment.length() == 0 ? null : comment;
                }
                return comment.length() == 0 ? service : service + "\n" + comment;
            }
            case 6: {
                BooleanHolder recognizing = (BooleanHolder) this.first;
                Object action = ((CursorHolder) this.second).value;
                if (!recognizing.value && action instanceof Callable2) {
                    ((Callable2) action).invoke();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Object selected = getSelected();
                return selected == null || "".equals(selected) ? null : selected;
            }
        }
    }
}

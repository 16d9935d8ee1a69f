package unnamed;

import android.widget.CheckBox;

import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the value of one form field for the payload. Kind 6: a picked record id (slot 0 of the
 * array); kind 7: a date or date-time text; kind 8: a check box; kind 9: the urgency toggle;
 * kind 10: the payer of each expense category (rules). Empty texts give no value.
 */
public final class ListIndexer implements Callable2 {
    public final int kind;
    public final Object source;

    public ListIndexer(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 6: {
                    String value = ((String[]) this.source)[0];
                    return value == null || value.length() == 0 ? null : value;
                }
                case 7: {
                    Object value = ((CursorHolder) this.source).value;
                    return value == null || ((String) value).length() == 0 ? null : value;
                }
                case 8:
                    return Boolean.valueOf(((CheckBox) this.source).isChecked());
                case 9:
                    return Boolean.valueOf(((BooleanHolder) this.source).value);
                default: {
                    JSONObject rules = new JSONObject();
                    for (Object entry : ((Map) this.source).entrySet()) {
                        Map.Entry picker = (Map.Entry) entry;
                        Object payer = ((TaggedHolder) picker.getValue()).getSelected();
                        if (payer != null) {
                            rules.put((String) picker.getKey(), payer);
                        }
                    }
                    return rules;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

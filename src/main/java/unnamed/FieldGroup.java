package unnamed;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The three name fields (Фамилия, Имя, Отчество) read as one value: the non-blank parts joined
 * by single spaces, or null when all are blank.
 */
public final class FieldGroup implements Callable2 {
    public final List fields;
    public final int kind;

    public FieldGroup(List fields, int kind) {
        this.fields = fields;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ArrayList parts = new ArrayList();
        for (Object field : this.fields) {
            String part = ((EditText) field).getText().toString().trim();
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts.isEmpty() ? null : String.join(" ", parts);
    }
}

package unnamed;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;
import java.util.LinkedHashMap;

/**
 * Loads one page of a list (the next one when appending, after the stored cursor). Kind 0: the
 * receipts flagged in a month (GET mobile/flagged-receipts?month=YYYY-MM); kind 3: the records of
 * a section (GET its path).
 */
public final class ReviewAction implements Callable2 {
    public final MainActivity activity;
    public final Object subject;
    public final boolean append;
    public final CursorHolder cursor;
    public final int kind;

    public ReviewAction(MainActivity activity, Object subject, boolean append, CursorHolder cursor, int kind) {
        this.activity = activity;
        this.subject = subject;
        this.append = append;
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LinkedHashMap query = new LinkedHashMap();
        String path;
        if (this.kind == 0) {
            path = "mobile/flagged-receipts";
            query.put("month", ((YearMonth) this.subject).toString());
        } else {
            path = ((ExpenseCategory) this.subject).path;
        }
        String after = (String) this.cursor.value;
        if (this.append && after != null && after.length() > 0) {
            query.put("after", after);
        }
        return ApiClient.getWithDefaults(this.activity.api(), path, query, 4);
    }
}

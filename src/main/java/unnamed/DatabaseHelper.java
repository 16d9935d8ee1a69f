package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The event store of the transport uploader (datatransport SQLiteEventStore); the app never opens one. */
public class DatabaseHelper {
    public RetentionPolicy retentionPolicy;
    public TimeSource timeSource;

    public SQLiteDatabase openDatabase() {
        throw new IllegalStateException("No event store");
    }

    public void recordDropped(long count, EventReason reason, String transportName) {
    }

    /** Runs the task under the store's lock. */
    public synchronized Object runLocked(Provider3 task) {
        return task.get();
    }

    public static Object mapCursor(Cursor cursor, CursorMapper mapper) {
        try {
            return mapper.map(cursor);
        } finally {
            cursor.close();
        }
    }
}

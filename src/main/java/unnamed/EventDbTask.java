/*
 * Runs one of two database jobs, chosen by kind, each time get is called. Kind 0 reads every row
 * of log_event_dropped and maps the cursor into a result through CursorMapper. Any other kind
 * counts events older than the retention cutoff for each transport, records those counts as
 * dropped for being too old, then deletes the same rows and returns how many went. Each path runs
 * in its own transaction and ends it in finally, so an exception before setTransactionSuccessful
 * leaves the transaction rolled back.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventDbTask implements Provider3 {
    public final int kind;
    public final DatabaseHelper database;

    public EventDbTask(DatabaseHelper database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object get() {
        DatabaseHelper db = this.database;
        switch (this.kind) {
            case 0: {
                // Fails with a NullPointerException right away if the helper is null, before any
                // record is built.
                db.getClass();
                DroppedEventsRecord record = new DroppedEventsRecord();
                record.header = null;
                record.entries = new ArrayList();
                record.totals = null;
                record.label = "";
                HashMap index = new HashMap();
                SQLiteDatabase sqlite = db.openDatabase();
                sqlite.beginTransaction();
                try {
                    Cursor cursor = sqlite.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]);
                    CursorMapper mapper = new CursorMapper(db, index, record, 4);
                    DroppedEventsResult result = (DroppedEventsResult) DatabaseHelper.mapCursor(cursor, mapper);
                    sqlite.setTransactionSuccessful();
                    return result;
                } finally {
                    sqlite.endTransaction();
                }
            }
            default: {
                RetentionPolicy retentionPolicy = db.retentionPolicy;
                TimeSource timeSource = db.timeSource;
                // Rows with timestamp_ms below this value are expired. For example, now 10000 and
                // maxAgeMs 3000 give a cutoff of 7000, so an event at 6999 is counted and deleted.
                long cutoff = timeSource.nowMillis() - retentionPolicy.maxAgeMs;
                SQLiteDatabase sqlite = db.openDatabase();
                sqlite.beginTransaction();
                try {
                    String cutoffStr = String.valueOf(cutoff);
                    String[] selectionArgs = new String[]{cutoffStr};
                    String query = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";
                    Cursor cursor = sqlite.rawQuery(query, selectionArgs);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            // Counting runs before the delete and inside the same transaction, so
                            // the recorded dropped counts match the rows removed below.
                            db.recordDropped(count, EventReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    String whereClause = "timestamp_ms < ?";
                    // Uses the same cutoff argument as the count query. The number of deleted
                    // rows, boxed, is the task's result.
                    int deleted = sqlite.delete("events", whereClause, selectionArgs);
                    sqlite.setTransactionSuccessful();
                    return deleted;
                } finally {
                    sqlite.endTransaction();
                }
            }
        }
    }
}

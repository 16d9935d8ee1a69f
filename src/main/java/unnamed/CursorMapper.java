package unnamed;

import android.database.Cursor;

import java.util.Map;

/** Kind 4: reads the dropped-event rows into the record; the store is never opened in the app. */
public final class CursorMapper {
    public final DatabaseHelper database;
    public final Map index;
    public final DroppedEventsRecord record;
    public final int kind;

    public CursorMapper(DatabaseHelper database, Map index, DroppedEventsRecord record, int kind) {
        this.database = database;
        this.index = index;
        this.record = record;
        this.kind = kind;
    }

    public final Object map(Cursor cursor) {
        return new DroppedEventsResult();
    }
}

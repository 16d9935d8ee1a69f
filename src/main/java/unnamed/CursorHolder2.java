/*
 * Mutable holder for a single Android Cursor, null until it is assigned.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder2 {
    public Cursor cursor;
}

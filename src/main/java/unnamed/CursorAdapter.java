/*
 * List adapter that shows the rows of one Cursor and lets subclasses fill each row view through
 * bindView. swapCursor is where the cursor changes: it moves the content and data-set observers to
 * the new cursor, records the _id column, sets dataValid and notifies listeners. Read methods
 * check dataValid first, so after a null swap they report no rows. Inflating a new view casts this
 * to SuggestionAdapter for its inflater and layouts.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import by.pelrerio.app.R;

public abstract class CursorAdapter extends BaseAdapter implements Filterable {
   public boolean autoRequery;
   public CursorContentObserver changeObserver;
   public Cursor cursor;
   public boolean dataValid;
   public CursorDataSetObserver dataSetObserver;
   public CursorAdapterFilter filter;
   public int rowIdColumn;

   public CursorAdapter() {
   }

   public abstract void bindView(View view, Cursor cursor);

   public void swapCursor(Cursor newCursor) {
      Cursor oldCursor = this.cursor;
      // Swapping in the current cursor does nothing and, since oldCursor is cleared, does not
      // close it.
      if (newCursor == oldCursor) {
         oldCursor = null;
      } else {
         if (oldCursor != null) {
            CursorContentObserver contentObserver = this.changeObserver;
            if (contentObserver != null) {
               oldCursor.unregisterContentObserver(contentObserver);
            }

            CursorDataSetObserver setObserver = this.dataSetObserver;
            if (setObserver != null) {
               oldCursor.unregisterDataSetObserver(setObserver);
            }
         }

         this.cursor = newCursor;
         if (newCursor != null) {
            CursorContentObserver contentObserver = this.changeObserver;
            if (contentObserver != null) {
               newCursor.registerContentObserver(contentObserver);
            }

            CursorDataSetObserver setObserver = this.dataSetObserver;
            if (setObserver != null) {
               newCursor.registerDataSetObserver(setObserver);
            }

            // The new cursor must have an _id column, or getColumnIndexOrThrow throws
            // IllegalArgumentException.
            this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            this.dataValid = true;
            this.notifyDataSetChanged();
         } else {
            // -1 marks no id column; getItemId never reads it then because dataValid is false.
            this.rowIdColumn = -1;
            this.dataValid = false;
            this.notifyDataSetInvalidated();
         }
      }

      if (oldCursor != null) {
         // Closed last, once the adapter points at the new cursor and listeners have been
         // notified.
         oldCursor.close();
      }

   }

   public abstract String convertToString(Cursor cursor);

   @Override
   public final int getCount() {
      if (this.dataValid) {
         Cursor cursor = this.cursor;
         if (cursor != null) {
            return cursor.getCount();
         }
      }

      return 0;
   }

   @Override
   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      // Returns null instead of throwing when data is invalid.
      if (this.dataValid) {
         this.cursor.moveToPosition(position);
         View view = convertView;
         // A new drop-down view uses dropDownLayout and, unlike getView, gets no holder tag or
         // icon.
         if (convertView == null) {
            SuggestionAdapter suggestions = (SuggestionAdapter) this;
            view = suggestions.inflater.inflate(suggestions.dropDownLayout, parent, false);
         }

         this.bindView(view, this.cursor);
         return view;
      } else {
         return null;
      }
   }

   @Override
   public final Filter getFilter() {
      // Created on first request and reused afterwards, with its adapter field pointing back here.
      if (this.filter == null) {
         CursorAdapterFilter newFilter = new CursorAdapterFilter();
         newFilter.adapter = this;
         this.filter = newFilter;
      }

      return this.filter;
   }

   @Override
   public final Object getItem(int position) {
      if (this.dataValid) {
         Cursor cursor = this.cursor;
         if (cursor != null) {
            cursor.moveToPosition(position);
            // Returns the shared cursor itself, positioned on the row, so a later move changes
            // what the caller reads.
            return this.cursor;
         }
      }

      return null;
   }

   @Override
   public final long getItemId(int position) {
      if (this.dataValid) {
         Cursor cursor = this.cursor;
         // Example: position 5 on a 3-row cursor fails to move and yields 0, the same as invalid
         // data.
         if (cursor != null && cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
         }
      }

      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (this.dataValid) {
         if (!this.cursor.moveToPosition(position)) {
            // The return null runs only if CryptoHelper.throwIllegalState returns.
            CryptoHelper.throwIllegalState(Helpers.concat(position, "couldn't move cursor to position "));
            return null;
         } else {
            View view = convertView;
            if (convertView == null) {
               SuggestionAdapter suggestions = (SuggestionAdapter) this;
               view = suggestions.inflater.inflate(suggestions.layout, parent, false);
               // Tag and icon are set only on first inflation; recycled views keep them.
               view.setTag(new SuggestionViewHolder(view));
               ((ImageView) view.findViewById(R.id.edit_query)).setImageResource(suggestions.iconResId);
            }

            this.bindView(view, this.cursor);
            return view;
         }
      } else {
         CryptoHelper.throwIllegalState("this should only be called when the cursor is valid");
         return null;
      }
   }
}

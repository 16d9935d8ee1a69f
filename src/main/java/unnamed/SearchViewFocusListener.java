/*
 * Forwards focus changes to the listener kept in the SearchView's M field, when set, passing the
 * SearchView itself as the view.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewFocusListener implements View.OnFocusChangeListener {
   public final SearchView searchView;

   public SearchViewFocusListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      View.OnFocusChangeListener listener = this.searchView.M;
      if (listener != null) {
         listener.onFocusChange(this.searchView, hasFocus);
      }

   }
}

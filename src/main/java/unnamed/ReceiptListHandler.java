/*
 * Renders one page of receipt-check results from a JSON response as cards in a container, with
 * cursor-based paging. A replace load clears the container and the cursor set. It rejects a
 * next_cursor that was already seen, adds one card per item with fields and optional open buttons,
 * and shows a message when a replace load has no items. It then stores the cursor in state.value
 * and shows emptyView only while more pages remain.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

public final class ReceiptListHandler implements ActionHandler {
   public final boolean append;
   public final LinearLayout container;
   public final LinkedHashSet seenCursors;
   public final MainActivity activity;
   public final boolean currentMonth;
   public final CursorHolder state;
   public final ActionButton emptyView;

   public ReceiptListHandler(final boolean append, final LinearLayout container, final LinkedHashSet seenCursors, final MainActivity activity, final boolean currentMonth, final CursorHolder state, final ActionButton emptyView) {
      this.append = append;
      this.container = container;
      this.seenCursors = seenCursors;
      this.activity = activity;
      this.currentMonth = currentMonth;
      this.state = state;
      this.emptyView = emptyView;
   }

   @Override
   public final Object invoke(Object response) {
      JSONObject data = (JSONObject)response;
      // Only a replace load resets the seen-cursor set, so duplicate detection spans the pages
      // appended after it.
      if (!append) {
         container.removeAllViews();
         seenCursors.clear();
      }

      String nextCursor = JsonUtils.getString("next_cursor", data);
      // A cursor that was already loaded is reported as an error instead of loading the page again.
      if (nextCursor.length() > 0 && !seenCursors.add(nextCursor)) {
         // Returns without rendering and without changing state.value or emptyView, so the list
         // stays as it was.
         activity.showError(new ValidationException(0, "cursor", "Не удалось обновить список. Обновите экран."));
         return UnitValue.INSTANCE;
      } else {
         for (JSONObject item : JsonUtils.getList("items", data)) {
            LinearLayout card = LayoutBuilder.addCard(activity, container, ThemeColors.COLOR_BACKGROUND_ALT, 16, 8);
            LayoutBuilder.addText(activity, ServiceLabels.describeItem(item), card, 16.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
            LayoutBuilder.addSpace(card, activity, 8);
            LayoutBuilder.addField(activity, "Дата", ListBuilder.formatDateTime(activity, JsonUtils.getString("occurred_at", item)), card);
            LayoutBuilder.addField(activity, "Сумма", NumberFormatter.normalizeNumber(JsonUtils.getString("amount", item)).concat(" BYN"), card);
            // The volume row appears only when quantity is non-empty and joins the number with the
            // translated unit, for example "12 L".
            if (JsonUtils.getString("quantity", item).length() > 0) {
               LayoutBuilder.addField(activity, "Объём", Helpers.concat(NumberFormatter.normalizeNumber(JsonUtils.getString("quantity", item)), " ", ServiceLabels.translateLabel(JsonUtils.getString("unit", item))), card);
            }

            LayoutBuilder.addField(activity, "Проверка чека", ServiceLabels.translateLabel(JsonUtils.getString("review_status", item)), card);
            LayoutBuilder.addSpace(card, activity, 8);
            LayoutBuilder.addText(activity, JsonUtils.getString("explanation", item), card, 12.0F, 0, 0, 56);
            LayoutBuilder.addSpace(card, activity, 12);
            if (item.optBoolean("can_open_receipt")) {
               // The buttons pass the item with 0 for the receipt action and 1 for the shift
               // action.
               MainActivity.addButton$default(activity, "Открыть чек", card, false, new ActionCallable(activity, item, 0), 12);
            }

            // The shift button needs both a non-empty shift_id and the can_open_shift flag.
            if (JsonUtils.getString("shift_id", item).length() > 0 && item.optBoolean("can_open_shift")) {
               MainActivity.addButton$default(activity, "Открыть смену", card, false, new ActionCallable(activity, item, 1), 12);
            }

            // The spacing goes into the container after each card, not into the card.
            LayoutBuilder.addSpace(container, activity, 14);
         }

         // Appended pages with no items add nothing, so the message appears only on a replaced
         // list.
         if (!append && JsonUtils.getList("items", data).isEmpty()) {
            LayoutBuilder.addText(activity, currentMonth ? "Отклонений по чекам за текущий месяц нет" : "Отклонений по чекам за выбранный месяц нет", container, 0.0F, 0, 0, 60);
         }

         // An empty cursor is stored as-is and marks the last page.
         state.value = nextCursor;
         byte visibility;
         // emptyView is shown only while a next page exists.
         if (nextCursor.length() != 0) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         emptyView.setVisibility(visibility);
         return UnitValue.INSTANCE;
      }
   }
}

/*
 * Turns server JSON into Android screens and applies one small data update, all through a single
 * callback whose `invoke` branches on `label`. Label 0 fills the home screen from a `HomeData`
 * state: a greeting, the vehicle card, then either an idle layout with start-shift buttons or a
 * live shift card with a ticker, tiles and footer buttons. Label 1 hands the response to
 * `renderDetails`, which appends an item's header, a type-specific field card, receipt buttons, a
 * checklist, a comment field, a rejection reason and action buttons. Any other label stamps a read
 * time on a notification and refreshes its view. Each constructor call must pair the label with
 * objects of the types that branch casts to, or a `ClassCastException` follows.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * ActionHandler whose behaviour is chosen by label. 0 renders the home screen, 1 renders an item's
 * detail screen, and any other value applies a notification read result. The Object fields are
 * cast differently for each label.
 */
public final class ItemCardBuilder implements ActionHandler {
   /**
    * Picks the branch in `invoke`: 0 for home, 1 for details, anything else for a notification
    * read. The four-argument constructor always sets 1.
    */
   public final int label;
   public final MainActivity activity;
   /**
    * For labels 0 and 1 this is the `LinearLayout` that views are appended to. For other labels it
    * is the `ReadNotifier` refreshed after a read.
    */
   public final Object context;
   /**
    * The summary record whose `driver_name` and `plate` are shown (label 1), the bell
    * `FrameLayout` (label 0), or the notification `JSONObject` that gets `read_at` (other labels).
    */
   public final Object entity;
   /**
    * The `ExpenseCategory` (label 1), the unread badge `TintedTextView` (label 0), or the `Tenant`
    * that was current when the read request started (other labels).
    */
   public final Object entityType;

   /**
    * Detail-screen constructor, so the label is fixed at 1. The container receives the views, and
    * `entity` is the summary record, not the server response passed later to `invoke`.
    */
   public ItemCardBuilder(ExpenseCategory type, MainActivity activity, LinearLayout container, JSONObject entity) {
      this.label = 1;
      this.entityType = type;
      this.activity = activity;
      this.context = container;
      this.entity = entity;
   }

   /**
    * General constructor. The caller must supply objects that match what `invoke` casts for the
    * given label, because nothing is checked here.
    */
   public ItemCardBuilder(MainActivity activity, Object entityType, Object entity, Object context, int label) {
      this.label = label;
      this.activity = activity;
      this.entityType = entityType;
      this.entity = entity;
      this.context = context;
   }

   /**
    * Builds the detail screen from response `o` and returns `UnitValue.INSTANCE`. Views go into
    * `container` in order, and action buttons go into `activity.footer()` or a row inside it.
    * `entityType` decides which JSON key, field card and extras apply, and `activity.role` gates
    * the role-specific parts.
    */
   private final Object renderDetails(Object o) {
      ExpenseCategory type = (ExpenseCategory) this.entityType;
      LinearLayout container = (LinearLayout) this.context;
      JSONObject info = (JSONObject) this.entity;
      JSONObject response = (JSONObject) o;
      // Ordinal 4 reads the "expense" object, 5 reads "request", 6 reads "task", and every other
      // ordinal reads "shift".
      int ordinal = type.ordinal();
      // The response wraps the item under a key that depends on the entity type.
      JSONObject item = JsonUtils.getObject(ordinal != 4 ? ordinal != 5 ? ordinal != 6 ? "shift" : "task" : "request" : "expense",
            response);
      // An empty string is treated as absent throughout. When `file_id` is empty the shift-style
      // `start_file_id` is used instead; for example, `file_id` "" and `start_file_id` "x1" give
      // "x1".
      String fileId = JsonUtils.getString("file_id", item);
      String photoId = fileId.length() == 0 ? JsonUtils.getString("start_file_id", item) : fileId;
      MainActivity activity = this.activity;
      // Expense photos go above the header. Request and shift photos are appended later, below the
      // field card, in the switch.
      if (type == ExpenseCategory.EXPENSES && photoId.length() > 0) {
         RecordViews.showPhoto(activity, photoId, container, true);
      }

      // The badge text depends only on whether the current role is "mechanic"; every other role
      // gets the second label.
      if (type == ExpenseCategory.TASKS) {
         LayoutBuilder.addBadge(activity, Checks.areEqual(activity.role, "mechanic") ? "\u041c\u0415\u0425\u0410\u041d\u0418\u041a\u0410"
               : "\u0411\u0423\u0425\u0413\u0410\u041b\u0422\u0415\u0420\u0418\u042f", container, ThemeColors.COLOR_ACCENT_GOLD);
         LayoutBuilder.addSpace(container, activity, 12);
      }

      if (type == ExpenseCategory.SHIFTS) {
         // Shifts lead with the vehicle description, but only when `plate` is non-empty; otherwise
         // a fixed placeholder line is shown.
         LayoutBuilder.addText(activity, JsonUtils.getString("plate", item).length() > 0 ? ServiceLabels.describeItem(item)
               : "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d",
               container, 20.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
         LayoutBuilder.addSpace(container, activity, 12);
      }

      // Every type except expenses gets a title line. An empty `title` falls back to a
      // status-based title for shifts and a fixed title for the others.
      if (type != ExpenseCategory.EXPENSES) {
         String title = JsonUtils.getString("title", item);
         if (title.length() == 0) {
            if (type == ExpenseCategory.SHIFTS) {
               // The status is passed through `ServiceLabels.translateLabel` before being appended
               // to the fixed prefix.
               title = "\u0421\u043c\u0435\u043d\u0430 ".concat(ServiceLabels.translateLabel(JsonUtils.getString("status", item)));
            } else {
               title = "\u0422\u041e / \u0440\u0435\u043c\u043e\u043d\u0442";
            }
         }

         LayoutBuilder.addText(activity, title, container, 19.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
         // The description and its 8 dp gap are added only when it is non-empty, so no blank block
         // appears.
         if (JsonUtils.getString("description", item).length() > 0) {
            LayoutBuilder.addSpace(container, activity, 8);
            LayoutBuilder.addText(activity, JsonUtils.getString("description", item), container, 0.0F, 0, 0, 60);
         }

         LayoutBuilder.addSpace(container, activity, 18);
      }

      // Case numbers below are ExpenseCategory ordinals, the same ones used to choose the response key
      // above. Reordering the enum changes both places.
      LinearLayout card = LayoutBuilder.addCard(activity, container, ThemeColors.COLOR_CARD, 16, 8);
      switch (type.ordinal()) {
         case 4: {
            LayoutBuilder.addField(activity, "\u0422\u0438\u043f", "\u0427\u0435\u043a \u00b7 ".concat(ServiceLabels.translateLabel(JsonUtils.getString("category", item))),
                  card);
            // Driver and plate come from `info`, the summary record passed to the constructor, not
            // from the response item.
            if (JsonUtils.getString("driver_name", info).length() > 0) {
               LayoutBuilder.addField(activity, "\u0412\u043e\u0434\u0438\u0442\u0435\u043b\u044c", JsonUtils.getString("driver_name", info), card);
            }

            if (JsonUtils.getString("plate", info).length() > 0) {
               LayoutBuilder.addField(activity, "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c", ServiceLabels.describeItem(info), card);
            }

            // The amount row is added even when `amount` is empty, unlike quantity below, which
            // needs a non-empty value.
            String amount = NumberFormatter.normalizeNumber(JsonUtils.getString("amount", item)).concat(" BYN");
            LayoutBuilder.addField(activity, "\u0421\u0443\u043c\u043c\u0430", amount, card, ThemeColors.COLOR_ACCENT_GOLD);
            if (JsonUtils.getString("quantity", item).length() > 0) {
               LayoutBuilder.addField(activity, "\u041e\u0431\u044a\u0451\u043c",
                     Helpers.concat(NumberFormatter.normalizeNumber(JsonUtils.getString("quantity", item)), " ", ServiceLabels.translateLabel(JsonUtils.getString("unit", item))), card);
            }

            LayoutBuilder.addField(activity, "\u0414\u0430\u0442\u0430", ListBuilder.formatDateTime(activity, JsonUtils.getString("occurred_at", item)), card);
            // The status colour is the error colour only for "rejected". Every other review
            // status, including an empty one, is gold.
            LayoutBuilder.addField(activity, "\u0421\u0442\u0430\u0442\u0443\u0441", ServiceLabels.translateLabel(JsonUtils.getString("review_status", item)), card,
                  JsonUtils.getString("review_status", item).equals("rejected") ? ThemeColors.COLOR_ERROR : ThemeColors.COLOR_ACCENT_GOLD);
            // A missing `anomaly` key reads as false. The reason "consumption_over_norm" gets its
            // own explanation, and any other reason gets the generic text.
            if (item.optBoolean("anomaly")) {
               LayoutBuilder.addText(activity, JsonUtils.getString("anomaly_reason", item).equals("consumption_over_norm")
                     ? "\u041e\u0442\u043a\u043b\u043e\u043d\u0435\u043d\u0438\u0435: \u043e\u0431\u044a\u0451\u043c \u0437\u0430\u043f\u0440\u0430\u0432\u043e\u043a \u0437\u0430 7 \u0434\u043d\u0435\u0439 \u0432\u044b\u0448\u0435 \u0440\u0430\u0441\u0447\u0451\u0442\u043d\u043e\u0439 \u043d\u043e\u0440\u043c\u044b \u0431\u043e\u043b\u0435\u0435 \u0447\u0435\u043c \u043d\u0430 30%. \u042d\u0442\u043e \u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0435 \u043d\u0430\u0440\u0443\u0448\u0435\u043d\u0438\u0435."
                     : "\u0427\u0435\u043a \u043e\u0442\u043c\u0435\u0447\u0435\u043d \u0434\u043b\u044f \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0439 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u0432 \u0432\u0430\u0448\u0435\u043c \u043f\u0430\u0440\u043a\u0435.",
                     card, 12.0F, ThemeColors.COLOR_ACCENT_GOLD, 0, 48);
            }
            break;
         }
         case 5: {
            if (JsonUtils.getString("plate", info).length() > 0) {
               LayoutBuilder.addField(activity, "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c", ServiceLabels.describeItem(info), card);
            }

            LayoutBuilder.addField(activity, "\u0422\u0438\u043f \u0440\u0430\u0431\u043e\u0442", ServiceLabels.translateLabel(JsonUtils.getString("kind", item)), card);
            LayoutBuilder.addField(activity, "\u0421\u043e\u0437\u0434\u0430\u043d\u0430", ListBuilder.formatDateTime(activity, JsonUtils.getString("created_at", item)), card);
            LayoutBuilder.addField(activity, "\u0421\u0442\u0430\u0442\u0443\u0441", ServiceLabels.translateLabel(JsonUtils.getString("status", item)), card, ThemeColors.COLOR_ACCENT_GOLD);
            LayoutBuilder.addField(activity, "\u0413\u043e\u0442\u043e\u0432\u043d\u043e\u0441\u0442\u044c \u0430\u0432\u0442\u043e",
                  item.optBoolean("ready")
                  ? "\u0413\u043e\u0442\u043e\u0432\u043e \u043a \u0440\u0430\u0431\u043e\u0442\u0435"
                  : "\u041d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0430",
                  card);
            // Added to `container` after the card, so the request photo appears below the field
            // card.
            if (photoId.length() > 0) {
               RecordViews.showPhoto(activity, photoId, container, true);
            }
            break;
         }
         case 6: {
            // `JSONObject.length()` counts keys, so an empty or missing `vehicle` object hides the
            // row.
            JSONObject vehicle = JsonUtils.getObject("vehicle", item);
            if (vehicle.length() > 0) {
               LayoutBuilder.addField(activity, "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c", ServiceLabels.describeItem(vehicle), card);
            }

            // An empty `due_at` shows a placeholder instead of formatting an empty timestamp.
            LayoutBuilder.addField(activity, "\u0421\u0440\u043e\u043a",
                  JsonUtils.getString("due_at", item).length() == 0 ? "\u041d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d"
                  : ListBuilder.formatDateTime(activity, JsonUtils.getString("due_at", item)), card);
            if (JsonUtils.getString("due_km", item).length() > 0) {
               LayoutBuilder.addField(activity, "\u041f\u0440\u043e\u0431\u0435\u0433",
                     JsonUtils.getString("due_km", item).concat(" \u043a\u043c"), card);
            }

            JSONObject recurrence = JsonUtils.getObject("recurrence", item);
            // A recurrence with no keys is skipped. Kind "mileage" takes the same unit suffix used
            // for kilometre fields; any other kind takes the second suffix.
            if (recurrence.length() > 0) {
               LayoutBuilder.addField(activity, "\u041f\u043e\u0432\u0442\u043e\u0440",
                     Helpers.concat(JsonUtils.getString("interval", recurrence), " ",
                     JsonUtils.getString("kind", recurrence).equals("mileage") ? "\u043a\u043c" : "\u0434\u043d\u0435\u0439"),
                     card);
            }

            LayoutBuilder.addField(activity, "\u0421\u0442\u0430\u0442\u0443\u0441", ServiceLabels.translateLabel(JsonUtils.getString("status", item)), card);
            break;
         }
         // Shift layout. It is also used for any ordinal other than 4, 5 and 6, matching the
         // "shift" key chosen above.
         default: {
            LayoutBuilder.addField(activity, "\u041d\u0430\u0447\u0430\u043b\u043e", ListBuilder.formatDateTime(activity, JsonUtils.getString("opened_at", item)), card);
            if (JsonUtils.getString("closed_at", item).length() > 0) {
               LayoutBuilder.addField(activity, "\u041a\u043e\u043d\u0435\u0446", ListBuilder.formatDateTime(activity, JsonUtils.getString("closed_at", item)), card);
            }

            // The starting mileage is always shown, even when empty. The end time and end mileage
            // rows appear only once they have values.
            LayoutBuilder.addField(activity, "\u041f\u0440\u043e\u0431\u0435\u0433 \u043d\u0430\u0447\u0430\u043b\u043e",
                  JsonUtils.getString("start_km", item).concat(" \u043a\u043c"), card);
            if (JsonUtils.getString("end_km", item).length() > 0) {
               LayoutBuilder.addField(activity, "\u041f\u0440\u043e\u0431\u0435\u0433 \u043a\u043e\u043d\u0435\u0446",
                     JsonUtils.getString("end_km", item).concat(" \u043a\u043c"), card);
            }

            // Income is normalised and given a currency suffix only when present. The provisional
            // flag then adds a note under it.
            if (JsonUtils.getString("driver_income", item).length() > 0) {
               LayoutBuilder.addField(activity, "\u0412\u0430\u0448 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u043e\u043a",
                     NumberFormatter.normalizeNumber(JsonUtils.getString("driver_income", item)).concat(" BYN"), card, ThemeColors.COLOR_ACCENT_GOLD);
            }

            if (item.optBoolean("income_provisional")) {
               LayoutBuilder.addText(activity, "\u0417\u0430\u0440\u0430\u0431\u043e\u0442\u043e\u043a \u043f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u2014 \u043f\u043e \u0432\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u043c \u0434\u0430\u043d\u043d\u044b\u043c",
                     card, 11.0F, 0, 0, 56);
            }

            // A missing `fuel` object is expected to yield an empty object, so `consumption` is
            // empty and the placeholder is shown.
            JSONObject fuel = JsonUtils.getObject("fuel", item);
            String consumption = JsonUtils.getString("consumption", fuel);
            LayoutBuilder.addField(activity, "\u0420\u0430\u0441\u0447\u0451\u0442 \u043f\u043e \u0437\u0430\u043f\u0440\u0430\u0432\u043a\u0430\u043c",
                  consumption.length() == 0
                  ? "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u0434\u0430\u043d\u043d\u044b\u0445"
                  : NumberFormatter.normalizeNumber(consumption).concat(" \u043b/100 \u043a\u043c"), card);
            // `optInt` returns 0 for a missing or non-numeric key, so each of these three rows
            // needs a positive count to appear.
            if (fuel.optInt("receipts") > 0) {
               LayoutBuilder.addField(activity, "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u043e \u0442\u043e\u043f\u043b\u0438\u0432\u0430",
                     NumberFormatter.normalizeNumber(JsonUtils.getString("liters", fuel)).concat(" \u043b"), card);
            }

            if (fuel.optInt("pending_receipts") > 0) {
               LayoutBuilder.addText(activity, "\u0427\u0435\u043a\u043e\u0432 \u0437\u0430\u043f\u0440\u0430\u0432\u043a\u0438 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0435: "
                     .concat(JsonUtils.getString("pending_receipts", fuel)), card, 11.0F, 0, 0, 56);
            }

            if (fuel.optInt("missing_quantity") > 0) {
               LayoutBuilder.addText(activity, "\u0412 \u043f\u0440\u0438\u043d\u044f\u0442\u044b\u0445 \u0447\u0435\u043a\u0430\u0445 \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d \u043e\u0431\u044a\u0451\u043c \u0442\u043e\u043f\u043b\u0438\u0432\u0430 \u2014 \u0440\u0430\u0441\u0447\u0451\u0442 \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d.",
                     card, 11.0F, 0, 0, 56);
            }

            // This explanatory line is added unconditionally for every shift, inside the card.
            LayoutBuilder.addText(activity, "\u041f\u043e \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u044b\u043c \u043b\u0438\u0442\u0440\u0430\u043c \u0438 \u043f\u0440\u043e\u0431\u0435\u0433\u0443 \u0441\u043c\u0435\u043d\u044b. \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u0442\u043e\u043f\u043b\u0438\u0432\u0430 \u0432 \u0431\u0430\u043a\u0435 \u043d\u0435 \u0443\u0447\u0438\u0442\u044b\u0432\u0430\u0435\u0442\u0441\u044f.",
                  card, 11.0F, 0, 0, 56);
            // Read from the response rather than the item and added to `container`, below the
            // card. The line appears only when the key exists, and its value picks between two
            // texts.
            if (response.has("odometer_verified")) {
               LayoutBuilder.addText(activity, response.optBoolean("odometer_verified")
                     ? "\u041f\u0440\u043e\u0431\u0435\u0433 \u043f\u0440\u043e\u0432\u0435\u0440\u0435\u043d \u043f\u043e \u0444\u043e\u0442\u043e"
                     : "\u041f\u0440\u043e\u0431\u0435\u0433 \u043e\u0436\u0438\u0434\u0430\u0435\u0442 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438",
                     container, 12.0F, 0, 0, 56);
            }

            // Start photo first, then the end photo through `showPhotoOrDefault`, so closed shifts
            // show both in that order.
            if (photoId.length() > 0) {
               RecordViews.showPhoto(activity, photoId, container, true);
            }

            if (JsonUtils.getString("end_file_id", item).length() > 0) {
               RecordViews.showPhotoOrDefault(activity, JsonUtils.getString("end_file_id", item), container, 4);
            }
            break;
         }
      }

      LayoutBuilder.addSpace(container, activity, 18);
      // Receipt buttons appear only for drivers on shifts whose status is active, paused or
      // closed. Each of the three categories opens `MainActivityTask2` with the item and the
      // category key.
      if (type == ExpenseCategory.SHIFTS && Checks.areEqual(activity.role, "driver")
            && ListUtil.setOf(new String[]{"active", "paused", "closed"}).contains(JsonUtils.getString("status", item))) {
         LayoutBuilder.addText(activity, "\u0427\u0435\u043a\u0438 \u043a \u044d\u0442\u043e\u0439 \u0441\u043c\u0435\u043d\u0435", container,
               16.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
         LayoutBuilder.addText(activity, "\u0417\u0430\u043f\u0440\u0430\u0432\u043a\u0443 \u0438 \u0437\u0430\u043f\u0447\u0430\u0441\u0442\u0438 \u043c\u043e\u0436\u043d\u043e \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0438 \u043f\u043e\u0441\u043b\u0435 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u044f. \u0427\u0435\u043a \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.",
               container, 12.0F, 0, 0, 56);
         for (Pair2 option : (List<Pair2>) CollectionHelpersKt.listOf(new Pair2[]{new Pair2("fuel",
               "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0447\u0435\u043a \u0437\u0430 \u0437\u0430\u043f\u0440\u0430\u0432\u043a\u0443"),
               new Pair2("repair",
               "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0447\u0435\u043a \u043d\u0430 \u0437\u0430\u043f\u0447\u0430\u0441\u0442\u0438"),
               new Pair2("other", "\u0414\u0440\u0443\u0433\u043e\u0439 \u0447\u0435\u043a")})) {
            String category = (String) option.first;
            String title = (String) option.second;
            MainActivity.addButton$default(activity, title, container, false, new MainActivityTask2(item, category, activity, title), 4);
         }
         LayoutBuilder.addSpace(container, activity, 18);
      }

      if (type == ExpenseCategory.TASKS) {
         // The checklist is accepted in two shapes: an object with an `items` list, or a bare
         // list. The nested `items` list wins, and the bare list is used only when `items` is
         // empty.
         List items = JsonUtils.getList("items", JsonUtils.getObject("checklist", response));
         List checklist = items.isEmpty() ? JsonUtils.getList("checklist", response) : items;
         if (!checklist.isEmpty()) {
            // Counts the entries with `done` true. The overflow branch fires only if the counter
            // wraps past `Integer.MAX_VALUE`. For example, three entries with two done give a
            // header of 2 out of 3.
            int done = 0;
            Iterator iterator = checklist.iterator();
            while (iterator.hasNext()) {
               if (((JSONObject) iterator.next()).optBoolean("done") && ++done < 0) {
                  CollectionHelpersKt.throwCountOverflow();
                  throw null;
               }
            }
            LayoutBuilder.addText(activity, Helpers.concat("\u0427\u0415\u041a-\u041b\u0418\u0421\u0422 \u00b7 ", done, " \u0438\u0437 ", checklist.size()),
                  container, 11.0F, ThemeColors.COLOR_TEXT_SECONDARY, 700, 32);
            LayoutBuilder.addSpace(container, activity, 12);
         }

         // Each entry gets its own card holding a `CheckBox`. The box starts checked from `done`,
         // and `CheckToggleTask` receives both the box and the entry it edits. An empty checklist
         // adds nothing here.
         for (JSONObject entry : (List<JSONObject>) checklist) {
            ViewGroup group = LayoutBuilder.addCard(activity, container, ThemeColors.COLOR_CARD, 12, 12);
            CheckBox box = new CheckBox(activity);
            box.setText(JsonUtils.getString("title", entry));
            box.setTypeface(LayoutBuilder.font(activity, 600, 2));
            box.setTextSize(13.0F);
            box.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
            box.setButtonTintList(ColorStateList.valueOf(ThemeColors.COLOR_ACCENT_GOLD));
            box.setChecked(entry.optBoolean("done"));
            group.addView(box);
            activity.bindClick(box, true, new CheckToggleTask(box, entry, activity));
            LayoutBuilder.addSpace(container, activity, 8);
         }
      }

      // Requests in progress or completed get a button to attach a works receipt, handled by
      // `ActionCallable` with code 20.
      if (type == ExpenseCategory.REQUESTS && ListUtil.setOf(new String[]{"in_progress", "completed"}).contains(JsonUtils.getString("status", item))) {
         MainActivity.addButton$default(activity,
               "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0447\u0435\u043a \u043d\u0430 \u0440\u0430\u0431\u043e\u0442\u044b",
               container, false, new ActionCallable(item, activity, 20), 12);
      }

      // At most one of these flags can be true, because they need different types. When neither is
      // true, `comment` stays null, and `ActionButtonClick` receives that null.
      boolean accountantReview = type == ExpenseCategory.EXPENSES && Checks.areEqual(activity.role, "accountant");
      boolean mechanicReview = type == ExpenseCategory.REQUESTS && Checks.areEqual(activity.role, "mechanic");
      SearchField comment;
      if (!accountantReview && !mechanicReview) {
         comment = null;
      } else {
         comment = MainActivity.addField$default(activity,
               accountantReview ? "\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439"
               : "\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439 \u043c\u0435\u0445\u0430\u043d\u0438\u043a\u0430",
               null, container, 10);
         // The hint depends on which reviewer role matched. The field label above was chosen the
         // same way.
         comment.setHint(accountantReview
               ? "\u041d\u0430\u043f\u0440\u0438\u043c\u0435\u0440: \u043d\u0435 \u0432\u0438\u0434\u043d\u043e \u0441\u0443\u043c\u043c\u0443 \u043d\u0430 \u0447\u0435\u043a\u0435"
               : "\u041d\u0430\u043f\u0440\u0438\u043c\u0435\u0440: \u0437\u0430\u043a\u0430\u0437\u0430\u043d\u044b \u0437\u0430\u043f\u0447\u0430\u0441\u0442\u0438, \u0440\u0435\u043c\u043e\u043d\u0442 \u0437\u0430\u0432\u0442\u0440\u0430");
      }

      // Only a driver viewing their own rejected expense sees the reason. Reviews come from
      // `reviews.items` in the response, filtered to the decision "rejected".
      if (type == ExpenseCategory.EXPENSES && Checks.areEqual(activity.role, "driver") && JsonUtils.getString("review_status", item).equals("rejected")) {
         ArrayList rejected = new ArrayList<>();
         for (Object review : JsonUtils.getList("items", JsonUtils.getObject("reviews", response))) {
            if (JsonUtils.getString("decision", (JSONObject) review).equals("rejected")) {
               rejected.add(review);
            }
         }

         // The most recent rejection by created_at; the first one wins on ties.
         JSONObject latest = null;
         String latestAt = null;
         for (Object review : rejected) {
            String createdAt = JsonUtils.getString("created_at", (JSONObject) review);
            // This is a lexical string comparison, which matches time order only when every
            // `created_at` uses the same fixed-width format. `latestAt` is set together with
            // `latest`, so it is non-null whenever `compareTo` runs.
            if (latest == null || latestAt.compareTo(createdAt) < 0) {
               latest = (JSONObject) review;
               latestAt = createdAt;
            }
         }

         if (latest != null) {
            // The reason card uses the error colour at 12% alpha, with the heading in full error
            // colour and the reason text below.
            LinearLayout reasonCard = LayoutBuilder.addCard(activity, container, ThemeColors.withAlpha(ThemeColors.COLOR_ERROR, 0.12F), 16, 8);
            LayoutBuilder.addText(activity, "\u041f\u0440\u0438\u0447\u0438\u043d\u0430 \u043e\u0442\u043a\u043b\u043e\u043d\u0435\u043d\u0438\u044f",
                  reasonCard, 13.0F, ThemeColors.COLOR_ERROR, 700, 32);
            LayoutBuilder.addSpace(reasonCard, activity, 8);
            LayoutBuilder.addText(activity, JsonUtils.getString("reason", latest), reasonCard, 0.0F, 0, 0, 60);
            LayoutBuilder.addSpace(container, activity, 18);
         }
      }

      // Actions are built for every accessible role plus the current one, then sorted with
      // `RecordComparator(0)`. The button order below follows that sort.
      Set roles = activity.accessibleRoles;
      Set currentRole = Collections.singleton(activity.role);
      Iterable actions = CollectionOps.sortedWith(ScreenSpecFactory.buildActions(type, item, CollectionOps.plus(roles, currentRole)), new RecordComparator(0));
      // Review decisions and some service transitions are laid out side by side.
      ArrayList paired = new ArrayList<>();
      for (Object candidate : actions) {
         Action action = (Action) candidate;
         // Pairing rule: every "Review" action, and "ServiceTransition" actions whose default
         // `target` is "in_progress" or "rejected".
         if (Checks.areEqual(action.schema, "Review") || (Checks.areEqual(action.schema, "ServiceTransition")
               && ListUtil.setOf(new String[]{"in_progress", "rejected"}).contains(JsonUtils.getString("target", action.defaults)))) {
            paired.add(candidate);
         }
      }

      // A horizontal row inside the footer is made only when more than one action is paired. For
      // example, an accept and a reject review give 2 and sit side by side. With 0 or 1 paired,
      // those buttons go straight into the footer.
      LinearLayout pairedRow = paired.size() > 1 ? LayoutBuilder.addRow(activity, activity.footer(), 0, 2) : activity.footer();
      for (Action action : (Iterable<Action>) actions) {
         String path = action.path;
         String schema = action.schema;
         String title;
         // Titles are overridden by path suffix. A "/review" path with decision "accepted" gets
         // one label, any other "/review" gets the rejection label, and "/receipt" gets its own
         // label. Every other path keeps `action.title`.
         if (path.endsWith("/review") && JsonUtils.getString("decision", action.defaults).equals("accepted")) {
            title = "\u041f\u0440\u0438\u043d\u044f\u0442\u044c";
         } else if (path.endsWith("/review")) {
            title = "\u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c";
         } else if (path.endsWith("/receipt")) {
            title = "\u041f\u0435\u0440\u0435\u0441\u043d\u044f\u0442\u044c \u0447\u0435\u043a";
         } else {
            title = action.title;
         }
         // Review and paired actions submit directly. Other actions submit directly only when they
         // have no fields and their schema is not "Ready". For example, a "Ready" action with no
         // fields still goes through its form.
         boolean submitDirectly = Checks.areEqual(schema, "Review") || paired.contains(action)
               || action.fields.isEmpty() && !Checks.areEqual(schema, "Ready");
         LinearLayout target;
         // Buttons for "/correct" paths go into the content container, not the footer, so they
         // scroll with the details.
         if (path.endsWith("/correct")) {
            target = container;
         } else if (paired.contains(action)) {
            target = pairedRow;
         } else {
            target = activity.footer();
         }
         // The third argument is false only for titles containing the rejection label set above.
         ActionButton button = activity.addButton(title, target, !StringUtils.contains(title, "\u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c"), true,
               new ActionButtonClick(submitDirectly, activity, action, comment));
         // Orientation 0 is `LinearLayout.HORIZONTAL`, so this applies only to the paired row. Its
         // buttons split the width by weight 1 at 56 dp high, and the reject button gets a 12 dp
         // right margin as the gap.
         if (target.getOrientation() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, activity.dp(56), 1.0F);
            if (title.startsWith("\u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c")) {
               params.rightMargin = activity.dp(12);
            }
            button.setLayoutParams(params);
         }
         // Reject buttons are restyled in the error colour wherever they were placed, not only in
         // the paired row.
         if (title.startsWith("\u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c")) {
            button.setBackground(LayoutBuilder.roundedBackground(activity, ThemeColors.withAlpha(ThemeColors.COLOR_ERROR, 0.16F), 12, ThemeColors.withAlpha(ThemeColors.COLOR_ERROR, 0.4F)));
            button.setTextColor(ThemeColors.COLOR_ERROR);
         }
      }

      // Open shifts get a second footer button: pause when status is "active", resume
      // (`ActionCallable` code 21) when it is "paused". The close button is always added after it.
      if (type == ExpenseCategory.SHIFTS && ListUtil.setOf(new String[]{"active", "paused"}).contains(JsonUtils.getString("status", item))) {
         if (JsonUtils.getString("status", item).equals("active")) {
            ReportActions.submitShiftAction(activity, item, "pause", activity.footer());
         } else {
            activity.addButton("\u0412\u043e\u0437\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u043c\u0435\u043d\u0443",
                  activity.footer(), true, true, new ActionCallable(activity, item, 21));
         }
         ReportActions.submitShiftAction(activity, item, "close", activity.footer());
      }

      return UnitValue.INSTANCE;
   }

   @Override
   public final Object invoke(Object o) {
      try {
         switch (this.label) {
            case 0: {
               TintedTextView badge = (TintedTextView) this.entityType;
               View bell = (FrameLayout) this.entity;
               LinearLayout content = (LinearLayout) this.context;
               HomeData state = (HomeData) o;
               ArrayList vehicles = state.vehicles;
               int unread = state.unread;
               JSONObject driver = state.driver;
               JSONObject shift = state.shift;
               List assigned;
               // With no driver record, no vehicles count as assigned. Otherwise a vehicle is
               // assigned when any of its assignments has this driver's id and an `active` value
               // other than `Boolean.FALSE`, so a missing `active` counts as active.
               if (driver == null) {
                  assigned = EmptyList.INSTANCE;
               } else {
                  ArrayList list = new ArrayList<>();
                  assigned = list;
                  for (Object candidate : vehicles) {
                     for (Object entry : JsonUtils.getList("assignments", (JSONObject) candidate)) {
                        JSONObject assignment = (JSONObject) entry;
                        if (JsonUtils.getString("driver_id", assignment).equals(JsonUtils.getString("id", driver))
                              && !Checks.areEqual(assignment.opt("active"), Boolean.FALSE)) {
                           list.add(candidate);
                           // Stops at the first matching assignment so each vehicle is added to
                           // the list at most once.
                           break;
                        }
                     }
                  }
               }

               // Looks for the vehicle the current shift runs on by matching its id against the
               // shift's `vehicle_id`.
               JSONObject shiftVehicle = null;
               for (Object candidate : vehicles) {
                  if (JsonUtils.getId((JSONObject) candidate).equals(shift != null ? JsonUtils.getString("vehicle_id", shift) : null)) {
                     shiftVehicle = (JSONObject) candidate;
                     break;
                  }
               }
               // The shift's own vehicle wins. Without one, the first assigned vehicle is used,
               // and with none of either, `vehicle` is null and the vehicle card is skipped.
               JSONObject vehicle = shiftVehicle == null ? (JSONObject) CollectionOps.firstOrNull(assigned) : shiftVehicle;
               SharedPreferences sharedPreferences = this.activity.getSharedPreferences("pelrerio.settings", Context.MODE_PRIVATE);
               // Counts above 99 are capped, e.g. 100 shows "99+". The badge also hides when
               // notifications are off.
               badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
               badge.setVisibility(unread > 0 && sharedPreferences.getBoolean("notifications", true) ? View.VISIBLE : View.GONE);
               bell.setContentDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f, \u043d\u0435\u043f\u0440\u043e\u0447\u0438\u0442\u0430\u043d\u043d\u044b\u0445: "
                     + unread);
               // The last count seen is stored per user under "unread-" plus the user id. The
               // default of -1 marks the first run, which never beeps.
               int lastUnread = sharedPreferences.getInt("unread-".concat(JsonUtils.getId(this.activity.userInfo)), -1);
               // Beep when new notifications arrived and push delivery is off.
               if (!this.activity.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getBoolean("enabled", false) && lastUnread >= 0
                     && unread > lastUnread && sharedPreferences.getBoolean("sounds", true)
                     && sharedPreferences.getBoolean("notifications", true)) {
                  // The tone plays at volume 50 for 120 ms.
                  ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 50);
                  generator.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
                  // Releasing after 250 ms, which is later than the 120 ms tone, frees the
                  // generator without cutting the beep short.
                  new Handler(this.activity.getMainLooper()).postDelayed(generator::release, 250L);
               }

               // `commit` writes synchronously and reports failure. A failed write only shows an
               // error, and rendering continues.
               if (!sharedPreferences.edit().putInt("unread-".concat(JsonUtils.getId(this.activity.userInfo)), unread).commit()) {
                  this.activity.showError(new ValidationException(0, "settings",
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0441\u0447\u0451\u0442\u0447\u0438\u043a \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439"));
               }

               // The greeting uses the second whitespace-separated word of the trimmed profile
               // name. For example, "Ab Cd Ef" greets "Cd", and a one-word name falls back to the
               // whole trimmed name.
               String name = JsonUtils.getString("name", this.activity.profile);
               String trimmed = StringUtils.trim(name).toString();
               Pattern pattern = Pattern.compile("\\s+");
               Matcher matcher = pattern.matcher(trimmed);
               List parts;
               if (!matcher.find()) {
                  parts = CollectionHelpersKt.listOf(trimmed.toString());
               } else {
                  // Collects the text between whitespace runs, then the remainder after the last
                  // match. Because the input is trimmed, no empty first or last piece appears; "Ab
                  // Cd" gives ["Ab", "Cd"].
                  ArrayList words = new ArrayList<>(10);
                  int start = 0;
                  do {
                     words.add(trimmed.subSequence(start, matcher.start()).toString());
                     start = matcher.end();
                  } while (matcher.find());
                  words.add(trimmed.subSequence(start, trimmed.length()).toString());
                  parts = words;
               }
               String firstName = (String) CollectionOps.getOrNull(1, parts);
               String greeting = Helpers.concat("\u041f\u0440\u0438\u0432\u0435\u0442, ",
                     firstName == null ? StringUtils.trim(name).toString() : firstName, "!");
               LayoutBuilder.addText(this.activity, greeting, content, 23.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
               LayoutBuilder.addSpace(content, this.activity, 7);
               // Today's date in the activity's time zone, formatted with Russian month and
               // weekday names as day, month and weekday.
               String today = LocalDate.now(this.activity.timeZone())
                     .format(DateTimeFormatter.ofPattern("d MMMM, EEEE", Locale.forLanguageTag("ru")));
               LayoutBuilder.addText(this.activity, today, content, 12.0F, 0, 0, 56);
               LayoutBuilder.addSpace(content, this.activity, 18);
               if (vehicle != null) {
                  LinearLayout vehicleCard = LayoutBuilder.addCard(this.activity, content, ThemeColors.COLOR_CARD, 18, 8);
                  LayoutBuilder.addText(this.activity, "\u0412\u0430\u0448 \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c",
                        vehicleCard, 11.0F, 0, 0, 56);
                  LayoutBuilder.addSpace(vehicleCard, this.activity, 8);
                  LayoutBuilder.addText(this.activity, ServiceLabels.describeItem(vehicle), vehicleCard, 18.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                  LayoutBuilder.addSpace(vehicleCard, this.activity, 6);
                  // Keeps only the non-empty values of year and translated energy and joins them
                  // with a middle dot. When both are empty the line is blank.
                  ArrayList details = new ArrayList<>();
                  for (Object detail : CollectionHelpersKt.listOf(new String[]{JsonUtils.getString("year", vehicle),
                        ServiceLabels.translateLabel(JsonUtils.getString("energy", vehicle))})) {
                     if (((String) detail).length() > 0) {
                        details.add(detail);
                     }
                  }
                  LayoutBuilder.addText(this.activity, CollectionOps.joinToString(details, " \u00b7 ", null, null, null, 62), vehicleCard, 12.0F, 0, 0, 56);
                  LayoutBuilder.addSpace(content, this.activity, 16);
               }

               // The tasks entry opens `ScreenTask` with code 12 and appears whether or not a
               // shift is open.
               LayoutBuilder.addMenuItem(this.activity, "\u041c\u043e\u0438 \u0437\u0430\u0434\u0430\u0447\u0438",
                     "\u041f\u043e\u0440\u0443\u0447\u0435\u043d\u0438\u044f \u0438 \u0441\u0440\u043e\u043a\u0438 \u043e\u0442 \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u043a\u0430",
                     null, null, 0, R.drawable.ic_tasks, content, null, 0, new ScreenTask(this.activity, 12), 924);
               // No open shift: show the idle status, the idle card, and a start option per
               // assigned vehicle.
               if (shift == null) {
                  LayoutBuilder.addText(this.activity, "\u0421\u0435\u0439\u0447\u0430\u0441 \u0432\u044b \u043d\u0435 \u043d\u0430 \u0441\u043c\u0435\u043d\u0435",
                        content, 14.0F, ThemeColors.COLOR_TEXT_SECONDARY, 500, 32);
                  LayoutBuilder.addSpace(content, this.activity, 4);
                  LayoutBuilder.addText(this.activity, vehicle != null ? ServiceLabels.describeItem(vehicle)
                        : "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c \u0435\u0449\u0451 \u043d\u0435 \u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d",
                        content, 14.0F, 0, 0, 56);
                  LayoutBuilder.addSpace(content, this.activity, 20);
                  LinearLayout idleCard = LayoutBuilder.addCard(this.activity, content, ThemeColors.COLOR_CARD, 20, 8);
                  ViewGroup.LayoutParams iconParams = LayoutBuilder.addIcon(this.activity, R.drawable.ic_shifts, idleCard, 40, ThemeColors.COLOR_TEXT_SECONDARY)
                        .getLayoutParams();
                  ((LinearLayout.LayoutParams) iconParams).gravity = Gravity.CENTER_HORIZONTAL;
                  LayoutBuilder.addSpace(idleCard, this.activity, 12);
                  LayoutBuilder.addText(this.activity, "\u0421\u043c\u0435\u043d\u0430 \u043d\u0435 \u043d\u0430\u0447\u0430\u0442\u0430",
                        idleCard, 16.0F, ThemeColors.COLOR_TEXT_PRIMARY, 600, true);
                  LayoutBuilder.addSpace(idleCard, this.activity, 20);
                  LayoutBuilder.addText(this.activity, vehicle == null
                        ? "\u0414\u043b\u044f \u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f \u043e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a"
                        : ServiceLabels.describeItem(vehicle), idleCard, 13.0F, ThemeColors.COLOR_TEXT_SECONDARY, 500, true);
                  LayoutBuilder.addSpace(idleCard, this.activity, 16);
                  LayoutBuilder.addText(this.activity, "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043a\u043d\u043e\u043f\u043a\u0443 \u043d\u0438\u0436\u0435, \u0447\u0442\u043e\u0431\u044b \u0432\u044b\u0439\u0442\u0438 \u043d\u0430 \u043b\u0438\u043d\u0438\u044e",
                        idleCard, 12.0F, 0, 0, 24);
                  LayoutBuilder.addSpace(content, this.activity, 20);
                  // Each assigned vehicle gets its driver card. A vehicle that is not rented also
                  // gets a start button, labelled with the plate only when more than one vehicle
                  // is assigned, while a rented one gets a red notice instead.
                  for (JSONObject assignedVehicle : (List<JSONObject>) assigned) {
                     TransferViews.addDriverCard(this.activity, assignedVehicle, content);
                     if (!assignedVehicle.optBoolean("rented")) {
                        this.activity.addButton(assigned.size() > 1
                              ? "\u041d\u0430\u0447\u0430\u0442\u044c \u0441\u043c\u0435\u043d\u0443 \u00b7 "
                              .concat(JsonUtils.getString("plate", assignedVehicle))
                              : "\u041d\u0430\u0447\u0430\u0442\u044c \u0441\u043c\u0435\u043d\u0443",
                              content, true, true, new ActivityTask(this.activity, assignedVehicle, driver, 0));
                     }
                     if (assignedVehicle.optBoolean("rented")) {
                        LayoutBuilder.addText(this.activity, "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c \u0432 \u0430\u0440\u0435\u043d\u0434\u0435. \u0412\u044b\u0445\u043e\u0434 \u043d\u0430 \u043b\u0438\u043d\u0438\u044e \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d.",
                              content, 12.0F, ThemeColors.COLOR_ERROR, 0, 48);
                     }
                     // Lists the title of each health check whose kind is "document", shown under
                     // that vehicle's card.
                     ArrayList documents = new ArrayList<>();
                     for (Object check : JsonUtils.getList("checks", JsonUtils.getObject("health", assignedVehicle))) {
                        if (JsonUtils.getString("kind", (JSONObject) check).equals("document")) {
                           documents.add(check);
                        }
                     }
                     int documentCount = documents.size();
                     for (int i = 0; i < documentCount; i++) {
                        LayoutBuilder.addText(this.activity, JsonUtils.getString("title", (JSONObject) documents.get(i)), content, 12.0F, 0, 0, 56);
                     }
                  }
                  // When `driver` is null, `assigned` is empty, so this notice is the only thing
                  // after the idle card.
                  if (driver == null) {
                     LayoutBuilder.addText(this.activity, "\u0410\u043a\u043a\u0430\u0443\u043d\u0442 \u0435\u0449\u0451 \u043d\u0435 \u0441\u0432\u044f\u0437\u0430\u043d \u0441 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u043e\u0439 \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044f. \u041e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.",
                           content, 0.0F, 0, 0, 60);
                  }
                  JSONObject weekStats = state.weekStats;
                  // `isNull` is true for both a missing key and JSON null, so the weekly result
                  // shows only for a real, non-empty rank. Tapping it opens `ActionCallable` code
                  // 8.
                  if (!weekStats.isNull("rank") && JsonUtils.getString("rank", weekStats).length() > 0) {
                     LayoutBuilder.addSpace(content, this.activity, 6);
                     LayoutBuilder.addMenuItem(this.activity, Helpers.concat("\u0418\u0442\u043e\u0433\u0438 \u043d\u0435\u0434\u0435\u043b\u0438: \u0432\u044b \u043d\u0430 ",
                           JsonUtils.getString("rank", weekStats), " \u043c\u0435\u0441\u0442\u0435!"),
                           JsonUtils.getString("orders", weekStats)
                           .concat(" \u0437\u0430\u043a\u0430\u0437\u043e\u0432 \u0437\u0430 \u043d\u0435\u0434\u0435\u043b\u044e \u00b7 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u0434\u043b\u044f \u0434\u0435\u0442\u0430\u043b\u0435\u0439"),
                           null, null, 0, R.drawable.ic_ranking, content, null, 0, new ActionCallable(this.activity, weekStats, 8), 924);
                  }
               } else {
                  // An open shift is treated as paused only for status "paused". Every other
                  // status uses the running colours.
                  boolean paused = JsonUtils.getString("status", shift).equals("paused");
                  LinearLayout shiftCard = LayoutBuilder.addCard(this.activity, content, ThemeColors.COLOR_CARD, 20, 8);
                  shiftCard.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.COLOR_CARD, 16, ThemeColors.withAlpha(paused ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_SUCCESS, 0.3F)));
                  String statusText = paused
                        ? "\u25cf  \u0421\u043c\u0435\u043d\u0430 \u043d\u0430 \u043f\u0430\u0443\u0437\u0435"
                        : "\u25cf  \u0421\u043c\u0435\u043d\u0430 \u0438\u0434\u0451\u0442";
                  LayoutBuilder.addText(this.activity, statusText, shiftCard, 15.0F, paused ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_SUCCESS, 700, 32);
                  LayoutBuilder.addSpace(shiftCard, this.activity, 12);
                  // Two stats columns, shift start time and mileage, share the row width equally.
                  ViewGroup statsRow = LayoutBuilder.addRow(this.activity, shiftCard, 0, 2);
                  String openedAt = ListBuilder.formatTime(this.activity, JsonUtils.getString("opened_at", shift));
                  Pair2 start = new Pair2("\u041d\u0430\u0447\u0430\u043b\u043e \u0441\u043c\u0435\u043d\u044b", openedAt);
                  // Mileage prefers the vehicle odometer and falls back to the shift's start_km.
                  // Only the shift's own vehicle is used here, never a merely assigned one.
                  String mileage = shiftVehicle != null ? JsonUtils.getString("odometer", shiftVehicle) : JsonUtils.getString("start_km", shift);
                  Pair2[] stats = new Pair2[2];
                  stats[0] = start;
                  stats[1] = new Pair2("\u0422\u0435\u043a\u0443\u0449\u0438\u0439 \u043f\u0440\u043e\u0431\u0435\u0433",
                        mileage.concat(" \u043a\u043c"));
                  for (Pair2 stat : (List<Pair2>) CollectionHelpersKt.listOf(stats)) {
                     String caption = (String) stat.first;
                     String value = (String) stat.second;
                     LinearLayout column = new LinearLayout(this.activity);
                     column.setOrientation(LinearLayout.VERTICAL);
                     statsRow.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                     LayoutBuilder.addText(this.activity, caption, column, 11.0F, 0, 0, 56);
                     LayoutBuilder.addSpace(column, this.activity, 4);
                     LayoutBuilder.addText(this.activity, value, column, 16.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                  }
                  LayoutBuilder.addSpace(shiftCard, this.activity, 16);
                  LayoutBuilder.addText(this.activity, "\u0412\u0430\u0448 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u043e\u043a",
                        shiftCard, 12.0F, 0, 0, 56);
                  // An empty `driver_income` shows a placeholder. The view and its note are kept
                  // so the updater can change them later.
                  String income = JsonUtils.getString("driver_income", shift);
                  TintedTextView incomeView = LayoutBuilder.addText(this.activity,
                        income.length() == 0
                        ? "\u0420\u0430\u0441\u0447\u0451\u0442 \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d"
                        : NumberFormatter.normalizeNumber(income).concat(" BYN"), shiftCard, 24.0F, ThemeColors.COLOR_ACCENT_GOLD, 700, 32);
                  TintedTextView incomeNoteView = LayoutBuilder.addText(this.activity,
                        "\u041f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u00b7 \u043f\u043e \u0432\u043d\u0435\u0441\u0451\u043d\u043d\u043e\u0439 \u0432\u044b\u0440\u0443\u0447\u043a\u0435 \u0438 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u044b\u043c \u0440\u0430\u0441\u0445\u043e\u0434\u0430\u043c. \u0410\u0440\u0435\u043d\u0434\u0430 \u0437\u0430 \u0441\u043c\u0435\u043d\u0443 \u0443\u0447\u0438\u0442\u044b\u0432\u0430\u0435\u0442\u0441\u044f \u043f\u0440\u0438 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0438.",
                        shiftCard, 11.0F, 0, 0, 56);
                  String shiftId = JsonUtils.getString("id", shift);
                  // The generation counter, the tenant and the handler are captured now and handed
                  // to `ResumeCheckTask` along with the shift id and both income views.
                  int generation = this.activity.generation;
                  Tenant tenant = this.activity.api().getOrganization();
                  Handler handler = new Handler(this.activity.getMainLooper());
                  BooleanHolder stateRef = new BooleanHolder();
                  // `ResumeCheckTask` is created before the ticker, so it receives this empty
                  // holder. The holder is filled right after the ticker is built, and only then is
                  // the ticker registered with the activity lifecycle.
                  CursorHolder tickerRef = new CursorHolder();
                  // Periodically refreshes the income figures while the shift screen is shown.
                  ResumeCheckTask updater = new ResumeCheckTask(this.activity, generation, tenant, tickerRef, stateRef, handler, shiftId, incomeView, incomeNoteView);
                  ShiftTicker ticker = new ShiftTicker(handler, updater, this.activity, tickerRef, 1);
                  tickerRef.value = ticker;
                  this.activity.lifecycleRegistry.addObserver(ticker);
                  LayoutBuilder.addSpace(content, this.activity, 18);
                  // The vehicle card appears only for the shift's own vehicle. A fallback assigned
                  // vehicle whose id differs from `vehicle_id` is dropped.
                  if (vehicle != null) {
                     if (!JsonUtils.getString("id", vehicle).equals(JsonUtils.getString("vehicle_id", shift))) {
                        vehicle = null;
                     }
                     if (vehicle != null) {
                        TransferViews.addDriverCard(this.activity, vehicle, content);
                     }
                  }
                  // Four expense tiles are split into rows of 2, giving two rows. Each tile
                  // carries a title, a category key and an icon.
                  ArrayList tileRows = CollectionOps.chunked(CollectionHelpersKt.listOf(new SerializableTriple[]{new SerializableTriple("\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0447\u0435\u043a",
                        "other", R.drawable.ic_camera),
                        new SerializableTriple("\u0417\u0430\u043f\u0440\u0430\u0432\u0438\u043b\u0441\u044f", "fuel",
                        R.drawable.ic_fuel),
                        new SerializableTriple("\u0417\u0430\u043f\u0447\u0430\u0441\u0442\u0438", "repair",
                        R.drawable.ic_parts),
                        new SerializableTriple("\u041c\u043e\u0439\u043a\u0430", "wash", R.drawable.ic_wash)}), 2);
                  int rowCount = tileRows.size();
                  for (int row = 0; row < rowCount; row++) {
                     Iterable tiles = (List) tileRows.get(row);
                     ViewGroup rowGroup = LayoutBuilder.addRow(this.activity, content, 0, 2);
                     int index = 0;
                     for (Object entry : tiles) {
                        int next = index + 1;
                        // Fires only if the index wraps past `Integer.MAX_VALUE`.
                        if (index < 0) {
                           CollectionHelpersKt.throwIndexOverflow();
                           throw null;
                        }
                        SerializableTriple tile = (SerializableTriple) entry;
                        String tileTitle = (String) tile.first;
                        String category = (String) tile.second;
                        int icon = ((Number) tile.third).intValue();
                        LinearLayout tileLayout = new LinearLayout(this.activity);
                        tileLayout.setOrientation(LinearLayout.VERTICAL);
                        tileLayout.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.COLOR_CARD, 16, null));
                        tileLayout.setPadding(this.activity.dp(16), this.activity.dp(16), this.activity.dp(16), this.activity.dp(16));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, this.activity.dp(90), 1.0F);
                        // Only the first tile in a row gets a 12 dp right margin, which is the gap
                        // between the two weighted tiles.
                        if (index == 0) {
                           params.rightMargin = this.activity.dp(12);
                        }
                        rowGroup.addView(tileLayout, params);
                        LayoutBuilder.addIcon(this.activity, icon, tileLayout, 22, ThemeColors.COLOR_TEXT_PRIMARY);
                        LayoutBuilder.addSpace(tileLayout, this.activity, 8);
                        LayoutBuilder.addText(this.activity, tileTitle, tileLayout, 13.0F, ThemeColors.COLOR_TEXT_PRIMARY, 600, 32);
                        // Tapping a tile opens `ShiftExpenseTask` with the shift and that tile's
                        // category key.
                        this.activity.bindClick(tileLayout, true, new ShiftExpenseTask(shift, category, this.activity, 0));
                        index = next;
                     }
                     LayoutBuilder.addSpace(content, this.activity, 12);
                  }
                  LayoutBuilder.addMenuItem(this.activity, "\u0421\u043e\u043e\u0431\u0449\u0438\u0442\u044c \u043e \u043f\u0440\u043e\u0431\u043b\u0435\u043c\u0435",
                        "\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u0438 \u0444\u043e\u0442\u043e \u0434\u043b\u044f \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u043a\u0430",
                        null, null, 0, R.drawable.ic_warning, content, null, 0, new ActionCallable(this.activity, shift, 9), 924);
                  // A running shift offers the service trip entry (`ActionCallable` code 10) with
                  // gold tint. A paused shift offers resume (code 11) instead.
                  if (!paused) {
                     View serviceItem = LayoutBuilder.addMenuItem(this.activity, "\u0415\u0434\u0443 \u043d\u0430 \u0422\u041e",
                           "\u0421\u043c\u0435\u043d\u0430 \u043f\u0440\u0438\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0441\u044f",
                           null, null, 0, R.drawable.ic_service, content, null, 0, new ActionCallable(shift, this.activity, 10), 924);
                     serviceItem.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.withAlpha(ThemeColors.COLOR_ACCENT_GOLD, 0.06F), 16, ThemeColors.withAlpha(ThemeColors.COLOR_ACCENT_GOLD, 0.5F)));
                  } else {
                     this.activity.addButton("\u0412\u043e\u0437\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u043c\u0435\u043d\u0443",
                           content, true, true, new ActionCallable(this.activity, shift, 11));
                  }
                  // The finish button (code 12) always goes into the footer and gets
                  // error-coloured styling.
                  ActionButton finishButton = MainActivity.addButton$default(this.activity,
                        "\u0417\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0441\u043c\u0435\u043d\u0443",
                        this.activity.footer(), false, new ActionCallable(this.activity, shift, 12), 4);
                  finishButton.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.withAlpha(ThemeColors.COLOR_ERROR, 0.16F), 14, ThemeColors.withAlpha(ThemeColors.COLOR_ERROR, 0.5F)));
                  finishButton.setTextColor(ThemeColors.COLOR_ERROR);
               }
               return UnitValue.INSTANCE;
            }
            case 1:
               return renderDetails(o);
            // Notification read result. The notification is updated only if the same tenant is
            // still active.
            default: {
               Tenant tenant = (Tenant) this.entityType;
               JSONObject notification = (JSONObject) this.entity;
               ReadNotifier itemView = (ReadNotifier) this.context;
               JSONObject result = (JSONObject) o;
               // Ignore the answer if the tenant changed while the request was running.
               if (Checks.areEqual(this.activity.api().getOrganization(), tenant)) {
                  // Uses the server's `read_at`. When it is empty, the current instant in ISO-8601
                  // form is used, so the notification is marked read either way.
                  String readAt = JsonUtils.getString("read_at", result);
                  if (readAt.length() == 0) {
                     readAt = Instant.now().toString();
                  }
                  // Mutates the shared notification object in place before `refresh` redraws its
                  // view. A `JSONException` from `put` propagates through `sneakyThrow`.
                  notification.put("read_at", readAt);
                  itemView.refresh();
               }
               return UnitValue.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type variable `T` is erased, so the original throwable is thrown as is,
      // without wrapping. The declared return value is never produced.
      throw (T) thrown;
   }
}

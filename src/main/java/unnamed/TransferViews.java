/*
 * Builds the driver's transfer card and loads its details off the screen thread. addDriverCard
 * draws the card, starts a first load through refreshTransfer and adds a button whose
 * TransferAction can load again. refreshTransfer checks isSessionCurrent and a shared
 * BooleanHolder, and skips while that flag is already set. addContactSection shows a normalized
 * phone number with an action button. formatTimestamp renders ISO instants as short Russian dates,
 * or null on failure.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class TransferViews {
public static final void addDriverCard(final MainActivity main, JSONObject header, LinearLayout parent) {
   // Any role other than driver gets no card.
   if (!Checks.areEqual(main.role, "driver")) {
      return;
   }
   // The generation and user id are captured now, so later work can check through isSessionCurrent
   // that the session has not changed.
   final int role = main.generation;
   final String rid = JsonUtils.getId(main.userInfo);
   LinearLayout body = LayoutBuilder.addCard(main, parent, ThemeColors.COLOR_BACKGROUND_ALT, 16, 8);
   LayoutBuilder.addText(main, "Передача · ".concat(JsonUtils.getString("plate", header)), body,
         14.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
   LayoutBuilder.addSpace(body, main, 10);
   final LinearLayout button = LayoutBuilder.addCard(main, body, null, 0, 14);
   // The first load and the button's action share this holder. While its value is true, further
   // refreshes are skipped.
   final BooleanHolder isRequested = new BooleanHolder();
   TransferViews.refreshTransfer(role, isRequested, button, main, rid, header);

   ActionButton btn = MainActivity.addButton$default(
         main, "Обновить сведения о передаче", body, false, new TransferAction(isRequested, button, main, role, rid, header, 0), 12);
   btn.setTextSize(12.0F);
   btn.setMinimumHeight(main.dp(40));
   btn.setBackground(null);
   ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
   ((LinearLayout.LayoutParams)layoutParams).bottomMargin = 0;
   LayoutBuilder.addSpace(parent, main, 14);
}

public static final void addContactSection(
      final MainActivity main, LinearLayout target, int role, String rid, JSONObject profile, String buttonText) {
   String phone = null;
   // A profile with is_self set shows neither a phone nor the unavailable notice.
   if (!profile.optBoolean("is_self")) {
      String raw = JsonUtils.getString("phone", profile);
      // Requires the whole string to be 7 to 15 digits, with an optional leading plus. For
      // example, 1234567 becomes +1234567, while a number containing spaces is rejected.
      Pattern pattern = Pattern.compile("\\+?[0-9]{7,15}");
      if (!pattern.matcher(raw).matches()) {
         raw = null;
      }

      if (raw != null) {
         // Номер всегда показываем в международном формате с "+".
         if (raw.startsWith("+")) {
            phone = raw;
         } else {
            phone = "+".concat(raw);
         }
      }
   }

   if (phone != null) {
      LayoutBuilder.addSpace(target, main, 8);
      LayoutBuilder.addText(main, phone, target, 13.0F, ThemeColors.COLOR_TEXT_PRIMARY, 0, 48);
      LayoutBuilder.addSpace(target, main, 8);
      MainActivity.addButton$default(main, buttonText, target, false, new PendingAction(phone, main, role, rid), 12);
      return;
   }

   // Reached only when no valid phone was found. Other people's profiles then get the notice
   // instead.
   if (!profile.optBoolean("is_self")) {
      LayoutBuilder.addText(main, "Контакт недоступен. Обратитесь в ваш парк.", target, 12.0F, 0, 0, 56);
   }
}

/** Экран ещё жив, и сессия водителя с тех пор не сменилась. */
public static final boolean isSessionCurrent(int generation, MainActivity main, String rid) {
   // All four checks must pass. For example, a bumped generation or a role change turns a late
   // refresh into a no-op.
   return !main.isDestroyed() && generation == main.generation && JsonUtils.getId(main.userInfo).equals(rid) && Checks.areEqual(main.role, "driver");
}

public static final void refreshTransfer(
      int generation, BooleanHolder started,
      LinearLayout container, MainActivity main, String rid, JSONObject header) {
   // Setting the flag before queuing means a second call made before the task runs does nothing.
   if (isSessionCurrent(generation, main, rid) && !started.value) {
      started.value = true;
      // Replaces the old content with a loading line before the task is queued.
      container.removeAllViews();
      LayoutBuilder.addText(main, "Загружаем сведения о передаче…", container, 12.0F, 0, 0, 56);
      // The task gets the same generation, holder and user id, so it can repeat the session check.
      main.app().executor.execute(
            new HandoverTask(generation, started, container, main, rid, header));
   }
}

public static final String formatTimestamp(String raw, ZoneId zone) {
   Object result;
   try {
      // Formats as the day, an abbreviated Russian month, then the 24-hour time in the given zone.
      result = Instant.parse(raw).atZone(zone).format(
            DateTimeFormatter.ofPattern("d MMM, HH:mm", Locale.forLanguageTag("ru")));
   } catch (Throwable e) {
      // Any parse or format failure, including a null raw string, is caught here and becomes a
      // null return.
      result = new ErrorResult(e);
   }

   return (String)(result instanceof ErrorResult ? null : result);
}
}

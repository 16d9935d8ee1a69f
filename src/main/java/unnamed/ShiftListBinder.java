/*
 * Rebuilds a vertical list of shifts for one date when a load result arrives. apply takes the date
 * and a Result. On failure it shows a fixed message, makes emptyView visible and passes the error
 * to the activity. On success it lists the shifts opened on that date in zoneId, then one card per
 * planned entry, then a fixed message when both lists are empty, and it can slide the list in.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class ShiftListBinder implements BinaryOperation {
    public final LinearLayout container;
    public final MainActivity activity;
    public final ActionButton emptyView;
    public final IntHolder animationConfig;
    public final ZoneId zoneId;

    public ShiftListBinder(LinearLayout linearLayout, MainActivity mainActivity,
            ActionButton actionButton, IntHolder intHolder, ZoneId zoneId) {
        this.container = linearLayout;
        this.activity = mainActivity;
        this.emptyView = actionButton;
        this.animationConfig = intHolder;
        this.zoneId = zoneId;
    }

    @Override
    public final Object apply(Object dateArg, Object resultArg) {
        ZoneId zoneId = this.zoneId;
        LocalDate localDate = (LocalDate) dateArg;
        Result result = (Result) resultArg;
        // The container is cleared first, so rows from a previous date never mix with the new
        // ones.
        this.container.removeAllViews();
        Object value = result.value;
        Throwable error = Result.exceptionOrNull(value);
        if (error != null) {
            this.container.removeAllViews();
            LayoutBuilder.addText(this.activity, "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0441\u043c\u0435\u043d\u044b \u043d\u0430 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u0443\u044e \u0434\u0430\u0442\u0443.",
                    this.container, 0.0f, 0, 0, 28);
            this.emptyView.setVisibility(View.VISIBLE);
            this.activity.showError(error);
        }
        if (!(value instanceof ErrorResult)) {
            // The success value carries the shifts as JSON objects, the planned entries, and a map
            // of vehicles keyed by vehicle id string.
            ShiftDayData dayData = (ShiftDayData) value;
            ArrayList arrayList = dayData.shifts;
            List list = dayData.planned;
            LinkedHashMap linkedHashMap = dayData.vehicles;
            ArrayList arrayList2 = new ArrayList();
            for (Object shiftItem : arrayList) {
                JSONObject jSONObject = (JSONObject) shiftItem;
                Object sameDay;
                try {
                    // opened_at is parsed as an ISO-8601 instant and turned into a calendar date
                    // in zoneId before the comparison. The same instant can therefore fall on
                    // different dates in different zones: late evening in UTC is already the next
                    // day in a zone east of UTC.
                    sameDay = Checks.areEqual(Instant.parse(JsonUtils.getString("opened_at", jSONObject)).atZone(zoneId).toLocalDate(), localDate);
                } catch (Throwable th) {
                    // Any failure, such as a missing or malformed timestamp, is caught as
                    // Throwable and wrapped, so the loop goes on with the next shift.
                    sameDay = new ErrorResult(th);
                }
                // A shift whose opening time cannot be parsed is treated as not belonging to the date
                if (sameDay instanceof ErrorResult) {
                    sameDay = Boolean.FALSE;
                }
                if ((Boolean) sameDay) {
                    arrayList2.add(shiftItem);
                }
            }
            for (Object shiftItem : arrayList2) {
                JSONObject jSONObject2 = (JSONObject) shiftItem;
                // vehicle_id picks the vehicle description from the vehicles map; when no entry
                // matches, the shift's own JSON is described instead.
                JSONObject jSONObject3 = (JSONObject) linkedHashMap.get(JsonUtils.getString("vehicle_id", jSONObject2));
                // The opening and closing times are both formatted and combined into the row's
                // left text.
                String formatTime = ListBuilder.formatTime(this.activity, JsonUtils.getString("opened_at", jSONObject2));
                String formatTime2 = ListBuilder.formatTime(this.activity, JsonUtils.getString("closed_at", jSONObject2));
                if (formatTime2.length() == 0) {
                    formatTime2 = "";
                }
                String str = formatTime + "" + formatTime2;
                String describeItem = (jSONObject3 != null ? ServiceLabels.describeItem(jSONObject3) : ServiceLabels.describeItem(jSONObject2))
                        .concat(ListBuilder.formatMileage(jSONObject2));
                // driver_income is normalized by NumberFormatter only when it is present.
                String income = JsonUtils.getString("driver_income", jSONObject2);
                // Closed shifts are coloured with COLOR_SUCCESS and every other status with
                // COLOR_ACCENT_GOLD. The status text goes through ServiceLabels.translateLabel,
                // and tapping the row runs an ActionCallable bound to this shift's JSON.
                LayoutBuilder.addMenuItem(this.activity, str, describeItem, income.length() == 0 ? "" : NumberFormatter.normalizeNumber(income).concat(""), ServiceLabels.translateLabel(JsonUtils.getString("status", jSONObject2)), JsonUtils.getString("status", jSONObject2).equals("closed") ? ThemeColors.COLOR_SUCCESS : ThemeColors.COLOR_ACCENT_GOLD, R.drawable.ic_shifts, this.container, null, 0, new ActionCallable(this.activity, jSONObject2, 4), 896);
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String[] carParts = new String[3];
                JSONObject jSONObject4 = (JSONObject) it.next();
                // Each planned entry gets its own card, and its heading, car line and handover
                // line go inside that card rather than into container.
                LinearLayout section = LayoutBuilder.addCard(this.activity, this.container, ThemeColors.COLOR_BACKGROUND_ALT, 18, 8);
                // The heading is built from the scheduled starts_at and ends_at times.
                LayoutBuilder.addText(this.activity, "\u041f\u043e \u0433\u0440\u0430\u0444\u0438\u043a\u0443 \u00b7 "
                        + ListBuilder.formatTime(this.activity, JsonUtils.getString("starts_at", jSONObject4)) + "" + ListBuilder.formatTime(this.activity, JsonUtils.getString("ends_at", jSONObject4)),
                        section, 16.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                LayoutBuilder.addSpace(section, this.activity, 12);
                carParts[0] = JsonUtils.getString("make", jSONObject4);
                carParts[1] = JsonUtils.getString("model", jSONObject4);
                carParts[2] = JsonUtils.getString("plate", jSONObject4);
                // Empty make, model and plate values are dropped before joining, so only the parts
                // that are present appear in the car line.
                Iterable iterable = CollectionHelpersKt.listOf(carParts);
                ArrayList arrayList3 = new ArrayList();
                for (Object part : iterable) {
                    if (((String) part).length() > 0) {
                        arrayList3.add(part);
                    }
                }
                LayoutBuilder.addText(this.activity, CollectionOps.joinToString(arrayList3, "", null, null, null, 62), section, 13.0f, ThemeColors.COLOR_TEXT_PRIMARY, 0, 48);
                LayoutBuilder.addSpace(section, this.activity, 10);
                String handoverName = JsonUtils.getString("handover_name", jSONObject4);
                // Without a handover_name, a fixed placeholder text is shown.
                if (handoverName.length() == 0) {
                    handoverName = "\u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0439 \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c \u043f\u043e\u043a\u0430 \u043d\u0435 \u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d";
                }
                LayoutBuilder.addText(this.activity, "\u041f\u0435\u0440\u0435\u0434\u0430\u0447\u0430 \u0430\u0432\u0442\u043e: " + handoverName, section,
                        12.0f, 0, 0, 56);
                // This spacer goes into container, not into the card, and separates consecutive
                // cards.
                LayoutBuilder.addSpace(this.container, this.activity, 14);
            }
            // The empty-day text appears only when neither a matching shift nor a planned entry
            // was added.
            if (arrayList2.isEmpty() && list.isEmpty()) {
                LayoutBuilder.addText(this.activity, "\u041d\u0430 \u044d\u0442\u0443 \u0434\u0430\u0442\u0443 \u0441\u043c\u0435\u043d \u043d\u0435\u0442. \u041d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044b\u0435 \u0441\u043c\u0435\u043d\u044b \u043f\u043e\u044f\u0432\u044f\u0442\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u043f\u0443\u0431\u043b\u0438\u043a\u0430\u0446\u0438\u0438 \u0433\u0440\u0430\u0444\u0438\u043a\u0430.",
                        this.container, 0.0f, 0, 0, 28);
            }
            // The entry animation runs only when animationConfig is non-zero and system animations
            // are enabled, and the sign of its value picks the side. With -1 the list starts
            // dp(20) to the left and fully transparent, then slides into place at full opacity
            // over 160 ms.
            if (this.animationConfig.value != 0 && ValueAnimator.areAnimatorsEnabled()) {
                this.container.setTranslationX((float) this.activity.dp(20) * this.animationConfig.value);
                this.container.setAlpha(0.0f);
                this.container.animate().translationX(0.0f).alpha(1.0f).setDuration(160L).start();
            }
        }
        // The Unit result is returned on both the failure path and the success path.
        return UnitValue.INSTANCE;
    }
}

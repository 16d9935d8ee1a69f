/*
 * Screen actions for the main activity. Two period forms parse ISO dates from search fields into
 * an instant range in the activity's time zone. They start an async ScheduleLoader whose result a
 * SectionRenderer draws into a container. A polling step rechecks a checkout report until it
 * carries a link or finishes. Shift actions become a labelled button that runs an API request.
 */
package unnamed;

import android.os.Handler;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.json.JSONObject;

public abstract class ReportActions {
    /**
     * The end date is moved to the start of the following day so that the whole end day is
     * included. Choosing the same day for both fields gives a one-day range. An end date one day
     * before the start gives to equal to from, which is rejected.
     */
    public static final void submitPeriodReport(
            SearchField fromDate,
            MainActivity activity,
            SearchField toDate,
            LinearLayout container
    ) {
        try {
            LocalDate startDate = LocalDate.parse(fromDate.getText().toString());
            ZoneId zone = activity.timeZone();
            Instant from = startDate.atStartOfDay(zone).toInstant();
            Instant to = LocalDate.parse(toDate.getText().toString())
                    .plusDays(1L).atStartOfDay(activity.timeZone()).toInstant();
            if (to.compareTo(from) <= 0) {
                throw new ValidationException(0, "validation",
                        "Проверьте даты периода.");
            }
            activity.runAsync(
                    new ScheduleLoader(activity, from, to, 1),
                    new SectionRenderer(container, activity, 5));
        } catch (ValidationException e) {
            activity.showError(e);
        } catch (Exception e) {
            activity.showError(new ValidationException(0, "period",
                    "Укажите даты в формате ГГГГ-ММ-ДД."));
        }
    }

    /**
     * Opens the checkout link as soon as the report has a non-empty checkout_url. Otherwise, while
     * attempt is below 40 and the status is not terminal, it schedules a DeferredCursorUpdate on
     * the main looper after 1500 ms. It passes along the report, the attempt and the activity's
     * current generation. When the limit is reached or a terminal status arrives, it reloads the
     * screen instead.
     */
    public static final void pollCheckoutStatus(
            final MainActivity activity,
            final JSONObject report,
            final int attempt
    ) {
        report.getClass();
        if (JsonUtils.getString("checkout_url", report).length() <= 0) {
            if (attempt < 40) {
                String[] terminalStatuses = new String[]{"failed", "unknown", "completed"};
                if (!ListUtil.setOf(terminalStatuses)
                        .contains(JsonUtils.getString("status", report))) {
                    final int generation = activity.generation;
                    Handler handler = new Handler(activity.getMainLooper());
                    // Poll the checkout status again after a short delay
                    handler.postDelayed(new DeferredCursorUpdate(activity, generation, report, attempt), 1500L);
                    return;
                }
            }
            // Reached when attempts are used up or the status is failed, unknown or completed.
            activity.reloadScreen();
        } else {
            String url = JsonUtils.getString("checkout_url", report);
            activity.openLink(url);
        }
    }

    /**
     * Builds the same inclusive range as submitPeriodReport, but each parse is caught separately
     * and turned into an ErrorResult, then into null. A missing date, unparsable text or
     * non-positive range all end in the single period message.
     */
    public static final void validateAndSubmitPeriod(
            SearchField fromDate, MainActivity activity,
            SearchField toDate, LinearLayout container
    ) {
        Object fromResult;
        try {
            LocalDate startDate = LocalDate.parse(fromDate.getText().toString());
            ZoneId zone = activity.timeZone();
            fromResult = startDate.atStartOfDay(zone).toInstant();
        } catch (Throwable t) {
            fromResult = new ErrorResult(t);
        }
        Instant from = (fromResult instanceof ErrorResult) ? null : (Instant) fromResult;

        Object toResult;
        try {
            LocalDate endDate = LocalDate.parse(toDate.getText().toString());
            ZoneId zone = activity.timeZone();
            toResult = endDate.plusDays(1L).atStartOfDay(zone).toInstant();
        } catch (Throwable t) {
            toResult = new ErrorResult(t);
        }
        Instant to = (toResult instanceof ErrorResult) ? null : (Instant) toResult;

        // compareTo <= 0 rejects an empty range as well as a reversed one.
        if (from == null || to == null || to.compareTo(from) <= 0) {
            activity.showError(new ValidationException(0, "period",
                    "Проверьте даты периода."));
        } else {
            activity.runAsync(
                    new ScheduleLoader(activity, from, to, 0),
                    new SectionRenderer(container, activity, 4));
        }
    }

    /**
     * Builds a payload with the shift's version and picks the request from the action. pause,
     * problem and close post to shifts/{id}/{action}. Any other value, including unknown ones,
     * becomes a maintenance request with vehicle_id and shift_id added. The request is not sent
     * here; it is attached to a new button titled with the request title.
     */
    public static final void submitShiftAction(
            MainActivity activity,
            JSONObject shift,
            String action,
            LinearLayout container
    ) {
        try {
            JSONObject payload = JsonUtils.jsonOf(new Pair2[]{
                    new Pair2("version", shift.get("version"))
            });
            Action request;
            switch (action) {
                case "pause":
                    request = new Action("Пауза смены",
                            Helpers.concat("shifts/", JsonUtils.getString("id", shift), "/pause"),
                            "PauseShift", "file_id reading reason", payload, 16);
                    break;
                case "problem":
                    request = new Action("Сообщить о проблеме",
                            Helpers.concat("shifts/", JsonUtils.getString("id", shift), "/problem"),
                            "Problem", "description urgent file_ids", payload, 16);
                    break;
                case "close":
                    request = new Action("Завершить смену",
                            Helpers.concat("shifts/", JsonUtils.getString("id", shift), "/close"),
                            "CloseShift", "file_id reading", payload, 16);
                    break;
                // The default branch alone adds the extra fields, so the shared payload stays
                // version-only for the three shift endpoints.
                default:
                    payload.put("vehicle_id", JsonUtils.getString("vehicle_id", shift));
                    payload.put("shift_id", JsonUtils.getString("id", shift));
                    request = new Action("Передать в ремонт / ТО",
                            "maintenance/requests",
                            "ServiceRequest", "kind title description file_id reading", payload, 16);
                    break;
            }
            MainActivity.addButton$default(activity, request.title, container, false,
                    new ActivityTaskRunnable(activity, request, 10), 4);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

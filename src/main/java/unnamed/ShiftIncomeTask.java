/*
 * Fetches one shift from the API and shows the driver's income from it, in two steps that share
 * this class. A kind-0 instance requests the shift by id, wraps either the "shift" object or the
 * thrown error, and posts a kind-1 instance carrying that result to the UI thread. The kind-1
 * instance drops the result when the activity is destroyed, a newer request generation has started
 * or the organization has changed. Otherwise it fills the income and hint views and, while the
 * activity is resumed, schedules retryTask again after 30 seconds. A ValidationException with
 * status 401 or 403 ends the polling instead.
 */
package unnamed;

import android.os.Handler;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/** Loads the driver's income for a shift in the background and shows it on the UI thread. */
public final class ShiftIncomeTask implements Runnable {
    /**
     * 0 selects the fetch step in run; any other value selects the UI step, which the second
     * constructor sets as 1.
     */
    public final int kind;
    /**
     * Its value is set to false at the start of every UI step, even when the result is then
     * dropped as stale.
     */
    public final BooleanHolder repository;
    public final MainActivity activity;
    /**
     * Generation the request was started for; the UI step shows nothing unless it still equals
     * activity.generation.
     */
    public final int requestId;
    /**
     * Organization current when the request started; compared with the organization current at
     * display time.
     */
    public final Tenant driver;
    /**
     * Shift id String for the fetch step; the shift JSONObject or an ErrorResult for the UI step.
     */
    public final Object payload;
    public final Handler handler;
    /**
     * Posted again 30000 ms after each handled result while the activity's lifecycle is at least
     * RESUMED.
     */
    public final ResumeCheckTask retryTask;
    public final TintedTextView incomeView;
    public final TintedTextView hintView;
    /**
     * Must hold the lifecycle observer by the time a 401 or 403 is handled, because that case
     * removes it.
     */
    public final CursorHolder observerHolder;

    /**
     * Builds the fetch step, whose payload is the shift id.
     */
    public ShiftIncomeTask(
            ResumeCheckTask retryTask,
            MainActivity activity,
            String payload,
            BooleanHolder repository,
            int requestId,
            Tenant driver,
            Handler handler,
            TintedTextView incomeView,
            TintedTextView hintView,
            CursorHolder observerHolder) {
        super();
        this.kind = 0;
        this.retryTask = retryTask;
        this.activity = activity;
        this.payload = payload;
        this.repository = repository;
        this.requestId = requestId;
        this.driver = driver;
        this.handler = handler;
        this.incomeView = incomeView;
        this.hintView = hintView;
        this.observerHolder = observerHolder;
    }
    
    /**
     * Builds the UI step; payload is the shift JSONObject or a ErrorResult.
     */
    public ShiftIncomeTask(
            BooleanHolder repository,
            MainActivity activity,
            int requestId,
            Tenant driver,
            Object payload,
            Handler handler,
            ResumeCheckTask retryTask,
            TintedTextView incomeView,
            TintedTextView hintView,
            CursorHolder observerHolder) {
        super();
        this.kind = 1;
        this.repository = repository;
        this.activity = activity;
        this.requestId = requestId;
        this.driver = driver;
        this.payload = payload;
        this.handler = handler;
        this.retryTask = retryTask;
        this.incomeView = incomeView;
        this.hintView = hintView;
        this.observerHolder = observerHolder;
    }

    @Override
    public final void run() {
        Object result;
        switch (this.kind) {
            case 0:
                String shiftId = (String) payload;
                try {
                    // The id is appended to the shifts/ path, and only the nested "shift" object
                    // of the response is kept.
                    result = JsonUtils.getObject("shift", ApiClient.getWithDefaults(this.activity.api(), "shifts/".concat(shiftId), null, 6));
                } catch (Throwable exception) {
                    // Any Throwable is carried as a ErrorResult, so the UI step always runs.
                    result = new ErrorResult(exception);
                }
                // The next step reuses every reference unchanged, adding only the fetched result,
                // so the UI step checks it against the same request id and driver.
                activity.runOnUiThread(new ShiftIncomeTask(
                    repository,
                    activity,
                    requestId,
                    driver,
                    result,
                    handler,
                    retryTask,
                    incomeView,
                    hintView,
                    observerHolder));
                return;
            default:
                // Cleared before the staleness checks, so a dropped result still resets it.
                repository.value = false;
                boolean destroyed = this.activity.isDestroyed();
                androidx.lifecycle.LifecycleRegistry remoteService = this.activity.lifecycleRegistry;
                // A destroyed activity or a newer generation drops the result before the API is
                // asked for its current organization.
                if (!destroyed && requestId == this.activity.generation) {
                    Tenant newOrganization = this.activity.api().getOrganization();
                    // Ignore responses that arrived after the organization changed
                    if (Checks.areEqual(driver, newOrganization)) {
                        // Null means payload is the shift JSON; otherwise it is the error carried
                        // in the ErrorResult.
                        Throwable error = Result.exceptionOrNull(payload);
                        if (error == null) {
                            String income = JsonUtils.getString("driver_income", (JSONObject) payload);
                            // An empty driver_income shows a not-yet-available message; otherwise
                            // the normalized number gets a BYN suffix.
                            String string = income.length() == 0 ? "Расчёт пока недоступен" : NumberFormatter.normalizeNumber(income).concat(" BYN");
                            incomeView.setText(string);
                            hintView.setText("Предварительно · по внесённой выручке и подтверждённым расходам. Аренда за смену учитывается при завершении.");
                        } else {
                            // Only the hint changes here, so incomeView keeps the last text it
                            // showed unless the error is a 401 or 403.
                            hintView.setText("Не удалось обновить заработок. Показан последний полученный расчёт.");
                            // Status 401 or 403 is final: the income reads as unavailable, the
                            // observer is detached, the error is shown and the return skips the 30
                            // s reschedule.
                            if (error instanceof ValidationException
                                && ListUtil.setOf(new Integer[]{401, 403})
                                    .contains(((ValidationException) error).status)) {
                                incomeView.setText("Расчёт недоступен");
                                Object observer = observerHolder.value;
                                if (observer == null) {
                                    // An unset observer fails here; should throwUninitialized
                                    // return, throw null raises a NullPointerException.
                                    Checks.throwUninitialized("observer");
                                    throw null;
                                }
                                remoteService.removeObserver((Dispatcher) observer);
                                this.activity.showError(error);
                                return;
                            }
                        }
                        // Reached for successes and all other errors, so polling repeats every 30
                        // s for as long as the lifecycle state is at least RESUMED when each
                        // result arrives.
                        if (remoteService.state.compareTo(LifecycleState.RESUMED) >= 0) {
                            handler.postDelayed(retryTask, 30000L);
                        }
                    }
                }
                return;
        }
    }
}

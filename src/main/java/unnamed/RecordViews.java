/*
 * Builds MainActivity screens for JSON records grouped by ExpenseCategory: a searchable card list,
 * a detail view and a photo block. Screens are opened through MainActivity.showScreen with a task
 * object. The render methods clear a given LinearLayout and refill it with cards, text and buttons
 * whose tasks carry the record onward. What appears depends on the category, on which JSON keys
 * hold non-empty strings, and for some buttons on the activity's roles and permissions.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds only static methods; the class itself carries no state.
 */
public abstract class RecordViews {
    /**
     * NOTIFICATIONS goes through ListBuilder without a titled screen of its own. Every other
     * category opens a screen titled with category.title.
     */
    public static final void openRecordList(MainActivity activity, ExpenseCategory category) {
        // Fails with NullPointerException on a null category before any branching.
        category.getClass();
        if (category == ExpenseCategory.NOTIFICATIONS) {
            ListBuilder.openListScreen(activity, category, false);
        } else {
            String title = category.title;
            MainActivityTask3 builder = new MainActivityTask3(activity, category, 2);
            MainActivity.showScreen(activity, title, builder);
        }
    }

    /**
     * Rebuilds the list from scratch on each call, so calling it again after a search edit or a
     * page load replaces every earlier card.
     */
    public static final void renderRecordList(LinearLayout listContainer, SearchField searchField, ArrayList records, MainActivity activity, ActionButton btnLoadMore, CursorHolder cursorHolder, ExpenseCategory category) {
        listContainer.removeAllViews();
        // Trims the search term, so input made only of spaces counts as empty and disables
        // filtering.
        String searchTerm = StringUtils.trim(searchField.getText().toString()).toString();
        List filteredRecords = new ArrayList();
        for (Object entry : records) {
            JSONObject record = (JSONObject) entry;
            // Matches against the item description and driver name joined by a space, so a term
            // can match either one. Records failing the match are dropped before any card is
            // built.
            if (searchTerm.length() != 0) {
                String description = ServiceLabels.describeItem(record) + ' ' + JsonUtils.getString("driver_name", record);
                if (!StringUtils.contains(description, searchTerm, true)) continue;
            }
            filteredRecords.add(record);
        }
        for (Object entry : filteredRecords) {
            JSONObject record = (JSONObject) entry;
            LinearLayout sectionBox = activity.addCard(listContainer, true);
            String title = null;
            if (category == ExpenseCategory.EVIDENCE) {
                String value = JsonUtils.getString("kind", record);
                title = Helpers.concat(JsonUtils.getString("reading", record), "", ServiceLabels.translateLabel(value));
            } else {
                title = ServiceLabels.describeItem(record);
            }
            // Only evidence titles are styled as headings.
            boolean heading = category == ExpenseCategory.EVIDENCE;
            MainActivity.addButton$default(activity, title, sectionBox, heading, new RequestLoadTask(activity, category, record, 4), 8);
            // review_status wins over status; the status line is skipped when both are empty.
            String statusText = JsonUtils.getString("review_status", record);
            if (statusText.length() == 0) {
                statusText = JsonUtils.getString("status", record);
            }
            if (statusText.length() > 0) {
                activity.addText(ServiceLabels.translateLabel(statusText), sectionBox, 13, true);
            }
            if (JsonUtils.getString("amount", record).length() > 0) {
                activity.addText(NumberFormatter.normalizeNumber(JsonUtils.getString("amount", record)).concat(""), sectionBox, 20, true);
            }
            // Rented records get an extra line with the normalized daily price.
            if (record.optBoolean("rented")) {
                String rentalPrice = NumberFormatter.normalizeNumber(JsonUtils.getString("daily_price", record));
                MainActivity.addText$default(activity, Helpers.concat("В аренде · ", rentalPrice, ""), sectionBox, 0, 12);
            }
            // Unlike the other optional lines, the source line is added even when both
            // capture_source and source are empty, because no length check guards it.
            if ((category == ExpenseCategory.EXPENSES) || (category == ExpenseCategory.EVIDENCE)) {
                String captureSource = JsonUtils.getString("capture_source", record);
                if (captureSource.length() == 0) {
                    captureSource = JsonUtils.getString("source", record);
                }
                MainActivity.addText$default(activity, ServiceLabels.translateLabel(captureSource), sectionBox, 12, 8);
            }
            if ((category == ExpenseCategory.EVIDENCE) && (JsonUtils.getString("plate", record).length() > 0)) {
                activity.addText(ServiceLabels.describeItem(record), sectionBox, 16, true);
            }
            if (JsonUtils.getString("driver_name", record).length() > 0) {
                MainActivity.addText$default(activity, JsonUtils.getString("driver_name", record), sectionBox, 13, 8);
            }
            // First non-empty timestamp field, in order of preference
            String timestampKey = null;
            for (String key : (List<String>) CollectionHelpersKt.listOf(new String[]{"", "occurred_at", "opened_at", "created_at"})) {
                if (JsonUtils.getString(key, record).length() > 0) {
                    timestampKey = key;
                    break;
                }
            }
            // When no key in the list has a value, the card gets no time line. For example, a
            // record with both opened_at and created_at set shows opened_at.
            if (timestampKey != null) {
                String formatted = ServiceLabels.formatTimestamp(JsonUtils.getString(timestampKey, record), activity.timeZone());
                MainActivity.addText$default(activity, formatted, sectionBox, 12, 8);
            }
        }
        // Tests the unfiltered list, so the placeholder appears only when nothing was loaded. A
        // search that matches nothing leaves the container with no cards and no placeholder.
        if (records.isEmpty()) {
            MainActivity.addText$default(activity, "Записей пока нет", listContainer, 0, 12);
        }
        // An empty cursor string hides the load-more button; any non-empty cursor shows it.
        btnLoadMore.setVisibility(((CharSequence)cursorHolder.value).length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Both arguments are null-checked through getClass before the screen opens.
     */
    public static final void showRecordTitle(ExpenseCategory category, MainActivity activity, JSONObject record) {
        category.getClass();
        record.getClass();
        // Evidence records get a fixed title; every other category uses the record's description.
        String title = category == ExpenseCategory.EVIDENCE ? "Проверка пробега" : ServiceLabels.describeItem(record);
        MainActivity.showScreen(activity, title, new RequestLoadTask(activity, category, record, 6));
    }

    /**
     * Reads display fields from record, but reads extras such as odometer_verified,
     * current_version, checklist, problems and history sections from detailsResponse. Callers must
     * pass both objects.
     */
    public static final void renderRecordDetails(LinearLayout container, ExpenseCategory category, MainActivity activity, JSONObject record, JSONObject detailsResponse) {
        container.removeAllViews();
        String fields;
        // The field list depends on the category's ordinal position, so reordering the
        // ExpenseCategory constants changes which list each category gets. Ordinals with no case,
        // such as 0 or 5, use the default list.
        switch (category.ordinal()) {
            case 1: fields = "plate make model year vin energy fuel_norm odometer daily_price"; break;
            case 2: fields = "name phone started_on"; break;
            case 3: fields = "status opened_at closed_at start_km end_km gross driver_income vehicle_result problem"; break;
            case 4: fields = "category amount quantity unit occurred_at bearer review_status capture_source note"; break;
            case 6: fields = "title description category status due_at due_km remind"; break;
            case 7: fields = "kind title expires_on review_status"; break;
            case 14: fields = "reading source review_status kind reviewed_at"; break;
            default: fields = "title description kind status ready reason created_at"; break;
        }
        LinearLayout mainSection = activity.addCard(container, true);
        // The verification line appears only when the response carries the odometer_verified key
        // at all; a missing key shows neither message.
        if (category == ExpenseCategory.SHIFTS && detailsResponse.has("odometer_verified")) {
            String verified = detailsResponse.optBoolean("odometer_verified") ? "Пробег проверен по фото" : "Пробег ожидает проверки по фото";
            activity.addText(verified, mainSection, 15, true);
        }
        // Each listed field is shown only when its value is non-empty, labelled through
        // activity.label, in the order the string lists it.
        for (String field : (List<String>)StringUtils.split(fields, new char[]{' '})) {
            if (JsonUtils.getString(field, record).length() > 0) {
                String label = activity.label(field);
                String displayText;
                // Keys ending in _at are formatted as timestamps in the activity's time zone.
                // Other keys are normalized as numbers only when NumberFormatter.ALLOWED_KEYS
                // contains them.
                if (field.endsWith("_at")) {
                    displayText = ServiceLabels.formatTimestamp(JsonUtils.getString(field, record), activity.timeZone());
                } else {
                    String value = JsonUtils.getString(field, record);
                    displayText = NumberFormatter.ALLOWED_KEYS.contains(field) ? NumberFormatter.normalizeNumber(value) : value;
                }
                // Translation runs after formatting, so timestamps and numbers also pass through
                // translateLabel.
                displayText = ServiceLabels.translateLabel(displayText);
                MainActivity.addText$default(activity, Helpers.concat(label, ": ", displayText), mainSection, 0, 12);
            }
        }
        // file_id takes precedence over start_file_id, and only one of them becomes an inline
        // photo. end_file_id gets its own link below.
        String fileId = JsonUtils.getString("file_id", record);
        if (fileId.length() == 0) {
            fileId = JsonUtils.getString("start_file_id", record);
        }
        if (fileId.length() > 0) {
            // argType 4 leaves bit 2 clear (4 & 2 is 0), so the photo block goes into this
            // container and not into the activity's content layout.
            showPhotoOrDefault(activity, fileId, container, 4);
        }
        if (JsonUtils.getString("end_file_id", record).length() > 0) {
            activity.addLinkButton(JsonUtils.getString("end_file_id", record), container, "Фото конечного пробега");
        }
        if (category == ExpenseCategory.EVIDENCE) {
            MainActivity.addText$default(activity, "Сверьте показание на фото с числом выше. Указанный источник распознавания не означает, что число проверено.", container, 13, 8);
            if (JsonUtils.getString("vehicle_id", record).length() > 0) {
                MainActivity.addButton$default(activity, "Карточка автомобиля", container, false, new ProblemTask(activity, record, 10), 12);
            }
        }
        if (category == ExpenseCategory.DOCUMENTS) {
            // The document link comes from the response's current_version object, not from the
            // record.
            JSONObject currentVersion = JsonUtils.getObject("current_version", detailsResponse);
            if (JsonUtils.getString("file_id", currentVersion).length() > 0) {
                activity.addLinkButton(JsonUtils.getString("file_id", currentVersion), container, "Открыть фото / файл");
            }
        }
        // A report with a file offers a download link. Without one, it offers a button that starts
        // MainActivityTask 28.
        if (category == ExpenseCategory.REPORTS) {
            if (JsonUtils.getString("file_id", record).length() > 0) {
                activity.addLinkButton(JsonUtils.getString("file_id", record), container, "Скачать отчёт");
            } else {
                MainActivity.addButton$default(activity, "Проверить готовность", container, false, new MainActivityTask(activity, 28), 12);
            }
        }
        // Accepts either a checklist object with an items list or a checklist list placed directly
        // in the response. The direct form is used only when the first is empty.
        List checklistItems = JsonUtils.getList("items", JsonUtils.getObject("checklist", detailsResponse));
        if (checklistItems.isEmpty()) {
            checklistItems = JsonUtils.getList("checklist", detailsResponse);
        }
        // Each checkbox starts from the item's done flag, and a ClickAction holding that checkbox
        // and item handles taps.
        for (JSONObject item : (List<JSONObject>) checklistItems) {
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setText(JsonUtils.getString("title", item));
            checkBox.setChecked(item.optBoolean("done"));
            container.addView(checkBox);
            checkBox.setOnClickListener(new ClickAction(checkBox, activity, item));
        }
        // The allowed role set is the activity's accessible roles plus its current role.
        // ScreenSpecFactory turns that set into the generic action buttons below.
        Set accessibleRoles = activity.accessibleRoles;
        Set roleSet = Collections.singleton(activity.role);
        roleSet.getClass();
        List actions = ScreenSpecFactory.buildActions(category, record, CollectionOps.plus(accessibleRoles, roleSet));
        for (int actionIndex = 0, actionsSize = actions.size(); actionIndex < actionsSize; actionIndex++) {
            ActivityTaskRunnable taskRunnable;
            Action action = (Action)actions.get(actionIndex);
            taskRunnable = new ActivityTaskRunnable(activity, action, 8);
            MainActivity.addButton$default(activity, action.title, container, false, taskRunnable, 4);
        }
        if (category == ExpenseCategory.SHIFTS) {
            // Shift controls appear for the shift's owner (user_id compared to the profile id
            // ignoring case) or for anyone with shift.correct.
            if (JsonUtils.getString("user_id", record).equalsIgnoreCase(JsonUtils.getId(activity.profile)) || activity.hasPermission("shift.correct")) {
                // An active shift gets pause, close, problem and service. A paused shift gets
                // resume and close. Any other status gets no shift controls.
                if (JsonUtils.getString("status", record).equals("active")) {
                    ReportActions.submitShiftAction(activity, record, "pause", container);
                    ReportActions.submitShiftAction(activity, record, "close", container);
                    ReportActions.submitShiftAction(activity, record, "problem", container);
                    ReportActions.submitShiftAction(activity, record, "service", container);
                } else if (JsonUtils.getString("status", record).equals("paused")) {
                    ProblemTask resumeTask = new ProblemTask(activity, record, 12);
                    MainActivity.addButton$default(activity, "Продолжить смену", container, false, resumeTask, 4);
                    ReportActions.submitShiftAction(activity, record, "close", container);
                }
            }
            // Unlike the controls above, the readings button appears on every shift regardless of
            // ownership or permission.
            ProblemTask readingsTask = new ProblemTask(activity, record, 13);
            MainActivity.addButton$default(activity, "Показания пробега и проверка", container, false, readingsTask, 12);
            // Each problem from the response becomes its own button, prefixed when flagged urgent,
            // and opens with the problem object instead of the shift.
            for (JSONObject problem : JsonUtils.getList("items", JsonUtils.getObject("problems", detailsResponse))) {
                String prefix = problem.optBoolean("urgent") ? "Срочно: " : "";
                String problemDescription = prefix + JsonUtils.getString("description", problem);
                ProblemTask problemTask = new ProblemTask(activity, problem, 14);
                MainActivity.addButton$default(activity, problemDescription, container, false, problemTask, 12);
            }
        }
        if (category == ExpenseCategory.VEHICLES) {
            ProblemTask readingsHistoryTask = new ProblemTask(activity, record, 15);
            MainActivity.addButton$default(activity, "История показаний пробега", container, false, readingsHistoryTask, 12);
        }
        if (category == ExpenseCategory.DRIVERS) {
            ProblemTask driverTask = new ProblemTask(activity, record, 16);
            MainActivity.addButton$default(activity, "", container, false, driverTask, 12);
            // The terms button needs finance.manage; the button above it needs no permission.
            if (activity.hasPermission("finance.manage")) {
                ProblemTask termsTask = new ProblemTask(activity, record, 18);
                MainActivity.addButton$default(activity, "Условия работы", container, false, termsTask, 12);
            }
        }
        // The expense button uses the two-argument ProblemTask constructor with the record first,
        // unlike the other ProblemTask buttons.
        if (category == ExpenseCategory.REQUESTS && activity.hasPermission("expense.create")) {
            ProblemTask expenseTask = new ProblemTask(record, activity);
            MainActivity.addButton$default(activity, "Добавить расход на работы", container, false, expenseTask, 12);
        }
        // Sections are drawn in this fixed order, and a key whose items list is empty adds
        // nothing, not even a heading.
        for (String sectionKey : (List<String>) CollectionHelpersKt.listOf(new String[]{"reviews", "revisions", "transitions", "versions", "work_records", "maintenance_rules"})) {
            List sectionItems = JsonUtils.getList("items", JsonUtils.getObject(sectionKey, detailsResponse));
            if (sectionItems.isEmpty()) continue;
            // This starting title is kept for work_records, which has no case of its own.
            String sectionTitle = "Выполненные работы";
            switch (sectionKey) {
                case "reviews": sectionTitle = "История проверок"; break;
                case "revisions": sectionTitle = "История исправлений"; break;
                case "transitions": sectionTitle = "История статусов"; break;
                case "versions": sectionTitle = "Версии документа"; break;
                case "maintenance_rules": sectionTitle = "Регламенты ТО"; break;
            }
            activity.addText(sectionTitle, container, 16, true);
            for (JSONObject item : (List<JSONObject>) sectionItems) {
                LinearLayout itemSection = activity.addCard(container, true);
                // Shows each non-empty key of the item in this order, formatting _at keys as
                // timestamps before translating them.
                for (String key : (List<String>) CollectionHelpersKt.listOf(new String[]{"title", "decision", "status", "reason", "created_at", "expires_on"})) {
                    if (JsonUtils.getString(key, item).length() > 0) {
                        String text = JsonUtils.getString(key, item);
                        if (key.endsWith("_at")) {
                            text = ServiceLabels.formatTimestamp(text, activity.timeZone());
                        }
                        text = ServiceLabels.translateLabel(text);
                        MainActivity.addText$default(activity, text, itemSection, 13, 8);
                    }
                }
                // A link button is added for every history item, whether or not it has a file_id.
                activity.addLinkButton(JsonUtils.getString("file_id", item), itemSection, "Открыть фото / файл");
            }
        }
    }

    /**
     * Adds a card with a button that loads the photo through TaskRunner2 and a link to the
     * original file.
     */
    public static final void showPhoto(MainActivity activity, String fileId, LinearLayout container, boolean autoTrigger) {
        activity.getClass();
        container.getClass();
        LinearLayout sectionBox = activity.addCard(container, true);
        String buttonTitle = "Показать фото для сверки";
        TaskRunner2 loader = new TaskRunner2(activity, fileId, sectionBox, 9);
        ActionButton photoButton = MainActivity.addButton$default(activity, buttonTitle, sectionBox, true, loader, 8);
        buttonTitle = "Открыть оригинал";
        activity.addLinkButton(fileId, sectionBox, buttonTitle);
        // With autoTrigger, the button is relabelled and clicked at once, so the photo loads
        // without user action.
        if (autoTrigger) {
            photoButton.setText("Обновить фото");
            photoButton.performClick();
        }
    }

    // Bit 2 of argType selects the activity's content layout instead of the given one
    public static void showPhotoOrDefault(MainActivity activity, String fileId, LinearLayout layout, int argType) {
        showPhoto(activity, fileId, (argType & 2) != 0 ? activity.content() : layout, false);
    }

    /**
     * Opens a titled screen whose ActivityTask2 carries the message text.
     */
    public static final void showProblemReport(MainActivity activity, String message) {
        String title = "Сообщение о проблеме";
        ActivityTask2 task = new ActivityTask2(11, activity, message);
        MainActivity.showScreen(activity, title, task);
    }
}

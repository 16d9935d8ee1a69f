/*
 * Builds an input form for one action template on the activity's content area, then adds the
 * footer buttons. invoke walks template.fields in order and picks a widget for each field from its
 * JSON schema: it resolves an anyOf alternative and a $ref into definitions, adds " *" to the
 * label of required fields, and takes the current value from values or from the schema default.
 * For each field it registers a value-reading object in views under the field name. Free-text
 * inputs also go into inputFields so the photo handlers can fill them. The holders passed in are
 * shared mutable cells. Click listeners, the submitter and the activity's cancel and after-action
 * callbacks all receive the same holders, so handlers that run later see state set by one another.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every collaborator arrives through the constructor and is kept final, so one instance builds
 * exactly one form from that state when invoke runs.
 */
public final class TaskFormBuilder implements Callable2 {
    public final MainActivity activity;
    public final Action template;
    public final JSONObject values;
    /**
     * Maps field names to value readers and is handed to FormPayloadSubmitter. Because it is a
     * LinkedHashMap, entries keep insertion order, and in service-request mode "title" and "kind"
     * are inserted before any template field.
     */
    public final LinkedHashMap views;
    public final JSONObject schema;
    public final JSONObject definitions;
    public final Set requiredFields;
    /**
     * The one field that gets a hidden hint card and is never prefilled from current values. When
     * it is null, no retry-recognition button is created.
     */
    public final String focusField;
    public final CursorHolder retryButton;
    public final CursorHolder hintLabel;
    /**
     * Only free-text inputs built by the final else branch are added here, keyed by field name.
     */
    public final LinkedHashMap inputFields;
    public final LinkedHashMap selectedRecords;
    public final BooleanHolder busy;
    public final Tenant callback;
    public final LinkedHashMap uploadedFiles;
    public final CursorHolder photoHolder;
    public final CursorHolder scanResult;
    public final CursorHolder scanText;
    public final BooleanHolder recognizeAgain;
    public final BooleanHolder recognitionDone;
    public final CursorHolder hintContainer;
    public final IntHolder photoCounter;
    public final CursorHolder pendingRequest;
    public final boolean editable;
    public final CursorHolder resultHolder;

    public TaskFormBuilder(MainActivity activity, Action template, JSONObject values, LinkedHashMap views, JSONObject schema,
            JSONObject definitions, Set requiredFields, String focusField, CursorHolder retryButton, CursorHolder hintLabel,
            LinkedHashMap inputFields, LinkedHashMap selectedRecords, BooleanHolder busy, Tenant callback,
            LinkedHashMap uploadedFiles, CursorHolder photoHolder, CursorHolder scanResult, CursorHolder scanText,
            BooleanHolder recognizeAgain, BooleanHolder recognitionDone, CursorHolder hintContainer, IntHolder photoCounter,
            CursorHolder pendingRequest, boolean editable, CursorHolder resultHolder) {
        this.activity = activity;
        this.template = template;
        this.values = values;
        this.views = views;
        this.schema = schema;
        this.definitions = definitions;
        this.requiredFields = requiredFields;
        this.focusField = focusField;
        this.retryButton = retryButton;
        this.hintLabel = hintLabel;
        this.inputFields = inputFields;
        this.selectedRecords = selectedRecords;
        this.busy = busy;
        this.callback = callback;
        this.uploadedFiles = uploadedFiles;
        this.photoHolder = photoHolder;
        this.scanResult = scanResult;
        this.scanText = scanText;
        this.recognizeAgain = recognizeAgain;
        this.recognitionDone = recognitionDone;
        this.hintContainer = hintContainer;
        this.photoCounter = photoCounter;
        this.pendingRequest = pendingRequest;
        this.editable = editable;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object invoke() {
        try {
            // Read once when the form is built and passed to FileAttachmentAction, so that handler
            // holds this value and not one read at click time.
            int num = this.activity.generation;
            // Only kinds outside this set get the note that starred fields are required. For
            // example, "Expense" shows no note, while "DriverEdit" does.
            Set setOfString = ListUtil.setOf(new String[]{"Expense", "OpenShift", "CloseShift", "PauseShift", "Problem", "ServiceRequest"});
            String actionKind = template.schema;
            if (!setOfString.contains(actionKind)) {
                MainActivity.addText$default(this.activity, "Поля со звёздочкой обязательны", null, 12, 10);
            }
            // shouldAdd is true only for a ServiceRequest whose values carry a non-empty shift_id.
            // With shift_id "" the request falls through to the ordinary per-field widgets.
            boolean isServiceRequest = Checks.areEqual(actionKind, "ServiceRequest");
            boolean shouldAdd = false;
            if (isServiceRequest) {
                if (JsonUtils.getString("shift_id", values).length() > 0) {
                    shouldAdd = true;
                }
            }
            // A service request during a shift replaces title and kind with a work-type picker.
            if (shouldAdd) {
                // The notice tells the driver the request goes to a mechanic and the shift is
                // paused until they are back on the line.
                LayoutBuilder.addText(this.activity, "Заявка уйдёт механику. Смена приостановится до возврата на линию.", null, 0.0F, 0, 0, 62);
                LayoutBuilder.addSpace(this.activity.content(), this.activity, 18);
                List items = CollectionHelpersKt.listOf(new String[]{"Плановое ТО", "Шиномонтаж", "Замена масла", "Другое"});
                // Each work type serves as both the stored value and the displayed text, so the
                // spinner yields the label itself, for example "Шиномонтаж".
                ArrayList pairs = new ArrayList<>(CollectionOps.sizeOrDefault(items));
                for (String item : (List<String>) items) {
                    pairs.add(new Pair2(item, item));
                }
                // "Плановое ТО" is preselected, so the title is never empty in this mode.
                TaggedHolder type = ReceiptFormHelper.addSpinnerRow(this.activity, "Тип работ", pairs, "Плановое ТО", 8);
                // Registered before the loop, which is why the loop skips "title" and "kind" in
                // this mode; otherwise the template's own widgets would replace these entries.
                this.views.put("title", new SpinnerValue(type, 1));
                this.views.put("kind", new RankTask(2));
            }
            Iterator fields = template.fields.iterator();
            while (fields.hasNext()) {
                String name = (String) fields.next();
                if (!shouldAdd || !ListUtil.setOf(new String[]{"title", "kind"}).contains(name)) {
                    // This local shadows the schema field. It keeps the raw property schema, which
                    // is later the source of "default" even after anyOf or $ref resolution changes
                    // schemaHolder.
                    JSONObject schema = JsonUtils.getObject(name, this.schema);
                    CursorHolder schemaHolder = new CursorHolder();
                    schemaHolder.value = schema;
                    // anyOf is flattened into a list of alternatives, and the first one whose
                    // "type" is not "null" becomes the effective schema. For example,
                    // [{"type":"null"},{"$ref":"#/definitions/Kind"}] resolves to the $ref object.
                    // If every alternative has type "null", the raw schema is kept.
                    JSONArray anyOf = schema.optJSONArray("anyOf");
                    if (anyOf != null) {
                        IndexRange indices = RangesKt.until(0, anyOf.length());
                        List items = new ArrayList(CollectionOps.sizeOrDefault(indices));
                        Iterator i = indices.iterator();
                        while (((IndexRangeIterator) i).hasNext) {
                            items.add(anyOf.getJSONObject(((IndexRangeIterator) i).nextInt()));
                        }
                        // Take the first alternative that is not the "null" type.
                        Iterator it = items.iterator();
                        JSONObject firstTyped = null;
                        while (true) {
                            if (it.hasNext()) {
                                Object any = it.next();
                                if (!JsonUtils.getString("type", (JSONObject) any).equals("null")) {
                                    firstTyped = (JSONObject) any;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        JSONObject resolved = firstTyped != null ? firstTyped : schema;
                        schemaHolder.value = resolved;
                    }
                    // A $ref keeps only the text after its last slash and looks that name up in
                    // definitions. For example, "#/definitions/Kind" becomes "Kind". A ref with no
                    // slash is used whole as the key.
                    if (((JSONObject) schemaHolder.value).has("$ref")) {
                        String string = ((JSONObject) schemaHolder.value).getString("$ref");
                        int slashIndex = string.lastIndexOf('/', string.length() - 1);
                        if (slashIndex != -1) {
                            string = string.substring(slashIndex + 1, string.length());
                        }
                        schemaHolder.value = JsonUtils.getObject(string, this.definitions);
                    }
                    String title = this.activity.label(name);
                    boolean require = requiredFields.contains(name);
                    String text = "";
                    String label = title.concat(require ? " *" : "");
                    // A key present in values wins even when it holds JSONObject.NULL; the
                    // branches below treat NULL as empty text. The default comes only from the raw
                    // schema, never from the resolved alternative.
                    Object current = values.has(name) ? values.opt(name) : schema.opt("default");
                    // For profile and driver kinds, the "name" field gets a dedicated builder fed
                    // with the current text instead of a plain input.
                    if (name.equals("name") && ListUtil.setOf(new String[]{"ProfileUpdate", "MobileProfile", "Driver", "DriverEdit", "DriverDetails"}).contains(actionKind)) {
                        if (current != null && !current.equals(JSONObject.NULL)) {
                            text = current.toString();
                        }
                        this.views.put(name, ScreenBinder.buildNameFields(this.activity, text));
                    } else if (name.equals("urgent")) {
                        LayoutBuilder.addText(this.activity, "Критичность", null, 0.0F, ThemeColors.COLOR_TEXT_PRIMARY, 600, 38);
                        LayoutBuilder.addSpace(this.activity.content(), this.activity, 8);
                        BooleanHolder importantHolder = new BooleanHolder();
                        importantHolder.value = Checks.areEqual(current, Boolean.TRUE);
                        LinearLayout row = LayoutBuilder.addRow(this.activity, null, 0, 3);
                        ActionButton urgentButton = MainActivity.addButton$default(this.activity, "Срочно", row, false, new RankTask(1), 12);
                        ActionButton notUrgentButton = MainActivity.addButton$default(this.activity, "Не срочно", row, false, new RankTask(1), 12);
                        Iterator buttonIterator = CollectionHelpersKt.listOf(new Button[]{urgentButton, notUrgentButton}).iterator();
                        int index = 0;
                        while (buttonIterator.hasNext()) {
                            View button = (Button) buttonIterator.next();
                            // Each button has width 0 and weight 1, so the two split the row
                            // evenly at a height of 50 dp. Only the first, at index 0, gets a 12
                            // dp right margin as the gap between them.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, this.activity.dp(50), 1.0F);
                            if (index == 0) {
                                params.rightMargin = this.activity.dp(12);
                            }
                            button.setLayoutParams(params);
                            index++;
                        }
                        // The listeners differ only in the last argument, 0 for the urgent button
                        // and 1 for the other, and both receive both buttons.
                        urgentButton.setOnClickListener(new UrgentClickListener(this.activity, importantHolder, urgentButton, notUrgentButton, 0));
                        notUrgentButton.setOnClickListener(new UrgentClickListener(this.activity, importantHolder, urgentButton, notUrgentButton, 1));
                        // Called after the listeners are attached, so the initial styling reflects
                        // the starting value of importantHolder.
                        ReceiptFormHelper.styleToggleButtons(urgentButton, this.activity, importantHolder, notUrgentButton);
                        this.views.put(name, new ListIndexer(9, importantHolder));
                        LayoutBuilder.addSpace(this.activity.content(), this.activity, 18);
                    } else if (shouldAdd && name.equals("description")) {
                        TextView serviceField = MainActivity.addField$default(this.activity, "Сервис", null, null, 30);
                        serviceField.setHint("Название и адрес сервиса");
                        TextView commentField = MainActivity.addField$default(this.activity, "Комментарий (необязательно)", null, null, 14);
                        commentField.setHint("Например: стук в подвеске, плановая замена колодок");
                        this.views.put(name, new TaggedHolder(4, serviceField, commentField));
                    } else if (name.equals("roles")) {
                        MainActivity.addText$default(this.activity, label, null, 0, 14);
                        // One checkbox is created per ROLE_LABELS entry, in that map's iteration
                        // order. A box starts checked when the stored roles list contains its key,
                        // and each key is paired with its checkbox for reading back.
                        ArrayList items2 = new ArrayList<>(RolePermissions.ROLE_LABELS.size());
                        for (Map.Entry entry : (Set<Map.Entry>) RolePermissions.ROLE_LABELS.entrySet()) {
                            String str = (String) entry.getKey();
                            String str2 = (String) entry.getValue();
                            CheckBox checkBox = new CheckBox(this.activity);
                            checkBox.setText(str2);
                            checkBox.setChecked(JsonUtils.getStringList(name, values).contains(str));
                            this.activity.content().addView(checkBox);
                            items2.add(new Pair2(str, checkBox));
                        }
                        this.views.put(name, new CheckGroup(items2, 1));
                    } else if (name.equals("repeat")) {
                        // The repeat setting is built from a checkbox, a calendar-or-mileage mode
                        // spinner with no preselection, and an interval field. None of the three
                        // is prefilled from values.
                        CheckBox checkBox2 = new CheckBox(this.activity);
                        checkBox2.setText("Повторять задачу");
                        this.activity.content().addView(checkBox2);
                        TaggedHolder modeSpinner = ReceiptFormHelper.addSpinnerRow(this.activity, "Повторение", CollectionHelpersKt.listOf(new Pair2[]{new Pair2("calendar", "Каждые N дней"), new Pair2("mileage", "Каждые N км")}), null, 12);
                        SearchField intervalField = MainActivity.addField$default(this.activity, "Интервал", null, null, 22);
                        this.views.put(name, new TaskRunner2(checkBox2, modeSpinner, intervalField, 5));
                    } else if (name.equals("rules")) {
                        // One payer spinner is built per expense category. The map capacity is
                        // raised to at least 16 and insertion order follows this list.
                        List methods = CollectionHelpersKt.listOf(new String[]{"fuel", "charging", "wash", "repair", "maintenance", "other"});
                        int capacity = CapacityCalc.mapCapacity(CollectionOps.sizeOrDefault(methods));
                        Map pickers = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                        for (Object element : methods) {
                            String method = (String) element;
                            String pickerTitle = "Оплата: ".concat(ServiceLabels.translateLabel(method));
                            List payers = CollectionHelpersKt.listOf(new Pair2[]{new Pair2("park", "Парк"), new Pair2("driver", "Водитель"), new Pair2("solo", "ИП")});
                            String selected = "park";
                            // The stored payer comes from values.rules.<category>. An empty string
                            // keeps "park". For example, {"rules":{"fuel":"driver"}} preselects
                            // "Водитель" for fuel and "Парк" for the rest.
                            String stored = JsonUtils.getString(method, JsonUtils.getObject(name, values));
                            if (stored.length() != 0) {
                                selected = stored;
                            }
                            pickers.put(element, ReceiptFormHelper.addSpinnerRow(this.activity, pickerTitle, payers, selected, 8));
                        }
                        this.views.put(name, new ListIndexer(10, pickers));
                    } else if (name.equals("file_id") || name.equals("file_ids")) {
                        // Photo fields get a card with a camera icon. The hint reads "up to 3
                        // photos" for file_ids, asks for a glare-free shot of the whole receipt
                        // for Expense, and otherwise says the photo is required to record mileage.
                        LinearLayout card = LayoutBuilder.addCard(this.activity, null, ThemeColors.COLOR_BACKGROUND_ALT, 16, 1);
                        card.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.COLOR_BACKGROUND_ALT, 14, ThemeColors.COLOR_DIVIDER));
                        ViewGroup.LayoutParams layoutParams = LayoutBuilder.addIcon(this.activity, R.drawable.ic_camera, card, 26, ThemeColors.COLOR_TEXT_SECONDARY).getLayoutParams();
                        ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                        LayoutBuilder.addSpace(card, this.activity, 8);
                        TintedTextView photoHint = LayoutBuilder.addText(this.activity, name.equals("file_ids") ? "До 3 фото, JPG/PNG" : Checks.areEqual(actionKind, "Expense") ? "Сфотографируйте чек целиком, без бликов" : "Обязательно — фиксируем пробег", card, 12.0F, 0, 0, 24);
                        LinearLayout previewRow = LayoutBuilder.addRow(this.activity, card, 0, 2);
                        // Starts empty and is handed to both handlers before the remove button
                        // exists. It is filled with that button once the button is built, so the
                        // handlers find it there when they run.
                        CursorHolder photoTakenHolder = new CursorHolder();
                        FileAttachmentAction onClick1 = new FileAttachmentAction(num, template, busy, recognizeAgain, recognitionDone, photoCounter, photoTakenHolder, photoHolder, scanResult, scanText, retryButton, hintContainer, hintLabel, pendingRequest, callback, photoHint, previewRow, this.activity, name, focusField, selectedRecords, uploadedFiles, inputFields, this.views, values);
                        MainActivity.addButton$default(this.activity, name.equals("file_ids") ? "Добавить фото" : "Сфотографировать / выбрать файл", card, false, onClick1, 12);
                        // The retry-recognition button exists only when a focus field is set. It
                        // starts hidden and is published through retryButton for the recognition
                        // handlers.
                        if (focusField != null) {
                            View retryPhoto = MainActivity.addButton$default(this.activity, "Повторить распознавание этого фото", card, false, new TaggedHolder(6, recognizeAgain, photoHolder), 12);
                            retryPhoto.setVisibility(View.GONE);
                            retryButton.value = retryPhoto;
                        }
                        LayoutBuilder.addSpace(this.activity.content(), this.activity, 18);
                        // The remove button starts hidden. This branch puts no entry in views;
                        // FileAttachmentAction receives views, selectedRecords and uploadedFiles.
                        PhotoRemover onRemove = new PhotoRemover(selectedRecords, this.activity, uploadedFiles, previewRow, photoCounter, photoHint, photoTakenHolder, scanResult, scanText, recognizeAgain, recognitionDone, focusField, retryButton, inputFields, hintContainer, hintLabel);
                        View removeButton = MainActivity.addButton$default(this.activity, "Убрать фото", card, false, onRemove, 12);
                        removeButton.setVisibility(View.GONE);
                        photoTakenHolder.value = removeButton;
                    } else if (CapacityCalc.mapOf(new Pair2[]{new Pair2("vehicle_id", "vehicles"), new Pair2("driver_id", "drivers"), new Pair2("shift_id", "shifts"), new Pair2("assignee_id", "team"), new Pair2("rule_id", "maintenance/rules"), new Pair2("service_request_id", "maintenance/requests")}).containsKey(name)) {
                        LinearLayout contentBox = MainActivity.addCard$default(this.activity, 3);
                        MainActivity.addText$default(this.activity, label, contentBox, 0, 12);
                        if (current != null && !current.equals(JSONObject.NULL)) {
                            text = current.toString();
                        }
                        // A one-element array gives RecordPicker and the views entry the same
                        // mutable slot, so a pick made later is what the form reads.
                        String[] valuesArr = {text};
                        // The summary shows "Не выбрано" when no id is present and "Выбрана
                        // текущая запись" otherwise. It never shows the id itself.
                        TintedTextView summary = MainActivity.addText$default(this.activity, valuesArr[0].length() == 0 ? "Не выбрано" : "Выбрана текущая запись", contentBox, 13, 8);
                        RecordPicker onClick = new RecordPicker(name, values, this.activity, requiredFields, label, valuesArr, summary, selectedRecords, photoHolder);
                        MainActivity.addButton$default(this.activity, "Выбрать", contentBox, false, onClick, 12);
                        this.views.put(name, new ListIndexer(6, valuesArr));
                    } else if (CollectionHelpersKt.listOf(new String[]{"date", "date-time"}).contains(JsonUtils.getString("format", (JSONObject) schemaHolder.value))) {
                        CursorHolder holder = new CursorHolder();
                        holder.value = current != null && !current.equals(JSONObject.NULL) ? current.toString() : "";
                        boolean equals = JsonUtils.getString("format", (JSONObject) schemaHolder.value).equals("date");
                        // A required date left empty is prefilled with now in the activity's time
                        // zone: an ISO local date for "date", or an ISO-8601 instant in UTC for
                        // "date-time". Optional dates stay empty.
                        if (((CharSequence) holder.value).length() == 0 && requiredFields.contains(name)) {
                            ZoneId zone = this.activity.timeZone();
                            holder.value = equals ? LocalDate.now(zone).toString() : ZonedDateTime.now(zone).toInstant().toString();
                        }
                        String shown;
                        if (((CharSequence) holder.value).length() == 0) {
                            shown = "Не указано";
                        } else {
                            shown = ServiceLabels.formatTimestamp((String) holder.value, this.activity.timeZone());
                        }
                        TintedTextView summary2 = MainActivity.addText$default(this.activity, Helpers.concat(label, ": ", shown), null, 13, 10);
                        // Appends " и время" to the button label for date-time. For "date" it
                        // appends text, which this branch leaves empty.
                        String string4 = equals ? text : " и время";
                        MainActivity.addButton$default(this.activity, "Выбрать дату".concat(string4), null, false, new FormFieldValidator(this.activity, holder, equals, summary2, label), 14);
                        // Only optional dates get a button that clears the value. It shares holder
                        // and the summary with the picker.
                        if (!requiredFields.contains(name)) {
                            MainActivity.addButton$default(this.activity, "Не указывать дату", null, false, new TaskRunner2(holder, summary2, label, 4), 14);
                        }
                        this.views.put(name, new ListIndexer(7, holder));
                    } else {
                        // A checkbox starts checked only for Boolean.TRUE; a string "true" leaves
                        // it unchecked.
                        if (JsonUtils.getString("type", (JSONObject) schemaHolder.value).equals("boolean")) {
                            CheckBox checkBox3 = new CheckBox(this.activity);
                            checkBox3.setText(label);
                            checkBox3.setChecked(Checks.areEqual(current, Boolean.TRUE));
                            this.activity.content().addView(checkBox3);
                            this.views.put(name, new ListIndexer(8, checkBox3));
                        } else if (((JSONObject) schemaHolder.value).optJSONArray("enum") != null) {
                            List listOfString = JsonUtils.getStringList("enum", (JSONObject) schemaHolder.value);
                            // An empty choice labelled "Выберите…" is placed before the enum
                            // values, so a field with no current value starts on it. Each value is
                            // shown through translateLabel.
                            List items3 = CollectionHelpersKt.listOf(new Pair2("", "Выберите…"));
                            ArrayList items4 = new ArrayList<>(CollectionOps.sizeOrDefault(listOfString));
                            for (String item : (List<String>) listOfString) {
                                String itemLabel = ServiceLabels.translateLabel(item);
                                items4.add(new Pair2(item, itemLabel));
                            }
                            ArrayList labels = CollectionOps.plus(items3, items4);
                            if (current != null && !current.equals(JSONObject.NULL)) {
                                text = current.toString();
                            }
                            TaggedHolder enumSpinner = ReceiptFormHelper.addSpinnerRow(this.activity, label, labels, text, 8);
                            this.views.put(name, new SpinnerValue(enumSpinner, 0));
                        } else {
                            // Listed numeric names get a numeric input even if the schema type is
                            // not "integer". The same flag is passed to FormFieldValidator.
                            boolean refreshView = ListUtil.setOf(new String[]{"amount", "reading", "gross", "fee", "rent", "rate", "fuel_norm", "odometer", "due_km", "last_km", "interval_km", "quantity", "daily_price"}).contains(name);
                            LinearLayout linearLayout;
                            // The focus field goes into a card that starts hidden, with a hidden
                            // label above it. Both are published through hintContainer and
                            // hintLabel for the recognition flow; every other field goes straight
                            // into the content area.
                            if (name.equals(focusField)) {
                                View hiddenLabel = MainActivity.addText$default(this.activity, "", null, 15, 2);
                                hiddenLabel.setVisibility(View.GONE);
                                this.hintLabel.value = hiddenLabel;
                                linearLayout = MainActivity.addCard$default(this.activity, 3);
                                this.hintContainer.value = linearLayout;
                                linearLayout.setVisibility(View.GONE);
                            } else {
                                linearLayout = this.activity.content();
                            }
                            // The focus field is never prefilled, leaving its text to recognition
                            // or the user.
                            if (!name.equals(focusField) && current != null && !current.equals(JSONObject.NULL)) {
                                text = current.toString();
                            }
                            boolean integerType = refreshView || JsonUtils.getString("type", (JSONObject) schemaHolder.value).equals("integer");
                            // The last flag is true only for description, reason, note and
                            // checklist.
                            SearchField input2 = this.activity.addField(label, text, linearLayout, integerType, ListUtil.setOf(new String[]{"description", "reason", "note", "checklist"}).contains(name));
                            inputFields.put(name, input2);
                            if (name.equals(focusField)) {
                                // Runs after the input is stored in inputFields, so the refresh
                                // can find the focus field's input there.
                                ReceiptFormHelper.refreshFormViews(hintContainer, recognitionDone, recognizeAgain, focusField, hintLabel, scanResult, retryButton, inputFields);
                            }
                            this.views.put(name, new FormFieldValidator(input2, refreshView, name, schemaHolder, label, 2));
                        }
                    }
                }
            }
            // Shown after all fields for kinds whose numbers a reviewer checks against the photo.
            // It states that recognition does not replace confirmation.
            if (CollectionHelpersKt.listOf(new String[]{"Expense", "OpenShift", "CloseShift", "PauseShift", "ObservationReview"}).contains(actionKind)) {
                MainActivity.addText$default(this.activity, "Проверяющий сверит число с фотографией. Распознавание не заменяет подтверждение.", null, 13, 10);
            }
            String button;
            // Chooses the submit label by kind. PauseShift, ObservationReview and every other kind
            // fall to "Сохранить".
            switch (actionKind) {
                case "ServiceRequest":
                    button = "Отправить заявку";
                    break;
                case "OpenShift":
                    button = "Начать смену";
                    break;
                case "CloseShift":
                    button = "Завершить смену";
                    break;
                case "Expense":
                    button = "Подтвердить";
                    break;
                case "Problem":
                    button = "Отправить";
                    break;
                default:
                    button = "Сохранить";
                    break;
            }
            LinearLayout footer = this.activity.footer();
            // The submitter gets views, values, schema and the shared holders, so it reads
            // whatever the widgets and photo handlers left there at click time.
            FormPayloadSubmitter onSubmit = new FormPayloadSubmitter(this.callback, this.activity, this.recognizeAgain, this.editable, this.focusField, this.selectedRecords, this.schema, this.views, this.template, values, this.scanResult, this.scanText, this.requiredFields, this.uploadedFiles, this.resultHolder);
            this.activity.addButton(button, footer, true, true, onSubmit);
            // The cancel button loses its background and uses the secondary text color, so it
            // reads as a secondary action next to the submit button.
            ActionButton cancelButton = MainActivity.addButton$default(this.activity, "Отмена", this.activity.footer(), false, new ScreenTask(this.activity, 25), 12);
            cancelButton.setBackground(null);
            cancelButton.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
            // Both activity callbacks are assigned last, replacing any earlier ones, and they
            // capture the same holders and maps as the widgets.
            this.activity.cancelCallback = new MainActivityTask2(this.busy, this.pendingRequest, this.selectedRecords, this.activity);
            this.activity.afterAction = new AfterAction(this.template, this.callback, this.activity, this.resultHolder, this.selectedRecords, this.uploadedFiles);
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable, including checked JSON exceptions, propagates unchanged.
            // sneakyThrow's return type only lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked at runtime, so the original throwable is
        // thrown as is and the method never returns normally.
        throw (T) thrown;
    }
}

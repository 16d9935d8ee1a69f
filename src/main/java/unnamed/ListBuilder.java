/*
 * Builds and refreshes the Android list screens for shifts, expenses, requests, tasks,
 * notifications and history from JSON records. openListScreen picks a screen title and passes it
 * with a new screen task to MainActivity.showScreen. loadPage builds a query map and hands it to
 * the activity's async runner, and switchTab resets the shared state before calling loadPage for
 * the other tab. populateList filters the records, then renders notification cards, date-grouped
 * tasks or generic menu rows into one LinearLayout. The BooleanHolder (completed tab chosen), the
 * CursorHolder paging cursor and the list and set are mutable state shared by these methods.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

public abstract class ListBuilder {
    /**
     * The history flag swaps in HISTORY only to choose the title, which then comes from that
     * constant's own title field; the screen task still gets the original category plus the flag.
     * Role is compared with equals, so it must be non-null for expenses.
     */
    public static final void openListScreen(MainActivity mainActivity, ExpenseCategory expenseCategory, boolean history) {
        ExpenseCategory categoryArg = history ? ExpenseCategory.HISTORY : expenseCategory;
        String title;
        switch (categoryArg) {
            case EXPENSES:
                title = mainActivity.role.equals("accountant") ? "Документы" : "Мои чеки";
                break;
            case SHIFTS:
                title = "Мои смены";
                break;
            case TASKS:
                title = "Мои задачи";
                break;
            default:
                title = categoryArg.title;
                break;
        }
        MainActivity.showScreen(mainActivity, title, new NotificationsScreenTask(mainActivity, expenseCategory, history, 1));
    }

    /**
     * Rebuilds linearLayout on every call. button and button2 act as the two tab buttons and are
     * painted the way switchTab paints activeTab and completedTab; button3 is the mark-all
     * control. Any of these three may be null and is then skipped. arrayList must hold JSONObject
     * elements.
     */
    public static final void populateList(LinearLayout linearLayout, Button button, MainActivity mainActivity,
            BooleanHolder booleanHolder, Button button2, ArrayList arrayList, Button button3,
            ExpenseCategory expenseCategory, boolean history, ActionButton actionButton, CursorHolder cursorHolder) {
        // Removing the old views first lets this run again after every load without stacking
        // duplicate rows.
        linearLayout.removeAllViews();
        // The chosen tab gets COLOR_BACKGROUND_ALT and the other COLOR_CARD: with
        // booleanHolder.value false, button is highlighted; with true, button2 is.
        if (button != null) {
            button.setBackground(LayoutBuilder.roundedBackground(mainActivity,
                    !booleanHolder.value ? ThemeColors.COLOR_BACKGROUND_ALT : ThemeColors.COLOR_CARD, 12, null));
        }
        if (button2 != null) {
            button2.setBackground(LayoutBuilder.roundedBackground(mainActivity,
                    booleanHolder.value ? ThemeColors.COLOR_BACKGROUND_ALT : ThemeColors.COLOR_CARD, 12, null));
        }
        // Keep only the items that belong to the selected queue
        List items = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object element = arrayList.get(i);
            JSONObject item = (JSONObject) element;
            boolean keep;
            // A request counts as finished when its status is completed or rejected, and it is
            // kept only when that matches history. The history view therefore shows finished
            // requests and the live view the rest; e.g. status pending with history false is kept.
            if (expenseCategory == ExpenseCategory.REQUESTS) {
                keep = ListUtil.setOf(new String[]{"completed", "rejected"})
                        .contains(JsonUtils.getString("status", item)) == history;
            } else if (expenseCategory == ExpenseCategory.EXPENSES && history) {
                keep = ListUtil.setOf(new String[]{"accepted", "rejected"})
                        .contains(JsonUtils.getString("review_status", item));
            } else {
                // Every category except TASKS is kept unconditionally here. A task is kept when
                // being completed or canceled agrees with booleanHolder.value, so a canceled task
                // appears only when the flag is true.
                keep = expenseCategory != ExpenseCategory.TASKS
                        || ListUtil.setOf(new String[]{"completed", "canceled"})
                                .contains(JsonUtils.getString("status", item)) == booleanHolder.value;
            }
            if (keep) {
                items.add(element);
            }
        }
        // Only shifts are reordered at this point, using a RecordComparator wrapped twice in
        // SortComparator; the notification and task branches below apply their own sorting.
        if (expenseCategory == ExpenseCategory.SHIFTS) {
            RecordComparator recordComparator = new RecordComparator(2);
            SortComparator sortComparator = new SortComparator(recordComparator, mainActivity);
            items = CollectionOps.sortedWith(items, new SortComparator(1, sortComparator));
        }
        // button3 is enabled only when at least one filtered item has an empty read_at, the
        // activity is not busy, and the API reports no last request. If every item is read, it
        // stays disabled even when idle.
        if (button3 != null) {
            boolean hasUnread = false;
            for (Object element : items) {
                if (JsonUtils.getString("read_at", (JSONObject) element).length() == 0) {
                    hasUnread = true;
                    break;
                }
            }
            button3.setEnabled(hasUnread && !mainActivity.busy && mainActivity.api().getLastRequest() == null);
        }
        // ReadNotifier captures every argument of this call and is handed to each unread card's
        // checkbox task.
        if (expenseCategory == ExpenseCategory.NOTIFICATIONS) {
            ReadNotifier readNotifier = new ReadNotifier(linearLayout, button, mainActivity, booleanHolder, button2,
                    arrayList, button3, expenseCategory, history, actionButton, cursorHolder);
            RecordComparator recordComparator = new RecordComparator(5);
            // Cards are drawn in the order produced by RecordComparator(5) through SortComparator,
            // not in the filtered order.
            for (JSONObject item2 : (List<JSONObject>) CollectionOps.sortedWith(items,
                    new SortComparator(2, recordComparator))) {
                // Severity maps to a badge text and accent colour. Any value other than urgent or
                // important, including an empty one, falls back to the planned label in the
                // secondary colour.
                String severity = JsonUtils.getString("severity", item2);
                Pair2 pair;
                if (severity.equals("urgent")) {
                    pair = new Pair2("Срочно", ThemeColors.COLOR_ERROR);
                } else if (severity.equals("important")) {
                    pair = new Pair2("Важно", ThemeColors.COLOR_ACCENT_GOLD);
                } else {
                    pair = new Pair2("Планируется", ThemeColors.COLOR_TEXT_SECONDARY);
                }
                String str4 = (String) pair.first;
                int accent = ((Number) pair.second).intValue();
                String title2 = JsonUtils.getString("title", item2);
                // The title falls back from title to text and finally to a fixed label, so the
                // card and its content descriptions never get an empty name.
                if (title2.length() == 0) {
                    title2 = JsonUtils.getString("text", item2);
                }
                if (title2.length() == 0) {
                    title2 = "Уведомление";
                }
                LinearLayout linearLayout3 = LayoutBuilder.addCard(mainActivity, linearLayout, ThemeColors.COLOR_CARD, 12, 8);
                // The border reuses the severity accent at 45% alpha, so the outline colour
                // follows the badge.
                linearLayout3.setBackground(LayoutBuilder.roundedBackground(mainActivity, ThemeColors.COLOR_CARD, 16,
                        ThemeColors.withAlpha(accent, 0.45f)));
                linearLayout3.setContentDescription("Уведомление: ".concat(title2));
                // In the top row the badge takes the remaining width through weight 1, and the
                // creation time sits at its natural width with an 8dp start margin.
                LinearLayout topRow = LayoutBuilder.addRow(mainActivity, linearLayout3, 0, 2);
                LayoutBuilder.addText(mainActivity, str4, topRow, 11.0f, accent, 700, 32)
                        .setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                // If created_at does not parse, formatDateTime returns the raw string, so that
                // text is shown instead of a formatted time.
                TintedTextView createdText = LayoutBuilder.addText(mainActivity,
                        formatDateTime(mainActivity, JsonUtils.getString("created_at", item2)), topRow, 10.0f, 0, 0, 56);
                // Gravity.END keeps the timestamp on the trailing side in RTL layouts too.
                createdText.setGravity(Gravity.END);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginStart(mainActivity.dp(8));
                createdText.setLayoutParams(layoutParams);
                LayoutBuilder.addSpace(linearLayout3, mainActivity, 8);
                LayoutBuilder.addText(mainActivity, title2, linearLayout3, 14.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                // The detail line and its spacer are added only when detail is non-empty.
                if (JsonUtils.getString("detail", item2).length() > 0) {
                    LayoutBuilder.addSpace(linearLayout3, mainActivity, 6);
                    LayoutBuilder.addText(mainActivity, JsonUtils.getString("detail", item2), linearLayout3, 12.0f, 0, 0, 56);
                }
                LayoutBuilder.addSpace(linearLayout3, mainActivity, 4);
                // An item counts as read whenever read_at is non-empty. Read items show a checked,
                // disabled box and unread ones an unchecked, enabled one.
                boolean isRead = JsonUtils.getString("read_at", item2).length() > 0;
                CheckBox checkBox = new CheckBox(mainActivity);
                checkBox.setText(isRead ? "Прочитано" : "Отметить прочитанным");
                checkBox.setContentDescription(checkBox.getText() + ": " + title2);
                checkBox.setChecked(isRead);
                checkBox.setEnabled(!isRead);
                checkBox.setTextSize(12.0f);
                checkBox.setTypeface(LayoutBuilder.font(mainActivity, 500, 2));
                // The 48dp minimum height gives the checkbox the usual Android touch-target size.
                checkBox.setMinimumHeight(mainActivity.dp(48));
                checkBox.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
                checkBox.setButtonTintList(ColorStateList.valueOf(ThemeColors.COLOR_ACCENT_GOLD));
                checkBox.setOnCheckedChangeListener(new ReadChangeListener(isRead));
                linearLayout3.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The checkbox is built by hand instead of through LayoutBuilder, so the
                // activity's resolved theme is applied to it explicitly.
                ThemeApplier screen = mainActivity.themeApplier();
                screen.applyThemeToView(checkBox, ThemeResolver.resolve(screen.activity));
                // Only unread items get a click task; read boxes are also disabled, so they cannot
                // be unmarked.
                if (!isRead) {
                    mainActivity.bindClick(checkBox, true, new MainActivityTask2(checkBox, mainActivity, item2, readNotifier));
                }
                // Problem reports, and any kind starting with schedule., make the whole card
                // clickable, handing the item to ActionCallable with code 29.
                if (JsonUtils.getString("kind", item2).equals("shift.problem_report")
                        || JsonUtils.getString("kind", item2).startsWith("schedule.")) {
                    mainActivity.bindClick(linearLayout3, false, new ActionCallable(mainActivity, item2, 29));
                }
                // The spacer between cards goes on the outer list, not inside the card.
                LayoutBuilder.addSpace(linearLayout, mainActivity, 8);
            }
        } else if (expenseCategory == ExpenseCategory.TASKS) {
            // Group tasks by their due date relative to today
            LocalDate today = LocalDate.now(mainActivity.timeZone());
            LinkedHashMap groups = new LinkedHashMap<>();
            for (Object element : items) {
                JSONObject item = (JSONObject) element;
                Object parsed;
                // Today and each due_at are both taken in the activity's time zone, so the
                // comparison uses one calendar. An empty or malformed due_at throws inside
                // Instant.parse; the error is caught and turned into null, which files the task
                // under БЕЗ СРОКА.
                try {
                    parsed = Instant.parse(JsonUtils.getString("due_at", item)).atZone(mainActivity.timeZone())
                            .toLocalDate();
                } catch (Throwable e) {
                    parsed = new ErrorResult(e);
                }
                if (parsed instanceof ErrorResult) {
                    parsed = null;
                }
                LocalDate due = (LocalDate) parsed;
                // The default is overdue, because a due date before today fails every test and
                // keeps this key. A finished status wins over any date; after that come a missing
                // date, today, up to seven days ahead inclusive, then later. E.g. due in 7 days
                // gives НА ЭТОЙ НЕДЕЛЕ, in 8 days ПОЗЖЕ, and yesterday ПРОСРОЧЕНО.
                String groupKey = "ПРОСРОЧЕНО";
                if (ListUtil.setOf(new String[]{"completed", "canceled"}).contains(JsonUtils.getString("status", item))) {
                    groupKey = "ГОТОВО";
                } else if (due == null) {
                    groupKey = "БЕЗ СРОКА";
                } else if (due.compareTo(today) >= 0) {
                    if (due.equals(today)) {
                        groupKey = "СЕГОДНЯ";
                    } else if (due.compareTo(today.plusDays(7L)) <= 0) {
                        groupKey = "НА ЭТОЙ НЕДЕЛЕ";
                    } else {
                        groupKey = "ПОЗЖЕ";
                    }
                }
                // Groups are created on first use, so only keys with at least one task exist in
                // the map.
                Object group = groups.get(groupKey);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(groupKey, group);
                }
                ((List) group).add(element);
            }
            // Rendering follows this fixed order rather than the map's insertion order, and keys
            // without tasks are skipped, so no empty headers appear.
            for (String groupKey : (List<String>) CollectionHelpersKt.listOf(new String[]{"ПРОСРОЧЕНО", "СЕГОДНЯ",
                    "НА ЭТОЙ НЕДЕЛЕ", "ПОЗЖЕ", "БЕЗ СРОКА", "ГОТОВО"})) {
                List groupItems = (List) groups.get(groupKey);
                if (groupItems != null) {
                    // The header holds the group name stretched by weight 1, then a badge with the
                    // task count; overdue headers and badges use the error colour.
                    LinearLayout header = LayoutBuilder.addRow(mainActivity, linearLayout, 0, 2);
                    LayoutBuilder.addText(mainActivity, groupKey, header, 10.0f,
                            Checks.areEqual(groupKey, "ПРОСРОЧЕНО") ? ThemeColors.COLOR_ERROR
                                    : ThemeColors.COLOR_TEXT_SECONDARY, 700, 32)
                            .setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    LayoutBuilder.addBadge(mainActivity, String.valueOf(groupItems.size()), header,
                            Checks.areEqual(groupKey, "ПРОСРОЧЕНО") ? ThemeColors.COLOR_ERROR
                                    : ThemeColors.COLOR_ACCENT_GOLD);
                    LayoutBuilder.addSpace(linearLayout, mainActivity, 10);
                    // Within a group, tasks are ordered by RecordComparator(1).
                    for (JSONObject item3 : (List<JSONObject>) CollectionOps.sortedWith(groupItems,
                            new RecordComparator(1))) {
                        // The subtitle prefers description, then a description of the attached
                        // vehicle, then empty. A vehicle object with no keys is not described.
                        JSONObject vehicle = JsonUtils.getObject("vehicle", item3);
                        String subtitle = vehicle.length() == 0 ? "" : ServiceLabels.describeItem(vehicle);
                        String taskTitle = JsonUtils.getString("title", item3);
                        String description = JsonUtils.getString("description", item3);
                        if (description.length() != 0) {
                            subtitle = description;
                        }
                        // Tasks without due_at show no date text. Overdue rows use the error
                        // colour and others gold, and a click hands the task to ActionCallable
                        // with code 23.
                        LayoutBuilder.addMenuItem(mainActivity, taskTitle, subtitle, null,
                                JsonUtils.getString("due_at", item3).length() == 0 ? ""
                                        : formatDateTime(mainActivity, JsonUtils.getString("due_at", item3)),
                                Checks.areEqual(groupKey, "ПРОСРОЧЕНО") ? ThemeColors.COLOR_ERROR
                                        : ThemeColors.COLOR_ACCENT_GOLD,
                                R.drawable.ic_tasks, linearLayout, null, 0, new ActionCallable(mainActivity, item3, 23), 900);
                    }
                    LayoutBuilder.addSpace(linearLayout, mainActivity, 6);
                }
            }
        } else {
            // This branch builds generic rows for shifts, expenses, requests and any other
            // category. review_status takes precedence over status, so expenses are coloured and
            // labelled by their review and other records by their own status.
            for (JSONObject itemForTitle : (List<JSONObject>) items) {
                String status = JsonUtils.getString("review_status", itemForTitle);
                if (status.length() == 0) {
                    status = JsonUtils.getString("status", itemForTitle);
                }
                int color;
                // accepted, completed and closed map to success; rejected and canceled map to
                // error; anything else, including an empty status, maps to gold.
                switch (status) {
                    case "accepted":
                        color = ThemeColors.COLOR_SUCCESS;
                        break;
                    case "completed":
                        color = ThemeColors.COLOR_SUCCESS;
                        break;
                    case "closed":
                        color = ThemeColors.COLOR_SUCCESS;
                        break;
                    case "rejected":
                        color = ThemeColors.COLOR_ERROR;
                        break;
                    case "canceled":
                        color = ThemeColors.COLOR_ERROR;
                        break;
                    default:
                        color = ThemeColors.COLOR_ACCENT_GOLD;
                        break;
                }
                String title3;
                // A shift uses the vehicle description as its title only when plate is non-empty.
                // Otherwise it uses the fixed no-vehicle text, even if describeItem returned
                // something.
                if (expenseCategory == ExpenseCategory.SHIFTS) {
                    title3 = ServiceLabels.describeItem(itemForTitle);
                    if (!(JsonUtils.getString("plate", itemForTitle).length() > 0)) {
                        title3 = null;
                    }
                    if (title3 == null) {
                        title3 = "Автомобиль не указан";
                    }
                } else if (expenseCategory == ExpenseCategory.EXPENSES) {
                    // The expense title joins the accountant prefix, category label and driver
                    // name with " · " and drops empty parts. E.g. an accountant viewing a fuel
                    // check with no driver_name gets Чек · Заправка, while any other role gets
                    // just Заправка.
                    String prefix = Checks.areEqual(mainActivity.role, "accountant") ? "Чек" : "";
                    String categoryLabel;
                    if (JsonUtils.getString("category", itemForTitle).equals("fuel")) {
                        categoryLabel = "Заправка";
                    } else {
                        categoryLabel = ServiceLabels.translateLabel(JsonUtils.getString("category", itemForTitle));
                    }
                    List parts = new ArrayList<>();
                    for (Object part : CollectionHelpersKt.listOf(new String[]{prefix, categoryLabel,
                            JsonUtils.getString("driver_name", itemForTitle)})) {
                        if (((String) part).length() > 0) {
                            parts.add(part);
                        }
                    }
                    title3 = CollectionOps.joinToString(parts, " · ", null, null, null, 62);
                } else if (expenseCategory == ExpenseCategory.REQUESTS) {
                    // A request title falls back from vehicle_title to plate to title, and stays
                    // empty if all three are empty.
                    title3 = JsonUtils.getString("vehicle_title", itemForTitle);
                    if (title3.length() == 0) {
                        title3 = JsonUtils.getString("plate", itemForTitle);
                    }
                    if (title3.length() == 0) {
                        title3 = JsonUtils.getString("title", itemForTitle);
                    }
                } else {
                    // Other categories use title, or describeItem of the whole record when title
                    // is empty.
                    title3 = JsonUtils.getString("title", itemForTitle);
                    if (title3.length() == 0) {
                        title3 = ServiceLabels.describeItem(itemForTitle);
                    }
                }
                String subtitle;
                // The shift subtitle is the opening time, a dash, then the closing time, or смена
                // идёт while closed_at is empty. The mileage suffix follows; it is empty when
                // either odometer value fails to parse.
                if (expenseCategory == ExpenseCategory.SHIFTS) {
                    String opened = formatDateTime(mainActivity, JsonUtils.getString("opened_at", itemForTitle));
                    String closedAt = JsonUtils.getString("closed_at", itemForTitle);
                    String closed = closedAt.length() == 0 ? "смена идёт" : formatDateTime(mainActivity, closedAt);
                    String mileage = formatMileage(itemForTitle);
                    subtitle = opened + " – " + closed + mileage;
                } else if (expenseCategory == ExpenseCategory.REQUESTS) {
                    // A request subtitle falls back from title to description to the translated
                    // kind. A non-empty title appears here and is also the row title when
                    // vehicle_title and plate are both empty.
                    subtitle = JsonUtils.getString("title", itemForTitle);
                    if (subtitle.length() == 0) {
                        subtitle = JsonUtils.getString("description", itemForTitle);
                        if (subtitle.length() == 0) {
                            subtitle = ServiceLabels.translateLabel(JsonUtils.getString("kind", itemForTitle));
                        }
                    }
                } else {
                    // The quantity text is the normalized quantity plus the translated unit, and
                    // is omitted when quantity is empty. The time comes from occurred_at, or else
                    // created_at. If both are empty, formatDateTime returns the empty input, and
                    // with no quantity the subtitle is empty too.
                    String quantity = JsonUtils.getString("quantity", itemForTitle);
                    if (!(quantity.length() > 0)) {
                        quantity = null;
                    }
                    String quantityText;
                    if (quantity != null) {
                        quantityText = Helpers.concat(NumberFormatter.normalizeNumber(quantity), " ",
                                ServiceLabels.translateLabel(JsonUtils.getString("unit", itemForTitle)));
                    } else {
                        quantityText = "";
                    }
                    String occurredAt = JsonUtils.getString("occurred_at", itemForTitle);
                    if (occurredAt.length() == 0) {
                        occurredAt = JsonUtils.getString("created_at", itemForTitle);
                    }
                    List parts = new ArrayList<>();
                    for (Object part : CollectionHelpersKt.listOf(new String[]{quantityText,
                            formatDateTime(mainActivity, occurredAt)})) {
                        if (((String) part).length() > 0) {
                            parts.add(part);
                        }
                    }
                    subtitle = CollectionOps.joinToString(parts, " · ", null, null, null, 62);
                }
                // Only shifts and expenses show an amount. An empty source field leaves it blank;
                // otherwise the normalized number gets the BYN suffix.
                String rawAmount;
                if (expenseCategory == ExpenseCategory.SHIFTS) {
                    rawAmount = JsonUtils.getString("driver_income", itemForTitle);
                } else if (expenseCategory == ExpenseCategory.EXPENSES) {
                    rawAmount = JsonUtils.getString("amount", itemForTitle);
                } else {
                    rawAmount = "";
                }
                String amount = rawAmount.length() == 0 ? "" : NumberFormatter.normalizeNumber(rawAmount).concat(" BYN");
                String label;
                // accepted reads as processed for an accountant outside history, and as accepted
                // otherwise. pending reads as new (feminine form) for requests, new for
                // accountants, and under review for everyone else. Unknown statuses go through
                // translateLabel.
                switch (status) {
                    case "accepted":
                        label = Checks.areEqual(mainActivity.role, "accountant") && !history ? "Обработан" : "Принят";
                        break;
                    case "completed":
                        label = "Завершено";
                        break;
                    case "in_progress":
                        label = "В работе";
                        break;
                    case "pending":
                        label = expenseCategory == ExpenseCategory.REQUESTS ? "Новая"
                                : Checks.areEqual(mainActivity.role, "accountant") ? "Новый" : "На проверке";
                        break;
                    case "rejected":
                        label = "Отклонён";
                        break;
                    default:
                        label = ServiceLabels.translateLabel(status);
                        break;
                }
                int icon;
                if (expenseCategory == ExpenseCategory.REQUESTS) {
                    icon = R.drawable.ic_wrench;
                } else {
                    icon = expenseCategory == ExpenseCategory.SHIFTS ? R.drawable.ic_shifts : R.drawable.ic_document;
                }
                // Accountant expense rows get the extra Ч marker, and each row's click hands the
                // category and record to a RequestLoadTask.
                LayoutBuilder.addMenuItem(mainActivity, title3, subtitle, amount, label, color, icon, linearLayout,
                        expenseCategory == ExpenseCategory.EXPENSES && Checks.areEqual(mainActivity.role, "accountant")
                                ? "Ч" : "",
                        ThemeColors.COLOR_ACCENT_GOLD, new RequestLoadTask(mainActivity, expenseCategory, itemForTitle, 2),
                        512);
            }
        }
        // This checks the filtered items, not arrayList, so a non-empty source that filters to
        // nothing still shows the message. History takes precedence over category, and any
        // category not listed gets the notifications text.
        if (items.isEmpty()) {
            LayoutBuilder.addSpace(linearLayout, mainActivity, 20);
            String emptyText;
            if (history) {
                emptyText = "История пока пуста";
            } else if (expenseCategory == ExpenseCategory.SHIFTS) {
                emptyText = "Смен пока нет";
            } else if (expenseCategory == ExpenseCategory.EXPENSES) {
                emptyText = "Чеков пока нет";
            } else if (expenseCategory == ExpenseCategory.REQUESTS) {
                emptyText = "Новых заявок нет";
            } else if (expenseCategory == ExpenseCategory.TASKS) {
                emptyText = "Задач пока нет";
            } else {
                emptyText = "Новых уведомлений нет";
            }
            LayoutBuilder.addText(mainActivity, emptyText, linearLayout, 0.0f, 0, 0, 28);
        }
        // The load-more button is shown only while the cursor is non-empty, and is
        // GONE otherwise. cursorHolder.value must be a CharSequence.
        actionButton.setVisibility(((CharSequence) cursorHolder.value).length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds one page's query and starts the async load. Shifts ask for the latest records ordered
     * by closed_at; tasks pick their queue from the tab flag and requests from history; expense
     * history always asks for the completed queue; other combinations send no queue. The cursor is
     * sent as after only when appending with a non-empty cursor, and cursorHolder.value must be a
     * CharSequence for the cast.
     */
    public static final void loadPage(BooleanHolder booleanHolder, CursorHolder cursorHolder, CursorHolder stateHolder,
            ExpenseCategory expenseCategory, ActionButton actionButton, Button markAllButton, Button activeTab,
            Button completedTab, LinearLayout linearLayout, MainActivity mainActivity, ArrayList list,
            LinkedHashSet set, boolean history, boolean append) {
        LinkedHashMap query = new LinkedHashMap<>();
        if (expenseCategory == ExpenseCategory.SHIFTS) {
            query.putAll(CapacityCalc.mapOf(new Pair2("latest", "true"), new Pair2("order", "closed_at")));
        }
        if (expenseCategory == ExpenseCategory.TASKS) {
            query.put("queue", booleanHolder.value ? "completed" : "active");
        }
        if (expenseCategory == ExpenseCategory.REQUESTS) {
            query.put("queue", history ? "completed" : "active");
        }
        if (expenseCategory == ExpenseCategory.EXPENSES && history) {
            query.put("queue", "completed");
        }
        // Continue after the last loaded item when appending a page
        if (append && ((CharSequence) cursorHolder.value).length() > 0) {
            query.put("after", cursorHolder.value);
        }
        // runAsync receives a FormFieldValidator holding the query, append flag, category and
        // stateHolder, plus a ShiftListLoader holding every holder, view, the list and set and
        // both flags.
        mainActivity.runAsync(new FormFieldValidator(mainActivity, append, expenseCategory, stateHolder, query, 0),
                new ShiftListLoader(booleanHolder, cursorHolder, stateHolder, expenseCategory, actionButton,
                        markAllButton, activeTab, completedTab, linearLayout, mainActivity, list, set, append, history));
    }

    /**
     * Does nothing while mainActivity.busy is set. Otherwise it records the chosen tab, empties
     * the cursor, list and set, clears the views and hides the load-more button. It then loads the
     * first page with append false, so nothing from the previous tab carries over.
     */
    public static final void switchTab(BooleanHolder booleanHolder, CursorHolder cursorHolder, CursorHolder stateHolder,
            ExpenseCategory expenseCategory, ActionButton actionButton, Button activeTab, Button completedTab,
            Button markAllButton, LinearLayout linearLayout, MainActivity mainActivity, ArrayList list,
            LinkedHashSet set, boolean history, boolean completed) {
        if (mainActivity.busy) {
            return;
        }
        booleanHolder.value = completed;
        cursorHolder.value = "";
        list.clear();
        set.clear();
        linearLayout.removeAllViews();
        actionButton.setVisibility(View.GONE);
        // Same highlight rule as populateList: the chosen tab gets COLOR_BACKGROUND_ALT and the
        // other COLOR_CARD.
        if (activeTab != null) {
            activeTab.setBackground(LayoutBuilder.roundedBackground(mainActivity,
                    !booleanHolder.value ? ThemeColors.COLOR_BACKGROUND_ALT : ThemeColors.COLOR_CARD, 12, null));
        }
        if (completedTab != null) {
            completedTab.setBackground(LayoutBuilder.roundedBackground(mainActivity,
                    booleanHolder.value ? ThemeColors.COLOR_BACKGROUND_ALT : ThemeColors.COLOR_CARD, 12, null));
        }
        loadPage(booleanHolder, cursorHolder, stateHolder, expenseCategory, actionButton, markAllButton, activeTab,
                completedTab, linearLayout, mainActivity, list, set, history, false);
    }

    /**
     * Returns " · N км" for end_km minus start_km, or an empty string when either value is missing
     * or not a number. Zero prints as a plain 0 whatever its scale, and other results lose
     * trailing zeros: end 12345.50 and start 12300.00 give " · 45.5 км". toPlainString keeps a
     * difference like 100 from showing as 1E+2. A negative difference is printed as computed.
     */
    public static final String formatMileage(JSONObject item) {
        Object result;
        try {
            BigDecimal distance = new BigDecimal(JsonUtils.getString("end_km", item))
                    .subtract(new BigDecimal(JsonUtils.getString("start_km", item)));
            result = " · " + (distance.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : distance.stripTrailingZeros())
                    .toPlainString() + " км";
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        return (String) (result instanceof ErrorResult ? "" : result);
    }

    /**
     * Formats an ISO-8601 instant into day.month · hour:minute in the activity's time zone. Any
     * parse failure, including an empty string, returns the input unchanged, so the raw value
     * still shows.
     */
    public static final String formatDateTime(MainActivity mainActivity, String value) {
        Object result;
        try {
            result = Instant.parse(value).atZone(mainActivity.timeZone())
                    .format(DateTimeFormatter.ofPattern("dd.MM · HH:mm"));
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        return (String) (!(result instanceof ErrorResult) ? result : value);
    }

    /**
     * Like formatDateTime but shows only hour:minute, and returns an empty string instead of the
     * raw input when parsing fails.
     */
    public static final String formatTime(MainActivity mainActivity, String value) {
        Object result;
        try {
            result = Instant.parse(value).atZone(mainActivity.timeZone()).format(DateTimeFormatter.ofPattern("HH:mm"));
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        return (String) (result instanceof ErrorResult ? "" : result);
    }
}

/*
 * Screen-building helpers for the main activity that read and write shared state through holder
 * objects passed in by the caller. bindCalendarDay shows the held date as a Russian month-year
 * button label and weekday line, and moves the date strip. resetDateSelection clears a row to a
 * loading message and asks the scheduler for the held date. bindStatusFilter draws the
 * review-status buttons, and loadReviewRequests fetches a filtered page. buildNameFields splits a
 * full name into three input fields.
 */
package unnamed;

import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ScreenBinder {
    public static final void bindCalendarDay(final ActionButton actionButton, CursorHolder cursorHolder, final TintedTextView tintedTextView, final DateStripView dateStripView, final IntHolder intHolder) {
        Locale localeForLanguageTag = Locale.forLanguageTag("ru");
        String pattern = "LLLL yyyy";
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(pattern, localeForLanguageTag);
        // cursorHolder.value must be a LocalDate. "LLLL yyyy" uses the standalone month name, so
        // the label reads as a calendar heading with the month and a four-digit year.
        actionButton.setText(((LocalDate) cursorHolder.value).format(ofPattern));
        // The description uses LocalDate.toString, so it carries the ISO yyyy-MM-dd form rather
        // than the formatted text.
        actionButton.setContentDescription("Выбрать дату: " + cursorHolder.value);
        Locale localeForLanguageTag2 = Locale.forLanguageTag("ru");
        String pattern2 = "EEEE, d MMMM";
        // Gives the full weekday name, the day number without padding, and the full month name.
        String format = ((LocalDate) cursorHolder.value).format(DateTimeFormatter.ofPattern(pattern2, localeForLanguageTag2));
        tintedTextView.setText(format);
        // intHolder is read as a flag: any nonzero value passes true.
        dateStripView.selectDate((LocalDate) cursorHolder.value, intHolder.value != 0);
    }

    public static final void resetDateSelection(CursorHolder cursorHolder, DateScheduler dateScheduler, ActionButton actionButton, LinearLayout linearLayout, MainActivity mainActivity) {
        // Cancels any running animation and restores position and opacity before clearing, so the
        // loading text appears fully in place.
        linearLayout.animate().cancel();
        linearLayout.setTranslationX(0.0f);
        linearLayout.setAlpha(1.0f);
        linearLayout.removeAllViews();
        LayoutBuilder.addText(mainActivity, "Загрузка смен…", linearLayout, 0.0f, 0, 0, 28);
        // The button is hidden and takes no space while loading.
        actionButton.setVisibility(View.GONE);
        LocalDate localDate = (LocalDate) cursorHolder.value;
        localDate.getClass();
        // The gate decides whether loading may start. When it allows loading, the date is recorded
        // as lastDate, but schedule is called only when the scheduler is not already running.
        if (((Boolean) dateScheduler.gate.invoke()).booleanValue()) {
            dateScheduler.lastDate = localDate;
            if (!dateScheduler.running) {
                dateScheduler.schedule(localDate);
            }
        }
    }

    /**
     * The list must contain an entry whose key equals categoryHolder's value, otherwise
     * NoSuchElementException is thrown. Redraws the option buttons on each call.
     */
    public static final void bindStatusFilter(final ThumbnailLoader listState, final CursorHolder statusHolder, final CursorHolder categoryHolder, final CursorHolder afterHolder, final ActionButton actionButton, final ActionButton otherButton, final LinearLayout linearLayout, final LinearLayout otherLayout, final MainActivity mainActivity, final ArrayList arrayList, final LinkedHashSet linkedHashSet, final List list) {
        // Finds the first pair whose first element equals the selected category, shows its second
        // element with a down-arrow on the header button, and then draws the four status options.
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object next = it.next();
            if (Checks.areEqual(((Pair2) next).first, categoryHolder.value)) {
                actionButton.setText(((Pair2) next).second + " ▾");
                Pair2[] statusOptions = new Pair2[4];
                // An empty key means no status filter; loadReviewRequests sends no review_status
                // parameter when the held status is empty.
                statusOptions[0] = new Pair2("", "Все");
                statusOptions[1] = new Pair2("pending", "На проверке");
                statusOptions[2] = new Pair2("accepted", "Приняты");
                statusOptions[3] = new Pair2("rejected", "Отклонены");
                final List options = CollectionHelpersKt.listOf(statusOptions);
                final String selectedKey = (String) statusHolder.value;
                // One action object is shared by all four buttons, and each button's task pairs it
                // with that button's own key.
                final StatusFilterAction filterAction = new StatusFilterAction(listState, statusHolder, categoryHolder, afterHolder, actionButton, otherButton, linearLayout, otherLayout, mainActivity, arrayList, linkedHashSet, list);
                linearLayout.removeAllViews();
                Iterator optionIterator = options.iterator();
                while (optionIterator.hasNext()) {
                    Object option = optionIterator.next();
                    String key = (String) ((Pair2) option).first;
                    ActionButton addButton = MainActivity.addButton$default(mainActivity, (String) ((Pair2) option).second, linearLayout, false, new TaskRunner2(mainActivity, filterAction, key, 2), 12);
                    addButton.setTextSize(10.0f);
                    addButton.setPadding(mainActivity.dp(2), 0, mainActivity.dp(2), 0);
                    // Zero width with weight 1 splits the row equally among the buttons, each 44
                    // dp tall with a 3 dp right margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, mainActivity.dp(44), 1.0f);
                    layoutParams.rightMargin = mainActivity.dp(3);
                    addButton.setLayoutParams(layoutParams);
                    // The option whose key equals the current status gets the gold background,
                    // deep text color and the selected state; the others get the alternate
                    // background and secondary text.
                    addButton.setBackground(LayoutBuilder.roundedBackground(mainActivity, Checks.areEqual(key, selectedKey) ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_BACKGROUND_ALT, 10, null));
                    addButton.setTextColor(Checks.areEqual(key, selectedKey) ? ThemeColors.COLOR_SURFACE_DEEP : ThemeColors.COLOR_TEXT_SECONDARY);
                    addButton.setSelected(Checks.areEqual(key, selectedKey));
                }
                return;
            }
        }
    }

    public static final void loadReviewRequests(final ThumbnailLoader listState, final CursorHolder categoryHolder, final CursorHolder statusHolder, final CursorHolder afterHolder, final ActionButton actionButton, final LinearLayout linearLayout, final MainActivity mainActivity, final ArrayList arrayList, final LinkedHashSet linkedHashSet, boolean appending) {
        // Parameters keep insertion order. latest=true is always sent, category and review_status
        // only when non-empty, and after only when appending a further page.
        LinkedHashMap linkedHashMap = new LinkedHashMap(CapacityCalc.mapCapacity(1));
        CapacityCalc.putAll(linkedHashMap, new Pair2[]{new Pair2("latest", "true")});
        if (((CharSequence) categoryHolder.value).length() > 0) {
            linkedHashMap.put("category", categoryHolder.value);
        }
        if (((CharSequence) statusHolder.value).length() > 0) {
            linkedHashMap.put("review_status", statusHolder.value);
        }
        // On a fresh load the held cursor is not sent, even if it is non-empty, so the list starts
        // from the first page.
        if (appending && ((CharSequence) afterHolder.value).length() > 0) {
            linkedHashMap.put("after", afterHolder.value);
        }
        // The request runs asynchronously. Its result goes to a handler built with the same
        // holders, list state, button, layout and appending flag.
        mainActivity.runAsync(new ReviewListRequest(2, mainActivity, linkedHashMap), new ReceiptListHandler2(listState, afterHolder, categoryHolder, statusHolder, actionButton, linearLayout, mainActivity, arrayList, linkedHashSet, appending));
    }

    public static FieldGroup buildNameFields(final MainActivity mainActivity, String fullName) {
        final LinearLayout linearLayout = mainActivity.content();
        mainActivity.getClass();
        // Example: "  A  B C D " trims to "A  B C D" and splits into A, B, C, D. The surname gets
        // A, the given name B, and the third field "C D".
        String trimmed = StringUtils.trim(fullName).toString();
        Pattern pattern = Pattern.compile("\\s+");
        pattern.getClass();
        trimmed.getClass();
        Matcher matcher = pattern.matcher(trimmed);
        List list;
        // With no whitespace the whole trimmed text is the only part. An empty name gives one
        // empty part, so all three fields start empty.
        if (!matcher.find()) {
            list = CollectionHelpersKt.listOf(trimmed.toString());
        } else {
            // Split the trimmed name on runs of whitespace
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(trimmed.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(trimmed.subSequence(start, trimmed.length()).toString());
            list = parts;
        }
        List labels = CollectionHelpersKt.listOf(new String[]{"Фамилия", "Имя", "Отчество (необязательно)"});
        ArrayList arrayList = new ArrayList(CollectionOps.sizeOrDefault(labels));
        int index = 0;
        for (Object labelItem : labels) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionHelpersKt.throwIndexOverflow();
                throw null;
            }
            final String label = (String) labelItem;
            String value;
            // The first two fields take the word at their own position, or an empty string when
            // the name has fewer words.
            if (index < 2) {
                value = (String) CollectionOps.getOrNull(index, list);
                if (value == null) {
                    value = "";
                }
            } else {
                // The last field takes every remaining word
                int restCount = list.size() - 2;
                List rest;
                // A restCount below 1 means there is no third word, and exactly 1 takes the last
                // word. Otherwise words from index 2 onward are copied, so a five-word name gives
                // a three-word third field.
                if (restCount <= 0) {
                    rest = EmptyList.INSTANCE;
                } else if (restCount == 1) {
                    rest = CollectionHelpersKt.listOf(CollectionOps.last(list));
                } else {
                    ArrayList restList = new ArrayList(restCount);
                    if (list instanceof RandomAccess) {
                        int size = list.size();
                        for (int position = 2; position < size; position++) {
                            restList.add(list.get(position));
                        }
                    } else {
                        Iterator iterator = list.listIterator(2);
                        while (iterator.hasNext()) {
                            restList.add(iterator.next());
                        }
                    }
                    rest = restList;
                }
                value = CollectionOps.joinToString(rest, " ", null, null, null, 62);
            }
            SearchField addInputField = MainActivity.addField$default(mainActivity, label, value, linearLayout, 24);
            // Each field is capped at 120 characters and gets the autofill hint for its position:
            // family, given, then middle name.
            addInputField.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
            addInputField.setAutofillHints((String) CollectionHelpersKt.listOf(new String[]{"personFamilyName", "personGivenName", "personMiddleName"}).get(index));
            arrayList.add(addInputField);
            index = nextIndex;
        }
        return new FieldGroup(arrayList, 0);
    }

    public static final void openSettings(MainActivity mainActivity) {
        mainActivity.getClass();
        // Renders a screen titled "Настройки" (Settings), passing false as the flag and a
        // ScreenTask bound to this activity.
        mainActivity.renderScreen("Настройки", false, new ScreenTask(mainActivity, 2));
    }
}

/*
 * Builds screens and runs small actions and data loads for the main activity, picking one branch
 * by the integer kind fixed at construction. Screen-building branches add views to the activity's
 * content and return UnitValue.INSTANCE. Loader branches return fetched data instead: a
 * JSONObject, a HomeData bundle, a ThemeApplier or the current user. Branches often create further
 * ScreenTask instances of other kinds and hand them to the activity as click handlers, screens or
 * async jobs, so one kind's result is consumed by the view code another kind built.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance carries no state beyond its kind and activity, so instances are cheap to create
 * and this class makes new ones wherever one branch needs to trigger another.
 */
public final class ScreenTask implements Callable2 {
    /**
     * Selects the branch run by invoke; any value outside 0 to 28, negative ones included, falls
     * through to the default branch.
     */
    public final int kind;

    public final MainActivity activity;

    /**
     * The kind is stored without checking its range; an unknown kind is not rejected here but
     * simply reaches the default fetch when invoked.
     */
    public ScreenTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // index and found are shared by all branches, but a single invoke runs exactly one case,
        // so the scans in kinds 1 and 11 each start with index at zero.
        int index = 0;
        Object found = null;
        final MainActivity mainActivity2 = this.activity;
        switch (this.kind) {
            case 0: {
                // Three mutable holders start empty and are passed by reference to both click
                // listeners and the binder calls, so a category, cursor or query set by one of
                // them is seen by the others.
                CursorHolder category = new CursorHolder();
                category.value = "";
                CursorHolder cursor = new CursorHolder();
                cursor.value = "";
                CursorHolder query = new CursorHolder();
                query.value = "";
                // The header row is created before the filter button because the filter listener
                // and the status binder both receive it.
                LinearLayout header = LayoutBuilder.addRow(mainActivity2, null, 48, 1);
                // Each pair holds a category code and its label; the first code is empty, matching
                // the empty starting value of the category holder, so the initial state
                // corresponds to the first option.
                Pair2[] options = new Pair2[7];
                options[0] = new Pair2("", "\u0412\u0441\u0435 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438");
                options[1] = new Pair2("fuel", "\u0422\u043e\u043f\u043b\u0438\u0432\u043e");
                options[2] = new Pair2("charging", "\u0417\u0430\u0440\u044f\u0434\u043a\u0430");
                options[3] = new Pair2("wash", "\u041c\u043e\u0439\u043a\u0430");
                options[4] = new Pair2("repair", "\u0420\u0435\u043c\u043e\u043d\u0442");
                options[5] = new Pair2("maintenance", "\u0422\u041e");
                options[6] = new Pair2("other", "\u041f\u0440\u043e\u0447\u0435\u0435");
                List categories = CollectionHelpersKt.listOf(options);
                // The button is created with a placeholder RankTask action; its real click
                // listener is attached further down, once the list card and load-more button it
                // needs exist.
                ActionButton filterButton = MainActivity.addButton$default(mainActivity2, "\u0412\u0441\u0435 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438 \u25be", null, false, new RankTask(1), 14);
                filterButton.setBackground(null);
                // This keeps the label at the right edge of the full-width row.
                filterButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                filterButton.setMinimumHeight(mainActivity2.dp(36));
                filterButton.setTextSize(11.0f);
                filterButton.setPadding(0, 0, 0, 0);
                // The button fills the row width at a fixed height of 36dp.
                filterButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainActivity2.dp(36)));
                filterButton.setContentDescription("\u0424\u0438\u043b\u044c\u0442\u0440 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438 \u0447\u0435\u043a\u043e\u0432");
                // The photo button receives the same category holder object the filter listener
                // updates, rather than a copy of its current text.
                MainActivity.addButton$default(mainActivity2, "\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0447\u0435\u043a", null, true, new ActivityAction(1, mainActivity2, category), 2);
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 18);
                LinearLayout receiptList = LayoutBuilder.addCard(mainActivity2, null, null, 0, 15);
                // The pager is bound to the receipt list card, so rows it loads land inside that
                // card.
                ThumbnailLoader pager = new ThumbnailLoader(mainActivity2, receiptList);
                ActionButton loadMoreButton = MainActivity.addButton$default(mainActivity2, "\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0435\u0449\u0451", null, false, new RankTask(1), 14);
                // The item list and the insertion-ordered id set are shared between the filter
                // listener, the load-more listener and both binder calls, so all of them work on
                // the same collections.
                ArrayList items = new ArrayList<>();
                LinkedHashSet seenIds = new LinkedHashSet<>();
                filterButton.setOnClickListener(new ReceiptFilterListener(pager, category, cursor, query, filterButton, loadMoreButton, header, receiptList, mainActivity2, items, seenIds, categories));
                loadMoreButton.setOnClickListener(new LoadMoreReceiptsListener(mainActivity2, category, cursor, query, items, seenIds, pager, receiptList, loadMoreButton));
                // Status filter binding runs before the first load, so the controls exist when
                // loadReviewRequests fills the list.
                ScreenBinder.bindStatusFilter(pager, cursor, category, query, filterButton, loadMoreButton, header, receiptList, mainActivity2, items, seenIds, categories);
                ScreenBinder.loadReviewRequests(pager, category, cursor, query, loadMoreButton, receiptList, mainActivity2, items, seenIds, false);
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Fetches shifts with latest=true and returns the first whose status is active or
                // paused, or null when none matches.
                ApiClient api = mainActivity2.api();
                Map params = Collections.singletonMap("latest", "true");
                ArrayList shifts = api.getAll("shifts", params);
                int size = shifts.size();
                while (index < size) {
                    Object item = shifts.get(index);
                    index++;
                    JSONObject shift = (JSONObject) item;
                    // The status set is rebuilt on each pass; for statuses closed, paused, active
                    // the loop stops at the second shift and returns it, the first match in list
                    // order.
                    if (ListUtil.setOf(new String[]{"active", "paused"}).contains(JsonUtils.getString("status", shift))) {
                        found = item;
                        break;
                    }
                }
                // found stays null if the loop runs out, so callers must accept a null result.
                return (JSONObject) found;
            }
            case 2: {
                TopicButtonFactory.addTopicButton(mainActivity2, 3);
                // Settings rows read and write a private preferences file; the listener attached
                // to each switch does the writing.
                final SharedPreferences sharedPreferences = mainActivity2.getSharedPreferences("pelrerio.settings", Context.MODE_PRIVATE);
                LinearLayout settingsCard = LayoutBuilder.addCard(mainActivity2, null, ThemeColors.COLOR_BACKGROUND_ALT, 16, 9);
                // Each pair is a visible label first and a preference key second; the label
                // doubles as the switch's accessibility description.
                for (Pair2 pair2 : (List<Pair2>) CollectionHelpersKt.listOf(new Pair2[]{new Pair2("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u0432 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0438", "notifications"), new Pair2("\u0417\u0432\u0443\u043a\u0438 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439", "sounds")})) {
                    final String str = (String) pair2.first;
                    final String str2 = (String) pair2.second;
                    LinearLayout linearLayout = LayoutBuilder.addRow(settingsCard, mainActivity2, 52);
                    // Zero width with weight 1 makes the label take all spare width, which pushes
                    // the switch to the right end of the row.
                    LayoutBuilder.addText(mainActivity2, str, linearLayout, 12.0f, ThemeColors.COLOR_TEXT_PRIMARY, 0, 48).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    Switch toggle = new Switch(mainActivity2);
                    // A key that was never written reads as true, so both toggles start switched
                    // on for a new install.
                    toggle.setChecked(sharedPreferences.getBoolean(str2, true));
                    toggle.setContentDescription(str);
                    linearLayout.addView(toggle);
                    toggle.setOnCheckedChangeListener(new PreferenceToggleListener(sharedPreferences, str2, mainActivity2));
                }
                LayoutBuilder.addText(mainActivity2, "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043e\u0442\u043d\u043e\u0441\u044f\u0442\u0441\u044f \u043a \u044d\u0442\u043e\u043c\u0443 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0443. \u0412\u0441\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b \u0432 \u0440\u0430\u0437\u0434\u0435\u043b\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439.", settingsCard, 11.0f, 0, 0, 56);
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 16);
                LinearLayout shiftCard = LayoutBuilder.addCard(mainActivity2, null, ThemeColors.COLOR_BACKGROUND_ALT, 16, 9);
                // The checks run in a fixed order: missing credentials first, then notification
                // permission, then whether this device is registered for the profile and user ids.
                // Only the first failing check picks the message, and the last text is used when
                // registration is missing.
                String str3 = !ShiftNotifier.hasCredentials() ? "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u044b. \u0412\u0441\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b \u0432 \u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435." : !ShiftNotifier.areNotificationsAllowed(mainActivity2) ? "\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u0435\u0449\u0435\u043d\u044b \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 Android." : ShiftNotifier.isDeviceRegistered(mainActivity2, JsonUtils.getId(mainActivity2.profile), JsonUtils.getId(mainActivity2.userInfo)) ? "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043e \u0433\u0440\u0430\u0444\u0438\u043a\u0435 \u0438 \u0441\u043c\u0435\u043d\u0430\u0445 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u044b \u043d\u0430 \u044d\u0442\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435." : "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043e \u0433\u0440\u0430\u0444\u0438\u043a\u0435 \u0438 \u0441\u043c\u0435\u043d\u0430\u0445 \u043d\u0430 \u044d\u0442\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435.";
                LayoutBuilder.addText(mainActivity2, "\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u0441\u043c\u0435\u043d\u0430\u0445", shiftCard, 14.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                LayoutBuilder.addSpace(shiftCard, mainActivity2, 8);
                LayoutBuilder.addText(mainActivity2, str3, shiftCard, 12.0f, 0, 0, 56);
                // Channels are created before the lookup so getNotificationChannel can find the
                // channel id returned by getChannelId; Android returns null for an id it does not
                // know.
                ShiftNotifier.createNotificationChannels(mainActivity2);
                NotificationChannel notificationChannel = mainActivity2.getSystemService(NotificationManager.class).getNotificationChannel(ShiftNotifier.getChannelId(mainActivity2));
                Iterable messages;
                if (notificationChannel == null) {
                    messages = CollectionHelpersKt.listOf("\u041a\u0430\u043d\u0430\u043b \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u043e \u0441\u043c\u0435\u043d\u0430\u0445 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0432 Android.");
                } else if (notificationChannel.getImportance() == 0) {
                    messages = CollectionHelpersKt.listOf("\u041a\u0430\u043d\u0430\u043b \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u043e \u0441\u043c\u0435\u043d\u0430\u0445 \u043e\u0442\u043a\u043b\u044e\u0447\u0451\u043d \u0432 Android. \u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043d\u0435 \u043f\u043e\u044f\u0432\u044f\u0442\u0441\u044f \u043d\u0430 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435.");
                } else {
                    GrowableList warnings = new GrowableList(10);
                    // Anything below 4, IMPORTANCE_HIGH, loses the heads-up banner; for example
                    // importance 3 adds this warning, importance 4 does not.
                    if (notificationChannel.getImportance() < 4) {
                        warnings.add("\u0412 Android \u0441\u043d\u0438\u0436\u0435\u043d\u0430 \u0432\u0430\u0436\u043d\u043e\u0441\u0442\u044c \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u043e \u0441\u043c\u0435\u043d\u0430\u0445. \u0412\u0441\u043f\u043b\u044b\u0432\u0430\u044e\u0449\u0438\u0439 \u0431\u0430\u043d\u043d\u0435\u0440 \u043e\u0442\u043a\u043b\u044e\u0447\u0451\u043d.");
                    }
                    // The sound check applies only to the channel with that exact id; a null sound
                    // or Uri.EMPTY both count as silent.
                    if (Checks.areEqual(notificationChannel.getId(), "shift_alerts_sound_v1")
                            && (notificationChannel.getSound() == null
                            || Checks.areEqual(notificationChannel.getSound(), Uri.EMPTY))) {
                        warnings.add("\u0412 \u043a\u0430\u043d\u0430\u043b\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u043e \u0441\u043c\u0435\u043d\u0430\u0445 \u043e\u0442\u043a\u043b\u044e\u0447\u0451\u043d \u0437\u0432\u0443\u043a. \u0412\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0435\u0433\u043e \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 Android.");
                    }
                    // Freeze the collected warnings; an empty result becomes the shared empty list
                    warnings.checkMutable();
                    warnings.readOnly = true;
                    messages = warnings.length > 0 ? warnings : GrowableList.EMPTY;
                }
                // Each collected message becomes its own error-coloured line; when no warnings
                // were added the shared empty list adds nothing.
                for (String message : (Iterable<String>) messages) {
                    LayoutBuilder.addText(mainActivity2, message, shiftCard, 12.0f, ThemeColors.COLOR_ERROR, 0, 48);
                }
                LayoutBuilder.addText(mainActivity2, "\u0417\u0432\u0443\u043a \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u0433\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u0438 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u0438 \u0440\u0435\u0436\u0438\u043c\u0430 \u00ab\u041d\u0435 \u0431\u0435\u0441\u043f\u043e\u043a\u043e\u0438\u0442\u044c\u00bb \u0432 Android.", shiftCard, 12.0f, 0, 0, 56);
                // The two extra buttons appear only when the activity's role equals driver; other
                // roles see only the two Android settings buttons below.
                if (Checks.areEqual(mainActivity2.role, "driver")) {
                    List config = CollectionHelpersKt.listOf(new String[]{"", "", "", ""});
                    // The connect button is offered only when no configuration value is blank
                    boolean missingConfig = false;
                    // The scan stops at the first blank entry.
                    Iterator iterator = config.iterator();
                    while (iterator.hasNext()) {
                        if (StringUtils.isBlank((String) iterator.next())) {
                            missingConfig = true;
                            break;
                        }
                    }
                    if (!missingConfig) {
                        MainActivity.addButton$default(mainActivity2, "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u0441\u043c\u0435\u043d\u0430\u0445", shiftCard, false, new MainActivityTask(mainActivity2, 15), 12);
                    }
                    MainActivity.addButton$default(mainActivity2, "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u0437\u0432\u0443\u043a \u0438 \u043e\u043a\u043d\u043e", shiftCard, false, new MainActivityTask(mainActivity2, 16), 12);
                }
                MainActivity.addButton$default(mainActivity2, "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043a\u0430\u043d\u0430\u043b\u0430 \u0441\u043c\u0435\u043d \u0432 Android", shiftCard, false, new MainActivityTask(mainActivity2, 17), 12);
                MainActivity.addButton$default(mainActivity2, "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 Android", shiftCard, false, new MainActivityTask(mainActivity2, 18), 12);
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 18);
                // Menu rows delegate to kinds 3, 4 and 5 of this class for their dialogs and link,
                // and the logout button to kind 6.
                LayoutBuilder.addMenuItem(mainActivity2, "\u042f\u0437\u044b\u043a", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", null, null, 0, R.drawable.ic_document, null, null, 0, new ScreenTask(mainActivity2, 3), 988);
                LayoutBuilder.addMenuItem(mainActivity2, "\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u043f\u0430\u0440\u043e\u043b\u044c", "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u0435\u0437 SMS", null, null, 0, R.drawable.ic_profile, null, null, 0, new ScreenTask(mainActivity2, 4), 988);
                // Biometric login counts as enabled when the biometric preferences file holds the
                // key wrapped; that flag picks the subtitle and is passed to the toggle action so
                // it knows which way to switch.
                final boolean contains = mainActivity2.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).contains("wrapped");
                String biometricSubtitle = contains ? "\u0412\u043a\u043b\u044e\u0447\u0435\u043d\u0430 \u00b7 \u043d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c" : "\u0412\u0445\u043e\u0434 \u043f\u043e \u043e\u0442\u043f\u0435\u0447\u0430\u0442\u043a\u0443 \u0438\u043b\u0438 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u044e \u043b\u0438\u0446\u0430";
                LayoutBuilder.addMenuItem(mainActivity2, "\u0411\u0438\u043e\u043c\u0435\u0442\u0440\u0438\u044f", biometricSubtitle, null, null, 0, R.drawable.ic_profile, null, null, 0, new BiometricToggleAction(mainActivity2, contains), 988);
                LayoutBuilder.addMenuItem(mainActivity2, "\u041e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0438", "PelreRio 0.0.41", null, null, 0, R.drawable.ic_document, null, null, 0, new ScreenTask(mainActivity2, 5), 988);
                // The returned button is recoloured with the error colour after creation to set
                // logout apart from the other actions.
                MainActivity.addButton$default(mainActivity2, "\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430", null, false, new ScreenTask(mainActivity2, 6), 14).setTextColor(ThemeColors.COLOR_ERROR);
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 25);
                LinearLayout brandRow = LayoutBuilder.addRow(mainActivity2, null, 0, 3);
                // This centres the mark and label as a group.
                brandRow.setGravity(Gravity.CENTER);
                TintedImageView tintedImageView = new TintedImageView(mainActivity2);
                tintedImageView.setImageResource(R.drawable.brand_mark);
                tintedImageView.setContentDescription("PelreRio");
                // The mark is a 36dp square with a 10dp gap before the label.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainActivity2.dp(36), mainActivity2.dp(36));
                layoutParams.rightMargin = mainActivity2.dp(10);
                brandRow.addView(tintedImageView, layoutParams);
                // The label sizes to its text next to the 36dp mark.
                LayoutBuilder.addText(mainActivity2, "PELRERIO", brandRow, 16.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 8);
                LayoutBuilder.addText(mainActivity2, "\u0412\u0435\u0440\u0441\u0438\u044f 0.0.41", null, 11.0f, 0, 0, 26);
                return UnitValue.INSTANCE;
            }
            case 3:
                TopicButtonFactory.createTopicHandler(mainActivity2).setMessage("\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u043d\u0430 \u0440\u0443\u0441\u0441\u043a\u043e\u043c \u044f\u0437\u044b\u043a\u0435").setPositiveButton("\u041f\u043e\u043d\u044f\u0442\u043d\u043e", null).show();
                return UnitValue.INSTANCE;
            case 4:
                // The reset path is appended with its own leading slash to the value of
                // trimEndBaseUrl called with a slash, and the result is opened through the
                // activity.
                mainActivity2.openLink(StringUtils.trimEndBaseUrl('/') + "/reset-password");
                return UnitValue.INSTANCE;
            case 5:
                TopicButtonFactory.createTopicHandler(mainActivity2).setTitle("PelreRio").setMessage("\u0412\u0435\u0440\u0441\u0438\u044f 0.0.41\n\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0441\u043c\u0435\u043d\u0430\u043c\u0438, \u0447\u0435\u043a\u0430\u043c\u0438 \u0438 \u0437\u0430\u0434\u0430\u0447\u0430\u043c\u0438").setPositiveButton("\u041f\u043e\u043d\u044f\u0442\u043d\u043e", null).show();
                return UnitValue.INSTANCE;
            case 6:
                mainActivity2.signOut();
                return UnitValue.INSTANCE;
            case 7:
                // Navigation kinds chain: this one opens a screen run by kind 15, which calls
                // ScreenBinder.openSettings; kinds 8, 10, 12 and 23 likewise open kinds 17, 14, 18
                // and 16.
                mainActivity2.openScreen(new ScreenTask(mainActivity2, 15));
                return UnitValue.INSTANCE;
            case 8:
                mainActivity2.openScreen(new ScreenTask(mainActivity2, 17));
                return UnitValue.INSTANCE;
            case 9:
                mainActivity2.signOut();
                return UnitValue.INSTANCE;
            case 10:
                mainActivity2.openScreen(new ScreenTask(mainActivity2, 14));
                return UnitValue.INSTANCE;
            case 11: {
                // Assembles the home screen data: the caller's driver record, unarchived vehicles,
                // the current shift, the week summary and the unread notification count.
                ApiClient api = mainActivity2.api();
                ArrayList drivers = api.getAll("drivers", EmptyMap.INSTANCE);
                int size = drivers.size();
                int driverIndex = 0;
                Object match;
                JSONObject candidate;
                // The loop exits with null when the list runs out, and otherwise keeps going while
                // user_id differs from the profile id, ignoring case, or the driver is archived.
                // For drivers with user_id AB archived and ab not archived, and profile id ab, the
                // first is skipped and the second returned.
                do {
                    if (driverIndex >= size) {
                        match = null;
                        break;
                    }
                    match = drivers.get(driverIndex);
                    driverIndex++;
                    candidate = (JSONObject) match;
                } while (!JsonUtils.getString("user_id", candidate).equalsIgnoreCase(JsonUtils.getId(mainActivity2.profile)) || candidate.optBoolean("archived"));
                JSONObject driver = (JSONObject) match;
                ArrayList vehicles = mainActivity2.api().getAll("vehicles", EmptyMap.INSTANCE);
                ArrayList activeVehicles = new ArrayList<>();
                int vehicleCount = vehicles.size();
                // Vehicles whose archived flag is absent count as active, because optBoolean
                // returns false for a missing key.
                while (index < vehicleCount) {
                    Object vehicle = vehicles.get(index);
                    index++;
                    if (!((JSONObject) vehicle).optBoolean("archived")) {
                        activeVehicles.add(vehicle);
                    }
                }
                Iterable shifts;
                // With no matching driver the shift list is empty and no shifts request is made,
                // so activeShift ends up null.
                if (driver == null) {
                    shifts = EmptyList.INSTANCE;
                } else {
                    ApiClient client = mainActivity2.api();
                    Pair2[] params = new Pair2[2];
                    String driverId = JsonUtils.getString("id", driver);
                    params[0] = new Pair2("driver_id", driverId);
                    params[1] = new Pair2("latest", "true");
                    // Shifts are filtered on the server by driver id with latest=true, and the
                    // array is read from the items field of the response.
                    shifts = JsonUtils.getList("items", ApiClient.getWithDefaults(client, "shifts", CapacityCalc.mapOf(params), 4));
                }
                Iterator iterator = shifts.iterator();
                Object current;
                JSONObject shift;
                // Picks the first shift whose status is active or paused, or leaves current null
                // when the list is exhausted.
                do {
                    if (!iterator.hasNext()) {
                        current = null;
                        break;
                    }
                    current = iterator.next();
                    shift = (JSONObject) current;
                } while (!ListUtil.setOf(new String[]{"active", "paused"}).contains(JsonUtils.getString("status", shift)));
                JSONObject activeShift = (JSONObject) current;
                // A missing driver yields an empty week object rather than null; otherwise the
                // week is requested at the drivers path built from the driver's id.
                JSONObject week = driver == null ? new JSONObject()
                        : ApiClient.getWithDefaults(mainActivity2.api(), Helpers.concat("drivers/", JsonUtils.getString("id", driver), "/week"), null, 6);
                // The unread count is fetched even without a driver; optInt gives 0 when the count
                // field is absent.
                int unreadCount = ApiClient.getWithDefaults(mainActivity2.api(), "notifications/unread", null, 6).optInt("count");
                return new HomeData(driver, activeVehicles, activeShift, week, unreadCount);
            }
            case 12:
                mainActivity2.openScreen(new ScreenTask(mainActivity2, 18));
                return UnitValue.INSTANCE;
            case 13:
                mainActivity2.goBack();
                return UnitValue.INSTANCE;
            case 14:
                mainActivity2.openSection(ExpenseCategory.NOTIFICATIONS);
                return UnitValue.INSTANCE;
            case 15:
                ScreenBinder.openSettings(mainActivity2);
                return UnitValue.INSTANCE;
            case 16:
                mainActivity2.openSection(ExpenseCategory.NOTIFICATIONS);
                return UnitValue.INSTANCE;
            case 17:
                ReceiptFormHelper.loadContractForm(mainActivity2, new Action("\u041b\u0438\u0447\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435", "profile", "ProfileUpdate", "name", "PATCH", mainActivity2.profile));
                return UnitValue.INSTANCE;
            case 18:
                mainActivity2.openSection(ExpenseCategory.TASKS);
                return UnitValue.INSTANCE;
            case 19: {
                // Builds the home header with a two-colour title and a bell with a hidden unread
                // badge, then starts the async load whose result fills the card below.
                LinearLayout header = LayoutBuilder.addRow(mainActivity2, null, 54, 1);
                TintedTextView title = LayoutBuilder.addText(mainActivity2, "PELRERIO", header, 20.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                title.setTypeface(LayoutBuilder.font(mainActivity2, 0, 1));
                // Zero width with weight 1 lets the title take the free width, leaving the 48dp
                // bell frame at the row's end.
                title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                SpannableString spannableString = new SpannableString("PELRERIO");
                // The span runs from index 4 to the length 8, so the last four of the eight
                // letters take the gold accent and the first four keep the primary colour.
                spannableString.setSpan(new ForegroundColorSpan(ThemeColors.COLOR_ACCENT_GOLD), 4, spannableString.length(), 0);
                title.setText(spannableString);
                FrameLayout frameLayout = new FrameLayout(mainActivity2);
                frameLayout.setContentDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f");
                frameLayout.setClickable(true);
                frameLayout.setFocusable(true);
                // The 48dp frame is the touch target; the 24dp bell is centred in it and the badge
                // is added on top afterwards so it draws above the bell.
                header.addView(frameLayout, new LinearLayout.LayoutParams(mainActivity2.dp(48), mainActivity2.dp(48)));
                TintedImageView tintedImageView2 = new TintedImageView(mainActivity2);
                tintedImageView2.setImageResource(R.drawable.ic_bell);
                tintedImageView2.setImageTintList(ColorStateList.valueOf(ThemeColors.COLOR_TEXT_SECONDARY));
                frameLayout.addView(tintedImageView2, new FrameLayout.LayoutParams(mainActivity2.dp(24), mainActivity2.dp(24), Gravity.CENTER));
                TintedTextView tintedTextView = new TintedTextView(mainActivity2);
                // The badge text is styled at 9sp bold, centred on a rounded error-coloured
                // background with radius 10.
                tintedTextView.setFixedForeground(true);
                tintedTextView.setTextSize(9.0f);
                tintedTextView.setTypeface(LayoutBuilder.font(mainActivity2, 700, 2));
                tintedTextView.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
                tintedTextView.setGravity(Gravity.CENTER);
                tintedTextView.setBackground(LayoutBuilder.roundedBackground(mainActivity2, ThemeColors.COLOR_ERROR, 10, null));
                // The badge stays hidden until the card builder shows it.
                tintedTextView.setVisibility(View.GONE);
                // This pins the badge to the bell's top-right corner.
                frameLayout.addView(tintedTextView, new FrameLayout.LayoutParams(mainActivity2.dp(21), mainActivity2.dp(18), Gravity.TOP | Gravity.END));
                // Tapping the bell runs kind 10, which opens a screen that switches to the
                // notifications section.
                mainActivity2.bindClick(frameLayout, false, new ScreenTask(mainActivity2, 10));
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 18);
                LinearLayout content = LayoutBuilder.addCard(mainActivity2, null, null, 0, 15);
                // Kind 11 produces the HomeData; the ItemCardBuilder receives the badge, the bell
                // frame and the content card so it can show the count and draw the home cards once
                // the data arrives.
                mainActivity2.runAsync(new ScreenTask(mainActivity2, 11), new ItemCardBuilder(mainActivity2, tintedTextView, frameLayout, content, 0));
                return UnitValue.INSTANCE;
            }
            case 20:
                // Kinds 20 and 21 both return the mobile profile JSON through getWithDefaults with
                // the same arguments.
                return ApiClient.getWithDefaults(mainActivity2.api(), "mobile/profile", null, 6);
            case 21:
                return ApiClient.getWithDefaults(mainActivity2.api(), "mobile/profile", null, 6);
            case 22:
                mainActivity2.connectCompany();
                return UnitValue.INSTANCE;
            case 23:
                mainActivity2.openScreen(new ScreenTask(mainActivity2, 16));
                return UnitValue.INSTANCE;
            case 24:
                mainActivity2.connectCompany();
                return UnitValue.INSTANCE;
            case 25:
                mainActivity2.goBack();
                return UnitValue.INSTANCE;
            case 26: {
                // Returns a new ThemeApplier bound to the activity instead of changing any views
                // here.
                return new ThemeApplier(mainActivity2);
            }
            case 27: {
                mainActivity2.startSession();
                return UnitValue.INSTANCE;
            }
            case 28: {
                // Shows the user's name from userInfo as a bold heading above the name input
                // fields.
                LayoutBuilder.addText(mainActivity2, JsonUtils.getString("name", mainActivity2.userInfo), null, 16.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 2);
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 20);
                // The field group is passed to the save action so it can read what the user typed
                // when the button is pressed.
                FieldGroup nameField = ScreenBinder.buildNameFields(mainActivity2, "");
                LayoutBuilder.addText(mainActivity2, "\u041d\u043e\u043c\u0435\u0440 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d \u043f\u043e SMS. \u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b \u043e\u0444\u043e\u0440\u043c\u043b\u044f\u044e\u0442\u0441\u044f \u043f\u043e\u0437\u0436\u0435 \u0432 \u0432\u0430\u0448\u0435\u043c \u043f\u0430\u0440\u043a\u0435.", null, 12.0f, 0, 0, 58);
                LayoutBuilder.addSpace(mainActivity2.content(), mainActivity2, 20);
                MainActivity.addButton$default(mainActivity2, "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0438 \u043d\u0430\u0447\u0430\u0442\u044c \u0440\u0430\u0431\u043e\u0442\u0443", null, true, new ActivityAction(nameField, mainActivity2), 2);
                // The retry and logout buttons share LoginFlowAction and differ only by its mode
                // argument, 1 or 2.
                MainActivity.addButton$default(mainActivity2, "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435", null, false, new LoginFlowAction(mainActivity2, 1), 14);
                MainActivity.addButton$default(mainActivity2, "\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430", null, false, new LoginFlowAction(mainActivity2, 2), 14);
                return UnitValue.INSTANCE;
            }
            default: {
                // Every kind not listed above, including negative values, returns the current user
                // fetched from the API.
                return mainActivity2.api().fetchCurrentUser();
            }
        }
    }
}

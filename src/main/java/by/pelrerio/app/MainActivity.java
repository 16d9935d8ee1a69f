/*
 * Runs the app's single activity: it signs the user in (app lock by biometrics, phone login with a
 * browser captcha round trip, then role and company choice) and builds every screen in code.
 * renderScreen rebuilds the whole view tree and bumps generation. backAction holds the current
 * screen's render action and backStack the earlier ones, so openScreen, goBack and reloadScreen
 * just push, pop and re-invoke them. Background work goes through runAsync, which sets busy,
 * disables the views registered by bindClick and hands the work, with the generation at start, to
 * the application's executor. Session data (userInfo, profile, role, accessibleRoles) is reset in
 * several places, and the captcha fields survive recreation through the saved instance state.
 */
package by.pelrerio.app;

import java.nio.charset.StandardCharsets;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.AccountMenuSupplier;
import unnamed.ActionButton;
import unnamed.ActionHandler;
import unnamed.ActivityActionHandler;
import unnamed.ActivityResultTask;
import unnamed.ActivityTask2;
import unnamed.ArrayUtils;
import unnamed.BackCallback;
import unnamed.BiometricAuth;
import unnamed.Callable2;
import unnamed.Checks;
import unnamed.ClickListener;
import unnamed.ResourceCloser;
import unnamed.CollectionOps;
import unnamed.Command;
import unnamed.CommandAction;
import unnamed.ComponentActivity;
import unnamed.DialogHelper;
import unnamed.EdgeToEdge;
import unnamed.EmptyList;
import unnamed.EmptySets;
import unnamed.Logger2;
import unnamed.ErrorResult;
import unnamed.ExpenseCategory;
import unnamed.Helpers;
import unnamed.Holder;
import unnamed.InsetsListener;
import unnamed.JsonUtils;
import unnamed.LayoutBuilder;
import unnamed.LifecycleState;
import unnamed.ListBuilder;
import unnamed.LoginFlowAction;
import unnamed.MainActivityTask;
import unnamed.MainActivityTask2;
import unnamed.MainActivityTask3;
import unnamed.Mapper;
import unnamed.MobileMembership;
import unnamed.MonthPicker;
import unnamed.ThemeResolver;
import unnamed.ObserverHolder;
import unnamed.PendingAction;
import unnamed.BinaryOperation;
import unnamed.PhoneFormatter;
import unnamed.PhotoAttachAction;
import unnamed.PushRegistrar;
import unnamed.RankTask;
import unnamed.ReaderUtils;
import unnamed.RecordViews;
import unnamed.ResponseRenderer;
import unnamed.ResultHelper;
import unnamed.PermissionResultListener;
import unnamed.ResultRegistry;
import unnamed.RolePermissions;
import unnamed.ScreenTask;
import unnamed.SearchField;
import unnamed.SectionTask;
import unnamed.SequenceView;
import unnamed.ServiceLabels;
import unnamed.ShiftNotifier;
import unnamed.ShiftObserver;
import unnamed.StreamPipeline;
import unnamed.StringUtils;
import unnamed.TaskRunnable;
import unnamed.TaskRunner2;
import unnamed.ApiClient;
import unnamed.Tenant;
import unnamed.TintedTextView;
import unnamed.ThemeApplier;
import unnamed.ThemeColors;
import unnamed.ThemeHolder;
import unnamed.ThemePalette;
import unnamed.ListUtil;
import unnamed.ToggleClickListener;
import unnamed.UiTask;
import unnamed.ValidationException;

public final class MainActivity extends ComponentActivity {
    /**
     * Nonce of the captcha started by startCaptcha. While it is empty, handleCaptchaUri rejects
     * every link, and it is cleared again once a link is accepted.
     */
    public String captchaNonce = "";
    public String captchaPhone = "";
    /**
     * Wall-clock milliseconds when the nonce was issued; handleCaptchaUri accepts a link for at
     * most 300000 ms after this.
     */
    public long captchaCreated;
    /**
     * Login challenge state. showLogin reads its challenge_id to pick the dialog title, and
     * showError empties it on an invalid_challenge error.
     */
    public JSONObject challengeData = new JSONObject();
    public boolean invalidChallenge;
    /**
     * Role the session runs under, empty when none is chosen. It selects the bottom tabs, some
     * subtitles and several branches of openSection.
     */
    public String role = "";
    /**
     * Tab shown as selected in the bottom bar; openSection sets it before building the screen, so
     * the highlight and subtitle follow it.
     */
    public ExpenseCategory currentSection = ExpenseCategory.HOME;
    /**
     * Render actions of the screens below the current one, newest last; goBack pops and re-runs
     * them.
     */
    public final ArrayList backStack = new ArrayList<>();
    /**
     * Render action of the current screen, not of the previous one: reloadScreen re-runs it, and
     * openScreen pushes it onto backStack before replacing it.
     */
    public Callable2 backAction = new ScreenTask(this, 27);
    /**
     * Bumped on each full render and in onDestroy, so work that captured an older value can tell
     * that its screen is gone.
     */
    public int generation;
    /**
     * True while a runAsync task is in flight; openScreen, goBack, runAsync, bindClick and
     * onResume all check it.
     */
    public boolean busy;
    public JSONObject labels;
    /**
     * Cancel hook for a running screen task. goBack, showError, onResume and onDestroy invoke it,
     * and goBack and showError also clear it afterwards.
     */
    public MainActivityTask2 cancelCallback;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;
    public LinearLayout pendingBox;
    public View bottomNavigation;
    public TintedTextView statusView;
    /**
     * Views registered through bindClick for the current screen; runAsync disables all of them,
     * and renderScreen empties the list.
     */
    public final ArrayList enabledViews = new ArrayList<>();
    public final ThemeHolder screenHolder = new ThemeHolder(new ScreenTask(this, 26));
    public JSONObject profile = new JSONObject();
    public JSONObject userInfo = new JSONObject();
    /**
     * Extra roles granted in the current company; hasPermission checks them together with role.
     */
    public Set accessibleRoles = EmptySets.INSTANCE;
    public PhotoAttachAction pendingFileRequest;
    /**
     * Generation at which the file request started; onActivityResult drops a result unless this
     * still equals generation. It starts at -1, below every value generation takes as it counts up
     * from zero.
     */
    public int requestGeneration = -1;
    public File photoFile;
    public Callable2 permissionCallback;
    public BinaryOperation afterAction;
    public List companies = EmptyList.INSTANCE;
    /**
     * Launcher for the notification permission request, registered once in the constructor.
     */
    public final Holder notificationPermissionLauncher;

    /**
     * Registration happens while the activity is still being constructed, because the registry
     * refuses it once the lifecycle has reached STARTED.
     */
    public MainActivity() {
        // Registers the launcher used for the notification permission request.
        ResultHelper contract = new ResultHelper(3);
        PermissionResultListener listenerEntry = new PermissionResultListener(3, this);
        ResultRegistry reg = this.activityResultRegistry;
        reg.getClass();
        // The key is made distinct for each registration by incrementing the shared counter.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        final LinkedHashMap launchers = reg.launchers;
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // Registering at or after STARTED throws here; the constructor runs early enough to never
        // hit this.
        if (lifecycle.state.compareTo(LifecycleState.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.state + ". LifecycleOwners must call register before they are STARTED.");
        }
        Map requestCodes = reg.requestCodes;
        LinkedHashMap codeKeys = reg.codeKeys;
        Object existing = codeKeys.get(key);
        // With no code bound to this key yet, candidate codes are drawn from the generated
        // sequence and the first one that no other key holds is taken. If the sequence runs out,
        // NoSuchElementException is thrown.
        if (existing == null) {
            RankTask ncTask = new RankTask(0);
            StreamPipeline codes = new StreamPipeline(ncTask, new Mapper(4, ncTask), 2);
            Iterator iter = new SequenceView(codes).iterator();
            while (true) {
                if (!iter.hasNext()) {
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }
                Object val = iter.next();
                int nc = ((Number) val).intValue();
                if (!requestCodes.containsKey(nc)) {
                    existing = val;
                    break;
                }
            }
            int next = ((Number) existing).intValue();
            // The binding is stored both ways: requestCodes by code, which the search above uses
            // to avoid collisions, and codeKeys by key, which requestNotificationPermission reads
            // when launching.
            requestCodes.put(next, key);
            codeKeys.put(key, next);
        }
        Object result = launchers.get(key);
        ObserverHolder element = (ObserverHolder) result;
        // A key with no holder yet gets a new one tied to this activity's lifecycle.
        if (element == null) {
            element = new ObserverHolder(lifecycle);
        }
        ShiftObserver ot = new ShiftObserver(reg, key, listenerEntry, contract, 0);
        element.lifecycle.addObserver(ot);
        element.observers.add(ot);
        launchers.put(key, element);
        // The holder keeps registry, key and contract together, so a later launch can look the
        // code up again.
        this.notificationPermissionLauncher = new Holder(reg, key, contract, 2);
    }

    public static final int INITIAL_STATE = 0;

    /**
     * Returns the application's client. When the client is not set, the call always ends in an
     * exception and never returns null.
     */
    public final ApiClient api() {
        ApiClient pelreRioClient = this.app().api;
        if (pelreRioClient != null) {
            return pelreRioClient;
        }
        Checks.throwUninitialized("api");
        throw null;
    }

    /**
     * Throws ClassCastException if the application object is not a TaxiApplication.
     */
    public final TaxiApplication app() {
        Application application = this.getApplication();
        application.getClass();
        return (TaxiApplication) application;
    }

    public final ThemeApplier themeApplier() {
        return (ThemeApplier) this.screenHolder.value();
    }

    /**
     * Content column of the current screen. renderScreen sets it, so a call before the first
     * render throws; footer follows the same rule.
     */
    public final LinearLayout content() {
        LinearLayout linearLayout = this.contentLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Checks.throwUninitialized("content");
        throw null;
    }

    public final LinearLayout footer() {
        LinearLayout linearLayout = this.footerLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Checks.throwUninitialized("footer");
        throw null;
    }

    /**
     * Reads the timezone id from userInfo. Any exception from ZoneId.of, for example on an empty
     * or unknown id, falls back to the fixed zone below, so the result is never null.
     */
    public final ZoneId timeZone() {
        Object fbResult;
        try {
            fbResult = ZoneId.of(JsonUtils.getString("timezone", this.userInfo));
        } catch (Throwable th) {
            fbResult = new ErrorResult(th);
        }
        ZoneId fbResult2 = ZoneId.of("Europe/Minsk");
        if (fbResult instanceof ErrorResult) {
            fbResult = fbResult2;
        }
        fbResult.getClass();
        return (ZoneId) fbResult;
    }

    // Accepts the captcha deep link only for the nonce issued by startCaptcha within the last five minutes.
    public final void handleCaptchaUri(Uri uri) {
        if (uri != null) {
            // Only links with the app's own scheme and the captcha host are considered; a
            // non-empty path makes the link ignored.
            if (Checks.areEqual(uri.getScheme(), "pelrerio") && Checks.areEqual(uri.getHost(), "captcha")) {
                String uriPath = uri.getPath();
                if (uriPath == null) {
                    uriPath = "";
                }
                if (uriPath.length() > 0) {
                    return;
                }
                String nonce = uri.getQueryParameter("nonce");
                if (nonce == null) {
                    return;
                }
                String token = uri.getQueryParameter("token");
                if (token == null) {
                    return;
                }
                // The nonce must equal the outstanding one, and the token must be non-blank and at
                // most 2048 characters; a link failing any check is ignored without a message.
                if (!(this.captchaNonce.length() == 0 || !nonce.equals(this.captchaNonce)) && !StringUtils.isBlank(token) && token.length() <= 2048) {
                    long elapsed = System.currentTimeMillis() - this.captchaCreated;
                    // Elapsed time must be 0 to 300000 ms inclusive. A negative value, from a
                    // clock set back, is rejected too.
                    if (!(0L <= elapsed && elapsed < 300001L)) {
                        return;
                    }
                    // Clearing the nonce makes the same link unusable a second time. Replacing the
                    // intent drops the consumed link data from the activity's intent.
                    this.captchaNonce = "";
                    this.setIntent(new Intent(this, MainActivity.class));
                    runAsync(new ActivityTask2(1, this, token), new ActivityActionHandler(this, 16));
                }
            }
        }
    }

    /**
     * Looks up a display text in the labels loaded by onCreate, so calling it earlier throws. An
     * empty result is replaced by ServiceLabels.translateLabel for the same key.
     */
    public final String label(String key) {
        key.getClass();
        JSONObject jsonObject = this.labels;
        if (jsonObject == null) {
            Checks.throwUninitialized("labels");
            throw null;
        }
        String result = JsonUtils.getString(key, jsonObject);
        if (result.length() == 0) {
            result = ServiceLabels.translateLabel(key);
        }
        return result;
    }

    /**
     * Drops user data, roles and role before reconnecting, so showScreen treats screens drawn
     * meanwhile as out of session.
     */
    public final void connectCompany() {
        this.userInfo = new JSONObject();
        this.accessibleRoles = EmptySets.INSTANCE;
        this.role = "";
        DialogHelper.show(new LoginFlowAction(this, 17), this, "Подключение к компании…", true);
        runAsync(new LoginFlowAction(this, 18), new ActivityActionHandler(this, 11));
    }

    /**
     * With a pending challenge, the title names the phone the code was sent to; otherwise it
     * depends on whether a challenge was rejected before.
     */
    public final void showLogin() {
        String phone;
        if (JsonUtils.getString("challenge_id", this.challengeData).length() == 0) {
            phone = this.invalidChallenge ? "Вход по номеру телефона" : "Вход в систему";
        } else {
            phone = "Код отправлен на " + this.captchaPhone;
        }
        DialogHelper.show(new LoginFlowAction(this, 14), this, phone, true);
    }

    /**
     * Push registration is removed on the main thread before the sign-out work is queued.
     */
    public final void signOut() {
        ShiftNotifier.unregister(this);
        runAsync(new LoginFlowAction(this, 15), new ActivityActionHandler(this, 9));
    }

    /**
     * Ignored while busy. The current render action is pushed so goBack can return to it; then the
     * new screen becomes current and draws itself.
     */
    public final void openScreen(Callable2 screen) {
        if (this.busy) {
            return;
        }
        backStack.add(backAction);
        backAction = screen;
        screen.invoke();
    }

    /**
     * Opens only https links with a non-blank host and no user-info part. Rejected links and a
     * missing browser are reported through showError rather than thrown.
     */
    public final void openLink(String str) {
        Uri uri = Uri.parse(str);
        String host = uri.getHost();
        boolean ok2 = Checks.areEqual(uri.getScheme(), "https") && host != null && !StringUtils.isBlank(host) && uri.getUserInfo() == null;
        if (!ok2) {
            showError(new ValidationException(0, "url", "Недопустимая ссылка."));
            return;
        }
        try {
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException activityNotFoundException) {
            showError(new ValidationException(0, "browser", "Установите браузер для открытия ссылки."));
        }
    }

    /**
     * Builds a fresh view tree: a header with an optional back arrow and title, a hidden status
     * line, a scrolling content column, a footer, and for root session screens the tab bar.
     * prepare then fills the content, and the theme is applied to the new root.
     */
    public final void renderScreen(String title, boolean isSession, Callable2 prepare) {
        title.getClass();
        // Bumping generation and clearing enabledViews first means late results and busy toggling
        // no longer touch the old screen's views.
        generation++;
        enabledViews.clear();
        bottomNavigation = null;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(ThemeColors.COLOR_BACKGROUND);
        linearLayout.setOnApplyWindowInsetsListener(new InsetsListener(this, 1));
        if (title.length() > 0) {
            LinearLayout header = new LinearLayout(this);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(dp(24), dp(30), dp(24), dp(0));
            // The back arrow appears only on pushed screens; root screens get a larger title (22
            // instead of 18) instead.
            if (!backStack.isEmpty()) {
                ActionButton view = new ActionButton(this);
                view.setText("←");
                view.setTextSize(20.0F);
                view.setTypeface(LayoutBuilder.font(this, 700, 2));
                view.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
                view.setBackground(null);
                view.setContentDescription("Назад");
                view.setPadding(0, 0, 0, 0);
                view.setMinWidth(0);
                view.setMinHeight(0);
                view.setOnClickListener(new ClickListener(this, 4));
                header.addView(view, new LinearLayout.LayoutParams(dp(32), dp(32)));
            }
            TintedTextView titleView = new TintedTextView(this);
            titleView.setText(title);
            titleView.setTextSize(backStack.isEmpty() ? 22.0F : 18.0F);
            titleView.setTypeface(LayoutBuilder.font(this, 700, 2));
            titleView.setIncludeFontPadding(false);
            titleView.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
            header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            linearLayout.addView(header);
        }
        TintedTextView status = new TintedTextView(this);
        status.setTextSize(12.0F);
        status.setTypeface(LayoutBuilder.font(this, 0, 3));
        status.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
        status.setPadding(dp(24), dp(4), dp(24), dp(4));
        status.setVisibility(View.GONE);
        statusView = status;
        linearLayout.addView(status);
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Without a header, the content needs its own top padding: 30 dp instead of 4.
        int top = title.length() == 0 ? 30 : 4;
        content.setPadding(dp(24), dp(top), dp(24), dp(18));
        contentLayout = content;
        scroll.addView(content());
        linearLayout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setPadding(dp(24), 0, dp(24), dp(0));
        footerLayout = footer;
        linearLayout.addView(footer());
        pendingBox = LayoutBuilder.addCard(this, null, null, 0, 15);
        // The tab bar appears only on the root screen of a signed-in session, with one tab for
        // each section allowed for the role.
        if (isSession && backStack.isEmpty()) {
            LinearLayout linearLayout2 = new LinearLayout(this);
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout2.setBackground(LayoutBuilder.roundedBackground(this, ThemeColors.COLOR_CARD, 18, null));
            linearLayout2.setPadding(dp(4), dp(8), dp(4), dp(8));
            List list = RolePermissions.tabsForRole(this.role);
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ExpenseCategory section = (ExpenseCategory) iterator.next();
                // The selected tab is drawn in the accent colour at weight 700, and the others in
                // the secondary colour at 500.
                int selected = currentSection == section ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_TEXT_SECONDARY;
                LinearLayout item = new LinearLayout(this);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                String description = section.title;
                // For an accountant, the expenses tab uses a documents name, in both the
                // accessibility description and the visible label.
                if (section == ExpenseCategory.EXPENSES && Checks.areEqual(this.role, "accountant")) {
                    description = "Документы";
                }
                item.setContentDescription(description);
                int sect = dp(48);
                linearLayout2.addView(item, new LinearLayout.LayoutParams(0, sect, 1.0F));

                section.getClass();
                // Icons are chosen by the section's ordinal; an ordinal not listed gets the
                // receipt icon.
                int icon = switch (section.ordinal()) {
                    case 0 -> R.drawable.ic_home;
                    case 1 -> R.drawable.ic_wrench;
                    case 3, 8 -> R.drawable.ic_shifts;
                    case 4, 5, 7 -> R.drawable.ic_document;
                    case 6 -> R.drawable.ic_tasks;
                    case 9 -> R.drawable.ic_profile;
                    case 16 -> R.drawable.ic_history;
                    default -> R.drawable.ic_receipt;
                };
                LayoutBuilder.addIcon(this, icon, item, 22, selected);
                LayoutBuilder.addSpace(item, this, 4);
                String label = section.title;
                if (section == ExpenseCategory.EXPENSES && Checks.areEqual(this.role, "accountant")) {
                    label = "Документы";
                }
                int style = currentSection == section ? 700 : 500;
                LayoutBuilder.addText(this, label, item, 10.0F, selected, style, true);
                // Tabs are bound with busyOnly false, so only a running task disables them, not an
                // unconfirmed request.
                bindClick(item, false, new MainActivityTask3(this, section, 0));
            }
            bottomNavigation = linearLayout2;
            int w = ViewGroup.LayoutParams.MATCH_PARENT;
            int h = dp(64);
            LinearLayout.LayoutParams nav = new LinearLayout.LayoutParams(w, h);
            nav.leftMargin = dp(24);
            nav.rightMargin = dp(24);
            nav.bottomMargin = dp(24);
            linearLayout.addView(linearLayout2, nav);
        }
        // The tree is attached before prepare runs, so prepare adds into views that are already on
        // screen.
        setContentView(linearLayout);
        // Only titled session screens get the spacer. A subtitle is picked by the current
        // section's ordinal, and for some sections by the role, and is shown only on root screens.
        if (isSession && title.length() > 0) {
            String subtitle;
            switch (currentSection.ordinal()) {
                case 3:
                    subtitle = "График и история смен";
                    break;
                case 4:
                    subtitle = this.role.equals("accountant")
                            ? "Новые чеки и акты от водителей"
                            : "Все чеки, отправленные на распознавание";
                    break;
                case 5:
                    subtitle = "ТО и ремонт от системы";
                    break;
                case 6:
                    subtitle = "Назначено вам";
                    break;
                case 9:
                    subtitle = this.role.equals("driver")
                            ? "Личная статистика и настройки аккаунта"
                            : "Личные данные и настройки";
                    break;
                case 10:
                    subtitle = "Важные события и обновления";
                    break;
                case 16:
                    subtitle = this.role.equals("mechanic")
                            ? "Выполненные работы"
                            : "Обработанные документы";
                    break;
                default:
                    subtitle = "";
                    break;
            }
            if (backStack.isEmpty() && subtitle.length() > 0) {
                LayoutBuilder.addText(this, subtitle, null, 0.0F, 0, 0, 62);
            }
            LayoutBuilder.addSpace(content(), this, 18);
        }
        // prepare runs once content and footer exist. renderPending follows it to rebuild the
        // unconfirmed-request card, and the theme applier gets the new root last.
        prepare.invoke();
        renderPending();
        ThemeApplier themeApplier = themeApplier();
        themeApplier.getClass();
        themeApplier.rootLayout = linearLayout;
        themeApplier.applyTheme();
    }

    /**
     * Rebuilds the card about an unconfirmed request. If the client reports none, or reading it
     * throws, the card stays empty.
     */
    public final void renderPending() {
        LinearLayout view = pendingBox;
        if (view != null) {
            view.removeAllViews();
            Object fbResult3;
            try {
                fbResult3 = this.api().getLastRequest();
            } catch (Throwable th) {
                fbResult3 = new ErrorResult(th);
            }
            Command fbResult2 = null;
            if (!(fbResult3 instanceof ErrorResult)) {
                fbResult2 = (Command) fbResult3;
            }
            if (fbResult2 == null) {
                return;
            } else {
                addText("Результат запроса не подтверждён", pendingBox, 15, true);
                // Flags 8 keep pendingBox and size 13 and turn emphasis off, so addText picks the
                // secondary colour at weight 400.
                addText$default(this, "Связь прервалась. Проверьте данные перед новым действием.", pendingBox, 13, 8);
                String orgA = fbResult2.tenant.organization;
                Tenant tenant = api().getOrganization();
                String orgB = tenant != null ? tenant.organization : null;
                // Retry is offered only when the request's organization matches the current one,
                // ignoring case. With no current tenant, orgB is null and equalsIgnoreCase returns
                // false.
                if (orgA.equalsIgnoreCase(orgB)) {
                    // Flags 12 turn off highlight and busyOnly. With busyOnly, these buttons would
                    // be disabled whenever a request is pending, which is exactly when the card is
                    // shown.
                    addButton$default(this, "Повторить исходный запрос", pendingBox, false, new CommandAction(this, fbResult2, 0), 12);
                }
                addButton$default(this, "Результат проверен", pendingBox, false, new CommandAction(this, fbResult2, 1), 12);
                return;
            }
        } else {
            // pendingBox is set by renderScreen, so a call before any render throws.
            Checks.throwUninitialized("pendingBox");
            throw null;
        }
    }

    /**
     * Re-runs the current screen's render action, which rebuilds that screen from scratch.
     */
    public final void reloadScreen() {
        this.backAction.invoke();
    }

    /**
     * Normalises the phone, issues a fresh random nonce with its timestamp and opens the captcha
     * page with that nonce in the browser. Any exception on the way is shown through showError
     * instead of being thrown.
     */
    public final void startCaptcha(String str) {
        try {
            captchaPhone = PhoneFormatter.normalize(str);
            String uuid = UUID.randomUUID().toString();
            uuid.getClass();
            captchaNonce = uuid;
            captchaCreated = System.currentTimeMillis();
            // The nonce travels as a query parameter; handleCaptchaUri later compares the returned
            // one with captchaNonce.
            Uri build = Uri.parse("https://fleetdesk.example/").buildUpon().appendPath("mobile-captcha").appendQueryParameter("nonce", captchaNonce).build();
            String result = build.toString();
            result.getClass();
            openLink(result);
        } catch (Exception token) {
            showError(token);
        }
    }

    /**
     * Sets the current tab, then dispatches on the section's ordinal, and for several sections on
     * the role, to a screen builder or a list.
     */
    public final void openSection(ExpenseCategory section) {
        section.getClass();
        currentSection = section;
        switch (section.ordinal()) {
            case 0:
                // Drivers, and users whose userInfo kind is solo, get a home screen without a
                // title; everyone else gets the company name as title.
                if (Checks.areEqual(role, "driver") ||
                        JsonUtils.getString("kind", userInfo).equals("solo")) {
                    showScreen(this, "", new ScreenTask(this, 19));
                } else {
                    showScreen(this, JsonUtils.getString("name", userInfo), new MainActivityTask(this, 20));
                }
                return;
            case 1:
                if (Checks.areEqual(role, "mechanic")) {
                    showScreen(this, "Автомобили", new MainActivityTask(this, 11));
                    return;
                } else {
                    RecordViews.openRecordList(this, section);
                    return;
                }
            case 3:
                // Drivers see their own shifts, starting from today's date in the user's time
                // zone; other roles get the generic list.
                if (Checks.areEqual(role, "driver")) {
                    LocalDate now = LocalDate.now(timeZone());
                    now.getClass();
                    showScreen(this, "Мои смены",
                            new TaskRunner2(now, this, timeZone(), 1));
                    return;
                }
                ListBuilder.openListScreen(this, section, false);
                return;
            case 4:
                if (Checks.areEqual(role, "driver")) {
                    showScreen(this, "Мои чеки", new ScreenTask(this, 0));
                } else {
                    ListBuilder.openListScreen(this, section, false);
                }
                return;
            case 5:
            case 6:
            case 10:
                ListBuilder.openListScreen(this, section, false);
                return;
            case 8:
                showScreen(this, "График смен", new MainActivityTask(this, 29));
                return;
            case 9:
                MonthPicker.showMonth(this, null);
                return;
            case 11:
                showScreen(this, "Бухгалтерия", new SectionTask(this, 22));
                return;
            case 13:
                showScreen(this, "Подписка", new SectionTask(this, 23));
                return;
            case 15:
                showScreen(this, "Команда и настройки",
                        new SectionTask(this, 21));
                return;
            case 16:
                ExpenseCategory nextKind;
                // The history section opens a list with the flag set: requests for mechanics and
                // expenses for everyone else.
                if (Checks.areEqual(role, "mechanic")) {
                    nextKind = ExpenseCategory.REQUESTS;
                } else {
                    nextKind = ExpenseCategory.EXPENSES;
                }
                ListBuilder.openListScreen(this, nextKind, true);
                return;
            default:
                RecordViews.openRecordList(this, section);
                return;
        }
    }

    /**
     * Does nothing once the activity is destroyed, since the dialog needs a live activity window.
     */
    public final void showError(Throwable error) {
        if (isDestroyed()) {
            return;
        }

        boolean isApiError = error instanceof ValidationException;
        // A rejected challenge drops the stored challenge, so showLogin falls back to the
        // phone-login title.
        if (isApiError && Checks.areEqual(((ValidationException) error).code, "invalid_challenge")) {
            challengeData = new JSONObject();
            invalidChallenge = true;
        }
        // An expired session (401 other than a wrong code) resets to the login screen.
        if (error instanceof ValidationException && ((ValidationException) error).status == 401 && !Checks.areEqual(((ValidationException) error).code, "invalid_code")) {
            // Clears all session data and the back stack, cancels any screen task and makes login
            // the current screen, so a reload shows it again.
            ShiftNotifier.unregister(this);
            userInfo = new JSONObject();
            profile = new JSONObject();
            accessibleRoles = EmptySets.INSTANCE;
            role = "";
            backStack.clear();
            MainActivityTask2 callable = cancelCallback;
            if (callable != null) callable.invoke();
            cancelCallback = null;
            backAction = new LoginFlowAction(this, 20);
            showLogin();
        }

        // Only ValidationException messages are shown as they are; any other error gets a generic
        // text asking to check the connection and the result of a sent request.
        new AlertDialog.Builder(this)
                .setTitle("Не удалось выполнить действие")
                .setMessage(isApiError ? error.getMessage() : "Проверьте интернет и повторите действие. Если запрос был отправлен, сначала проверьте его результат.")
                .setPositiveButton("Понятно", null)
                .show();
    }

    /**
     * Text of size 13 or less that is not emphasised uses the secondary colour, and everything
     * else the primary. Emphasis sets weight 700 instead of 400; for example, size 15 without
     * emphasis gives primary at 400. The returned view gets an 8 dp bottom margin.
     */
    public final TintedTextView addText(String text, LinearLayout container, int size, boolean emphasised) {
        int color;
        text.getClass();
        container.getClass();
        if (size <= 13 && !emphasised) {
            color = ThemeColors.COLOR_TEXT_SECONDARY;
        } else {
            color = ThemeColors.COLOR_TEXT_PRIMARY;
        }
        int style = emphasised ? 700 : 400;
        TintedTextView field = LayoutBuilder.addText(this, text, container, size, color, style, 32);
        android.view.ViewGroup.LayoutParams params = field.getLayoutParams();
        params.getClass();
        ((LinearLayout.LayoutParams) params).bottomMargin = dp(8);
        return field;
    }

    /**
     * If a task is already running, the call is dropped without notice.
     */
    public final void runAsync(Callable2 operation, ActionHandler action) {
        if (busy) {
            return;
        }
        busy = true;
        // The generation at start is passed to the task along with the operation and the handler.
        int current = generation;
        // busy is set and every bound view disabled here; this method never clears busy or
        // re-enables views.
        for (Object it : enabledViews) {
            ((View) it).setEnabled(false);
        }
        // The status line exists only after renderScreen, so runAsync before the first render
        // throws.
        TextView view = statusView;
        if (view != null) {
            view.setText("Загрузка…");
        } else {
            Checks.throwUninitialized("status");
            throw null;
        }
        int visible = View.VISIBLE;
        statusView.setVisibility(visible);
        app().executor.execute(new TaskRunnable(operation, this, current, action));
    }

    /**
     * Checks the permission against the union of accessibleRoles and the current role. For
     * example, role driver with accessibleRoles {accountant} checks both roles.
     */
    public final boolean hasPermission(String permission) {
        Set set = Collections.singleton(role);
        set.getClass();
        Set roles = CollectionOps.plus(accessibleRoles, set);
        return RolePermissions.hasPermission(permission, roles);
    }

    public final void requestNotificationPermission(Callable2 grantedAction) {
        // Below API 33, or when the permission is already granted (checkSelfPermission returns 0),
        // grantedAction runs at once. Otherwise it is kept in permissionCallback and the system
        // request is launched.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            permissionCallback = grantedAction;
            ResultRegistry reg = (ResultRegistry) notificationPermissionLauncher.registry;
            String key = (String) notificationPermissionLauncher.key;
            Object value = reg.codeKeys.get(key);
            int code;
            if (value == null) {
                ResultHelper mContract = (ResultHelper) notificationPermissionLauncher.contract;
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + mContract + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
            code = ((Number) value).intValue();
            // The key is marked pending before the launch and unmarked if the launch throws, so a
            // failed launch does not leave it waiting.
            reg.pendingKeys.add(key);
            try {
                ResultHelper ci = (ResultHelper) notificationPermissionLauncher.contract;
                reg.onLaunch(code, ci);
            } catch (Exception e) {
                reg.pendingKeys.remove(key);
                throw e;
            }
        } else {
            grantedAction.invoke();
        }
    }

    /**
     * Ignored while busy. Cancels the current task hook, then re-renders the previous screen, or
     * finishes the activity when nothing is stacked.
     */
    public final void goBack() {
        if (this.busy) {
            return;
        }
        MainActivityTask2 cancelTask = cancelCallback;
        if (cancelTask != null) {
            cancelTask.invoke();
        }
        cancelCallback = null;
        if (!backStack.isEmpty()) {
            Object previous = this.backStack.remove(this.backStack.size() - 1);
            this.backAction = (Callable2) previous;
            backAction.invoke();
            return;
        }
        this.finishAfterTransition();
    }

    // Views bound with busyOnly stay disabled while an unconfirmed request exists.
    public final void bindClick(View target, boolean busyOnly, Callable2 action) {
        action.getClass();
        // The tag records busyOnly on the view itself.
        target.setTag(busyOnly);
        enabledViews.add(target);
        target.setFocusable(true);
        target.setOnClickListener(new ToggleClickListener(this, busyOnly, action));
        // Sets the initial state: disabled while busy. busyOnly views are also disabled while the
        // client reports a last request, and an exception from that lookup counts as no request.
        boolean enable = false;
        if (!busy) {
            boolean ok1 = true;
            if (busyOnly) {
                Object check;
                try {
                    check = api().getLastRequest();
                } catch (Throwable th) {
                    check = new ErrorResult(th);
                }
                if ((check instanceof ErrorResult ? null : check) != null) {
                    ok1 = false;
                }
            }
            enable = ok1;
        }
        target.setEnabled(enable);
    }

    /**
     * A key stored under wrapped means the app lock is on. After 60 s or more in the background,
     * the unlocked secret is dropped: stopped at t and back at t+59 s keeps it, but t+60 s drops
     * it.
     */
    public final void startSession() {
        SharedPreferences pref = getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE);
        if (pref.contains("wrapped") && BiometricAuth.backgroundedAt != 0L
                && System.currentTimeMillis() - BiometricAuth.backgroundedAt >= 60000L) {
            BiometricAuth.backgroundedAt = 0L;
            BiometricAuth.unlockedSecret = null;
        }

        pref = getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE);
        // Locked, so ask for biometrics first. Otherwise a placeholder screen without tabs is
        // drawn and the session is loaded; the render must come first because runAsync needs the
        // status line it creates.
        if (pref.contains("wrapped") &&
                BiometricAuth.unlockedSecret == null) {
            DialogHelper.show(new LoginFlowAction(this, 0), this, "Вход по биометрии", true);
        } else {
            renderScreen("FleetDesk", false, new LoginFlowAction(this, 4));
            runAsync(new LoginFlowAction(this, 13), new ActivityActionHandler(this, 12));
        }
    }

    /**
     * Highlighted buttons use the accent background with dark text, and others the alternate
     * background with primary text. enabledOnly is passed to bindClick as busyOnly.
     */
    public final ActionButton addButton(String text, LinearLayout container, boolean highlight, boolean enabledOnly, Callable2 action) {
        text.getClass();
        container.getClass();
        action.getClass();
        ActionButton button = new ActionButton(this);
        button.setText(text);
        button.setTextSize(14.0F);
        button.setTypeface(LayoutBuilder.font(this, 700, 2));
        button.setIncludeFontPadding(false);
        button.setAllCaps(false);
        button.setMinHeight(0);
        int height = dp(52);
        button.setMinimumHeight(height);
        button.setMinWidth(0);
        int pad = dp(16);
        int botPad = dp(12);
        button.setPadding(pad, botPad, pad, botPad);
        int bg = highlight ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_BACKGROUND_ALT;
        button.setBackground(LayoutBuilder.roundedBackground(this, bg, 12, null));
        int fg = highlight ? ThemeColors.COLOR_SURFACE_DEEP : ThemeColors.COLOR_TEXT_PRIMARY;
        button.setTextColor(fg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(14);
        container.addView(button, params);
        bindClick(button, enabledOnly, action);
        return button;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Set pickerCodes = ListUtil.setOf(new Integer[]{71, 72});
        if (pickerCodes.contains(requestCode)) {
            File tmpFile = photoFile;
            photoFile = null;
            PhotoAttachAction request = pendingFileRequest;
            pendingFileRequest = null;
            // The result is dropped, and the temp file deleted from the media cache, unless it is
            // RESULT_OK (-1), a request is waiting and no render happened since it started. For
            // example, requestGeneration 5 with generation 6 is discarded.
            if (resultCode != -1 || request == null || requestGeneration != generation) {
                if (tmpFile != null) {
                    TaxiApplication tapp = this.app();
                    tapp.getMediaCache().deleteCachedFile(tmpFile);
                }
                return;
            }
            // data may be null. The temp file and the picked URI, which may be null, both go to
            // the background step.
            Uri picked = data != null ? data.getData() : null;
            runAsync(new PendingAction(requestCode, tmpFile, this, picked),
                    new ActivityResultTask(requestCode, this, request));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
        themeApplier().applyTheme();
    }

    @Override
    public final void onCreate(Bundle state) {
        try {
            setTheme(ThemeResolver.resolve(this).dark ? R.style.AppTheme : R.style.AppTheme_Light);
            super.onCreate(state);
            EdgeToEdge.enable(getWindow());
            ((OnBackPressedDispatcher) backDispatcher.value()).addCallback(this, new BackCallback(this));
            // labels.json is read as UTF-8. If reading fails, the reader is closed with the
            // original error kept and that error is rethrown; otherwise the reader is closed
            // normally.
            InputStream loader = this.getAssets().open("labels.json");
            InputStreamReader reader = new InputStreamReader(loader, StandardCharsets.UTF_8);
            BufferedReader buffered = new BufferedReader(reader, 8192);
            String text;
            try {
                text = ReaderUtils.readAll(buffered);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    ResourceCloser.closeWithSuppressed(buffered, th);
                }
            }
            buffered.close();
            labels = new JSONObject(text);
            String val;
            val = "";
            // Captcha state is restored so a link arriving after recreation still passes the nonce
            // and five-minute checks. Without saved state, the nonce and phone are empty, the time
            // is 0 and the challenge is an empty object.
            if (state != null) {
                String nonce = state.getString("captchaNonce");
                val = nonce != null ? nonce : "";
            }
            captchaNonce = val;
            if (state != null) {
                val = "";
                String phone = state.getString("captchaPhone");
                val = phone != null ? phone : "";
            }
            captchaPhone = val;
            long time = 0;
            if (state != null) {
                time = state.getLong("captchaCreated");
            }
            captchaCreated = time;
            val = "{}";
            if (state != null) {
                String json = state.getString("challenge");
                if (json != null) {
                    val = json;
                }
            }
            challengeData = new JSONObject(val);
            // startSession runs last, once labels and captcha state are in place.
            startSession();
        } catch (Throwable thrown) {
            // Any exception, checked ones included, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onDestroy() {
        generation = generation + 1;
        MainActivityTask2 cancelTask = cancelCallback;
        if (cancelTask != null) {
            cancelTask.invoke();
        }
        pendingFileRequest = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Stores the new intent before handling a possible captcha link, which may replace it
        // again.
        intent.getClass();
        super.onNewIntent(intent);
        setIntent(intent);
        Uri uri = intent.getData();
        handleCaptchaUri(uri);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences pref = getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE);
        if (pref.contains("wrapped") &&
                BiometricAuth.backgroundedAt != 0L) {
            long lastUsed = BiometricAuth.backgroundedAt;
            long elapsed = System.currentTimeMillis() - lastUsed;
            if (elapsed >= 60000L) {
                BiometricAuth.backgroundedAt = 0L;
                BiometricAuth.unlockedSecret = null;
                MainActivityTask2 cb = this.cancelCallback;
                if (cb != null) {
                    cb.invoke();
                }
                DialogHelper.show(new MainActivityTask(this, 10), this, "Подтвердите вход", true);
                return;
            }
        }
        PushRegistrar.sync(this);
        if (userInfo.length() > 0 && !this.busy) {
            Tenant tenant = api().getOrganization();
            int ver = generation;
            var taskExe = app().executor;
            var runnable = new UiTask(ver, 3, this, tenant);
            taskExe.execute(runnable);
        }
    }

    // A failed refresh of the company on resume (UiTask 4). An expired session goes back to the
    // login; a company that is gone or closed to the user is connected again; any other failure,
    // such as no network, leaves the screen as it is.
    public final void onOrganizationError(Exception error) {
        if (error instanceof ValidationException) {
            int status = ((ValidationException) error).status;
            if (status == 401) {
                showError(error);
            } else if (status == 403 || status == 404) {
                connectCompany();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        outState.putString("captchaNonce", captchaNonce);
        outState.putString("captchaPhone", captchaPhone);
        outState.putLong("captchaCreated", captchaCreated);
        outState.putString("challenge", challengeData.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        SharedPreferences pref = getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE);
        if (pref.contains("wrapped")) {
            BiometricAuth.backgroundedAt = System.currentTimeMillis();
        }
        super.onStop();
    }

    /**
     * Clears user data and lists only the companies whose membership includes the chosen role. The
     * title ends with that role's label, or with nothing if the role has none.
     */
    public final void chooseCompany() {
        this.userInfo = new JSONObject();
        this.accessibleRoles = EmptySets.INSTANCE;
        Iterable roles = this.companies;
        ArrayList field = new ArrayList();
        for (Object e : roles) {
            MobileMembership cur = (MobileMembership) e;
            if (cur.roles.contains(this.role)) {
                field.add(e);
            }
        }
        String part = (String) RolePermissions.ROLE_LABELS.get(this.role);
        String title;
        if (part == null) {
            part = "";
        }
        title = "Выберите компанию · " + part;
        DialogHelper.show(new AccountMenuSupplier(field, this, 1), this, title, false);
    }

    /**
     * Collects each staff role held in at least one company membership, in STAFF_ROLES order and
     * without repeats. With exactly one, that role is taken at once and the company list follows.
     * Otherwise a dialog offers the roles, or reports no access when there are none.
     */
    public final void chooseRole() {
        userInfo = new JSONObject();
        accessibleRoles = EmptySets.INSTANCE;
        role = "";
        var field = new ArrayList();
        for (Object e : RolePermissions.STAFF_ROLES) {
            final String rolVal = (String) e;
            List cur = companies;
            // No companies means no role qualifies.
            if (cur != null && cur.isEmpty()) {
                continue;
            }
            var it = cur.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                MobileMembership m = (MobileMembership) next;
                if (m.roles.contains(rolVal)) {
                    field.add(e);
                    // One matching membership is enough; the loop stops there so the role is added
                    // only once.
                    break;
                }
            }
        }

        if (field.size() == 1) {
            String rolVal = (String) CollectionOps.single(field);
            role = rolVal;
            // The render action set here becomes the current screen before the company dialog
            // opens.
            backAction = new MainActivityTask(this, 0);
            chooseCompany();
            return;
        }

        String msg;
        if (field.isEmpty()) {
            msg = "Нет доступа к мобильному кабинету";
        } else {
            msg = Helpers.concat(field.size(), "У вас есть доступ к ", " ролям");
        }
        DialogHelper.show(new AccountMenuSupplier(field, this, 0), this, msg, false);
    }

    /**
     * Bordered cards get the card colour, radius 18 and an 18 dp bottom margin; plain ones get no
     * colour and radius 0.
     */
    public final LinearLayout addCard(LinearLayout container, boolean bordered) {
        container.getClass();
        LinearLayout row = LayoutBuilder.addCard(this, container,
                bordered ? Integer.valueOf(ThemeColors.COLOR_CARD) : null,
                bordered ? 18 : 0, 8);
        if (bordered) {
            android.view.ViewGroup.LayoutParams params = row.getLayoutParams();
            params.getClass();
            ((LinearLayout.LayoutParams) params).bottomMargin = dp(18);
        }
        return row;
    }

    public final void setBottomNavigation(View view) {
        bottomNavigation = view;
    }

    /**
     * Converts dp to pixels by the display density, truncating toward zero. For example, 24 dp at
     * density 2.75 is 66 px, and 5 dp at 1.5 is 7 px.
     */
    public final int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((float) value * density);
    }

    /**
     * Adds a label, a 6 dp gap and a styled input to parent, and returns the input. The input's
     * original colours are kept in defaultColors before it is recoloured.
     */
    public final SearchField addField(String label, String value, LinearLayout parent,
                                      boolean isNumeric, boolean isMultiline) {
        label.getClass();
        value.getClass();
        parent.getClass();
        LayoutBuilder.addText(this, label, parent, 13.0F, ThemeColors.COLOR_TEXT_SECONDARY, 600, 32);
        LayoutBuilder.addSpace(parent, this, 6);

        SearchField editText = new SearchField(this);
        android.content.res.ColorStateList colors = editText.getTextColors();
        editText.defaultColors = colors;
        editText.setText(value);
        editText.setTextSize(14.0F);
        editText.setTypeface(LayoutBuilder.font(this, 500, 2));
        editText.setIncludeFontPadding(false);
        editText.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
        int hint = ThemeColors.withAlpha(ThemeColors.COLOR_TEXT_SECONDARY, 0.7F);
        editText.setHintTextColor(hint);
        editText.setBackground(LayoutBuilder.roundedBackground(this, ThemeColors.COLOR_CARD, 12, ThemeColors.COLOR_DIVIDER));

        // Numeric fields accept decimals. Text fields get the text class with either the
        // multi-line or the sentence-capitalisation flag; for example, isNumeric false with
        // isMultiline true gives TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE.
        int inType = isNumeric ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : (isMultiline ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) | InputType.TYPE_CLASS_TEXT;
        editText.setInputType(inType);
        if (isMultiline) {
            editText.setMinLines(3);
            editText.setGravity(Gravity.TOP);
        } else {
            editText.setSingleLine(true);
        }
        int pad = dp(16);
        int vPad = dp(12);
        editText.setPadding(pad, vPad, pad, vPad);
        int minH = dp(48);
        editText.setMinimumHeight(minH);
        editText.setAutofillHints(new String[]{null});
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(18);
        parent.addView(editText, params);
        return editText;
    }

    /**
     * Stores the driver's id for push, or an empty string for other roles, with a synchronous
     * commit. If the commit fails, the failure is reported and login stops there.
     */
    public final void finishLogin() {
        String driver = Checks.areEqual(role, "driver") ? JsonUtils.getId(this.profile) : "";
        SharedPreferences prefs = getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user", driver);
        if (!editor.commit()) {
            Logger2.report(0, "validation",
                    "Не удалось сохранить настройки уведомлений");
            return;
        }
        // Staff whose profile has profile_completed set to false must enter their name first; a
        // missing flag does not block them. afterAction is set for the step after that form.
        if (RolePermissions.STAFF_ROLES.contains(role) &&
                profile.has("profile_completed") &&
                !profile.optBoolean("profile_completed")) {
            backAction = new MainActivityTask(this, 8);
            DialogHelper.show(new ScreenTask(this, 28), this,
                    "Заполните ФИО для работы в парке", false);
            afterAction = new ResponseRenderer(this, 0);
            return;
        }

        // Normal path: the home render action becomes current and runs, then push state is synced
        // and registered again only when both enabled and refresh are set.
        MainActivityTask task = new MainActivityTask(this, 9);
        backAction = task;
        task.invoke();
        PushRegistrar.sync(this);
        prefs = getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE);
        boolean enabled = prefs.getBoolean("enabled", false);
        if (enabled) {
            SharedPreferences pushPrefs = getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE);
            if (pushPrefs.getBoolean("refresh", false)) {
                PushRegistrar.register(this, false);
            }
        }
    }

    /**
     * Adds nothing when title is empty. title goes to the click action, and fallback is the text
     * shown on the button.
     */
    public final void addLinkButton(String title, LinearLayout containerTop, String fallback) {
        if (title.length() == 0) {
            return;
        }
        Callable2 callback = new ActivityTask2(3, this, title);
        addButton$default(this, fallback, containerTop, false, callback, 12);
    }

    // Rethrows checked exceptions from onCreate without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable propagates.
        throw (T) thrown;
    }

    /**
     * A screen counts as a session screen whenever userInfo has any field.
     */
    public static void showScreen(MainActivity self, String title, Callable2 prepare) {
        boolean isSession = self.userInfo.length() > 0;
        self.renderScreen(title, isSession, prepare);
    }

    /**
     * Flag bits: 2 puts the text in content(), 4 forces size 15, and 8 turns emphasis off. For
     * example, flags 8 keep parent and textSize and give plain text.
     */
    public static TintedTextView addText$default(MainActivity self, String value, LinearLayout parent, int textSize, int flags) {
        LinearLayout container = (flags & 2) != 0 ? self.content() : parent;
        int size = (flags & 4) != 0 ? 15 : textSize;
        return self.addText(value, container, size, (flags & 8) == 0);
    }

    /**
     * Flag bits: 2 uses content(), 4 forces highlight off, and 8 turns busyOnly off. For example,
     * flags 12 give a plain button in parent that a pending request does not disable.
     */
    public static ActionButton addButton$default(MainActivity self, String value, LinearLayout parent, boolean highlight, Callable2 action, int flags) {
        LinearLayout container = (flags & 2) != 0 ? self.content() : parent;
        boolean enabled = (flags & 4) != 0 ? false : highlight;
        return self.addButton(value, container, enabled, (flags & 8) == 0, action);
    }

    /**
     * Bit 2 gives a plain card; without it the card is bordered. The card always goes into
     * content().
     */
    public static LinearLayout addCard$default(MainActivity self, int flags) {
        return self.addCard(self.content(), (flags & 2) == 0);
    }

    /**
     * Flag bits: 2 empties the value, 4 uses content(), 8 makes the field text instead of numeric,
     * and 0x10 makes it single-line. For example, flags 0x18 keep value and parent and give a
     * single-line text field.
     */
    public static SearchField addField$default(MainActivity self, String label, String value, LinearLayout parent, int flags) {
        return self.addField(label, (flags & 2) != 0 ? "" : value, (flags & 4) != 0 ? self.content() : parent,
                (flags & 8) == 0, (flags & 0x10) == 0);
    }
}

/*
 * Runs one step of the sign-in and session flow on the MainActivity, chosen by an action code:
 * building the login screens, starting biometric checks, signing out, wiping stored session and
 * biometric data, loading organization memberships and resending a pending request. Many codes
 * create further LoginFlowAction objects with other codes as button or completion callbacks, so
 * the screens chain into each other. Background work goes to runAsync, paired with an
 * ActivityActionHandler that receives the result. UI codes return UnitValue.INSTANCE, data codes
 * return API results, a list or null, and every Throwable is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;

import org.json.JSONObject;

public final class LoginFlowAction implements Callable2 {
    /**
     * Selects the branch in invoke; codes 0 to 28 have their own case, and any other value, such
     * as 29 from the change-number button, takes the default branch.
     */
    public final int action;
    public final MainActivity activity;

    public LoginFlowAction(MainActivity event, int focusGuard) {
        this.action = focusGuard;
        this.activity = event;
    }

    @Override
    public final Object invoke() {
        try {
            MainActivity event;
            switch (this.action) {
                case 0: {
                    event = this.activity;
                    // Offers two entries: biometric sign-in continues at code 5 and
                    // SMS-or-password sign-in at code 6.
                    MainActivity.addButton$default(event, "Войти по биометрии", null, true, new LoginFlowAction(event, 5), 10);
                    MainActivity.addButton$default(event, "Войти по SMS или паролю", null, false, new LoginFlowAction(event, 6), 14);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    event = this.activity;
                    // Fetches the current user off the UI path through code 3 and hands the result
                    // to ActivityActionHandler code 7.
                    event.runAsync(new LoginFlowAction(event, 3), new ActivityActionHandler(event, 7));
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    event = this.activity;
                    event.signOut();
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    event = this.activity;
                    // Background half of code 1: returns whatever the API yields for the current
                    // user.
                    return event.api().fetchCurrentUser();
                }
                case 4: {
                    event = this.activity;
                    MainActivity.addText$default(event, "", null, 0, 14);
                    MainActivity.addButton$default(event, "", null, false, new LoginFlowAction(event, 7), 14);
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    event = this.activity;
                    // A biometric success continues at code 19, which starts the session; the
                    // other outcome goes to ActivityActionHandler code 13.
                    BiometricAuth.authenticate(event, false, new LoginFlowAction(event, 19), new ActivityActionHandler(event, 13));
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    event = this.activity;
                    // Code 21 wipes the stored session and biometric data in the background before
                    // ActivityActionHandler 14 gets its result.
                    event.runAsync(new LoginFlowAction(event, 21), new ActivityActionHandler(event, 14));
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    event = this.activity;
                    event.startSession();
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    event = this.activity;
                    event.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    event = this.activity;
                    event.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    event = this.activity;
                    event.connectCompany();
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    event = this.activity;
                    BiometricAuth.authenticate(event, false, new LoginFlowAction(event, 16), new ActivityActionHandler(event, 10));
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    event = this.activity;
                    event.signOut();
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    event = this.activity;
                    event.app().initSession();
                    ApiClient api = event.api();
                    boolean signedIn = true;
                    // The session is read under api.lock so a concurrent sign-in or sign-out is
                    // not seen half done; with no session there is no user to fetch, so the case
                    // returns null.
                    synchronized (api.lock) {
                        if (api.session == null) {
                            signedIn = false;
                        }
                    }
                    return signedIn ? event.api().fetchCurrentUser() : null;
                }
                case 14: {
                    event = this.activity;
                    // An empty challenge_id means no SMS code is pending, so the phone form is
                    // built; otherwise the SMS code entry is shown instead.
                    if (JsonUtils.getString("challenge_id", event.challengeData).length() == 0) {
                        SearchField phoneInput = MainActivity.addField$default(event, "Номер телефона", event.captchaPhone, null, 28);
                        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
                        phoneInput.setHint("");
                        IconWrapper.wrapWithIcon(event, phoneInput, R.drawable.ic_phone);
                        // invalidChallenge chooses between code-only sign-in, which adds just a
                        // request-code button, and phone-plus-password sign-in; code 27 flips it.
                        if (event.invalidChallenge) {
                            MainActivity.addButton$default(event, "Получить код", null, true, new ClickAction(8, event, phoneInput), 10);
                        } else {
                            SearchField passwordInput = MainActivity.addField$default(event, "", null, null, 30);
                            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordInput.setAutofillHints(new String[]{"password"});
                            // Caps the password at 128 characters.
                            passwordInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(128)});
                            // The field is taken back out of the content view before wrapping,
                            // since an Android view can have only one parent.
                            event.content().removeView(passwordInput);
                            ViewGroup passwordRow = IconWrapper.wrapWithIcon(event, passwordInput, R.drawable.ic_lock);
                            ImageButton toggle = new ImageButton(event);
                            toggle.setImageResource(R.drawable.ic_eye);
                            toggle.setImageTintList(ColorStateList.valueOf(ThemeColors.COLOR_ACCENT_GOLD));
                            toggle.setBackground(LayoutBuilder.roundedBackground(event, 0, 10, null));
                            toggle.setContentDescription("Показать пароль");
                            // The toggle sits in the password row at 48 by 50 dp, converted to
                            // pixels by event.dp.
                            passwordRow.addView(toggle, new LinearLayout.LayoutParams(event.dp(48), event.dp(50)));
                            // ClickAction 9 receives both the field and the toggle, so one tap can
                            // act on the password and its eye icon together.
                            event.bindClick(toggle, false, new ClickAction(9, passwordInput, toggle));
                            MainActivity.addButton$default(event, "", null, true, new LoginTask(event, phoneInput, passwordInput, 0), 10);
                            // Code 26 opens the reset-password page.
                            ActionButton forgotPasswordButton = MainActivity.addButton$default(event, "Забыли пароль?", null, false, new LoginFlowAction(event, 26), 14);
                            forgotPasswordButton.setBackground(null);
                            forgotPasswordButton.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
                        }
                        LayoutBuilder.addSpace(event.content(), event, 10);
                        LayoutBuilder.addText(event, "", null, 12.0f, 0, 0, 26);
                        // The label names the other mode: with invalidChallenge set it offers
                        // password sign-in, otherwise sign-in by code; tapping it runs code 27.
                        String challengeToggleText = event.invalidChallenge ? "Войти с паролем" : "Войти через код";
                        MainActivity.addButton$default(event, challengeToggleText, null, false, new LoginFlowAction(event, 27), 14);
                        LayoutBuilder.addSpace(event.content(), event, 8);
                        // Centered row with a 16 dp shield icon and a text label set 8 dp to its
                        // right.
                        LinearLayout badge = LayoutBuilder.addRow(event, null, 0, 3);
                        badge.setGravity(Gravity.CENTER);
                        LayoutBuilder.addIcon(event, R.drawable.ic_shield, badge, 16, ThemeColors.COLOR_TEXT_SECONDARY);
                        View badgeText = LayoutBuilder.addText(event, "", badge, 11.0f, 0, 0, 56);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = event.dp(8);
                        badgeText.setLayoutParams(params);
                        LayoutBuilder.addSpace(event.content(), event, 14);
                        LayoutBuilder.addText(event, "Вход доступен только для номеров, добавленных вашей компанией в FleetHub", null, 12.0f, 0, 0, 26);
                    }else{
                        // SMS code entry, 64 dp high; the smsOTPCode autofill hint lets the system
                        // offer a received code.
                        PinCodeView codeInput = new PinCodeView(event);
                        codeInput.setTypeface(LayoutBuilder.font(event, 800, 2));
                        codeInput.setContentDescription("Код из SMS, шесть цифр");
                        codeInput.setAutofillHints(new String[]{"smsOTPCode"});
                        event.content().addView(codeInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, event.dp(64)));
                        LayoutBuilder.addSpace(event.content(), event, 28);
                        // SmsCodeTask receives the code field and submits what was entered.
                        MainActivity.addButton$default(event, "", null, true, new SmsCodeTask(event, codeInput, 0), 10);
                        LayoutBuilder.addSpace(event.content(), event, 14);
                        // Resend runs code 28, which restarts the captcha for the stored phone;
                        // change number runs code 29, which falls to the default branch and drops
                        // the challenge.
                        ActionButton resendCodeButton = MainActivity.addButton$default(event, "Отправить код повторно", null, false, new LoginFlowAction(event, 28), 14);
                        resendCodeButton.setBackground(null);
                        resendCodeButton.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
                        ActionButton changePhoneButton = MainActivity.addButton$default(event, "Изменить номер", null, false, new LoginFlowAction(event, 29), 14);
                        changePhoneButton.setBackground(null);
                        changePhoneButton.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
                    }
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    event = this.activity;
                    // The API session is cleared first and stays cleared even if the local reset
                    // then fails; in that case the failure is reported and null is returned
                    // instead of the API result.
                    JSONObject result = event.api().clearSession();
                    if (event.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).edit().clear().commit()) {
                        BiometricAuth.unlockedSecret = null;
                        // Loading AndroidKeyStore with a null parameter opens it; the alias is
                        // deleted only if present, so a missing key is not an error.
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        if (keyStore.containsAlias("pelrerio.biometric.v1")) {
                            keyStore.deleteEntry("pelrerio.biometric.v1");
                        }
                        // The media cache directory is emptied only after the biometric data is
                        // gone.
                        event.app().getMediaCache().clearDirectory();
                        return result;
                    }
                    Logger2.report(0, "validation", "Не удалось сбросить биометрию");
                    return null;
                }
                case 16: {
                    event = this.activity;
                    event.reloadScreen();
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    event = this.activity;
                    MainActivity.addButton$default(event, "", null, false, new LoginFlowAction(event, 22), 14);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    event = this.activity;
                    try {
                        // Builds one MobileMembership per profile organization by switching the
                        // API to each organization in turn and reading its roles, filtered by
                        // RolePermissions.STAFF_ROLES.
                        Iterable organizations = JsonUtils.getList("organizations", event.profile);
                        ArrayList<MobileMembership> memberships = new ArrayList<>(CollectionOps.sizeOrDefault(organizations));
                        for (JSONObject org : (Iterable<JSONObject>) organizations) {
                            MobileMembership membership;
                            try {
                                // lets the handler below catch the checked exception thrown by the API calls
                                if (false) {
                                    throw (ValidationException) null;
                                }
                                event.api().selectOrganization(org.getString("organization_id"), null);
                                JSONObject selected = ApiClient.getWithDefaults(event.api(), "organization", null, 6);
                                membership = new MobileMembership(org, CollectionOps.filterBy(CollectionOps.toList(JsonUtils.getList("roles", selected)), RolePermissions.STAFF_ROLES), null);
                            }catch (ValidationException error) {
                                // A 403 or 404 marks that company as inaccessible: it gets empty
                                // roles and a message saying access is restricted or revoked; any
                                // other status propagates and aborts the whole list.
                                if (!CollectionHelpersKt.listOf(new Integer[]{Integer.valueOf(403), Integer.valueOf(404)}).contains(error.status)) {
                                    throw error;
                                }
                                membership = new MobileMembership(org, EmptySets.INSTANCE, "Доступ к компании ограничен или отозван. Обращайтесь в ваш парк.");
                            }
                            memberships.add(membership);
                        }
                        return memberships;
                    }finally {
                        event.api().selectOrganization(null, null);
                    }
                }
                case 19: {
                    event = this.activity;
                    event.startSession();
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    event = this.activity;
                    event.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    event = this.activity;
                    // Unlike code 15, shift notifications are unregistered and a null session is
                    // saved first, and the API session is cleared only after the biometric reset
                    // has succeeded.
                    ShiftNotifier.unregister(event);
                    new SessionStore(event, 13).saveJson("pelrerio.session.v1", null);
                    if (event.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).edit().clear().commit()) {
                        BiometricAuth.unlockedSecret = null;
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        if (keyStore.containsAlias("pelrerio.biometric.v1")) {
                            keyStore.deleteEntry("pelrerio.biometric.v1");
                        }
                        event.app().initSession();
                        return event.api().clearSession();
                    }else{
                        Logger2.report(0, "validation", "Не удалось сбросить биометрию");
                        return null;
                    }
                }
                case 22: {
                    event = this.activity;
                    event.connectCompany();
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    event = this.activity;
                    ApiClient api = event.api();
                    // The last unconfirmed request is resent only when the current organization
                    // matches its tenant, by name ignoring case and by exact role; each failed
                    // check throws a ValidationException whose message tells the user what to do.
                    synchronized (api.lock) {
                        Command pending = api.lastRequest;
                        if (pending != null) {
                            Tenant current = api.organization;
                            if (current != null) {
                                if (pending.tenant.organization.equalsIgnoreCase(current.organization)) {
                                    if (Checks.areEqual(pending.tenant.role, current.role)) {
                                        String id = pending.id;
                                        String userId = pending.userId;
                                        String key = pending.method;
                                        String logoutUrl = pending.path;
                                        byte[] value = pending.body;
                                        String contentType = pending.contentType;
                                        Instant createdAt = pending.createdAt;
                                        userId.getClass();
                                        key.getClass();
                                        logoutUrl.getClass();
                                        // The copy keeps every field of the pending request except
                                        // the tenant, which becomes the current one; the getClass
                                        // calls act as null checks on the required strings.
                                        Command sentCommand = new Command(id, userId, current, key, logoutUrl, value, contentType, createdAt);
                                        api.lastRequest = sentCommand;
                                        pending = sentCommand;
                                    }else{
                                        throw new ValidationException(0, "validation", "Переключитесь в исходный кабинет. Для запроса до обновления проверьте результат в парке и закройте уведомление.");
                                    }
                                }else{
                                    throw new ValidationException(0, "validation", "Выберите исходную организацию.");
                                }
                            }else{
                                throw new ValidationException(0, "validation", "Выберите организацию.");
                            }
                        }else{
                            throw new ValidationException(0, "validation", "Нет неподтверждённого запроса.");
                        }
                        // sendCommand runs while api.lock is still held, so no other thread can
                        // replace lastRequest between the check and the send.
                        return api.sendCommand(pending);
                    }
                }
                case 24: {
                    event = this.activity;
                    event.chooseRole();
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    event = this.activity;
                    event.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    event = this.activity;
                    event.openLink(StringUtils.trimEndBaseUrl('/') + "/reset-password");
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    event = this.activity;
                    // Flipping the flag and redrawing swaps the login form between its code and
                    // password modes.
                    event.invalidChallenge = !event.invalidChallenge;
                    event.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    event = this.activity;
                    // Requests a new code by rerunning the captcha for the phone already entered.
                    event.startCaptcha(event.captchaPhone);
                    return UnitValue.INSTANCE;
                }
                default: {
                    event = this.activity;
                    // Replacing challengeData with an empty object removes the challenge_id that
                    // case 14 checks.
                    event.challengeData = new JSONObject();
                    event.backAction = new MainActivityTask(event, 2);
                    event.showLogin();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unwrapped, so callers see the real exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the key store and the API without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

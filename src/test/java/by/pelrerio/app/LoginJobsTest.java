package by.pelrerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BackendLauncher;
import unnamed.BiometricAuth;
import unnamed.BiometricPromptStandIn;
import unnamed.HttpClient;
import unnamed.MobileMembership;

/** The login jobs L1–L12 (JOBS.md) from the start, against the backend stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BiometricPromptStandIn.class)
public class LoginJobsTest {
    private static final String DRIVER = "+375291000003";
    private static final String ORG = "Таксопарк Северный";
    private BackendLauncher backend;

    @Before
    public void seed() throws Exception {
        backend = BackendLauncher.start();
        backend.reset();
        BiometricAuth.unlockedSecret = null;
        BiometricAuth.backgroundedAt = 0L;
    }

    @Test
    public void l1ColdStartRestoresStoredSession() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        assertTrue(store(d).getString("pelrerio.session.v1", "").contains("access_token"));
        d = d.restart();
        assertTrue(d.activity.labels.length() > 0);
        assertTrue(d.screen(), d.screen().startsWith("Выберите компанию · Водитель\n" + ORG));
    }

    @Test
    public void l2PasswordLogin() throws Exception {
        AppDriver d = new AppDriver().type(1, DRIVER);
        d.button(1);
        assertTrue(d.screen().endsWith("---- dialog ----\nНе удалось выполнить действие\nУкажите пароль\nПонятно\n"));
        d.click("Понятно").signIn("driver");
        assertTrue(d.screen().contains("Привет, Иван!"));
    }

    @Test
    public void l3SmsLogin() throws Exception {
        AppDriver d = new AppDriver().click("Войти через код").type(1, "80291000003").click("Получить код");
        d.captcha();
        assertTrue(d.screen().startsWith("Код отправлен на " + DRIVER));
        d.type(1, "000000").button(1);
        assertTrue(d.screen().contains("Код отправлен на") && d.screen().contains("---- dialog ----"));
        d.click("Понятно").click("Изменить номер");
        assertTrue(d.screen().startsWith("Вход по номеру телефона"));
        d.click("Получить код").captcha();
        d.click("Отправить код повторно").captcha();
        d.type(1, backend.smsCode(DRIVER)).button(1);
        assertTrue(d.screen().startsWith("Выберите компанию · Водитель"));
    }

    @Test
    public void l4SwitchMethodAndResetPassword() throws Exception {
        AppDriver d = new AppDriver();
        assertTrue(d.activity.getApplication() instanceof TaxiApplication);
        assertTrue(d.screen().startsWith("Вход в систему\nНомер телефона"));
        assertEquals(3, d.views(EditText.class).get(0).getInputType()); // the phone field
        d.click("Войти через код");
        assertTrue(d.screen().startsWith("Вход по номеру телефона") && d.screen().contains("Получить код"));
        assertEquals(1, d.views(EditText.class).size());
        d.click("Войти с паролем");
        assertEquals(2, d.views(EditText.class).size());
        d.click("Забыли пароль?");
        assertEquals("https://fleetdesk.example/reset-password", opened(d));
    }

    @Test
    public void l5BiometricUnlockRelockAndWipe() throws Exception {
        AppDriver d = enableBiometrics(new AppDriver().signIn("driver"));
        d = d.restart();
        assertTrue(d.screen().startsWith("Вход по биометрии"));
        d.click("Войти по биометрии");
        BiometricPromptStandIn.fail(7, "Слишком много попыток");
        d.settle();
        assertTrue(d.screen().contains("Слишком много попыток"));
        d.click("Понятно").click("Войти по биометрии");
        BiometricPromptStandIn.succeed();
        d.settle().click(ORG);
        assertTrue(d.screen().contains("Привет, Иван!"));
        d.controller.pause().stop();
        BiometricAuth.backgroundedAt -= 60_000;
        d.controller.restart().resume();
        d.settle();
        assertTrue(d.screen().startsWith("Подтвердите вход"));
        assertNull(BiometricAuth.unlockedSecret);
        d.click("Войти по биометрии");
        BiometricPromptStandIn.succeed();
        assertTrue(d.settle().screen().contains("Привет, Иван!"));
        d = d.restart();
        // a fingerprint added on the device invalidates the key: the user is told so
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        keys.deleteEntry("pelrerio.biometric.v1");
        d.click("Войти по биометрии");
        assertTrue(d.settle().screen().contains("Биометрия изменилась. Войдите по SMS или паролю."));
        d.click("Понятно").click("Войти по SMS или паролю");
        assertTrue(d.screen().startsWith("Вход в систему"));
        assertFalse(store(d).contains("pelrerio.session.v1"));
        assertTrue(d.activity.getSharedPreferences("pelrerio.biometric", 0).getAll().isEmpty());
    }

    @Test
    public void l6RoleAndCompanyChoice() throws Exception {
        AppDriver d = new AppDriver().signIn("+375291000007", "staff-2026", null);
        assertTrue(d.screen().startsWith("У вас есть доступ к 3 ролям"));
        d.click("Бухгалтер");
        assertTrue(d.screen().startsWith("Выберите компанию · Бухгалтер\n" + ORG));
        d.click(ORG);
        assertEquals("accountant", d.activity.role);
        assertEquals(ORG, d.activity.userInfo.getString("name"));
    }

    @Test
    public void l7ProfileCompletion() throws Exception {
        AppDriver d = new AppDriver().signIn("newdriver");
        assertTrue(d.screen().startsWith("Заполните ФИО"));
        d.type(1, "Новиков").type(2, "Пётр").type(3, "Ильич").click("Сохранить и начать работу");
        assertTrue(d.screen().contains("Привет, Пётр!"));
        d = d.restart().click(ORG); // the server keeps the name: no ФИО screen again
        assertTrue(d.screen().contains("Привет, Пётр!"));
    }

    @Test
    public void l8SignOut() throws Exception {
        AppDriver d = enableBiometrics(new AppDriver().signIn("driver"));
        lostMarkAllRead(d.back().click("Главная"), "2").back().click("Профиль");
        int earlier = backend.logged().length(); // the log runs on across runs: read only this run's lines
        File photo = new File(d.activity.getCacheDir(), "photos/shot.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] {1});
        d.click("Выйти из аккаунта");
        assertTrue(d.screen().startsWith("Вход в систему"));
        assertFalse(store(d).contains("pelrerio.session.v1"));
        assertTrue(d.activity.getSharedPreferences("pelrerio.biometric", 0).getAll().isEmpty());
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        assertFalse(keys.containsAlias("pelrerio.biometric.v1"));
        assertFalse(photo.exists());
        assertTrue(store(d).getString("pelrerio.command.v1", "").startsWith("{")); // the kept request stays readable
        assertTrue(backend.logged().substring(earlier).contains("POST /api/v1/auth/logout")); // the app sent the logout
    }

    @Test
    public void l9PendingRequestRetryAndChecked() throws Exception {
        AppDriver d = lostMarkAllRead(new AppDriver().signIn("driver"), "2");
        assertTrue(d.screen().contains("Результат запроса не подтверждён"));
        String key = d.activity.api().getLastRequest().id;
        d.click("Повторить исходный запрос");
        assertFalse(d.screen().contains("Результат запроса не подтверждён"));
        assertTrue(backend.logged().contains("replayed for Idempotency-Key " + key));
        assertFalse(d.screen().contains("[ ] Отметить прочитанным")); // all read on the server
        backend.notifyUser(DRIVER, "Смена перенесена", "info", "info");
        lostMarkAllRead(d.back(), "1").click("Результат проверен");
        assertFalse(d.screen().contains("Результат запроса не подтверждён"));
        assertFalse(store(d).contains("pelrerio.command.v1"));
    }

    @Test
    public void l10ExpiredTokenRefreshThenLogin() throws Exception {
        AppDriver d = new AppDriver().signIn("driver").click("2");
        String access = d.activity.api().session.getString("access_token");
        backend.expireTokens();
        d.click("Отметить все прочитанными"); // a write: one refresh, then resent with the same Idempotency-Key
        assertTrue(d.screen().startsWith("←\nУведомления") && !d.screen().contains("[ ] Отметить прочитанным"));
        backend.expireTokens();
        d.back().click("Профиль");
        assertTrue(d.screen().startsWith("Петров Иван Сергеевич"));
        assertNotEquals(access, d.activity.api().session.getString("access_token"));
        backend.revokeSessions();
        d.click("Главная");
        assertTrue(d.screen().startsWith("Вход в систему") && d.screen().contains("---- dialog ----"));
        assertNull(d.activity.api().session);
        assertEquals("", d.activity.role);
        assertEquals(0, d.activity.userInfo.length());
    }

    @Test
    public void l11BiometricsOnOffKeepsSessionAndPendingRequest() throws Exception {
        AppDriver d = enableBiometrics(new AppDriver().signIn("driver"));
        assertTrue(d.screen().contains("Включена · нажмите, чтобы отключить"));
        assertTrue(store(d).getString("pelrerio.session.v1", "").startsWith("gcm:"));
        lostMarkAllRead(d.back().click("Главная"), "2").back().click("Профиль").click("Настройки").click("Биометрия");
        assertTrue(d.screen().contains("Вход по отпечатку или распознаванию лица"));
        assertTrue(store(d).getString("pelrerio.command.v1", "").startsWith("{"));
        d = d.restart().click(ORG);
        assertTrue(d.screen().contains("Привет, Иван!") && d.screen().contains("Результат запроса не подтверждён"));
    }

    @Test
    public void l12OrganizationRefreshOnResume() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        int generation = resume(d);
        assertEquals(generation, d.activity.generation); // nothing changed: the screen stays
        backend.setRoles(DRIVER, "driver", "mechanic");
        resume(d);
        assertTrue(d.activity.accessibleRoles.contains("mechanic"));
        assertNotEquals(generation, d.activity.generation);
        assertTrue(d.screen().contains("Привет, Иван!"));
    }

    // ---- the rules these jobs rest on

    @Test
    public void captchaLinkOnlyForCurrentNonceWithin300sAndSaneToken() throws Exception {
        AppDriver d = new AppDriver().click("Войти через код").type(1, DRIVER).click("Получить код");
        String link = AppDriver.page(opened(d));
        String nonce = d.activity.captchaNonce;
        int sent = challenges(backend);
        Uri ok = Uri.parse(link);
        String token = ok.getQueryParameter("token");
        d.open("pelrerio://captcha?nonce=other&token=" + token);
        d.open("pelrerio://captcha?nonce=" + nonce + "&token=%20");
        d.open("pelrerio://captcha?nonce=" + nonce + "&token=" + "t".repeat(2049));
        d.activity.captchaCreated -= 300_001;
        d.open(link);
        assertTrue(d.screen().startsWith("Вход по номеру телефона"));
        assertEquals(nonce, d.activity.captchaNonce);
        d.activity.captchaCreated += 2_000;
        d.open(link);
        assertTrue(d.screen().startsWith("Код отправлен на " + DRIVER));
        assertEquals("", d.activity.captchaNonce);
        d.open(link); // the same link again is not taken
        assertEquals(sent + 1, challenges(backend));
    }

    @Test
    public void showErrorWrongCodeKeepsChallengeSpentChallengeBackToPhone() throws Exception {
        AppDriver d = new AppDriver().click("Войти через код").type(1, DRIVER).click("Получить код");
        d.captcha();
        d.activity.invalidChallenge = false; // as after the activity is recreated: the code-mode flag is not saved
        for (int i = 0; i < 5; i++) { // 401 invalid_code: no reset, the code screen stays
            d.type(1, "000000").button(1).click("Понятно");
            assertTrue(d.screen().startsWith("Код отправлен на " + DRIVER));
        }
        d.type(1, "000000").button(1); // the server's 400 invalid_challenge: out of attempts
        assertEquals(0, d.activity.challengeData.length());
        assertTrue(d.activity.invalidChallenge);
        d.click("Понятно").activity.reloadScreen();
        assertTrue(d.settle().screen().startsWith("Вход по номеру телефона"));
    }

    @Test
    public void noRoleShowsMessageAndLink() throws Exception {
        AppDriver d = new AppDriver().signIn(DRIVER, "driver-2026", null);
        d.activity.companies = List.of(new MobileMembership(new JSONObject().put("name", "A"), Set.of(), "Доступ к компании ограничен"));
        d.activity.chooseRole();
        assertTrue(d.settle().screen().startsWith("Нет доступа к мобильному кабинету"));
        d.click("Открыть веб-кабинет");
        assertEquals("https://company.example/app", opened(d));
    }

    // ---- helpers

    private static SharedPreferences store(AppDriver d) {
        return d.activity.getSharedPreferences("pelrerio.store", 0);
    }

    /** The process ends (the in-memory session and unlocked key with it) and the app starts again. */
    /** Settings → "Биометрия" → the finger is recognised. */
    private static AppDriver enableBiometrics(AppDriver d) throws Exception {
        d.click("Профиль").click("Настройки").click("Биометрия");
        BiometricPromptStandIn.succeed();
        return d.settle();
    }

    /** Opens the notifications from the home's unread badge; "Отметить все прочитанными" is applied but its reply is lost. */
    private AppDriver lostMarkAllRead(AppDriver d, String badge) throws Exception {
        d.click(badge);
        backend.loseNextReply();
        return d.click("Отметить все прочитанными").click("Понятно");
    }

    private static int resume(AppDriver d) throws Exception {
        int generation = d.activity.generation;
        d.controller.pause().resume();
        d.settle();
        return generation;
    }

    private static String opened(AppDriver d) {
        Intent intent = d.started();
        return intent == null ? null : String.valueOf(intent.getData());
    }

    private static int challenges(BackendLauncher backend) throws Exception {
        return backend.logged().split("POST /api/v1/auth/challenges").length;
    }
}

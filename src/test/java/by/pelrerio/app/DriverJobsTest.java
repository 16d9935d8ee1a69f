package by.pelrerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import unnamed.BackendLauncher;

/** The driver's jobs D1–D12 through MainActivity against the backend stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverJobsTest {
    static final String ORG = "0a000000-0000-4000-8000-000000000001";

    @Before
    public void seed() throws Exception {
        BackendLauncher.start().reset();
        // FileProvider keeps the roots of an earlier test's data dir in a static cache.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static AppDriver driver(boolean onShift) throws Exception {
        AppDriver app = new AppDriver();
        return onShift ? app.signIn("+375291000004", "driver2-2026", "Таксопарк Северный")
                : app.signIn("+375291000003", "driver-2026", "Таксопарк Северный");
    }

    static void shows(AppDriver app, String... texts) {
        String screen = app.screen();
        for (String t : texts) assertTrue("no \"" + t + "\" on:\n" + screen, screen.contains(t));
    }

    /** Clicks the visible button with exactly this text (a screen title may show the same words). */
    static void press(AppDriver app, String text) throws Exception {
        java.util.List<android.widget.Button> buttons = new java.util.ArrayList<>();
        AppDriver.collect(app.root(), android.widget.Button.class, buttons);
        for (android.widget.Button b : buttons) {
            if (b.getText().toString().equals(text)) {
                b.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no button \"" + text + "\" on:\n" + app.screen());
    }

    /** Attaches a photo through the picker's result path (no camera): a plain PNG handed back as request 72. */
    static void attach(AppDriver app, String button) throws Exception {
        app.click(button);
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.LTGRAY);
        File file = File.createTempFile("pick", ".png", app.activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.activity.onActivityResult(72, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Recognition runs beside the app's executor (the text recogniser's own thread): wait for its verdict.
        for (int i = 0; i < 100 && app.settle().screen().matches("(?s).*(Проверяем пробег|Распознавание фото).*"); i++) {
            Thread.sleep(100);
        }
    }

    /** The web side (owner or accountant) acting on the stand-in: one login, then the call; the "data" answer. */
    static JSONObject web(String phone, String password, String role, String method, String path, String body) throws Exception {
        String token = call("POST", "auth/login", null, null, "{\"identifier\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .getString("access_token");
        return call(method, path, token, role, body);
    }

    static JSONObject owner(String method, String path, String body) throws Exception {
        return web("+375291000001", "owner-2026", "owner", method, path, body);
    }

    private static JSONObject call(String method, String path, String token, String role, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://fleet.example/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Organization-ID", ORG);
        c.setRequestProperty("Idempotency-Key", UUID.randomUUID().toString());
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (role != null) c.setRequestProperty("X-Workspace-Role", role);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(path + ": " + answer, c.getResponseCode() < 400);
            return answer.getJSONObject("data");
        }
    }

    // ---- D1 home

    @Test
    public void d1_homeShowsVehicleShiftAndWeekRank() throws Exception {
        AppDriver app = driver(false);
        shows(app, "PELRERIO\n2\n", "Привет, Иван!", "Skoda Octavia 1234 AB-7", "Смена не начата", "Начать смену",
                "Итоги недели: вы на 1 месте!");
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        // a new notification: the badge grows on the next load, with a tone
        BackendLauncher.start().notifyUser("+375291000003", "Смена завтра", "schedule.published", "info");
        app.click("Главная");
        shows(app, "PELRERIO\n3\n");
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    // ---- D2 start a shift

    @Test
    public void d2_startShiftWithApprovalAndOdometerPhoto() throws Exception {
        // the mechanic has the car in work: it is not cleared for the line
        String request = web("+375291000003", "driver-2026", "driver", "POST", "maintenance/requests",
                "{\"vehicle_id\":\"0d000000-0000-4000-8000-000000000001\",\"kind\":\"repair\",\"title\":\"Стук\"}").getString("id");
        web("+375291000005", "mechanic-2026", "mechanic", "POST", "maintenance/requests/" + request + "/transition", "{\"target\":\"in_progress\"}");
        AppDriver app = driver(false);
        app.click("Начать смену");
        shows(app, "Обязательно — фиксируем пробег");
        press(app, "Начать смену");
        shows(app, "Сначала сфотографируйте пробег.");
        press(app, "Понятно");
        attach(app, "Сфотографировать / выбрать файл");
        shows(app, "Показание одометра, км *", "Убрать фото");
        app.type(1, "152450");
        press(app, "Начать смену");
        shows(app, "Выход пока запрещён");
        press(app, "Понятно");
        // the park's approval: the next start carries it
        String approval = owner("POST", "readiness-approvals",
                "{\"vehicle_id\":\"0d000000-0000-4000-8000-000000000001\",\"reason\":\"Проверено\"}").getString("id");
        app.back();
        app.click("Начать смену");
        attach(app, "Сфотографировать / выбрать файл");
        app.type(1, "152450");
        press(app, "Начать смену");
        shows(app, "Смена открыта");
        press(app, "Продолжить");
        shows(app, "Смена идёт", "152450 км");
        assertTrue(owner("GET", "readiness-approvals/" + approval, null).toString().contains("\"used\":true"));
    }

    // ---- D3 live income

    @Test
    public void d3_liveIncomeFollowsTheServer() throws Exception {
        AppDriver app = driver(true);
        shows(app, "34,5 BYN");
        owner("POST", "finance/shifts/0f000000-0000-4000-8000-000000000003/revenue", "{\"gross\":200,\"fee\":20,\"reason\":\"импорт\"}");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        app.settle();
        shows(app, "90 BYN");
    }

    // ---- D4 pause, close, problem, service

    @Test
    public void d4_problemReportFromHome() throws Exception {
        AppDriver app = driver(true);
        app.click("Сообщить о проблеме");
        press(app, "Отправить");
        shows(app, "Заполните поле «Описание");
        press(app, "Понятно");
        app.type(1, "Горит чек двигателя");
        press(app, "Срочно");
        press(app, "Отправить");
        shows(app, "Смена идёт");
        assertTrue(owner("GET", "vehicles/0d000000-0000-4000-8000-000000000002/problems", null).toString().contains("Горит чек двигателя"));
    }

    @Test
    public void d4_serviceRequestPausesTheShift_d5_resume() throws Exception {
        AppDriver app = driver(true);
        app.click("Еду на ТО");
        shows(app, "Тип работ", "Плановое ТО");
        press(app, "Отправить заявку");
        shows(app, "Сначала сфотографируйте пробег.");
        press(app, "Понятно");
        attach(app, "Сфотографировать / выбрать файл");
        app.type(1, "88500");
        app.type(2, "СТО Северная, ул. Лесная 5");
        press(app, "Отправить заявку");
        shows(app, "Заявка отправлена");
        app.click("Готово");
        shows(app, "Смена на паузе", "88500 км", "Возобновить смену");
        assertTrue(owner("GET", "maintenance/requests?vehicle_id=0d000000-0000-4000-8000-000000000002", null).toString().contains("СТО Северная"));
        // D5: resume the paused shift
        press(app, "Возобновить смену");
        shows(app, "Смена идёт", "Еду на ТО");
    }

    @Test
    public void d4_pauseFromShiftDetail() throws Exception {
        AppDriver app = driver(true);
        app.click("Смены");
        app.click("Kia K5 5678 KH-7");
        shows(app, "Чеки к этой смене", "Пауза смены");
        press(app, "Пауза смены");
        attach(app, "Сфотографировать / выбрать файл");
        app.type(1, "88450");
        press(app, "Сохранить");
        shows(app, "Заполните поле «Причина");
        press(app, "Понятно");
        app.type(2, "Обед");
        press(app, "Сохранить");
        shows(app, "Возобновить смену");
        assertEquals("paused", owner("GET", "shifts/0f000000-0000-4000-8000-000000000003", null).getJSONObject("shift").getString("status"));
    }

    @Test
    public void d4_closeShiftThenClosedInMyShifts() throws Exception {
        AppDriver app = driver(true);
        press(app, "Завершить смену");
        attach(app, "Сфотографировать / выбрать файл");
        app.type(1, "88600");
        press(app, "Завершить смену");
        shows(app, "Смена завершена", "88600 км");
        app.click("Готово");
        shows(app, "Смена не начата");
        app.click("Смены");
        shows(app, "Kia K5 5678 KH-7 · 200 км");
        assertEquals("closed", owner("GET", "shifts/0f000000-0000-4000-8000-000000000003", null).getJSONObject("shift").getString("status"));
    }

    // ---- D6 receipt during the shift

    @Test
    public void d6_fuelTileSendsAReceipt() throws Exception {
        AppDriver app = driver(true);
        app.click("Заправился");
        attach(app, "Сфотографировать / выбрать файл");
        shows(app, "Сумма, BYN *");
        app.type(1, "47.30");
        press(app, "Подтвердить");
        shows(app, "Чек отправлен на проверку", "47,3 BYN");
        app.click("Готово");
        app.click("Чеки");
        shows(app, "47,3 BYN", "На проверке");
        String sent = web("+375291000004", "driver2-2026", "driver", "GET", "expenses?amount=47.3", null).toString();
        for (String part : new String[]{"\"category\":\"fuel\"", "\"capture_source\":\"manual\"",
                "\"shift_id\":\"0f000000-0000-4000-8000-000000000003\"", "\"vehicle_id\":\"0d000000-0000-4000-8000-000000000002\""}) {
            assertTrue(sent, sent.contains(part));
        }
        // D8's camera button with an open shift opens the same form for that shift
        app.click("Сфотографировать чек");
        shows(app, "Сфотографируйте чек целиком, без бликов", "Подтвердить");
    }

    // ---- D7 receipt after the shift

    @Test
    public void d7_receiptForAClosedShift() throws Exception {
        AppDriver app = driver(false);
        app.click("Смены");
        app.click("‹");
        app.click("Skoda Octavia 1234 AB-7 · 400 км");
        shows(app, "Чеки к этой смене", "152300 км");
        app.click("Добавить чек на запчасти");
        attach(app, "Сфотографировать / выбрать файл");
        app.type(1, "64");
        press(app, "Подтвердить");
        shows(app, "Чек отправлен на проверку", "64 BYN");
        app.click("Готово");
        shows(app, "Чеки к этой смене");
        assertTrue(web("+375291000003", "driver-2026", "driver", "GET", "expenses?shift_id=0f000000-0000-4000-8000-000000000001", null).toString().contains("\"amount\":64"));
    }

    // ---- D8 "Мои чеки"

    @Test
    public void d8_myReceiptsFiltersAndMore() throws Exception {
        for (int i = 0; i < 20; i++) {
            web("+375291000003", "driver-2026", "driver", "POST", "expenses", "{\"vehicle_id\":\"0d000000-0000-4000-8000-000000000001\",\"category\":\"other\",\"amount\":"
                    + (i + 1) + ",\"file_id\":\"17000000-0000-4000-8000-000000000003\",\"occurred_at\":\"2026-01-0" + (1 + i % 9) + "T10:00:00Z\"}");
        }
        AppDriver app = driver(false);
        app.click("Чеки");
        shows(app, "Загрузить ещё", "120 BYN");
        assertFalse(app.screen().contains("\n1 BYN"));
        app.click("Загрузить ещё");
        shows(app, "\n1 BYN\n");
        assertFalse(app.screen().contains("Загрузить ещё"));
        app.click("Отклонены");
        shows(app, "120 BYN", "Отклонён");
        assertFalse(app.screen().contains("85,4 BYN"));
        app.click("Все");
        app.click("Все категории");
        app.click("Мойка");
        shows(app, "Мойка ▾", "15 BYN", "Принят");
        assertFalse(app.screen().contains("120 BYN"));
        app.click("Сфотографировать чек");
        shows(app, "Начните смену, чтобы добавить чек.");
    }

    // ---- D9 weekly summary

    @Test
    public void d9_weeklySummary() throws Exception {
        AppDriver app = driver(false);
        app.click("Итоги недели");
        shows(app, "Вы 1-й в парке на этой неделе!", "Заказов за неделю", "Топ водителей парка", "1. Петров Иван Сергеевич", "18 заказов");
    }

    // ---- D10 details, replacing a rejected receipt

    @Test
    public void d10_replaceRejectedReceipt() throws Exception {
        AppDriver app = driver(false);
        app.click("Чеки");
        app.click("120 BYN");
        shows(app, "Причина отклонения", "Чек нечитаемый, сфотографируйте заново");
        app.click("Переснять чек");
        attach(app, "Сфотографировать / выбрать файл");
        press(app, "Сохранить");
        shows(app, "Нужна проверка");
        assertFalse(app.screen().contains("Переснять чек"));
        app.back();
        app.click("На проверке");
        shows(app, "120 BYN");
    }

    @Test
    public void d10_taskDetailFromMyTasks() throws Exception {
        String task = owner("POST", "tasks", "{\"title\":\"Заменить дворники\",\"assignee_id\":\"0b000000-0000-4000-8000-000000000003\","
                + "\"role\":\"driver\",\"checklist\":\"Купить щётки\\nУстановить\"}").getString("id");
        AppDriver app = driver(false);
        app.click("Мои задачи");
        app.click("Заменить дворники");
        shows(app, "Задача", "ЧЕК-ЛИСТ · 0 из 2", "[ ] Купить щётки", "Взять в работу", "Выполнить");
        press(app, "Взять в работу");
        shows(app, "Мои задачи", "Заменить дворники");
        assertEquals("in_progress", web("+375291000003", "driver-2026", "driver", "GET", "tasks/" + task, null).getJSONObject("task").getString("status"));
    }

    // ---- D11 "Мои смены"

    @Test
    public void d11_myShiftsByDay() throws Exception {
        AppDriver app = driver(false);
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Minsk"));
        app.click("Смены");
        shows(app, day(today), "По графику", "Передача авто: Сидоров Павел Андреевич");
        // the day is [00:00, 24:00) of the park's zone: yesterday's shift is not today's
        assertFalse(app.screen().contains("400 км"));
        app.click("‹");
        shows(app, day(today.minusDays(1)), "Skoda Octavia 1234 AB-7 · 400 км", "92,5");
        app.click("›");
        app.click("›");
        shows(app, day(today.plusDays(1)), "По графику");
        // the date strip spans 45 days either side; its first "5" is the earliest 5th in that span
        LocalDate fifth = today.minusDays(45);
        while (fifth.getDayOfMonth() != 5) fifth = fifth.plusDays(1);
        app.click("5");
        shows(app, day(fifth), "На эту дату смен нет");
        app.click(fifth.format(DateTimeFormatter.ofPattern("LLLL yyyy", new Locale("ru"))));
        LocalDate picked = today.minusMonths(2).withDayOfMonth(10);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(picked.getYear(), picked.getMonthValue() - 1, 10);
        app.click("OK");
        shows(app, day(picked), picked.format(DateTimeFormatter.ofPattern("LLLL yyyy", new Locale("ru"))));
    }

    static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEEE, d MMMM", new Locale("ru")));
    }

    // ---- D12 handover card

    @Test
    public void d12_handoverCardCalls() throws Exception {
        AppDriver app = driver(false);
        shows(app, "Передача · 1234 AB-7", "Сидоров Павел Андреевич", "+375291000004");
        app.click("Обновить сведения о передаче");
        shows(app, "Сидоров Павел Андреевич", "+375291000004");
        app.click("Позвонить");
        Intent dial = Shadows.shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:%2B375291000004", dial.getData().toString());
    }

    // ---- rules the jobs rest on

    @Test
    public void rule_numberFieldsOfAForm() throws Exception {
        AppDriver app = driver(true);
        app.click("Заправился");
        attach(app, "Сфотографировать / выбрать файл");
        app.type(1, "12.345");
        press(app, "Подтвердить");
        shows(app, "Проверьте число: до 2 знаков после запятой.");
        press(app, "Понятно");
        app.type(1, "1000000000");
        press(app, "Подтвердить");
        shows(app, "Число вне допустимого диапазона.");
        press(app, "Понятно");
        app.type(1, "12,5");
        app.type(2, "30.1234");
        press(app, "Подтвердить");
        shows(app, "Проверьте число: до 3 знаков после запятой.");
        press(app, "Понятно");
        app.type(2, "30,5");
        press(app, "Подтвердить");
        shows(app, "Чек отправлен на проверку", "12,5 BYN");
    }

    @Test
    public void rule_dayViewAsksForLocalMidnightToMidnight() throws Exception {
        ZoneId zone = ZoneId.of("Europe/Minsk");
        LocalDate today = LocalDate.now(zone);
        AppDriver app = driver(false);
        app.click("Смены");
        app.click("‹");
        String log = new String(java.nio.file.Files.readAllBytes(new File("target/backend-stub.log").toPath()), StandardCharsets.UTF_8);
        for (LocalDate d : new LocalDate[]{today, today.minusDays(1)}) {
            String range = "starts_at=" + d.atStartOfDay(zone).toInstant() + "&ends_at=" + d.plusDays(1).atStartOfDay(zone).toInstant();
            assertTrue(range, log.contains("GET /api/v1/shifts?" + range.replace(":", "%3A") + "&latest=true"));
        }
    }

    @Test
    public void rule_receiptStatusFilterWithCategory() throws Exception {
        AppDriver app = driver(true);
        app.click("Чеки");
        app.click("Отклонены");
        shows(app, "В этой категории чеков пока нет");
        app.click("На проверке");
        app.click("Все категории");
        app.click("Топливо");
        shows(app, "60 BYN", "23 л");
        app.click("Приняты");
        shows(app, "В этой категории чеков пока нет");
        app.click("Все");
        app.click("Топливо ▾");
        app.click("Все категории");
        shows(app, "60 BYN");
    }
}

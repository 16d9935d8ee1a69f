package by.pelrerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.BackendLauncher.api;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

import unnamed.BackendLauncher;

/** The driver's jobs D1–D12 through MainActivity against the backend stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverJobsTest {
    @Before
    public void seed() throws Exception {
        BackendLauncher.start().reset();
    }

    // ---- D1 home

    @Test
    public void d1_homeShowsVehicleShiftAndWeekRank() throws Exception {
        AppDriver app = new AppDriver().signIn("driver");
        app.shows("PELRERIO\n2\n", "Привет, Иван!", "Skoda Octavia 1234 AB-7", "Смена не начата", "Начать смену",
                "Итоги недели: вы на 1 месте!");
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        // a new notification: the badge grows on the next load, with a tone
        BackendLauncher.start().notifyUser("+375291000003", "Смена завтра", "schedule.published", "info");
        app.click("Главная");
        app.shows("PELRERIO\n3\n");
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    // ---- D2 start a shift

    @Test
    public void d2_startShiftWithApprovalAndOdometerPhoto() throws Exception {
        // the mechanic has the car in work: it is not cleared for the line
        String request = api("driver", "POST", "maintenance/requests",
                "{\"vehicle_id\":\"0d000000-0000-4000-8000-000000000001\",\"kind\":\"repair\",\"title\":\"Стук\"}").getString("id");
        api("mechanic", "POST", "maintenance/requests/" + request + "/transition", "{\"target\":\"in_progress\"}");
        AppDriver app = new AppDriver().signIn("driver");
        app.click("Начать смену");
        app.shows("Обязательно — фиксируем пробег");
        app.press("Начать смену");
        app.shows("Сначала сфотографируйте пробег.");
        app.press("Понятно");
        app.attach("Сфотографировать / выбрать файл");
        app.shows("Показание одометра, км *", "Убрать фото");
        app.type(1, "152450");
        app.press("Начать смену");
        app.shows("Выход пока запрещён");
        app.press("Понятно");
        // the park's approval: the next start carries it
        String approval = api("owner", "POST", "readiness-approvals",
                "{\"vehicle_id\":\"0d000000-0000-4000-8000-000000000001\",\"reason\":\"Проверено\"}").getString("id");
        app.back();
        app.click("Начать смену");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "152450");
        app.press("Начать смену");
        app.shows("Смена открыта");
        app.press("Продолжить");
        app.shows("Смена идёт", "152450 км");
        assertTrue(api("owner", "GET", "readiness-approvals/" + approval, null).toString().contains("\"used\":true"));
    }

    // ---- D3 live income

    @Test
    public void d3_liveIncomeFollowsTheServer() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.shows("34,5 BYN");
        api("owner", "POST", "finance/shifts/0f000000-0000-4000-8000-000000000003/revenue", "{\"gross\":200,\"fee\":20,\"reason\":\"импорт\"}");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        app.settle();
        app.shows("90 BYN");
    }

    // ---- D4 pause, close, problem, service

    @Test
    public void d4_problemReportFromHome() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.click("Сообщить о проблеме");
        app.press("Отправить");
        app.shows("Заполните поле «Описание");
        app.press("Понятно");
        app.type(1, "Горит чек двигателя");
        app.press("Срочно");
        app.press("Отправить");
        app.shows("Смена идёт");
        assertTrue(api("owner", "GET", "vehicles/0d000000-0000-4000-8000-000000000002/problems", null).toString().contains("Горит чек двигателя"));
    }

    @Test
    public void d4_serviceRequestPausesTheShift_d5_resume() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.click("Еду на ТО");
        app.shows("Тип работ", "Плановое ТО");
        app.press("Отправить заявку");
        app.shows("Сначала сфотографируйте пробег.");
        app.press("Понятно");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "88500");
        app.type(2, "СТО Северная, ул. Лесная 5");
        app.press("Отправить заявку");
        app.shows("Заявка отправлена");
        app.click("Готово");
        app.shows("Смена на паузе", "88500 км", "Возобновить смену");
        assertTrue(api("owner", "GET", "maintenance/requests?vehicle_id=0d000000-0000-4000-8000-000000000002", null).toString().contains("СТО Северная"));
        // D5: resume the paused shift
        app.press("Возобновить смену");
        app.shows("Смена идёт", "Еду на ТО");
    }

    @Test
    public void d4_pauseFromShiftDetail() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.click("Смены");
        app.click("Kia K5 5678 KH-7");
        app.shows("Чеки к этой смене", "Пауза смены");
        app.press("Пауза смены");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "88450");
        app.press("Сохранить");
        app.shows("Заполните поле «Причина");
        app.press("Понятно");
        app.type(2, "Обед");
        app.press("Сохранить");
        app.shows("Возобновить смену");
        assertEquals("paused", api("owner", "GET", "shifts/0f000000-0000-4000-8000-000000000003", null).getJSONObject("shift").getString("status"));
    }

    @Test
    public void d4_closeShiftThenClosedInMyShifts() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.press("Завершить смену");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "88600");
        app.press("Завершить смену");
        app.shows("Смена завершена", "88600 км");
        app.click("Готово");
        app.shows("Смена не начата");
        app.click("Смены");
        app.shows("Kia K5 5678 KH-7 · 200 км");
        assertEquals("closed", api("owner", "GET", "shifts/0f000000-0000-4000-8000-000000000003", null).getJSONObject("shift").getString("status"));
    }

    // ---- D6 receipt during the shift

    @Test
    public void d6_fuelTileSendsAReceipt() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.click("Заправился");
        app.attach("Сфотографировать / выбрать файл");
        app.shows("Сумма, BYN *");
        app.type(1, "47.30");
        app.press("Подтвердить");
        app.shows("Чек отправлен на проверку", "47,3 BYN");
        app.click("Готово");
        app.click("Чеки");
        app.shows("47,3 BYN", "На проверке");
        String sent = api("driver2", "GET", "expenses?amount=47.3", null).toString();
        for (String part : new String[]{"\"category\":\"fuel\"", "\"capture_source\":\"manual\"",
                "\"shift_id\":\"0f000000-0000-4000-8000-000000000003\"", "\"vehicle_id\":\"0d000000-0000-4000-8000-000000000002\""}) {
            assertTrue(sent, sent.contains(part));
        }
        // D8's camera button with an open shift opens the same form for that shift
        app.click("Сфотографировать чек");
        app.shows("Сфотографируйте чек целиком, без бликов", "Подтвердить");
    }

    // ---- D7 receipt after the shift

    @Test
    public void d7_receiptForAClosedShift() throws Exception {
        AppDriver app = new AppDriver().signIn("driver");
        app.click("Смены");
        app.click("‹");
        app.click("Skoda Octavia 1234 AB-7 · 400 км");
        app.shows("Чеки к этой смене", "152300 км");
        app.click("Добавить чек на запчасти");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "64");
        app.press("Подтвердить");
        app.shows("Чек отправлен на проверку", "64 BYN");
        app.click("Готово");
        app.shows("Чеки к этой смене");
        assertTrue(api("driver", "GET", "expenses?shift_id=0f000000-0000-4000-8000-000000000001", null).toString().contains("\"amount\":64"));
    }

    // ---- D8 "Мои чеки"

    @Test
    public void d8_myReceiptsFiltersAndMore() throws Exception {
        for (int i = 0; i < 20; i++) {
            api("driver", "POST", "expenses", "{\"vehicle_id\":\"0d000000-0000-4000-8000-000000000001\",\"category\":\"other\",\"amount\":"
                    + (i + 1) + ",\"file_id\":\"17000000-0000-4000-8000-000000000003\",\"occurred_at\":\"2026-01-0" + (1 + i % 9) + "T10:00:00Z\"}");
        }
        AppDriver app = new AppDriver().signIn("driver");
        app.click("Чеки");
        app.shows("Загрузить ещё", "120 BYN");
        assertFalse(app.screen().contains("\n1 BYN"));
        app.click("Загрузить ещё");
        app.shows("\n1 BYN\n");
        assertFalse(app.screen().contains("Загрузить ещё"));
        app.click("Отклонены");
        app.shows("120 BYN", "Отклонён");
        assertFalse(app.screen().contains("85,4 BYN"));
        app.click("Все");
        app.click("Все категории");
        app.click("Мойка");
        app.shows("Мойка ▾", "15 BYN", "Принят");
        assertFalse(app.screen().contains("120 BYN"));
        app.click("Отклонены"); // status and category together
        app.shows("В этой категории чеков пока нет");
        app.click("Мойка ▾").click("Все категории");
        app.shows("120 BYN", "Отклонён");
        app.click("Сфотографировать чек");
        app.shows("Начните смену, чтобы добавить чек.");
    }

    // ---- D9 weekly summary

    @Test
    public void d9_weeklySummary() throws Exception {
        AppDriver app = new AppDriver().signIn("driver");
        app.click("Итоги недели");
        app.shows("Вы 1-й в парке на этой неделе!", "Заказов за неделю", "Топ водителей парка", "1. Петров Иван Сергеевич", "18 заказов");
    }

    // ---- D10 details, replacing a rejected receipt

    @Test
    public void d10_replaceRejectedReceipt() throws Exception {
        AppDriver app = new AppDriver().signIn("driver");
        app.click("Чеки");
        app.click("120 BYN");
        app.shows("Причина отклонения", "Чек нечитаемый, сфотографируйте заново");
        app.click("Переснять чек");
        app.attach("Сфотографировать / выбрать файл");
        app.press("Сохранить");
        app.shows("Нужна проверка");
        assertFalse(app.screen().contains("Переснять чек"));
        app.back();
        app.click("На проверке");
        app.shows("120 BYN");
    }

    @Test
    public void d10_taskDetailFromMyTasks() throws Exception {
        String task = api("owner", "POST", "tasks", "{\"title\":\"Заменить дворники\",\"assignee_id\":\"0b000000-0000-4000-8000-000000000003\","
                + "\"role\":\"driver\",\"checklist\":\"Купить щётки\\nУстановить\"}").getString("id");
        AppDriver app = new AppDriver().signIn("driver");
        app.click("Мои задачи");
        app.click("Заменить дворники");
        app.shows("Задача", "ЧЕК-ЛИСТ · 0 из 2", "[ ] Купить щётки", "Взять в работу", "Выполнить");
        app.press("Взять в работу");
        app.shows("Мои задачи", "Заменить дворники");
        assertEquals("in_progress", api("driver", "GET", "tasks/" + task, null).getJSONObject("task").getString("status"));
    }

    // ---- D11 "Мои смены"

    @Test
    public void d11_myShiftsByDay() throws Exception {
        AppDriver app = new AppDriver().signIn("driver");
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Minsk"));
        app.click("Смены");
        app.shows(day(today), "По графику", "Передача авто: Сидоров Павел Андреевич");
        // the day is [00:00, 24:00) of the park's zone: yesterday's shift is not today's
        assertFalse(app.screen().contains("400 км"));
        app.click("‹");
        app.shows(day(today.minusDays(1)), "Skoda Octavia 1234 AB-7 · 400 км", "92,5");
        app.click("›");
        app.click("›");
        app.shows(day(today.plusDays(1)), "По графику");
        // the date strip spans 45 days either side; its first "5" is the earliest day in that span whose number holds a 5 (5th, 15th, 25th)
        LocalDate fifth = today.minusDays(45);
        while (!String.valueOf(fifth.getDayOfMonth()).contains("5")) fifth = fifth.plusDays(1);
        app.click("5");
        app.shows(day(fifth), "На эту дату смен нет");
        app.click(fifth.format(DateTimeFormatter.ofPattern("LLLL yyyy", new Locale("ru"))));
        LocalDate picked = today.minusMonths(2).withDayOfMonth(10);
        app.date(picked);
        app.shows(day(picked), picked.format(DateTimeFormatter.ofPattern("LLLL yyyy", new Locale("ru"))));
    }

    static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEEE, d MMMM", new Locale("ru")));
    }

    // ---- D12 handover card

    @Test
    public void d12_handoverCardCalls() throws Exception {
        AppDriver app = new AppDriver().signIn("driver");
        app.shows("Передача · 1234 AB-7", "Сидоров Павел Андреевич", "+375291000004");
        app.click("Обновить сведения о передаче");
        app.shows("Сидоров Павел Андреевич", "+375291000004");
        app.click("Позвонить");
        Intent dial = app.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:%2B375291000004", dial.getData().toString());
    }

    // ---- rules the jobs rest on

    @Test
    public void rule_numberFieldsOfAForm() throws Exception {
        AppDriver app = new AppDriver().signIn("driver2");
        app.click("Заправился");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "12.345");
        app.press("Подтвердить");
        app.shows("Проверьте число: до 2 знаков после запятой.");
        app.press("Понятно");
        app.type(1, "1000000000000");
        app.press("Подтвердить");
        app.shows("Число вне допустимого диапазона.");
        app.press("Понятно");
        app.type(1, "12,5");
        app.type(2, "30.1234");
        app.press("Подтвердить");
        app.shows("Проверьте число: до 3 знаков после запятой.");
        app.press("Понятно");
        app.type(2, "30,5");
        app.press("Подтвердить");
        app.shows("Чек отправлен на проверку", "12,5 BYN");
    }

    @Test
    public void rule_dayViewAsksForLocalMidnightToMidnight() throws Exception {
        ZoneId zone = ZoneId.of("Europe/Minsk");
        LocalDate today = LocalDate.now(zone);
        AppDriver app = new AppDriver().signIn("driver");
        int earlier = BackendLauncher.start().logged().length(); // the log runs on across runs: read only this run's lines
        app.click("Смены");
        app.click("‹");
        String log = BackendLauncher.start().logged().substring(earlier);
        for (LocalDate d : new LocalDate[]{today, today.minusDays(1)}) {
            String range = "starts_at=" + d.atStartOfDay(zone).toInstant() + "&ends_at=" + d.plusDays(1).atStartOfDay(zone).toInstant();
            assertTrue(range, log.contains("GET /api/v1/shifts?" + range.replace(":", "%3A") + "&latest=true"));
        }
    }
}

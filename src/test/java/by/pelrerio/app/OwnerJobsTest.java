package by.pelrerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.ApiClient;
import unnamed.BackendLauncher;
import unnamed.ExpenseCategory;
import unnamed.JsonUtils;
import unnamed.MainActivityTask3;
import unnamed.ReportActions;
import unnamed.ResponseHandler;

/**
 * Owner and dispatcher jobs O1–O6. Staff login filters these roles out, so each test signs in, then sets the
 * role as the company choice would (organization selected, GET organization, ResponseHandler), and opens the
 * sections as a tab tap does.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerJobsTest {
    private static BackendLauncher backend;

    @Before
    public void seed() throws Exception {
        backend = BackendLauncher.start().reset();
    }

    private static AppDriver as(String role) throws Exception {
        AppDriver app = new AppDriver();
        assertTrue(app.screen(), app.screen().contains("["));
        app.signIn(role);
        assertTrue(app.screen().startsWith("Нет доступа к мобильному кабинету"));
        MainActivity a = app.activity;
        String org = ((JSONObject) JsonUtils.getList("organizations", a.profile).get(0)).getString("organization_id");
        a.runAsync(() -> {
            a.api().selectOrganization(org, null);
            return ApiClient.getWithDefaults(a.api(), "organization", null, 6);
        }, new ResponseHandler(a, role, 3));
        return app.settle();
    }

    private static AppDriver open(AppDriver app, ExpenseCategory section) throws Exception {
        new MainActivityTask3(app.activity, section, 0).invoke();
        return app.settle();
    }

    /** The date and time dialogs a "Выбрать дату и время" button opens. */
    private static void dateTime(AppDriver app, int nth, LocalDate day, int hour) throws Exception {
        app.press("Выбрать дату и время", nth).date(day).time(hour, 0);
    }

    private static String lastStarted(AppDriver app) {
        Intent last = null;
        for (Intent i; (i = app.started()) != null; ) last = i;
        if (last == null) return null;
        if (Intent.ACTION_CHOOSER.equals(last.getAction())) last = last.getParcelableExtra(Intent.EXTRA_INTENT);
        return last.getData() != null ? last.getData().toString() : last.getStringExtra(Intent.EXTRA_TEXT);
    }

    // O1: the fleet dashboard's tiles come from GET dashboard; its button opens the odometer evidence list.
    @Test
    public void o1Dashboard() throws Exception {
        AppDriver app = as("owner");
        String s = app.screen();
        assertTrue(s, s.startsWith("Таксопарк Северный\nПривет, Ковалёв Олег Петрович!\nРабота парка сегодня\n"));
        assertTrue(s, s.contains("Чеки на проверке\n2\nПроблемы в сменах\n1\n"));
        app.click("Проверить пробег по фото");
        assertTrue(app.screen(), app.screen().contains("152300Конец смены\nНужна проверка\n"));
    }

    // O2: vehicles — the rental form puts the car on rent; the list then shows its daily price.
    @Test
    public void o2VehicleRental() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.VEHICLES);
        app.click("Volkswagen Polo 9012 MT-7").click("Сдать в аренду").type(1, "75").click("Сохранить");
        app = open(app, ExpenseCategory.VEHICLES);
        assertTrue(app.screen(), app.screen().contains("Volkswagen Polo 9012 MT-7\nВ аренде · 75\n"));
    }

    // O2: drivers — a medical check recorded for a date (PUT), then listed; new contract terms set the driver's income.
    @Test
    public void o2DriverMedicalCheckAndTerms() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.DRIVERS);
        app.click("Петров Иван Сергеевич").button(4);
        String day = LocalDate.now(app.activity.timeZone()).minusDays(3).toString();
        app.type(1, day).click("Записать результат осмотра").type(1, "Давление высокое").click("Сохранить");
        assertTrue(app.screen(), app.screen().contains(day + "\nНе допущен\nДавление высокое\n"));
        app.back().click("Условия работы").type(1, "40");
        app.choose(1, 1);
        app.click("Сохранить");
        // the new rate pays the driver 40 % of the next revenue entered for his shift
        app = open(app, ExpenseCategory.SHIFTS).click("Skoda Octavia 1234 AB-7").click("Указать выручку");
        app.type(1, "300").type(2, "50").type(3, "Касса").click("Сохранить");
        assertTrue(app.screen(), app.screen().contains("Ваш заработок\n100 BYN\n"));
    }

    // O2: odometer evidence and documents — a confirmed reading and an accepted document leave the check queue.
    @Test
    public void o2EvidenceAndDocumentReview() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.EVIDENCE);
        app.click("152300Конец смены").click("Подтвердить пробег по фото").click("Сохранить");
        app = open(app, ExpenseCategory.EVIDENCE);
        assertFalse(app.screen(), app.screen().contains("Нужна проверка"));
        app = open(app, ExpenseCategory.DOCUMENTS);
        app.click("Техосмотр").click("Принять документ").click("Сохранить");
        app = open(app, ExpenseCategory.DOCUMENTS);
        assertTrue(app.screen(), app.screen().contains("Техосмотр\n") && !app.screen().contains("Нужна проверка"));
    }

    // O2: reports — the add form makes a report; its detail offers the file once the server has made it.
    @Test
    public void o2ReportAdd() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.REPORTS);
        app.button(2);
        app.choose(1, 1);
        app.choose(2, 2);
        dateTime(app, 1, LocalDate.now(app.activity.timeZone()).minusDays(7), 0);
        app.click("Сохранить");
        app = open(app, ExpenseCategory.REPORTS);
        assertFalse(app.screen(), app.screen().contains("Записей пока нет"));
        app.button(3);
        assertTrue(app.screen(), app.screen().contains("Скачать отчёт"));
    }

    // O3: the dispatcher's schedule — assign a shift, publish the drafts, cancel an entry.
    @Test
    public void o3Schedule() throws Exception {
        AppDriver app = as("dispatcher").click("График");
        LocalDate day = LocalDate.now(app.activity.timeZone()).plusDays(3);
        app.click("Назначить смену").click("Выбрать").click("Volkswagen Polo 9012 MT-7");
        app.press("Выбрать", 2);
        app.click("Петров Иван Сергеевич");
        dateTime(app, 1, day, 8);
        dateTime(app, 2, day, 20);
        app.click("Сохранить");
        String s = app.screen();
        String when = day.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertTrue(s, s.contains("Volkswagen Polo 9012 MT-7\nПетров Иван Сергеевич\n" + when + " 08:00 — " + when + " 20:00\ndraft\n"));
        app.press("Изменить", app.count("\nИзменить\n"));
        dateTime(app, 2, day, 18);
        app.click("Сохранить");
        assertTrue(app.screen(), app.screen().contains(when + " 08:00 — " + when + " 18:00\n"));
        app.click("Опубликовать график");
        assertFalse(app.screen(), app.screen().contains("draft"));
        int published = app.count("\npublished\n");
        app.press("Отменить");
        app.click("Сохранить");
        assertEquals(app.screen(), published - 1, app.count("\npublished\n"));
        app.type(1, day.toString()).type(2, day.toString());
        app.press("");
        assertTrue(app.screen(), app.screen().startsWith("График смен\nС (ГГГГ-ММ-ДД)\n[" + day + "]\nПо (ГГГГ-ММ-ДД)\n[" + day + "]\nVolkswagen Polo 9012 MT-7\n"));
        assertEquals(app.screen(), 1, app.count("\nИзменить\n"));
    }

    // O4: accounting — the period summary and the receipt packages.
    @Test
    public void o4Accounting() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.ACCOUNTING);
        // the default period is the month so far: the seed's closed shifts of yesterday (210) and a week ago (180) count when in it
        LocalDate today = LocalDate.now(app.activity.timeZone());
        long gross = (today.minusDays(1).getMonth() == today.getMonth() ? 210 : 0) + (today.minusDays(7).getMonth() == today.getMonth() ? 180 : 0);
        assertTrue(app.screen(), app.screen().contains("Выручка\n" + gross + " BYN\n"));
        app.type(1, LocalDate.now(app.activity.timeZone()).plusDays(1).toString()).type(2, LocalDate.now(app.activity.timeZone()).plusDays(2).toString()).click("Показать");
        assertTrue(app.screen(), app.screen().contains("Выручка\n0 BYN\n"));
    }

    // O5: pay an invoice on the bank page (polled until the bank registers it), then check the payment.
    @Test
    public void o5PayOnBankPageAndCheck() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.SUBSCRIPTION);
        app.click("Оплатить на странице банка");
        assertEquals(null, lastStarted(app));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        app.settle();
        assertTrue(String.valueOf(lastStarted(app)).startsWith("https://fleetdesk.example/checkout/"));
        app = open(app, ExpenseCategory.SUBSCRIPTION);
        app.click("Проверить оплату");
        assertTrue(app.screen(), app.screen().contains("Проверить оплату"));
        backend.setBillingPaid(true);
        app.click("Проверить оплату");
        String s = app.screen();
        assertTrue(s, s.contains("Оплачено до") && !s.contains("Проверить оплату") && !s.contains("Оплатить на странице банка"));
    }

    // O5: a new invoice, renewal canceled, auto-renew consent, the saved card deleted.
    @Test
    public void o5InvoiceRenewalAutoRenewCard() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.SUBSCRIPTION);
        app.click("Получить счёт");
        assertEquals(app.screen(), 2, app.count("Счёт: 240 BYN"));
        app.click("Изменить продление подписки").click("Отменить продление").click("Сохранить");
        assertTrue(app.screen(), app.screen().contains("Продление отменено"));
        app.click("Согласие на автоматическую оплату");
        app.click("Автосписание").click("Сохранить");
        assertTrue(app.screen(), app.screen().contains("Автосписание включено"));
        app.click("Удалить сохранённую карту").click("Удалить");
        assertFalse(app.screen(), app.screen().contains("**** 4242"));
    }

    // O6: roles and access of a member; the invitation's share link.
    @Test
    public void o6TeamRolesAndInvitation() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.TEAM);
        app.button(7).click("Бухгалтер").click("Сохранить");
        assertTrue(app.screen(), app.screen().contains("Жуков Николай Викторович\n+375291000005\nmechanic, accountant\n")
                || app.screen().contains("Жуков Николай Викторович\n+375291000005\naccountant, mechanic\n"));
        // the invitation form is a pushed screen: its arrow and system back return to the team
        app.click("Пригласить сотрудника").click("←").click("Пригласить сотрудника").back();
        assertFalse(app.activity.isFinishing());
        assertTrue(app.screen(), app.screen().contains("Жуков Николай Викторович"));
        app.click("Пригласить сотрудника").type(1, "Орлова Вера").type(2, "+375291000010").click("Водитель").click("Сохранить");
        assertTrue(String.valueOf(lastStarted(app)).matches(
                "https://fleet-portal\\.example/accept-invitation#organization=0a000000-0000-4000-8000-000000000001&token=.+"));
    }

    // Rules: the checkout poll asks again after 1.5 s until the 40th try or a final status, and opens only an https bank page.
    @Test
    public void checkoutPollingLimits() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.SUBSCRIPTION);
        String unknown = "{\"id\":\"1f000000-0000-4000-8000-0000000000ff\",\"status\":\"%s\"}";
        ReportActions.pollCheckoutStatus(app.activity, new JSONObject(String.format(unknown, "pending")), 40);
        ReportActions.pollCheckoutStatus(app.activity, new JSONObject(String.format(unknown, "failed")), 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(app.settle().screen(), app.screen().contains("---- dialog ----"));
        // the 40th try still asks: the server does not know this payment
        ReportActions.pollCheckoutStatus(app.activity, new JSONObject(String.format(unknown, "pending")), 39);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(app.settle().screen(), app.screen().contains("---- dialog ----"));
        app.click("Понятно");
        ReportActions.pollCheckoutStatus(app.activity, new JSONObject("{\"checkout_url\":\"http://bank.example/x\"}"), 0);
        assertTrue(app.settle().screen(), app.screen().contains("Недопустимая ссылка."));
    }

    // Rules: a period whose end is before its start, or a date not in ГГГГ-ММ-ДД, is refused before any request.
    @Test
    public void periodValidation() throws Exception {
        AppDriver app = open(as("owner"), ExpenseCategory.ACCOUNTING);
        app.type(1, "2026-12-10").type(2, "2026-12-01").click("Показать");
        assertTrue(app.screen(), app.screen().contains("Проверьте даты периода."));
        app.click("Понятно").type(1, "10.12.2026").click("Показать");
        assertTrue(app.screen(), app.screen().contains("Укажите даты в формате ГГГГ-ММ-ДД."));
        app.click("Понятно");
        app = open(app, ExpenseCategory.SCHEDULE);
        app.type(1, "2026-12-10").type(2, "2026-12-09");
        app.press("");
        assertTrue(app.screen(), app.screen().contains("Проверьте даты периода."));
    }
}

package by.pelrerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Switch;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BackendLauncher;
import unnamed.ExpenseCategory;
import unnamed.RolePermissions;
import unnamed.ShiftNotifier;

/** The jobs common to all roles (C1–C6) through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {
    static BackendLauncher backend;

    @Before
    public void seed() throws Exception {
        backend = BackendLauncher.start().reset();
    }

    /** The bell on driver home (an icon: found by its description). */
    static void bell(AppDriver d) throws Exception {
        d.views(android.view.View.class).stream().filter(v -> String.valueOf(v.getContentDescription()).startsWith("Уведомления")).findFirst().get().performClick();
        d.settle();
    }

    /** C1: the driver's bottom bar opens each section; the header arrow and system back return. */
    @Test
    public void c1BottomBarAndBack() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        assertTrue(d.screen().endsWith("Главная\nСмены\nЧеки\nПрофиль\n"));
        d.click("Чеки");
        assertTrue(d.screen().startsWith("Мои чеки\nВсе чеки, отправленные на распознавание"));
        d.click("Профиль");
        assertTrue(d.screen().contains("Смен за месяц"));
        d.click("Настройки");
        assertTrue(d.screen().startsWith("←\nНастройки"));
        assertFalse(d.screen().contains("Профиль\n"));
        d.click("О приложении").back(); // system back closes the open dialog first
        assertTrue(d.screen().startsWith("←\nНастройки") && !d.screen().contains("---- dialog ----"));
        d.click("←");
        assertTrue(d.screen().contains("Смен за месяц"));
        d.click("Личные данные").back();
        assertTrue(d.screen().endsWith("Главная\nСмены\nЧеки\nПрофиль\n"));
        d.click("Смены");
        assertTrue(d.screen().contains("Мои смены"));
    }

    /** C1 rules: tabs by role and permission checks. */
    @Test
    public void roleTabsAndPermissions() throws Exception {
        AppDriver d = new AppDriver().signIn("accountant");
        assertEquals(List.of(ExpenseCategory.REQUESTS, ExpenseCategory.VEHICLES, ExpenseCategory.TASKS, ExpenseCategory.HISTORY, ExpenseCategory.PROFILE),
                RolePermissions.tabsForRole("mechanic"));
        assertEquals(List.of(ExpenseCategory.HOME, ExpenseCategory.SCHEDULE, ExpenseCategory.VEHICLES, ExpenseCategory.PROFILE),
                RolePermissions.tabsForRole("dispatcher"));
        assertEquals(RolePermissions.tabsForRole("owner"), RolePermissions.tabsForRole("someone"));
        assertTrue(RolePermissions.hasPermission("shift.operate", Set.of("driver")));
        assertFalse(RolePermissions.hasPermission("shift.correct", Set.of("driver")));
        assertTrue(RolePermissions.hasPermission("expense.review", Set.of("driver", "accountant")));
        assertFalse(RolePermissions.hasPermission("no.such", Set.of("owner")));
        assertFalse(RolePermissions.hasPermission("expense.read", Set.of()));
        assertFalse(d.activity.hasPermission("fleet.manage"));
        assertTrue(d.activity.hasPermission("expense.review"));
    }

    /** C2: a receipt's detail shows its photo inline (full screen on tap) and opens the original by its download link. */
    @Test
    public void c2OriginalFileAndInlinePhoto() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        d.click("Чеки").click("85,4 BYN");
        assertTrue(d.screen().startsWith("←\nДокумент\nОбновить фото\nОткрыть оригинал"));
        // in the light theme the buttons' text is the light palette's, not the dark one's near-white; on gold it stays dark
        assertEquals(unnamed.ThemePalette.LIGHT.text, d.views(android.widget.Button.class).stream()
                .filter(b -> "Открыть оригинал".contentEquals(b.getText())).findFirst().get().getCurrentTextColor());
        assertEquals(unnamed.ThemeColors.COLOR_SURFACE_DEEP, d.views(android.widget.Button.class).stream()
                .filter(b -> "Обновить фото".contentEquals(b.getText())).findFirst().get().getCurrentTextColor());
        ImageView photo = d.views(ImageView.class).stream().filter(v -> "Фото для сверки числа".contentEquals(String.valueOf(v.getContentDescription()))).findFirst().orElse(null);
        assertNotNull(photo);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() > 0);
        photo.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        d.click("Открыть оригинал");
        Intent view = d.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https", view.getData().getScheme());
    }

    /** C3: notifications page by page, one and then all marked read on the server, a schedule item opens "Мои смены". */
    @Test
    public void c3Notifications() throws Exception {
        for (int i = 0; i < 20; i++) backend.notifyUser("+375291000003", "Сообщение " + i, "info", "info");
        AppDriver d = new AppDriver().signIn("driver");
        bell(d);
        assertEquals(20, d.count("Отметить прочитанным\n"));
        assertFalse(d.screen().contains("Чек отклонён"));
        d.click("Загрузить ещё");
        assertTrue(d.screen().contains("Чек отклонён") && d.screen().contains("Опубликован график смен"));
        assertFalse(d.screen().contains("Загрузить ещё"));
        d.click("Отметить прочитанным");
        assertEquals(2, d.count("[x] Прочитано"));
        d.back();
        assertTrue(d.screen().startsWith("PELRERIO\n21\n"));
        bell(d);
        d.click("Отметить все прочитанными");
        assertEquals(0, d.count("Отметить прочитанным\n"));
        d.back();
        assertTrue(d.screen().startsWith("PELRERIO\nПривет"));
        bell(d);
        d.click("Загрузить ещё").click("Опубликован график смен");
        assertTrue(d.screen().startsWith("←\nМои смены"));
    }

    /** C3 for a role without the home bell: the profile opens the notifications; a problem report opens its view. */
    @Test
    public void c3NotificationsFromProfile() throws Exception {
        AppDriver d = new AppDriver().signIn("mechanic");
        d.click("Профиль").click("Уведомления");
        assertTrue(d.screen().startsWith("←\nУведомления\nОтметить все прочитанными\nСрочно"));
        d.click("Срочно: проблема в смене");
        assertTrue(d.screen().startsWith("←\nСообщение о проблеме\nСрочно\nСтук спереди справа, машина тянет вправо"));
    }

    /** C4: the switches are kept (no unread badge, silent channel); language, about, password, Android settings. */
    @Test
    public void c4Settings() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        d.click("Профиль").click("Настройки");
        List<Switch> switches = d.views(Switch.class);
        switches.get(0).performClick();
        switches.get(1).performClick();
        d.settle();
        assertFalse(d.activity.getSharedPreferences("pelrerio.settings", 0).getBoolean("notifications", true));
        assertFalse(d.activity.getSharedPreferences("pelrerio.settings", 0).getBoolean("sounds", true));
        assertEquals("shift_alerts_silent_v1", ShiftNotifier.getChannelId(d.activity));
        d.click("←").click("Настройки");
        assertTrue(d.screen().contains("Уведомления в приложении\n[ ] \nЗвуки уведомлений\n[ ] "));
        d.click("Язык");
        assertTrue(d.screen().endsWith("---- dialog ----\nПриложение доступно на русском языке\nПонятно\n"));
        d.click("Понятно").click("О приложении");
        assertTrue(d.screen().contains("---- dialog ----\nPelreRio\nВерсия 0.0.41"));
        d.click("Понятно").click("Сменить пароль");
        assertEquals("https://fleetdesk.example/reset-password", d.started().getData().toString());
        d.click("Настройки канала смен в Android");
        Intent channel = d.started();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", channel.getAction());
        assertEquals("shift_alerts_silent_v1", channel.getStringExtra("android.provider.extra.CHANNEL_ID"));
        d.click("Настройки уведомлений Android");
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", d.started().getAction());
        d.back().click("Главная");
        assertTrue(d.screen().startsWith("PELRERIO\nПривет"));
    }

    /** C5: Фамилия / Имя / Отчество are sent as one name (PATCH profile) and kept by the server; all blank is refused. */
    @Test
    public void c5PersonalData() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        d.click("Профиль").click("Личные данные");
        assertTrue(d.screen().contains("Фамилия\n[Петров]\nИмя\n[Иван]\nОтчество (необязательно)\n[Сергеевич]"));
        d.type(1, "").type(2, "").type(3, "").click("Сохранить");
        assertTrue(d.screen().contains("---- dialog ----\nНе удалось выполнить действие\nЗаполните поле «ФИО"));
        d.click("Понятно").type(1, "Сидоров").type(2, "Иван").click("Сохранить");
        assertTrue(d.screen().startsWith("Сидоров Иван\nВодитель"));
        AppDriver again = new AppDriver();
        again.click("Таксопарк Северный").click("Профиль");
        assertTrue(again.screen().startsWith("Сидоров Иван\nВодитель"));
    }

    /** C6: the week's counts of a mechanic and an accountant; monthly stats, switching months, and the month's flagged receipt opening its receipt. */
    @Test
    public void c6ProfileMonthlyStats() throws Exception {
        AppDriver d = new AppDriver().signIn("mechanic").click("Стук в подвеске").type(1, "Не подтвердилось").click("Отклонить заявку");
        d.click("Замена масла").click("Завершить работы").type(1, "153000").click("Сохранить").back().click("Профиль");
        assertTrue(d.screen().contains("Механик\n2\nОбработано за неделю\n1\nОтклонено"));
        d.click("Выйти из аккаунта").signIn("accountant").click("Чек · Заправка · Сидоров").click("Принять").click("Профиль");
        assertTrue(d.screen().contains("Бухгалтер\n3\nОбработано за неделю\n1\nОтклонено")); // and the seed's two of this week
        d.click("Выйти из аккаунта").signIn("driver");
        LocalDate today = LocalDate.now(d.activity.timeZone());
        YearMonth flaggedMonth = YearMonth.from(today.minusDays(7));
        long shifts = java.util.stream.Stream.of(today.minusDays(1), today.minusDays(7)).filter(x -> YearMonth.from(x).equals(flaggedMonth)).count();
        DateTimeFormatter title = DateTimeFormatter.ofPattern("LLLL yyyy", new Locale("ru"));
        d.click("Профиль");
        assertTrue(d.screen().contains(YearMonth.now(d.activity.timeZone()).format(title) + "\n›"));
        if (!flaggedMonth.equals(YearMonth.now(d.activity.timeZone()))) d.click("‹");
        assertTrue(d.screen().contains(flaggedMonth.format(title) + "\n›\n" + shifts + "\nСмен за месяц"));
        assertTrue(d.screen().contains("Отклонений по чекам: 1"));
        d.click("‹");
        assertTrue(d.screen().contains(flaggedMonth.minusMonths(1).format(title) + "\n›\n0\nСмен за месяц"));
        assertTrue(d.screen().contains("Отклонений по чекам нет"));
        d.click("›").button(4);
        assertTrue(d.screen().startsWith("←\nОтметки по чекам"));
        assertTrue(d.screen().contains("120 BYN\nОбъём\n1 шт\nПроверка чека\nЧек нечитаемый, сфотографируйте заново"));
        d.click("Открыть чек");
        assertTrue(d.screen().startsWith("←\nДокумент"));
        assertTrue(d.screen().contains("Сумма\n120 BYN"));
    }
}

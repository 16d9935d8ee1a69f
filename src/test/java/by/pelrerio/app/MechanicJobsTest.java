package by.pelrerio.app;

import static by.pelrerio.app.AppDriver.after;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackendLauncher;
import unnamed.ScreenActionHandler;
import unnamed.ThemeColors;

/** The mechanic's jobs M1–M7 through MainActivity against the backend stand-in, then the maintenance rule states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MechanicJobsTest {
    static final String KIA = "0d000000-0000-4000-8000-000000000002";
    static final String SKODA_WORK = "18000000-0000-4000-8000-000000000001";

    @Before
    public void seed() throws Exception {
        BackendLauncher.start().reset();
    }

    static int count(String screen, String line) {
        return (int) screen.lines().filter(line::equals).count();
    }

    // ---- M1 requests queue

    @Test
    public void m1_queueShowsOpenRequests() throws Exception {
        String s = new AppDriver().signIn("mechanic").screen();
        assertTrue(s, s.startsWith("Заявки\n"));
        assertEquals("Новая", after(s, "Стук в подвеске"));
        assertEquals("В работе", after(s, "Замена масла"));
        assertFalse(s, s.contains("Замена колодок") || s.contains("Скрип двери"));
    }

    // ---- M2 work a request

    @Test
    public void m2_takeThenRejectWithReason() throws Exception {
        AppDriver app = new AppDriver().signIn("mechanic");
        app.click("Стук в подвеске").click("Взять в работу");
        assertEquals("В работе", after(app.screen(), "Стук в подвеске"));
        app.click("Стук в подвеске");
        app.shows("Завершить работы");
        app.type(1, "Не подтвердилось на стенде").click("Отклонить заявку");
        assertFalse(app.screen(), app.screen().contains("Стук в подвеске"));
        app.click("История");
        assertEquals("Отклонён", after(app.screen(), "Стук в подвеске"));
    }

    @Test
    public void m2_completeWithReadingAndRuleThenConfirmReady() throws Exception {
        AppDriver app = new AppDriver().signIn("mechanic");
        app.click("Замена масла").click("Завершить работы").type(1, "153000").click("Выбрать");
        app.shows("ТО-2");
        app.click("Замена масла").type(2, "Масло и фильтр заменены").click("Сохранить");
        assertFalse(app.screen(), app.screen().contains("Завершить работы"));
        assertEquals("Не подтверждена", after(app.screen(), "Готовность авто"));
        app.click("Подтвердить готовность автомобиля").type(1, "Проверено").click("Сохранить");
        assertEquals("Готово к работе", after(app.screen(), "Готовность авто"));
        app.back();
        assertFalse(app.screen(), app.screen().contains("Замена масла"));
        app.click("История");
        assertEquals("Завершено", after(app.screen(), "Замена масла"));
        // the chosen rule now counts from the new reading and today
        app.click("Автомобили").click("Skoda Octavia");
        app.shows("Через 15000 км · Через 365 дн.");
    }

    @Test
    public void m2_receiptForTheWork() throws Exception {
        AppDriver app = new AppDriver().signIn("mechanic");
        app.click("Замена масла").click("Добавить чек на работы");
        app.attach("Сфотографировать / выбрать файл");
        app.type(1, "45.5").click("Подтвердить");
        app.shows("Чек отправлен на проверку", "Сумма\n45,5 BYN");
    }

    // ---- M3 vehicles

    @Test
    public void m3_vehiclesSearchAndShowMore() throws Exception {
        BackendLauncher.start().addCopies("vehicles", KIA, 50);
        AppDriver app = new AppDriver().signIn("mechanic").click("Автомобили");
        assertEquals(50, count(app.screen(), "Пробег 88400 км") + 3);
        app.click("Показать ещё автомобили");
        assertEquals(54, count(app.screen(), "Пробег 88400 км") + 3);
        app.type(1, "octavia");
        String s = app.screen();
        assertTrue(s, s.contains("Skoda Octavia 1234 AB-7"));
        assertFalse(s, s.contains("Kia K5") || s.contains("Показать ещё"));
    }

    // ---- M4 maintenance card

    @Test
    public void m4_maintenanceCardWithHistoryMore() throws Exception {
        BackendLauncher.start().addCopies("maintenance/records", SKODA_WORK, 25);
        AppDriver app = new AppDriver().signIn("mechanic").click("Автомобили").click("Skoda Octavia");
        String s = app.screen();
        assertEquals("Через 700 км · Через 165 дн. · " + LocalDate.now(app.activity.timeZone()).plusDays(165), after(s, "Замена масла"));
        assertEquals("Через 7700 км", after(s, "ТО-2"));
        assertEquals("Плановая замена масла и фильтра", after(s.substring(s.indexOf("Открытые заявки")), "Замена масла"));
        assertEquals("Сообщений пока нет", after(s, "Сообщения водителей"));
        assertEquals(20, s.lines().filter(l -> l.startsWith("Замена салонного фильтра")).count());
        app.click("Загрузить ещё");
        assertEquals(26, app.screen().lines().filter(l -> l.startsWith("Замена салонного фильтра")).count());
        // "work done" on a rule: the rule restarts from the reading given
        app.button(3).type(1, "153500").click("Сохранить");
        app.shows("Работа записана", "Пробег\n153500");
        app.back();
        assertEquals("Через 15000 км · Через 365 дн. · " + LocalDate.now(app.activity.timeZone()).plusDays(365), after(app.screen(), "Замена масла"));
        // an open request of the card opens the request itself
        app.click("Плановая замена масла и фильтра");
        app.shows("Заявка\nЗамена масла\n", "Завершить работы");
    }

    // ---- M5 record completed work

    @Test
    public void m5_recordCompletedWork() throws Exception {
        AppDriver app = new AppDriver().signIn("mechanic").click("Автомобили").click("Kia K5").click("Записать выполненную работу");
        app.type(1, "Замена лампы").type(2, "88500").click("Сохранить");
        app.shows("Заполните поле");
        app.press("Понятно");
        app.choose(1, 1);
        app.click("Сохранить");
        app.shows("Работа записана", "Пробег\n88500");
        app.back();
        app.shows("Обслуживание автомобиля\nKia K5 5678 KH-7\nПробег 88500 км", "История выполненных работ\nЗамена лампы\n");
    }

    // ---- M6 history

    @Test
    public void m6_historyShowsFinishedRequests() throws Exception {
        String s = new AppDriver().signIn("mechanic").click("История").screen();
        assertEquals("Завершено", after(s, "Замена колодок"));
        assertEquals("Отклонён", after(s, "Скрип двери"));
        assertFalse(s, s.contains("Стук в подвеске") || s.contains("Замена масла"));
    }

    // ---- M7 a driver's problem report

    @Test
    public void m7_driverProblemReportWithPhoto() throws Exception {
        AppDriver app = new AppDriver().signIn("mechanic").click("Автомобили").click("Volkswagen Polo").click("Стук спереди справа, машина");
        String s = app.screen();
        assertTrue(s, s.startsWith("←\nСообщение о проблеме\nСрочно\nСтук спереди справа, машина тянет вправо\n"));
        assertEquals(0, photos(app));
        app.click("Показать фото для сверки");
        assertEquals(1, photos(app));
    }

    /** Photos (bitmaps) on the screen. */
    static int photos(AppDriver app) {
        return (int) app.views(ImageView.class).stream().filter(i -> i.getDrawable() instanceof BitmapDrawable).count();
    }

    // ---- the rules M4 rests on: remaining km/days and the colour of each rule

    static JSONObject rule(String title, Integer km, Integer lastKm, Integer days, LocalDate lastAt, ZoneId zone) throws Exception {
        JSONObject r = new JSONObject().put("id", title).put("title", title);
        if (km != null) r.put("interval_km", km).put("last_km", lastKm);
        if (days != null) r.put("interval_days", days).put("last_at", lastAt.atStartOfDay(zone).toInstant().toString());
        return r;
    }

    @Test
    public void ruleStatesByRemainingKmAndDays() throws Exception {
        AppDriver app = new AppDriver();
        ZoneId zone = app.activity.timeZone();
        LocalDate today = LocalDate.now(zone);
        List<JSONObject> rules = List.of(
                rule("fine", 15000, 5000, null, null, zone),            // 10000 km left
                rule("soon km", 15000, -4200, null, null, zone),        // 800 km left (≤ 1000)
                rule("due km", 10000, 0, null, null, zone),             // 0 km left
                rule("over km", 5000, 4000, null, null, zone),          // 1000 km over
                rule("soon days", null, null, 30, today.minusDays(25), zone),
                rule("over days", 100000, 0, 30, today.minusDays(32), zone),
                rule("today", null, null, 10, today.minusDays(10), zone),
                rule("none", null, null, null, null, zone));
        JSONObject vehicle = new JSONObject().put("vehicle", new JSONObject().put("make", "Kia").put("plate", "1 AA").put("odometer", 10000))
                .put("maintenance_rules", new JSONObject().put("items", new org.json.JSONArray(rules)));
        JSONObject empty = new JSONObject().put("items", new org.json.JSONArray()).put("next_cursor", "");
        LinearLayout out = new LinearLayout(app.activity);
        new ScreenActionHandler(app.activity, out, "v1", 5).invoke(List.of(vehicle, empty, empty, empty));
        List<TextView> texts = new ArrayList<>();
        AppDriver.collect(out, TextView.class, texts);
        java.util.Map<String, TextView> state = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < texts.size(); i++) state.put(texts.get(i).getText().toString(), texts.get(i + 1));
        assertState(state, "fine", "Через 10000 км", ThemeColors.COLOR_SUCCESS);
        assertState(state, "soon km", "Через 800 км", ThemeColors.COLOR_ACCENT_GOLD);
        assertState(state, "due km", "Срок ТО наступил", ThemeColors.COLOR_ERROR);
        assertState(state, "over km", "Просрочено на 1000 км", ThemeColors.COLOR_ERROR);
        assertState(state, "soon days", "Через 5 дн. · " + today.plusDays(5), ThemeColors.COLOR_ACCENT_GOLD);
        assertState(state, "over days", "Через 90000 км · Просрочено на 2 дн. · " + today.minusDays(2), ThemeColors.COLOR_ERROR);
        assertState(state, "today", "Сегодня · " + today, ThemeColors.COLOR_ERROR);
        assertState(state, "none", "Интервал не задан", ThemeColors.COLOR_SUCCESS);
        // the most urgent rule comes first, the rule without intervals last
        List<String> order = new ArrayList<>(state.keySet());
        assertTrue(order.toString(), order.indexOf("over km") < order.indexOf("soon km") && order.indexOf("soon km") < order.indexOf("fine")
                && order.indexOf("fine") < order.indexOf("none"));
    }

    static void assertState(java.util.Map<String, TextView> state, String rule, String text, int colour) {
        TextView v = state.get(rule);
        assertEquals(rule, text, v.getText().toString());
        assertEquals(rule, unnamed.ThemeResolver.resolve(v.getContext()).mapColor(colour, true), v.getCurrentTextColor());
    }
}

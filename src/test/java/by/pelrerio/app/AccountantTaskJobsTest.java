package by.pelrerio.app;

import static by.pelrerio.app.AppDriver.after;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Action;
import unnamed.ActionButton;
import unnamed.BackendLauncher;
import unnamed.BooleanHolder;
import unnamed.CursorHolder;
import unnamed.ExpenseCategory;
import unnamed.ListBuilder;
import unnamed.ScreenSpecFactory;

/** The accountant's jobs A1–A3 and the tasks job T1 through MainActivity, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountantTaskJobsTest {
    @Before
    public void seed() throws Exception {
        BackendLauncher.start().reset();
    }

    // ---- A1 documents queue

    @Test
    public void a1_queueShowsReceiptsWithAmountAndState() throws Exception {
        String s = new AppDriver().signIn("accountant").screen();
        assertTrue(s, s.startsWith("Документы\n"));
        assertTrue(s, s.contains("Чек · Заправка · Сидоров Павел Андреевич\n23 л · "));
        assertTrue(s, s.contains("60 BYN\nНовый\n"));
        assertTrue(s, s.contains("85,4 BYN\nНовый\n"));
        assertTrue(s, s.contains("15 BYN\nОбработан\n"));
        assertTrue(s, s.contains("120 BYN\nОтклонён\n"));
    }

    // ---- A2 review a receipt

    @Test
    public void a2_acceptOneRejectAnotherWithReason() throws Exception {
        AppDriver app = new AppDriver().signIn("accountant").click("Чек · Заправка · Сидоров");
        assertEquals("Нужна проверка", after(app.screen(), "Статус"));
        app.click("Принять");
        String s = app.screen();
        assertTrue(s, s.contains("60 BYN\nОбработан\n"));
        assertTrue(s, s.contains("85,4 BYN\nНовый\n"));
        s = app.click("История").screen();
        assertTrue(s, s.contains("60 BYN\nПринят\n") && s.contains("15 BYN\nПринят\n") && s.contains("120 BYN\nОтклонён\n"));
        assertFalse(s, s.contains("85,4 BYN"));
        // the other receipt: rejected with a reason
        app.click("Документы").click("85,4 BYN").type(1, "Сумма не видна").click("Отклонить");
        assertTrue(app.screen(), app.screen().contains("85,4 BYN\nОтклонён\n"));
        assertTrue(app.click("История").screen().contains("85,4 BYN\nОтклонён\n"));
    }

    @Test
    public void a2_correctTheAmount() throws Exception {
        AppDriver app = new AppDriver().signIn("accountant").click("Чек · Заправка · Сидоров").click("Исправить сумму");
        app.type(1, "55.5").type(2, "По фото 55,50").click("Сохранить");
        assertEquals("55,5 BYN", after(app.screen(), "Сумма"));
        assertEquals("Kia K5 5678 KH-7", after(app.screen(), "Автомобиль"));
        assertTrue(app.back().screen().contains("55,5 BYN\nОбработан\n"));
    }

    // ---- A3 history

    @Test
    public void a3_historyHoldsReviewedReceiptsOnly() throws Exception {
        String s = new AppDriver().signIn("accountant").click("История").screen();
        assertTrue(s, s.contains("15 BYN\nПринят\n") && s.contains("120 BYN\nОтклонён\n"));
        assertFalse(s, s.contains("Новый") || s.contains("60 BYN"));
    }

    // ---- T1 tasks

    @Test
    public void t1_tabsAndDueDateGroups() throws Exception {
        AppDriver app = new AppDriver().signIn("accountant").click("Задачи");
        String s = app.screen();
        assertTrue(s, s.contains("НА ЭТОЙ НЕДЕЛЕ\n1\nСверить чеки за неделю\n"));
        assertTrue(s, s.contains("БЕЗ СРОКА\n1\nПродлить страховку Tesla\n"));
        assertFalse(s, s.contains("Выгрузить пакет чеков"));
        s = app.click("Готово").screen();
        assertTrue(s, s.contains("ГОТОВО\n1\nВыгрузить пакет чеков\n"));
        assertFalse(s, s.contains("Сверить чеки"));
    }

    @Test
    public void t1_checklistItemStaysDone() throws Exception {
        AppDriver app = new AppDriver().signIn("accountant").click("Задачи").click("Сверить чеки за неделю");
        assertTrue(app.screen(), app.screen().contains("ЧЕК-ЛИСТ · 0 из 2\n[ ] Топливо\n[ ] Мойка\n"));
        app.click("Топливо");
        assertTrue(app.screen(), app.screen().contains("ЧЕК-ЛИСТ · 1 из 2\n[x] Топливо\n"));
        app.back().click("Сверить чеки за неделю");
        assertTrue(app.screen(), app.screen().contains("ЧЕК-ЛИСТ · 1 из 2\n[x] Топливо\n[ ] Мойка\n"));
    }

    @Test
    public void t1_startThenComplete() throws Exception {
        AppDriver app = new AppDriver().signIn("accountant").click("Задачи").click("Сверить чеки за неделю").click("Взять в работу");
        app.click("Сверить чеки за неделю");
        assertEquals("В работе", after(app.screen(), "Статус"));
        assertFalse(app.screen(), app.screen().contains("Взять в работу"));
        app.click("Выполнить");
        assertFalse(app.screen(), app.screen().contains("Сверить чеки"));
        assertTrue(app.screen(), app.click("Готово").screen().contains("Сверить чеки за неделю"));
    }

    @Test
    public void t1_editAndPostponeWithTaskManage() throws Exception {
        BackendLauncher.start().setRoles(BackendLauncher.phone("accountant"), "accountant", "owner");
        AppDriver app = new AppDriver().signIn("accountant").click("Задачи").click("Сверить чеки за неделю").click("Изменить / перенести");
        assertEquals("[Сверить чеки за неделю]", after(app.screen(), "Название *"));
        app.type(1, "Сверить чеки за две недели").click("Сохранить");
        app.shows("Сверить чеки за две недели");
        app.back();
        assertTrue(app.screen(), app.screen().contains("НА ЭТОЙ НЕДЕЛЕ\n1\nСверить чеки за две недели\n"));
    }

    // ---- the rules the jobs rest on

    @Test
    public void tasksGroupByDueDate() throws Exception {
        AppDriver app = new AppDriver();
        ZoneId zone = app.activity.timeZone();
        LocalDate today = LocalDate.now(zone);
        List<JSONObject> tasks = new ArrayList<>();
        Object[][] rows = {{"вчера", today.minusDays(1), "open"}, {"сегодня", today, "in_progress"}, {"через неделю", today.plusDays(7), "open"},
                {"через 8 дней", today.plusDays(8), "open"}, {"без срока", null, "open"}, {"сделано", today.minusDays(3), "completed"},
                {"отменено", null, "canceled"}};
        for (Object[] r : rows) {
            JSONObject t = new JSONObject().put("id", r[0]).put("title", r[0]).put("status", r[2]);
            if (r[1] != null) t.put("due_at", ((LocalDate) r[1]).atTime(12, 0).atZone(zone).toInstant().toString());
            tasks.add(t);
        }
        assertEquals("ПРОСРОЧЕНО 1 вчера СЕГОДНЯ 1 сегодня НА ЭТОЙ НЕДЕЛЕ 1 через неделю ПОЗЖЕ 1 через 8 дней БЕЗ СРОКА 1 без срока",
                groups(app, tasks, false));
        assertEquals("ГОТОВО 2", groups(app, tasks, true).replaceAll(" (сделано|отменено)", ""));
    }

    /** The group headers, counts and titles a task tab shows for these tasks. */
    static String groups(AppDriver app, List<JSONObject> tasks, boolean doneTab) {
        LinearLayout out = new LinearLayout(app.activity);
        BooleanHolder tab = new BooleanHolder();
        tab.value = doneTab;
        CursorHolder cursor = new CursorHolder();
        cursor.value = "";
        ListBuilder.populateList(out, null, app.activity, tab, null, new ArrayList<>(tasks), null, ExpenseCategory.TASKS, false,
                new ActionButton(app.activity), cursor);
        List<TextView> texts = new ArrayList<>();
        AppDriver.collect(out, TextView.class, texts);
        StringBuilder s = new StringBuilder();
        for (TextView t : texts) {
            String x = t.getText().toString();
            if (x.matches("[А-ЯЁ ]+|\\d+") || tasks.stream().anyMatch(j -> j.optString("title").equals(x))) s.append(s.length() == 0 ? "" : " ").append(x);
        }
        return s.toString();
    }

    static List<String> titles(ExpenseCategory type, JSONObject record, String... roles) {
        List<String> out = new ArrayList<>();
        for (Object a : ScreenSpecFactory.buildActions(type, record, Set.of(roles))) out.add(((Action) a).title);
        return out;
    }

    @Test
    public void actionsFollowPermissionAndStatus() throws Exception {
        JSONObject request = new JSONObject().put("id", "r").put("version", 3);
        assertEquals(List.of("Взять в работу", "Отклонить заявку"), titles(ExpenseCategory.REQUESTS, request.put("status", "pending"), "mechanic"));
        assertEquals(List.of("Завершить работы", "Отклонить заявку"), titles(ExpenseCategory.REQUESTS, request.put("status", "in_progress"), "mechanic"));
        assertEquals(List.of("Подтвердить готовность автомобиля"), titles(ExpenseCategory.REQUESTS, request.put("status", "completed"), "mechanic"));
        assertEquals(List.of(), titles(ExpenseCategory.REQUESTS, request.put("ready", true), "mechanic"));
        assertEquals(List.of(), titles(ExpenseCategory.REQUESTS, request.put("status", "pending"), "accountant", "driver"));

        JSONObject task = new JSONObject().put("id", "t").put("version", 1).put("status", "open");
        assertEquals(List.of("Взять в работу", "Выполнить"), titles(ExpenseCategory.TASKS, task, "accountant"));
        assertEquals(List.of("Взять в работу", "Выполнить", "Изменить / перенести", "Отменить"), titles(ExpenseCategory.TASKS, task, "accountant", "owner"));
        assertEquals(List.of("Выполнить"), titles(ExpenseCategory.TASKS, task.put("status", "in_progress"), "mechanic"));
        assertEquals(List.of(), titles(ExpenseCategory.TASKS, task.put("status", "completed"), "mechanic"));
        assertEquals(List.of("Открыть снова"), titles(ExpenseCategory.TASKS, task, "owner"));

        JSONObject expense = new JSONObject().put("id", "e").put("version", 2).put("review_status", "pending");
        List<Object> review = ScreenSpecFactory.buildActions(ExpenseCategory.EXPENSES, expense, Set.of("accountant"));
        assertEquals(3, review.size());
        assertEquals("accepted", ((Action) review.get(0)).defaults.getString("decision"));
        assertEquals("rejected", ((Action) review.get(1)).defaults.getString("decision"));
        assertEquals("expenses/e/correct", ((Action) review.get(2)).path);
        assertEquals(List.of(), titles(ExpenseCategory.EXPENSES, expense, "mechanic"));
        assertEquals(List.of("Заменить чек"), titles(ExpenseCategory.EXPENSES, expense.put("review_status", "rejected"), "driver"));
    }
}

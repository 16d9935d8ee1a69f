/*
 * Builds the lists of user actions, as Action objects, shown for an entity screen, choosing them
 * by the entity type's ordinal, the record's JSON and a set of granted permissions. buildActions
 * works out the actions for an existing record. buildAddAction works out the creation form for a
 * new record. Every action goes through addItem. addPostItem is a POST shortcut whose flag bits
 * either clear the field list or swap the request body for the base object, which holds only the
 * record's version. Checked exceptions, JSONException among them, leave both builder methods
 * unchecked through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScreenSpecFactory {
    /**
     * Arguments in order are label, endpoint path, form type, space-separated field names, HTTP
     * method and request body. The body is passed through JsonUtils.copy before it goes into the
     * Action, so changing the JSON later does not reach the Action built here.
     */
    public static final void addItem(ArrayList arrayList, String str, String str2, String str3, String str4, String str5, JSONObject jSONObject) throws JSONException {
        arrayList.add(new Action(str, str2, str3, str4, str5, JsonUtils.copy(jSONObject)));
    }

    /**
     * Returns the actions in the order they are added. Every path returns the same list, and a
     * type or permission set that matches nothing gives an empty list.
     */
    public static ArrayList buildActions(ExpenseCategory entityType, JSONObject jSONObject, Set set) {
        try {
            // These getClass calls throw a NullPointerException at once when the entity type or
            // the JSON is null.
            entityType.getClass();
            jSONObject.getClass();
            ArrayList arrayList = new ArrayList();
            // Record endpoint path, for example a type path "vehicles" and id "7" give
            // "vehicles/7"; sub-actions add suffixes such as "/archive" or "/transition".
            String joinPath = Helpers.concat(entityType.path, "/", JsonUtils.getString("id", jSONObject));
            // JSONObject.get throws when "version" is missing, so every record must carry a
            // version. The base object holds only this version and is copied before any extra key
            // is added.
            Pair2[] pairArr = {new Pair2("version", jSONObject.get("version"))};
            JSONObject object = JsonUtils.jsonOf(pairArr);
            int ordinal = entityType.ordinal();
            // Ordinal 14 goes to the odometer review branch below. Any ordinal the switch does not
            // list gives no actions.
            if (ordinal != 14) {
                switch (ordinal) {
                    case 1:
                        // Vehicle actions need fleet.manage. readiness.override and
                        // maintenance.manage each add one more action that goes before the edit,
                        // rental and archive actions.
                        if (RolePermissions.hasPermission("fleet.manage", set)) {
                            if (RolePermissions.hasPermission("readiness.override", set)) {
                                Pair2[] pairArr2 = {new Pair2("vehicle_id", JsonUtils.getString("id", jSONObject))};
                                addPostItem(object, arrayList, "Разрешить выход с предупреждениями", "readiness-approvals", "Approval", "reason", JsonUtils.jsonOf(pairArr2), 64);
                            }
                            if (RolePermissions.hasPermission("maintenance.manage", set)) {
                                Pair2[] pairArr3 = {new Pair2("vehicle_id", JsonUtils.getString("id", jSONObject))};
                                addPostItem(object, arrayList, "Добавить регламент ТО", "maintenance/rules", "MaintenanceRule", "title interval_km interval_days last_km last_at", JsonUtils.jsonOf(pairArr3), 64);
                            }
                            addItem(arrayList, "Изменить автомобиль", joinPath, "VehicleEdit", "plate make model energy year vin fuel_norm driver_id", "PATCH", jSONObject);
                            // The rental action flips the current flag. For example rented=true
                            // gives an empty field list and the body {version, rented:false},
                            // while rented=false asks for daily_price and sends rented:true.
                            addItem(arrayList, jSONObject.optBoolean("rented") ? "Завершить аренду" : "Сдать в аренду", joinPath + "/rental", "VehicleRental", jSONObject.optBoolean("rented") ? "" : "daily_price", "PATCH", JsonUtils.copy(object).put("rented", !jSONObject.optBoolean("rented")));
                            addPostItem(object, arrayList, "Архивировать", joinPath + "/archive", "Archive", "reason", JsonUtils.copy(object).put("archived", true), 64);
                            return arrayList;
                        }
                        break;
                    case 2:
                        if (RolePermissions.hasPermission("fleet.manage", set)) {
                            addItem(arrayList, "Изменить водителя", joinPath, "DriverEdit", "name phone started_on vehicle_id", "PATCH", jSONObject);
                            addPostItem(object, arrayList, "Архивировать", joinPath + "/archive", "Archive", "reason", JsonUtils.copy(object).put("archived", true), 64);
                            return arrayList;
                        }
                        break;
                    case 3:
                        if (RolePermissions.hasPermission("finance.manage", set)) {
                            // Flag 192 sends the base object instead of the null body, so the
                            // revenue POST carries only the version. Its path is built from
                            // "finance/shifts/", not from the type path.
                            addPostItem(object, arrayList, "Указать выручку", Helpers.concat("finance/shifts/", JsonUtils.getString("id", jSONObject), "/revenue"), "Revenue", "gross fee reason", (JSONObject) null, 192);
                            return arrayList;
                        }
                        break;
                    case 4:
                        // Review actions and receipt replacement are checked separately, so a user
                        // with both permissions gets all four actions. The final break still
                        // returns the list that was filled here.
                        if (RolePermissions.hasPermission("evidence.review", set)) {
                            addPostItem(object, arrayList, "Подтвердить сумму по фото", joinPath + "/review", "Review", "reason", JsonUtils.copy(object).put("decision", "accepted"), 64);
                            addPostItem(object, arrayList, "Отклонить чек", joinPath + "/review", "Review", "reason", JsonUtils.copy(object).put("decision", "rejected"), 64);
                            // The correction form asks for the extra field "bearer" only when
                            // expense.review is granted as well.
                            addPostItem(object, arrayList, "Исправить сумму", joinPath + "/correct", "ExpenseCorrection", RolePermissions.hasPermission("expense.review", set) ? "amount bearer reason" : "amount reason", jSONObject, 64);
                        }
                        // Receipt replacement is offered only when review_status is exactly
                        // "rejected".
                        if (RolePermissions.hasPermission("expense.create", set) && JsonUtils.getString("review_status", jSONObject).equals("rejected")) {
                            addPostItem(object, arrayList, "Заменить чек", joinPath + "/receipt", "ReceiptReplacement", "file_id reason", (JSONObject) null, 192);
                            return arrayList;
                        }
                        break;
                    case 5:
                        if (RolePermissions.hasPermission("maintenance.manage", set)) {
                            String string = JsonUtils.getString("status", jSONObject);
                            // Service status sets which transitions appear. "pending" gives start
                            // and reject, "in_progress" gives complete and reject, and "completed"
                            // or "rejected" gives the readiness action only while "ready" is
                            // false.
                            if (string.equals("pending")) {
                                addPostItem(object, arrayList, "Взять в работу", joinPath + "/transition", "ServiceTransition", (String) null, JsonUtils.copy(object).put("target", "in_progress"), 96);
                            }
                            if (string.equals("in_progress")) {
                                addPostItem(object, arrayList, "Завершить работы", joinPath + "/transition", "ServiceTransition", "reading rule_id reason", JsonUtils.copy(object).put("target", "completed"), 64);
                            }
                            if (ListUtil.setOf(new String[]{"pending", "in_progress"}).contains(string)) {
                                addPostItem(object, arrayList, "Отклонить заявку", joinPath + "/transition", "ServiceTransition", "reason", JsonUtils.copy(object).put("target", "rejected"), 64);
                            }
                            if (ListUtil.setOf(new String[]{"completed", "rejected"}).contains(string) && !jSONObject.optBoolean("ready")) {
                                addPostItem(object, arrayList, "Подтвердить готовность автомобиля", joinPath + "/ready", "Ready", "reason", (JSONObject) null, 192);
                                return arrayList;
                            }
                        }
                        break;
                    case 6:
                        // Task actions need no permission to start or complete an open or
                        // in-progress task. task.manage adds edit and cancel there, and it is also
                        // the only permission that allows reopening.
                        if (ListUtil.setOf(new String[]{"open", "in_progress"}).contains(JsonUtils.getString("status", jSONObject))) {
                            if (JsonUtils.getString("status", jSONObject).equals("open")) {
                                addPostItem(object, arrayList, "Взять в работу", joinPath + "/transition", "TaskTransition", (String) null, JsonUtils.copy(object).put("target", "in_progress"), 96);
                            }
                            // Flag 96 holds both the 64 and 32 bits, so this transition posts the
                            // body with an empty field list.
                            addPostItem(object, arrayList, "Выполнить", joinPath + "/transition", "TaskTransition", (String) null, JsonUtils.copy(object).put("target", "completed"), 96);
                            if (RolePermissions.hasPermission("task.manage", set)) {
                                addItem(arrayList, "Изменить / перенести", joinPath, "TaskEdit", "title description category assignee_id due_at due_km remind reason", "PATCH", jSONObject);
                                addPostItem(object, arrayList, "Отменить", joinPath + "/transition", "TaskTransition", (String) null, JsonUtils.copy(object).put("target", "canceled"), 96);
                            }
                        }
                        // A status that is neither open, in_progress, completed nor canceled gives
                        // no task actions at all.
                        if (ListUtil.setOf(new String[]{"completed", "canceled"}).contains(JsonUtils.getString("status", jSONObject)) && RolePermissions.hasPermission("task.manage", set)) {
                            addPostItem(object, arrayList, "Открыть снова", joinPath + "/transition", "TaskTransition", (String) null, JsonUtils.copy(object).put("target", "open"), 96);
                            return arrayList;
                        }
                        break;
                    case 7:
                        if (RolePermissions.hasPermission("document.manage", set)) {
                            addPostItem(object, arrayList, "Загрузить новую версию", joinPath + "/versions", "DocumentVersion", "expires_on file_id", (JSONObject) null, 192);
                            addPostItem(object, arrayList, "Принять документ", joinPath + "/review", "Review", "reason", JsonUtils.copy(object).put("decision", "accepted"), 64);
                            addPostItem(object, arrayList, "Отклонить документ", joinPath + "/review", "Review", "reason", JsonUtils.copy(object).put("decision", "rejected"), 64);
                            return arrayList;
                        }
                        break;
                    default:
                        break;
                }
            } else if (RolePermissions.hasPermission("odometer.review", set)) {
                String concatPath = Helpers.concat("odometer-observations/", JsonUtils.getString("id", jSONObject), "/review");
                addPostItem(object, arrayList, "Подтвердить пробег по фото", concatPath, "ObservationReview", (String) null, JsonUtils.copy(object).put("decision", "accepted"), 96);
                addPostItem(object, arrayList, "Исправить и подтвердить", concatPath, "ObservationReview", "reading reason", JsonUtils.copy(object).put("decision", "accepted"), 64);
                addPostItem(object, arrayList, "Отклонить показание", concatPath, "ObservationReview", "reason", JsonUtils.copy(object).put("decision", "rejected"), 64);
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a POST action to the type's path, or null for an ordinal with no creation form.
     * Ordinals 1, 2, 4, 5, 6, 7 and 12 each map to a form type name and a list of field names
     * separated by spaces.
     */
    public static Action buildAddAction(ExpenseCategory entityType, JSONObject jSONObject) {
        Pair2 pair2;
        entityType.getClass();
        int ordinal = entityType.ordinal();
        if (ordinal == 1) {
            pair2 = new Pair2("Vehicle", "plate make model energy year vin fuel_norm odometer driver_id");
        } else if (ordinal == 2) {
            pair2 = new Pair2("Driver", "name phone started_on vehicle_id");
        } else if (ordinal == 4) {
            pair2 = new Pair2("Expense", "vehicle_id shift_id category file_id amount quantity unit occurred_at note");
        } else if (ordinal == 5) {
            pair2 = new Pair2("ServiceRequest", "vehicle_id kind title description");
        } else if (ordinal == 6) {
            pair2 = new Pair2("Task", "title description category assignee_id vehicle_id due_at due_km remind checklist repeat");
        } else if (ordinal != 7) {
            if (ordinal != 12) {
                return null;
            }
            pair2 = new Pair2("Report", "kind format starts_at ends_at include_unassigned");
        } else {
            pair2 = new Pair2("Document", "vehicle_id driver_id kind title expires_on file_id");
        }
        String str5 = (String) pair2.first;
        // Splits the field string on spaces into single field names; the list kept below stays in
        // this same order.
        Iterable split = StringUtils.split((String) pair2.second, new char[]{' '});
        // Only the fields the given object does not already carry are asked for.
        ArrayList arrayList = new ArrayList();
        for (Object next : split) {
            if (!jSONObject.has((String) next)) {
                arrayList.add(next);
            }
        }
        StringBuilder sb = new StringBuilder("Добавить: ");
        // The label is "Добавить: " followed by the entity title in lower case. Locale.ROOT keeps
        // the lower-casing the same whatever the device locale.
        String lowerCase = entityType.title.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        sb.append(lowerCase);
        return new Action(sb.toString(), entityType.path, str5, arrayList, "POST", jSONObject);
    }

    // Flag 32 clears the field list; flag 128 sends the base object instead of the given body.
    public static void addPostItem(JSONObject jSONObject, ArrayList arrayList, String str, String str2, String str3, String str4, JSONObject jSONObject2, int i) throws JSONException {
        if ((i & 32) != 0) {
            str4 = "";
        }
        addItem(arrayList, str, str2, str3, str4, "POST", (i & 128) != 0 ? jSONObject : jSONObject2);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Holds the static role tables and the checks built on them. ROLE_LABELS maps each of the five
 * roles to a Russian display label in a fixed order. PERMISSION_ROLES maps each of 19 permission
 * names to the set of roles granted it. hasPermission grants access when any of a user's roles is
 * in the permission's set. tabsForRole picks the bottom tab list for one role and gives unknown
 * roles a default list. The owner role appears in every permission set, so it holds all 19
 * permissions; expense.read is the only permission held by all five roles.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RolePermissions {
    /**
     * Driver, accountant and mechanic; owner and dispatcher are left out.
     */
    public static final Set STAFF_ROLES = ListUtil.setOf(new String[]{"driver", "accountant", "mechanic"});
    /**
     * Insertion order is kept: owner, dispatcher, accountant, mechanic, driver.
     */
    public static final LinkedHashMap ROLE_LABELS;
    public static final Map PERMISSION_ROLES;

    static {
        Pair2[] roleLabels = {new Pair2("owner", "Владелец"), new Pair2("dispatcher", "Диспетчер"), new Pair2("accountant", "Бухгалтер"), new Pair2("mechanic", "Механик"), new Pair2("driver", "Водитель")};
        // Sized for five entries so filling it never rehashes.
        LinkedHashMap labels = new LinkedHashMap(CapacityCalc.mapCapacity(5));
        CapacityCalc.putAll(labels, roleLabels);
        ROLE_LABELS = labels;
        // Exactly 19 slots, one per permission set below; adding a permission means growing the
        // array and filling the new slot.
        Pair2[] permissions = new Pair2[19];
        Set ownerOnly = Collections.singleton("owner");
        // Role sets are shared between several permissions; dispatcher holds fleet, schedule,
        // medical, odometer review, evidence review, document management and expense reading.
        Set ownerDispatcher = ListUtil.setOf(new String[]{"owner", "dispatcher"});
        Set ownerAccountant = ListUtil.setOf(new String[]{"owner", "accountant"});
        Pair2 organizationManage = new Pair2("organization.manage", ownerOnly);
        Pair2 fleetManage = new Pair2("fleet.manage", ownerDispatcher);
        Pair2 scheduleManage = new Pair2("schedule.manage", ownerDispatcher);
        Pair2 medicalManage = new Pair2("medical.manage", ownerDispatcher);
        Set ownerDriver = ListUtil.setOf(new String[]{"owner", "driver"});
        Pair2 shiftOperate = new Pair2("shift.operate", ownerDriver);
        Pair2 shiftCorrect = new Pair2("shift.correct", ownerOnly);
        Pair2 readinessOverride = new Pair2("readiness.override", ownerOnly);
        Set expenseCreators = ListUtil.setOf(new String[]{"owner", "accountant", "mechanic", "driver"});
        Pair2 expenseCreate = new Pair2("expense.create", expenseCreators);
        Set allRoles = ListUtil.setOf(new String[]{"owner", "dispatcher", "accountant", "mechanic", "driver"});
        Pair2 expenseRead = new Pair2("expense.read", allRoles);
        Pair2 expenseReview = new Pair2("expense.review", ownerAccountant);
        Set evidenceReviewers = ListUtil.setOf(new String[]{"owner", "dispatcher", "accountant"});
        Pair2 evidenceReview = new Pair2("evidence.review", evidenceReviewers);
        Pair2 odometerReview = new Pair2("odometer.review", ownerDispatcher);
        Pair2 financeRead = new Pair2("finance.read", ownerAccountant);
        Pair2 financeManage = new Pair2("finance.manage", ownerAccountant);
        Pair2 reportCreate = new Pair2("report.create", ownerAccountant);
        Set ownerMechanic = ListUtil.setOf(new String[]{"owner", "mechanic"});
        Pair2 maintenanceManage = new Pair2("maintenance.manage", ownerMechanic);
        Set documentManagers = ListUtil.setOf(new String[]{"owner", "dispatcher", "accountant", "mechanic"});
        Pair2 documentManage = new Pair2("document.manage", documentManagers);
        Pair2 taskManage = new Pair2("task.manage", ownerOnly);
        Pair2 billingManage = new Pair2("billing.manage", ownerOnly);
        permissions[0] = organizationManage;
        permissions[1] = fleetManage;
        permissions[2] = scheduleManage;
        permissions[3] = medicalManage;
        permissions[4] = shiftOperate;
        permissions[5] = shiftCorrect;
        permissions[6] = readinessOverride;
        permissions[7] = expenseCreate;
        permissions[8] = expenseRead;
        permissions[9] = expenseReview;
        permissions[10] = evidenceReview;
        permissions[11] = odometerReview;
        permissions[12] = financeRead;
        permissions[13] = financeManage;
        permissions[14] = reportCreate;
        permissions[15] = maintenanceManage;
        permissions[16] = documentManage;
        permissions[17] = taskManage;
        permissions[18] = billingManage;
        PERMISSION_ROLES = CapacityCalc.mapOf(permissions);
    }

    /**
     * Example: "finance.read" with roles {"driver", "accountant"} is granted because accountant is
     * in its set, while "finance.read" with {"driver"} is denied. roles must not be null.
     */
    public static boolean hasPermission(String permission, Set roles) {
        if (roles.isEmpty()) {
            return false;
        }
        Set allowedRoles = (Set) PERMISSION_ROLES.get(permission);
        // Names that are not in the table, such as "fleet.read", are always denied.
        if (allowedRoles == null) {
            return false;
        }
        Iterator iterator = roles.iterator();
        while (iterator.hasNext()) {
            if (allowedRoles.contains((String) iterator.next())) {
                return true;
            }
        }
        return false;
    }

    public static List tabsForRole(String role) {
        // Throws at once on a null role.
        role.getClass();
        // Each hash match is confirmed with equals, so a colliding string still falls through to
        // the default list.
        int hashCode = role.hashCode();
        if (hashCode != -1323526104) {
            if (hashCode != -1212540249) {
                if (hashCode != -930312316) {
                    if (hashCode == -803330918 && role.equals("accountant")) {
                        return CollectionHelpersKt.listOf(new ExpenseCategory[]{ExpenseCategory.EXPENSES, ExpenseCategory.TASKS, ExpenseCategory.HISTORY, ExpenseCategory.PROFILE});
                    }
                } else if (role.equals("mechanic")) {
                    return CollectionHelpersKt.listOf(new ExpenseCategory[]{ExpenseCategory.REQUESTS, ExpenseCategory.VEHICLES, ExpenseCategory.TASKS, ExpenseCategory.HISTORY, ExpenseCategory.PROFILE});
                }
            } else if (role.equals("dispatcher")) {
                return CollectionHelpersKt.listOf(new ExpenseCategory[]{ExpenseCategory.HOME, ExpenseCategory.SCHEDULE, ExpenseCategory.VEHICLES, ExpenseCategory.PROFILE});
            }
        } else if (role.equals("driver")) {
            return CollectionHelpersKt.listOf(new ExpenseCategory[]{ExpenseCategory.HOME, ExpenseCategory.SHIFTS, ExpenseCategory.EXPENSES, ExpenseCategory.PROFILE});
        }
        // Owner and any unrecognised role get home, vehicles, tasks and profile.
        return CollectionHelpersKt.listOf(new ExpenseCategory[]{ExpenseCategory.HOME, ExpenseCategory.VEHICLES, ExpenseCategory.TASKS, ExpenseCategory.PROFILE});
    }
}

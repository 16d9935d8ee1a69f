/*
 * Builds one of two account menus on the activity's content, chosen by kind. With kind 0, items
 * holds role name strings and each becomes a menu entry; with any other kind, items holds
 * MobileMembership objects and each becomes a company entry. Both branches add views through
 * LayoutBuilder and MainActivity.addButton$default in a fixed order, end with a red logout button
 * and return UnitValue.INSTANCE. When the role list is empty, an explanation built from the
 * activity's companies and profile is shown before the role loop runs.
 */
package unnamed;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountMenuSupplier implements Callable2 {
    /**
     * Picks the branch in invoke: 0 builds the role menu, and every other value builds the company
     * menu.
     */
    public final int kind;
    /**
     * Element type depends on kind: String roles for 0 and MobileMembership otherwise. A mismatch
     * fails at the casts in invoke.
     */
    public final ArrayList items;
    public final MainActivity activity;

    public AccountMenuSupplier(ArrayList arrayList, MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.items = arrayList;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        String message;
        switch (this.kind) {
            case 0: {
                if (this.items.isEmpty()) {
                    Iterator companyIterator = this.activity.companies.iterator();
                    // Ends as the first company whose unavailable text is non-null, or null when
                    // the iterator runs out without finding one.
                    Object obj;
                    // first membership that carries a reason
                    do {
                        if (!companyIterator.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = companyIterator.next();
                    } while (((MobileMembership) obj).unavailable == null);
                    MobileMembership mobileMembership = (MobileMembership) obj;
                    // A membership's own unavailable text wins. Only when none exists does the
                    // fallback text depend on whether the profile's organizations list is empty.
                    if (mobileMembership == null || (message = mobileMembership.unavailable) == null) {
                        if (JsonUtils.getList("organizations", this.activity.profile).isEmpty()) {
                            message = "Этот номер не добавлен в компанию. Обращайтесь в ваш парк: владелец указывает ваш номер и роль в настройках.";
                        } else {
                            message = "Приложение предназначено для водителя, бухгалтера и механика. Кабинеты владельца и диспетчера доступны на сайте.";
                        }
                    }
                    LayoutBuilder.addText(this.activity, message, null, 0.0f, 0, 0, 30);
                    LayoutBuilder.addSpace(this.activity.content(), this.activity, 28);
                    // Repeats the organizations test, so the web-cabinet button appears whenever
                    // the profile has organizations, whichever message was shown.
                    if (!JsonUtils.getList("organizations", this.activity.profile).isEmpty()) {
                        MainActivity.addButton$default(this.activity, "Открыть веб-кабинет", null, false, new MainActivityTask(this.activity, 3), 14);
                    }
                }
                Iterator roleIterator = this.items.iterator();
                while (roleIterator.hasNext()) {
                    String role = (String) roleIterator.next();
                    // Driver and accountant each get their own subtitle. Mechanic and any unlisted
                    // role share the third text.
                    String roleSubtitle = Checks.areEqual(role, "driver") ? "Смены, чеки и заказы" : Checks.areEqual(role, "accountant") ? "Приём и обработка документов" : "Заявки, обслуживание и задачи";
                    String roleLabel = (String) CapacityCalc.getValue(RolePermissions.ROLE_LABELS, role);
                    // Icons are picked separately from subtitles, so accountant falls through to
                    // the document icon like any unlisted role.
                    int roleIcon = Checks.areEqual(role, "driver") ? R.drawable.ic_profile : Checks.areEqual(role, "mechanic") ? R.drawable.ic_wrench : R.drawable.ic_document;
                    LayoutBuilder.addMenuItem(this.activity, roleLabel, roleSubtitle, null, null, 0, roleIcon, null, null, 0, new ActivityTask2(2, this.activity, role), 476);
                    LayoutBuilder.addSpace(this.activity.content(), this.activity, 4);
                }
                ActionButton actionButton = MainActivity.addButton$default(this.activity, "Выйти из аккаунта", null, false, new MainActivityTask(this.activity, 4), 14);
                // Clearing the background and using the error color shows logout as plain red
                // text.
                actionButton.setBackground(null);
                actionButton.setTextColor(ThemeColors.COLOR_ERROR);
                return UnitValue.INSTANCE;
            }
            default: {
                Iterator membershipIterator = this.items.iterator();
                while (membershipIterator.hasNext()) {
                    MobileMembership membership = (MobileMembership) membershipIterator.next();
                    String title = JsonUtils.getString("name", membership.row);
                    // The subtitle is the label of the activity's current role, so every company
                    // entry gets the same subtitle. A missing label gives an empty string.
                    String subtitle = (String) RolePermissions.ROLE_LABELS.get(this.activity.role);
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    LayoutBuilder.addMenuItem(this.activity, title, subtitle, null, null, 0, R.drawable.ic_document, null, null, 0, new MembershipTask(10, this.activity, membership), 476);
                }
                // Switch-role and logout use MainActivityTask codes that differ from the role
                // menu's buttons.
                ActionButton actionButton2 = MainActivity.addButton$default(this.activity, "Переключить роль", null, false, new MainActivityTask(this.activity, 6), 14);
                actionButton2.setBackground(null);
                actionButton2.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
                ActionButton actionButton3 = MainActivity.addButton$default(this.activity, "Выйти из аккаунта", null, false, new MainActivityTask(this.activity, 7), 14);
                actionButton3.setBackground(null);
                actionButton3.setTextColor(ThemeColors.COLOR_ERROR);
                return UnitValue.INSTANCE;
            }
        }
    }
}

package unnamed;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountMenuSupplier implements Callable2 {
    public final int kind;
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
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.kind;
        ArrayList arrayList = this.items;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                int initialState = MainActivity.INITIAL_STATE;
                if (arrayList.isEmpty()) {
                    Iterator companyIterator = mainActivity.companies.iterator();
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
                    if (mobileMembership == null || (message = mobileMembership.unavailable) == null) {
                        if (JsonUtils.getList("organizations", mainActivity.profile).isEmpty()) {
                            message = "Этот номер не добавлен в компанию. Обращайтесь в ваш парк: владелец указывает ваш номер и роль в настройках.";
                        } else {
                            message = "Приложение предназначено для водителя, бухгалтера и механика. Кабинеты владельца и диспетчера доступны на сайте.";
                        }
                    }
                    LayoutBuilder.addText(mainActivity, message, null, 0.0f, 0, 0, 30);
                    LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 28);
                    if (!JsonUtils.getList("organizations", mainActivity.profile).isEmpty()) {
                        MainActivity.addButton$default(mainActivity, "Открыть веб-кабинет", null, false, new MainActivityTask(mainActivity, 3), 14);
                    }
                }
                Iterator roleIterator = arrayList.iterator();
                while (roleIterator.hasNext()) {
                    String role = (String) roleIterator.next();
                    String roleSubtitle = Checks.areEqual(role, "driver") ? "Смены, чеки и заказы" : Checks.areEqual(role, "accountant") ? "Приём и обработка документов" : "Заявки, обслуживание и задачи";
                    String roleLabel = (String) CapacityCalc.getValue(RolePermissions.ROLE_LABELS, role);
                    int roleIcon = Checks.areEqual(role, "driver") ? R.drawable.ic_profile : Checks.areEqual(role, "mechanic") ? R.drawable.ic_wrench : R.drawable.ic_document;
                    LayoutBuilder.addMenuItem(mainActivity, roleLabel, roleSubtitle, null, null, 0, roleIcon, null, null, 0, new ActivityTask2(2, mainActivity, role), 476);
                    LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 4);
                }
                ActionButton actionButton = MainActivity.addButton$default(mainActivity, "Выйти из аккаунта", null, false, new MainActivityTask(mainActivity, 4), 14);
                actionButton.setBackground(null);
                actionButton.setTextColor(ThemeColors.COLOR_ERROR);
                return unitValue;
            }
            default: {
                int initialState = MainActivity.INITIAL_STATE;
                Iterator membershipIterator = arrayList.iterator();
                while (membershipIterator.hasNext()) {
                    MobileMembership membership = (MobileMembership) membershipIterator.next();
                    String title = JsonUtils.getString("name", membership.row);
                    String subtitle = (String) RolePermissions.ROLE_LABELS.get(mainActivity.role);
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    LayoutBuilder.addMenuItem(mainActivity, title, subtitle, null, null, 0, R.drawable.ic_document, null, null, 0, new MembershipTask(10, mainActivity, membership), 476);
                }
                ActionButton actionButton2 = MainActivity.addButton$default(mainActivity, "Переключить роль", null, false, new MainActivityTask(mainActivity, 6), 14);
                actionButton2.setBackground(null);
                actionButton2.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
                ActionButton actionButton3 = MainActivity.addButton$default(mainActivity, "Выйти из аккаунта", null, false, new MainActivityTask(mainActivity, 7), 14);
                actionButton3.setBackground(null);
                actionButton3.setTextColor(ThemeColors.COLOR_ERROR);
                return unitValue;
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class MainActivityTask implements Callable2 {
	public final int taskId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
	public final Object invoke() {
		switch (taskId) {
			case 0: {
				MainActivity activity = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity.chooseCompany();
				return UnitValue.INSTANCE;
			}
			case 1: {
				MainActivity activity2 = this.activity;
				int initialState2 = MainActivity.INITIAL_STATE;
				ApiClient client = activity2.api();
				synchronized (client.lock) {
					try {
						if (client.requestInFlight) {
							throw new ValidationException(0, "validation", "Дождитесь завершения запроса.");
						}
						client.storage.saveJson(client.commandStorageKey, null);
						client.lastRequest = null;
						return UnitValue.INSTANCE;
					} catch (Throwable th) {
						throw th;
					}
				}
			}
			case 2: {
				MainActivity activity = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity.showLogin();
				return UnitValue.INSTANCE;
			}
			case 3: {
				MainActivity activity = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity.openLink("https://company.example/app");
				return UnitValue.INSTANCE;
			}
			case 4: {
				MainActivity activity = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity.signOut();
				return UnitValue.INSTANCE;
			}
			case 5: {
				MainActivity activity3 = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity3.chooseCompany();
				return UnitValue.INSTANCE;
			}
			case 6: {
				MainActivity activity4 = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity4.chooseRole();
				return UnitValue.INSTANCE;
			}
			case 7: {
				MainActivity activity = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				activity.signOut();
				return UnitValue.INSTANCE;
			}
			case 8: {
				MainActivity activity5 = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				DialogHelper.show(new ScreenTask(activity5, 28), activity5, "Заполните ФИО для работы в парке", false);
				activity5.afterAction = new ResponseRenderer(activity5, 0);
				return UnitValue.INSTANCE;
			}
			case 9: {
				MainActivity activity6 = this.activity;
				int initialState = MainActivity.INITIAL_STATE;
				Set labels = RolePermissions.STAFF_ROLES;
				activity6.openSection((ExpenseCategory) CollectionOps.first(RolePermissions.tabsForRole(activity6.role)));
				return UnitValue.INSTANCE;
			}
			case 10: {
				MainActivity activity7 = this.activity;
				MainActivity.addButton$default(activity7, "Войти по биометрии", null, true, new LoginFlowAction(activity7, 11), 10);
				MainActivity.addButton$default(activity7, "Войти по SMS или паролю", null, false, new LoginFlowAction(activity7, 12), 14);
				return UnitValue.INSTANCE;
			}
			case 11: {
				MainActivity activity8 = this.activity;
				LayoutBuilder.addText(activity8, "Проблемы, ближайшее ТО и выполненные работы", null, 13.0f, 0, 0, 58);
				TextView vehicleSearch = MainActivity.addField$default(activity8, "Поиск автомобиля", null, null, 30);
				vehicleSearch.setHint("Марка, модель или госномер");
				LinearLayout vehicles = LayoutBuilder.addCard(activity8, null, null, 0, 15);
				activity8.runAsync(new MainActivityTask(activity8, 12), new ScreenActionHandler(vehicleSearch, vehicles, activity8, 6));
				return UnitValue.INSTANCE;
			}
			case 12: {
				ApiClient client = this.activity.api();
				Map params = Collections.singletonMap("archived", "false");
				params.getClass();
				return client.getAll("vehicles", params);
			}
			case 13:
				PushRegistrar.register(this.activity, true);
				return UnitValue.INSTANCE;
			case 14:
				this.activity.openSection(ExpenseCategory.NOTIFICATIONS);
				return UnitValue.INSTANCE;
			case 15: {
				MainActivity activity9 = this.activity;
				activity9.requestNotificationPermission(new MainActivityTask(activity9, 13));
				return UnitValue.INSTANCE;
			}
			case 16: {
				MainActivity activity10 = this.activity;
				activity10.requestNotificationPermission(new MainActivityTask(activity10, 19));
				return UnitValue.INSTANCE;
			}
			case 17: {
				Context context = this.activity;
				context.getClass();
				ShiftNotifier.createNotificationChannels(context);
				Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", ShiftNotifier.getChannelId(context));
				intent.getClass();
				context.startActivity(intent);
				return UnitValue.INSTANCE;
			}
			case 18: {
				Context context2 = this.activity;
				context2.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context2.getPackageName()));
				return UnitValue.INSTANCE;
			}
			case 19: {
				MainActivity activity11 = this.activity;
				String profileJson = JsonUtils.getId(activity11.profile);
				String userInfoJson = JsonUtils.getId(activity11.userInfo);
				UnitValue unitValue = null;
				if (ShiftNotifier.areNotificationsAllowed(activity11)) {
					new NotificationManagerCompat(activity11).notificationManager.cancel("preview", 0);
					ShiftNotifier.showShiftNotification(activity11, "preview", profileJson, userInfoJson, "Проверка уведомлений", "Так будут приходить сообщения о графике и сменах");
					unitValue = UnitValue.INSTANCE;
				} else {
					Logger2.report(0, "validation", "Разрешите уведомления в настройках Android");
				}
				return unitValue;
			}
			case 20: {
				MainActivity activity = this.activity;
				MainActivity.addText$default(activity, Helpers.concat("Привет, ", JsonUtils.getString("name", activity.profile), "!"), null, 25, 2);
				MainActivity.addText$default(activity, "Работа парка сегодня", null, 13, 10);
				LinearLayout parkContainer = MainActivity.addCard$default(activity, 3);
				if (activity.hasPermission("odometer.review")) {
					MainActivity.addButton$default(activity, "Проверить пробег по фото", null, true, new MainActivityTask(activity, 21), 10);
				}
				if (activity.hasPermission("expense.read")) {
					MainActivity.addButton$default(activity, "Чеки на проверке", null, false, new MainActivityTask(activity, 22), 14);
				}
				MainActivity.addButton$default(activity, "", null, false, new MainActivityTask(activity, 23), 14);
				activity.runAsync(new MainActivityTask(activity, 24), new SectionRenderer(activity, parkContainer, 2));
				return UnitValue.INSTANCE;
			}
			case 21: {
				MainActivity activity12 = this.activity;
				activity12.openScreen(new MainActivityTask(activity12, 25));
				return UnitValue.INSTANCE;
			}
			case 22: {
				MainActivity activity13 = this.activity;
				activity13.openScreen(new MainActivityTask(activity13, 26));
				return UnitValue.INSTANCE;
			}
			case 23:
				this.activity.reloadScreen();
				return UnitValue.INSTANCE;
			case 24:
				return ApiClient.getWithDefaults(this.activity.api(), "dashboard", null, 6);
			case 25:
				this.activity.openSection(ExpenseCategory.EVIDENCE);
				return UnitValue.INSTANCE;
			case 26:
				this.activity.openSection(ExpenseCategory.EXPENSES);
				return UnitValue.INSTANCE;
			case 27:
				this.activity.openSection(ExpenseCategory.SHIFTS);
				return UnitValue.INSTANCE;
			case 28:
				this.activity.reloadScreen();
				return UnitValue.INSTANCE;
			default: {
				MainActivity activity14 = this.activity;
				String from = LocalDate.now(activity14.timeZone()).toString();
				from.getClass();
				SearchField fromField = MainActivity.addField$default(activity14, "С (ГГГГ-ММ-ДД)", from, null, 28);
				String to = LocalDate.now(activity14.timeZone()).plusDays(7L).toString();
				to.getClass();
				SearchField toField = MainActivity.addField$default(activity14, "По (ГГГГ-ММ-ДД)", to, null, 28);
				LinearLayout schedulePreview = MainActivity.addCard$default(activity14, 3);
				MainActivity.addButton$default(activity14, "", null, false, new PeriodAction(activity14, fromField, toField, schedulePreview), 14);
				if (activity14.hasPermission("schedule.manage")) {
					MainActivity.addButton$default(activity14, "Назначить смену", null, true, new ScheduleAction(activity14, 9), 2);
					MainActivity.addButton$default(activity14, "Опубликовать график", null, false, new ScheduleAction(activity14, 10), 6);
				}
				ReportActions.validateAndSubmitPeriod(fromField, activity14, toField, schedulePreview);
				return UnitValue.INSTANCE;
			}
		}
	}
}

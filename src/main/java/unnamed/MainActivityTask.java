/*
 * Runs one UI or data action on MainActivity, chosen by the taskId fixed at construction. Many
 * cases create further MainActivityTask instances with other ids, so a screen-building task hands
 * its button callbacks and background loads to sibling ids. For example, 20 wires 21 and 22 to
 * buttons and runs 24 through runAsync. Most cases return UnitValue.INSTANCE, while 12 and 24
 * return API results to the runAsync caller, and 19 can return null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

public final class MainActivityTask implements Callable2 {
	/**
	 * Selects the branch in invoke. Ids 0 to 28 each have their own case, and every other value,
	 * negatives included, falls to the schedule-period screen in default.
	 */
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
				this.activity.chooseCompany();
				return UnitValue.INSTANCE;
			}
			case 1: {
				ApiClient client = this.activity.api();
				// Holding the client's lock makes the in-flight check and the reset one step with
				// respect to any other code that synchronizes on the same lock.
				synchronized (client.lock) {
					try {
						// While a request is running, the saved command is left untouched and a
						// validation error is thrown instead.
						if (client.requestInFlight) {
							throw new ValidationException(0, "validation", "Дождитесь завершения запроса.");
						}
						// Clears the persisted command by saving null under its storage key, then
						// forgets the last request in memory, so both copies are reset together.
						client.storage.saveJson(client.commandStorageKey, null);
						client.lastRequest = null;
						return UnitValue.INSTANCE;
					} catch (Throwable th) {
						throw th;
					}
				}
			}
			case 2: {
				this.activity.showLogin();
				return UnitValue.INSTANCE;
			}
			case 3: {
				this.activity.openLink("https://company.example/app");
				return UnitValue.INSTANCE;
			}
			case 4: {
				this.activity.signOut();
				return UnitValue.INSTANCE;
			}
			case 5: {
				this.activity.chooseCompany();
				return UnitValue.INSTANCE;
			}
			case 6: {
				this.activity.chooseRole();
				return UnitValue.INSTANCE;
			}
			case 7: {
				this.activity.signOut();
				return UnitValue.INSTANCE;
			}
			case 8: {
				DialogHelper.show(new ScreenTask(this.activity, 28), this.activity, "Заполните ФИО для работы в парке", false);
				// afterAction is assigned only after the dialog is shown, and the renderer with
				// mode 0 replaces any follow-up set before.
				this.activity.afterAction = new ResponseRenderer(this.activity, 0);
				return UnitValue.INSTANCE;
			}
			case 9: {
				// Opens the first tab allowed for the current role. What happens when the role has
				// no tabs depends on CollectionOps.first.
				this.activity.openSection((ExpenseCategory) CollectionOps.first(RolePermissions.tabsForRole(this.activity.role)));
				return UnitValue.INSTANCE;
			}
			case 10: {
				MainActivity.addButton$default(this.activity, "Войти по биометрии", null, true, new LoginFlowAction(this.activity, 11), 10);
				MainActivity.addButton$default(this.activity, "Войти по SMS или паролю", null, false, new LoginFlowAction(this.activity, 12), 14);
				return UnitValue.INSTANCE;
			}
			case 11: {
				LayoutBuilder.addText(this.activity, "Проблемы, ближайшее ТО и выполненные работы", null, 13.0f, 0, 0, 58);
				TextView vehicleSearch = MainActivity.addField$default(this.activity, "Поиск автомобиля", null, null, 30);
				vehicleSearch.setHint("Марка, модель или госномер");
				LinearLayout vehicles = LayoutBuilder.addCard(this.activity, null, null, 0, 15);
				// Task 12 fetches the vehicles in the background, and its result goes to
				// ScreenActionHandler together with the search field and the card to fill.
				this.activity.runAsync(new MainActivityTask(this.activity, 12), new ScreenActionHandler(vehicleSearch, vehicles, this.activity, 6));
				return UnitValue.INSTANCE;
			}
			case 12: {
				ApiClient client = this.activity.api();
				// Requests only vehicles that are not archived.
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
				// Both 15 and 16 ask for notification permission first. Then 15 registers for push
				// through task 13, and 16 sends a test notification through task 19.
				this.activity.requestNotificationPermission(new MainActivityTask(this.activity, 13));
				return UnitValue.INSTANCE;
			}
			case 16: {
				this.activity.requestNotificationPermission(new MainActivityTask(this.activity, 19));
				return UnitValue.INSTANCE;
			}
			case 17: {
				Context context = this.activity;
				context.getClass();
				ShiftNotifier.createNotificationChannels(context);
				// The channels are created before the system page is opened for the channel id
				// that ShiftNotifier returns for this context. The package name identifies the
				// app.
				Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", ShiftNotifier.getChannelId(context));
				intent.getClass();
				context.startActivity(intent);
				return UnitValue.INSTANCE;
			}
			case 18: {
				// Opens the app-level notification settings page rather than the page for a single
				// channel.
				this.activity.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName()));
				return UnitValue.INSTANCE;
			}
			case 19: {
				String profileJson = JsonUtils.getId(this.activity.profile);
				String userInfoJson = JsonUtils.getId(this.activity.userInfo);
				UnitValue unitValue = null;
				// If notifications are not allowed, nothing is shown, a validation message is
				// reported through Logger2, and null is returned instead of UnitValue.INSTANCE.
				if (ShiftNotifier.areNotificationsAllowed(this.activity)) {
					// Cancels any earlier notification with tag "preview" and id 0 before the new
					// preview is shown.
					new NotificationManagerCompat(this.activity).notificationManager.cancel("preview", 0);
					ShiftNotifier.showShiftNotification(this.activity, "preview", profileJson, userInfoJson, "Проверка уведомлений", "Так будут приходить сообщения о графике и сменах");
					unitValue = UnitValue.INSTANCE;
				} else {
					Logger2.report(0, "validation", "Разрешите уведомления в настройках Android");
				}
				return unitValue;
			}
			case 20: {
				MainActivity.addText$default(this.activity, Helpers.concat("Привет, ", JsonUtils.getString("name", this.activity.profile), "!"), null, 25, 2);
				MainActivity.addText$default(this.activity, "Работа парка сегодня", null, 13, 10);
				LinearLayout parkContainer = MainActivity.addCard$default(this.activity, 3);
				// Each of the first two buttons appears only with its matching permission. The
				// third button and the dashboard load are added for every user.
				if (this.activity.hasPermission("odometer.review")) {
					MainActivity.addButton$default(this.activity, "Проверить пробег по фото", null, true, new MainActivityTask(this.activity, 21), 10);
				}
				if (this.activity.hasPermission("expense.read")) {
					MainActivity.addButton$default(this.activity, "Чеки на проверке", null, false, new MainActivityTask(this.activity, 22), 14);
				}
				MainActivity.addButton$default(this.activity, "", null, false, new MainActivityTask(this.activity, 23), 14);
				// Task 24 fetches the dashboard asynchronously, and SectionRenderer draws the
				// result into parkContainer.
				this.activity.runAsync(new MainActivityTask(this.activity, 24), new SectionRenderer(this.activity, parkContainer, 2));
				return UnitValue.INSTANCE;
			}
			case 21: {
				this.activity.openScreen(new MainActivityTask(this.activity, 25));
				return UnitValue.INSTANCE;
			}
			case 22: {
				this.activity.openScreen(new MainActivityTask(this.activity, 26));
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
				// Both dates use the activity's time zone, so "today" follows that zone. The end
				// date is seven days after the start, giving a one-week window as the default, and
				// both are in the yyyy-MM-dd form that LocalDate.toString produces.
				String from = LocalDate.now(this.activity.timeZone()).toString();
				from.getClass();
				SearchField fromField = MainActivity.addField$default(this.activity, "С (ГГГГ-ММ-ДД)", from, null, 28);
				String to = LocalDate.now(this.activity.timeZone()).plusDays(7L).toString();
				to.getClass();
				SearchField toField = MainActivity.addField$default(this.activity, "По (ГГГГ-ММ-ДД)", to, null, 28);
				LinearLayout schedulePreview = MainActivity.addCard$default(this.activity, 3);
				MainActivity.addButton$default(this.activity, "", null, false, new PeriodAction(this.activity, fromField, toField, schedulePreview), 14);
				if (this.activity.hasPermission("schedule.manage")) {
					// Assigning shifts and publishing the schedule are offered only with the
					// schedule.manage permission.
					MainActivity.addButton$default(this.activity, "Назначить смену", null, true, new ScheduleAction(this.activity, 9), 2);
					MainActivity.addButton$default(this.activity, "Опубликовать график", null, false, new ScheduleAction(this.activity, 10), 6);
				}
				// Submits the initial period at once, so the preview card is filled without the
				// user pressing the button.
				ReportActions.validateAndSubmitPeriod(fromField, this.activity, toField, schedulePreview);
				return UnitValue.INSTANCE;
			}
		}
	}
}

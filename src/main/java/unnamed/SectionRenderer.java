/*
 * Callback that renders one kind of result into a container of a MainActivity screen; the integer
 * given at construction selects the kind, and invoke casts its argument to the type that kind
 * expects. Kinds 0 to 5 build weekly processed and rejected counts, a tappable photo, dashboard
 * metric cards, the subscription and billing section, a shift schedule, and a finance summary with
 * receipt packages. Any other kind adds one download link. Kinds 4 and 5 clear the container
 * first; the others append. Every call returns UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class SectionRenderer implements ActionHandler {
    public final int kind;
    public final LinearLayout container;
    public final MainActivity activity;

    /**
     * Sets the same three fields as the other constructor; the two differ only in parameter order.
     */
    public SectionRenderer(MainActivity activity, LinearLayout layout, int i) {
        this.kind = i;
        this.activity = activity;
        this.container = layout;
    }

    public SectionRenderer(LinearLayout layout, MainActivity activity, int kind) {
        this.kind = kind;
        this.container = layout;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object invoked) {
        MainActivity activity = this.activity;

        // Shared scratch text reused by kinds 0, 3 and 4.
        String label;
        switch (this.kind) {
            case 0: {
                JSONObject obj = (JSONObject) invoked;
                // The role "mechanic" reads the service_ counters; any other role, for example
                // "driver", reads receipts_processed and receipts_rejected.
                String key = Checks.areEqual(activity.role, "mechanic") ? "service_processed" : "receipts_processed";
                String value = LayoutBuilder.readField(key, obj);
                Pair2 pair = new Pair2("Обработано за неделю", value);
                key = Checks.areEqual(activity.role, "mechanic") ? "service_rejected" : "receipts_rejected";
                label = LayoutBuilder.readField(key, obj);
                // Both rows go in one call, processed first, then rejected.
                LayoutBuilder.addPairs(activity, CollectionHelpersKt.listOf(new Pair2[]{pair, new Pair2("Отклонено", label)}), this.container);
                break;
            }

            case 1: {
                // The argument must be a Bitmap here; a wrong kind for the argument fails with
                // ClassCastException.
                Bitmap bitmap = (Bitmap) invoked;
                TintedImageView imageView = new TintedImageView(activity);
                imageView.setImageBitmap(bitmap);
                imageView.setAdjustViewBounds(true);
                imageView.setContentDescription("Фото для сверки числа");
                // Together with adjustViewBounds, the photo fills the width and keeps its
                // aspect ratio.
                this.container.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The click listener receives the same bitmap object shown in the view.
                imageView.setOnClickListener(new ImageClickListener(activity, bitmap, 0));
                break;
            }

            case 2: {
                JSONObject obj2 = (JSONObject) invoked;
                // A card is made only for keys present in the response, so a missing metric leaves
                // no empty card; cards follow the returned map's iteration order.
                Map<String, String> labels = CapacityCalc.mapOf(new Pair2("vehicles", "Автомобили"), new Pair2("active_shifts", "На линии / пауза"), new Pair2("tasks", "Активные задачи"), new Pair2("mileage_today", "Пробег сегодня, км"), new Pair2("pending_expenses", "Чеки на проверке"), new Pair2("shift_problems", "Проблемы в сменах"));
                for (Map.Entry<String, String> entry : labels.entrySet()) {
                    String key = entry.getKey();
                    String value3 = entry.getValue();
                    if (obj2.has(key)) {
                        LinearLayout addSectionBox = activity.addCard(this.container, true);
                        MainActivity.addText$default(activity, value3, addSectionBox, 13, 8);
                        // The value is shown as the raw string, without the number normalizing
                        // that kind 5 applies.
                        activity.addText(JsonUtils.getString(key, obj2), addSectionBox, 30, true);
                    }
                }
                break;
            }

            case 3: {
                // The argument bundles the billing object, the subscription object and the invoice
                // and payment lists used below.
                SubscriptionInfo info = (SubscriptionInfo) invoked;
                JSONObject b = info.billing;
                JSONObject subscription = info.subscription;
                LinearLayout addSectionBox3 = activity.addCard(this.container, true);

                // The price is normalized before " BYN / месяц" is appended.
                String text = NumberFormatter.normalizeNumber(JsonUtils.getString("monthly_price", subscription)).concat(" BYN / месяц");
                activity.addText(text, addSectionBox3, 25, true);
                MainActivity.addText$default(activity, "Автомобилей: ".concat(JsonUtils.getString("active_vehicles", subscription)), addSectionBox3, 0, 12);
                for (Pair2 period : (List<Pair2>) CollectionHelpersKt.listOf(new Pair2[]{new Pair2("trial_until", "Пробный период до"), new Pair2("paid_until", "Оплачено до")})) {
                    String periodKey = (String) period.first;
                    String periodLabel = (String) period.second;
                    // Only non-empty dates produce a line: with trial_until set and paid_until
                    // empty, only the trial line appears.
                    if (JsonUtils.getString(periodKey, subscription).length() > 0) {
                        String join = Helpers.concat(periodLabel, " ", ServiceLabels.formatTimestamp(JsonUtils.getString(periodKey, subscription), activity.timeZone()));
                        MainActivity.addText$default(activity, join, addSectionBox3, 0, 12);
                    }
                }
                // optBoolean treats a missing "canceled" key as false, so renewal then shows as
                // enabled.
                label = subscription.optBoolean("canceled") ? "Продление отменено" : "Продление включено";

                MainActivity.addText$default(activity, label, addSectionBox3, 13, 8);
                activity.addButton("Получить счёт", this.container, true, true, new BillTask(activity, 12));

                String text3 = "Изменить продление подписки";
                MainActivity.addButton$default(activity, text3, this.container, false, new SubscriptionRenewalTask(activity, info, 0), 4);

                // Built before any check so that the invoice pay buttons below can share this one
                // box; it starts unchecked and is shown only when provider_enabled is true.
                CheckBox saveCardBox = new CheckBox(activity);
                saveCardBox.setText("Разрешаю сохранить карту для будущих оплат");
                saveCardBox.setChecked(false);

                if (b.optBoolean("provider_enabled")) {
                    this.container.addView(saveCardBox);
                    MainActivity.addText$default(activity, "Автосписание включается отдельно после сохранения карты.", this.container, 13, 8);
                }

                // The saved payment method is read from billing, not from subscription.
                JSONObject object3 = JsonUtils.getObject("method", b);

                // Сохранённая карта есть, если у способа оплаты заполнен id
                if (JsonUtils.getString("id", object3).length() > 0) {
                    MainActivity.addText$default(activity, "Карта: ".concat(JsonUtils.getString("card_mask", object3)), this.container, 0, 12);
                    String text2;
                    // A missing auto_renew key reads as false and shows as disabled.
                    if (b.optBoolean("auto_renew")) {
                        text2 = "Автосписание включено";
                    } else {
                        text2 = "Автосписание выключено";
                    }
                    MainActivity.addText$default(activity, text2, this.container, 0, 12);
                    String text4 = "Согласие на автоматическую оплату";
                    SubscriptionRenewalTask task = new SubscriptionRenewalTask(activity, info, 1);
                    MainActivity.addButton$default(activity, text4, this.container, false, task, 4);
                    String text5 = "Удалить сохранённую карту";
                    ProblemTask task2 = new ProblemTask(activity, object3, 20);
                    MainActivity.addButton$default(activity, text5, this.container, false, task2, 4);
                }

                // One card per invoice; every invoice gets the bank-transfer button.
                for (Object invoiceItem : info.invoices) {
                    JSONObject jSONObject = (JSONObject) invoiceItem;
                    LinearLayout addSectionBox4 = activity.addCard(this.container, true);
                    String value = NumberFormatter.normalizeNumber(JsonUtils.getString("amount", jSONObject));
                    String text6 = Helpers.concat("Счёт: ", value, " BYN");
                    activity.addText(text6, addSectionBox4, 20, true);
                    String status = ServiceLabels.translateLabel(JsonUtils.getString("status", jSONObject));
                    MainActivity.addText$default(activity, status, addSectionBox4, 0, 12);
                    String text7 = "Счёт для банковского перевода";
                    TaskRunner2 task3 = new TaskRunner2(activity, jSONObject, addSectionBox4, 11);
                    MainActivity.addButton$default(activity, text7, addSectionBox4, false, task3, 4);
                    // The bank-page pay button needs both a pending status and an enabled
                    // provider: a "paid" invoice, or any invoice while the provider is off, gets
                    // only the transfer button.
                    if (JsonUtils.getString("status", jSONObject).equals("pending") && b.optBoolean("provider_enabled")) {
                        String text8 = "Оплатить на странице банка";
                        CheckToggleTask task4 = new CheckToggleTask(saveCardBox, activity, jSONObject);
                        MainActivity.addButton$default(activity, text8, addSectionBox4, false, task4, 4);
                    }
                }
                // For each payment, the two buttons are independent: a registered payment with a
                // checkout_url shows both the open and the check buttons.
                for (Object paymentItem : info.payments) {
                    JSONObject payment = (JSONObject) paymentItem;
                    LinearLayout addSectionBox5 = activity.addCard(this.container, true);
                    String status2 = ServiceLabels.translateLabel(JsonUtils.getString("status", payment));
                    MainActivity.addText$default(activity, "Оплата: ".concat(status2), addSectionBox5, 0, 12);
                    if (JsonUtils.getString("checkout_url", payment).length() > 0) {
                        String text9 = "Открыть страницу банка";
                        ProblemTask task5 = new ProblemTask(activity, payment, 21);
                        MainActivity.addButton$default(activity, text9, addSectionBox5, false, task5, 12);
                    }
                    if (JsonUtils.getString("status", payment).equals("registered")) {
                        String text10 = "Проверить оплату";
                        ProblemTask task6 = new ProblemTask(activity, payment, 22);
                        MainActivity.addButton$default(activity, text10, addSectionBox5, false, task6, 4);
                    }
                }

                MainActivity.addText$default(activity, "Оплату подтверждает сервер после сверки с банком. После возвращения обновите экран.", this.container, 13, 8);
                break;
            }

            case 4: {
                // The triple holds the shifts, vehicles and drivers lists in that order.
                SerializableTriple triple = (SerializableTriple) invoked;
                List shifts = (List) triple.first;
                List vehicles = (List) triple.second;
                List drivers = (List) triple.third;
                // Cleared so that a refresh replaces the schedule instead of appending a second
                // copy.
                this.container.removeAllViews();

                for (Object shiftItem : shifts) {
                    JSONObject shift = (JSONObject) shiftItem;
                    LinearLayout addSectionBox6 = activity.addCard(this.container, true);
                    // Автомобиль смены ищется по vehicle_id
                    JSONObject vehicle = null;
                    for (Object candidate : vehicles) {
                        // Linear search; the first vehicle whose id equals the shift's vehicle_id
                        // wins, so the work grows with shifts times vehicles.
                        if (JsonUtils.getId((JSONObject) candidate).equals(JsonUtils.getString("vehicle_id", shift))) {
                            vehicle = (JSONObject) candidate;
                            break;
                        }
                    }
                    String text19;
                    if (vehicle != null) {
                        text19 = ServiceLabels.describeItem(vehicle);
                    } else {
                        // Generic fallback title when no vehicle matches.
                        text19 = "Автомобиль";
                    }
                    activity.addText(text19, addSectionBox6, 18, true);
                    // Водитель смены ищется по driver_id
                    JSONObject driver = null;
                    for (Object candidate : drivers) {
                        if (JsonUtils.getId((JSONObject) candidate).equals(JsonUtils.getString("driver_id", shift))) {
                            driver = (JSONObject) candidate;
                            break;
                        }
                    }
                    if (driver != null) {
                        label = JsonUtils.getString("name", driver);
                    } else {
                        // With no matching driver, an empty line is still added, so every card
                        // keeps the same layout.
                        label = "";
                    }
                    MainActivity.addText$default(activity, label, addSectionBox6, 0, 12);
                    String join2 = Helpers.concat(ServiceLabels.formatTimestamp(JsonUtils.getString("starts_at", shift), activity.timeZone()), " — ", ServiceLabels.formatTimestamp(JsonUtils.getString("ends_at", shift), activity.timeZone()));
                    MainActivity.addText$default(activity, join2, addSectionBox6, 13, 8);
                    String translateLabel = ServiceLabels.translateLabel(JsonUtils.getString("status", shift));
                    MainActivity.addText$default(activity, translateLabel, addSectionBox6, 13, 8);
                    // Edit and cancel buttons appear only for users holding the schedule.manage
                    // permission.
                    if (activity.hasPermission("schedule.manage")) {
                        MainActivity.addButton$default(activity, "Изменить", addSectionBox6, false, new ProblemTask(activity, shift, 25), 4);
                        MainActivity.addButton$default(activity, "Отменить", addSectionBox6, false, new ProblemTask(activity, shift, 26), 4);
                    }
                }

                // Checked after the loop; an empty list yields only this message.
                if (shifts.isEmpty()) {
                    MainActivity.addText$default(activity, "На этот период смен не назначено", this.container, 0, 12);
                }
                break;
            }

            case 5: {
                // The pair holds the summary object and the list of receipt-package documents.
                Pair2 pair2 = (Pair2) invoked;
                JSONObject summary = (JSONObject) pair2.first;
                List documents = (List) pair2.second;
                this.container.removeAllViews();
                // As with the metrics, only keys present in the summary get a card.
                Map<String, String> labelMap = CapacityCalc.mapOf(new Pair2[]{new Pair2("gross", "Выручка"), new Pair2("rental_income", "В том числе аренда"), new Pair2("aggregator_fee", "Комиссия агрегатора"), new Pair2("expense_total", "Расходы"), new Pair2("park_income", "Доход парка"), new Pair2("vehicle_result", "Результат автомобилей")});
                for (Map.Entry<String, String> entry2 : labelMap.entrySet()) {
                    String key3 = entry2.getKey();
                    String value8 = entry2.getValue();
                    if (summary.has(key3)) {
                        LinearLayout linearLayout3 = activity.addCard(this.container, true);
                        MainActivity.addText$default(activity, value8, linearLayout3, 13, 8);
                        // Amounts are normalized and suffixed with " BYN".
                        activity.addText(NumberFormatter.normalizeNumber(JsonUtils.getString(key3, summary)).concat(" BYN"), linearLayout3, 24, true);
                    }
                }
                for (Object documentItem : documents) {
                    JSONObject document = (JSONObject) documentItem;
                    LinearLayout documentBox = activity.addCard(this.container, true);
                    // Creation time and translated status share one line, joined by " · ".
                    MainActivity.addText$default(activity, Helpers.concat(ServiceLabels.formatTimestamp(JsonUtils.getString("created_at", document), activity.timeZone()), " · ", ServiceLabels.translateLabel(JsonUtils.getString("status", document))), documentBox, 0, 12);
                    String count = JsonUtils.getString("document_count", document);
                    MainActivity.addText$default(activity, "Документов: " + count + " · " + NumberFormatter.normalizeNumber(JsonUtils.getString("total", document)) + " BYN", documentBox, 0, 12);
                    // Each package card ends with a download link built from its file_id.
                    activity.addLinkButton(JsonUtils.getString("file_id", document), documentBox, "Скачать пакет чеков");
                }
                break;
            }

            default: {
                // Any kind outside 0 to 5 lands here and expects a JSONObject carrying file_id.
                JSONObject invoked2 = (JSONObject) invoked;
                String string = JsonUtils.getString("file_id", invoked2);
                activity.addLinkButton(string, this.container, "Скачать счёт");
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}

/*
 * Runs the subscription actions by kind. Kinds 0 and 1 only open a screen with a new task of kind
 * 3 or 2. Kind 2 loads the form that turns off automatic payment. Any other kind loads the renewal
 * form, which carries the current canceled flag.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class SubscriptionRenewalTask implements Callable2 {
    public final int kind;
    public final MainActivity activity;
    public final SubscriptionInfo subscription;

    public SubscriptionRenewalTask(MainActivity mainActivity, SubscriptionInfo subscriptionInfo, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.subscription = subscriptionInfo;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            UnitValue unitValue = UnitValue.INSTANCE;
            SubscriptionInfo subscriptionInfo = this.subscription;
            MainActivity mainActivity = this.activity;
            switch (kind) {
                case 0: {
                    // Kind 0 defers the renewal form to a new task of kind 3, which is reached
                    // through the default branch.
                    mainActivity.openScreen(new SubscriptionRenewalTask(mainActivity, subscriptionInfo, 3));
                    return unitValue;
                }
                case 1: {
                    mainActivity.openScreen(new SubscriptionRenewalTask(mainActivity, subscriptionInfo, 2));
                    return unitValue;
                }
                case 2: {
                    // Sends the subscription's version with enabled set to false, so this form can
                    // only switch auto-renew off.
                    Pair2[] pairs = new Pair2[]{new Pair2("version", subscriptionInfo.subscription.get("version")), new Pair2("enabled", Boolean.FALSE)};
                    JSONObject map = JsonUtils.jsonOf(pairs);
                    Action request = new Action("Автоматическая оплата подписки", "billing/auto-renew", "AutoRenew", "enabled", "PUT", map);
                    ReceiptFormHelper.loadContractForm(mainActivity, request);
                    return unitValue;
                }
                default: {
                    // optBoolean yields false when "canceled" is absent. For example, a
                    // subscription without that key sends canceled false.
                    Pair2[] pairs2 = new Pair2[]{new Pair2("version", subscriptionInfo.subscription.get("version")), new Pair2("canceled", Boolean.valueOf(subscriptionInfo.subscription.optBoolean("canceled")))};
                    JSONObject map2 = JsonUtils.jsonOf(pairs2);
                    Action request2 = new Action("Продление подписки", "billing/renewal", "Renewal", "canceled", map2, 16);
                    ReceiptFormHelper.loadContractForm(mainActivity, request2);
                    return unitValue;
                }
            }
        } catch (Throwable thrown) {
            // Checked JSON exceptions from get are rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (JSONException) on without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

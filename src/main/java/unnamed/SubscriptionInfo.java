package unnamed;

import java.util.List;

import org.json.JSONObject;

/** What the subscription screen shows: billing settings, the subscription, invoices and payments. */
public final class SubscriptionInfo {
    public final JSONObject billing;
    public final JSONObject subscription;
    public final List invoices;
    public final List payments;

    public SubscriptionInfo(JSONObject billing, JSONObject subscription, List invoices, List payments) {
        this.billing = billing;
        this.subscription = subscription;
        this.invoices = invoices;
        this.payments = payments;
    }
}

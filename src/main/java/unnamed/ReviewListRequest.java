package unnamed;

import by.pelrerio.app.MainActivity;

import java.util.Map;

/** One page of the driver's own receipts: GET expenses with the given query (latest, filters, after). */
public final class ReviewListRequest implements Callable2 {
    public final int kind;
    public final MainActivity activity;
    public final Map query;

    public ReviewListRequest(int kind, MainActivity activity, Map query) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        return ApiClient.getWithDefaults(this.activity.api(), "expenses", this.query, 4);
    }
}

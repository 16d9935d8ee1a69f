/*
 * Bundles twelve orderings into one Comparator, with mode picking which one runs. The orderings
 * cover actions, JSON records, recognition candidates, bounding boxes, shapes, rollouts and map
 * entries. compare casts its arguments without checks, so every element must be of the type its
 * mode expects. Most branches delegate to Comparisons.compareNullable, and several pass the second
 * item first to reverse that order. ROLLOUT_ORDER is the shared mode 10 instance.
 */
package unnamed;

import java.time.Instant;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONObject;

public final class RecordComparator implements Comparator {
    public static final RecordComparator ROLLOUT_ORDER = new RecordComparator(10);
    /**
     * Any value other than 0 to 10 falls through to the map-entry comparison.
     */
    public final int mode;

    public RecordComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object item0, Object item1) {
        // Starts at 1 and is reused by modes 0 and 4 as the second item's flag or priority.
        int result = 1;
        switch (this.mode) {
            case 0:
                Action action0 = (Action) item0;
                // Mode 0 gives an action 1 unless its defaults mark decision or target as
                // rejected, which gives 0. For example, a rejected action against a plain one
                // compares 0 with 1.
                Integer notRejected = !JsonUtils.getString("decision", action0.defaults).equals("rejected") && !JsonUtils.getString("target", action0.defaults).equals("rejected") ? 1 : 0;
                Action action1 = (Action) item1;
                return Comparisons.compareNullable(notRejected, JsonUtils.getString("decision", action1.defaults).equals("rejected") || JsonUtils.getString("target", action1.defaults).equals("rejected") ? 0 : result);
            case 1:
                JSONObject entry0 = (JSONObject) item0;
                // due_at is compared as text, so the order is lexicographic rather than parsed
                // time.
                return Comparisons.compareNullable(JsonUtils.getString("due_at", entry0), JsonUtils.getString("due_at", (JSONObject) item1));
            case 2:
                JSONObject entry1 = (JSONObject) item1;
                // Mode 2 checks whether status is active or paused. item1 is tested first, so
                // under Boolean's false-before-true order, running records sort ahead.
                Boolean running = CollectionHelpersKt.listOf(new String[]{"active", "paused"}).contains(JsonUtils.getString("status", entry1));
                return Comparisons.compareNullable(running, CollectionHelpersKt.listOf(new String[]{"active", "paused"}).contains(JsonUtils.getString("status", (JSONObject) item0)));
            case 3:
                // item1's confidence goes first, which reverses the order compareNullable gives.
                return Comparisons.compareNullable(((ReceiptCandidate) item1).line.confidence, ((ReceiptCandidate) item0).line.confidence);
            case 4:
                JSONObject health0 = JsonUtils.getObject("health", (JSONObject) item0);
                // Priority is 0 for an overdue status or any service request, 1 for a warning
                // status or any reported problem, and 2 otherwise. For example, status warning
                // with 3 service_requests still gets 0, because the overdue test runs first.
                Integer priority = !JsonUtils.getString("status", health0).equals("overdue") && health0.optInt("service_requests") <= 0 ? !JsonUtils.getString("status", health0).equals("warning") && health0.optInt("reported_problems") <= 0 ? 2 : 1 : 0;
                JSONObject health1 = JsonUtils.getObject("health", (JSONObject) item1);
                // item1 is ranked the same way into result, which keeps its starting 1 when only
                // the warning test matches.
                if (!JsonUtils.getString("status", health1).equals("overdue") && health1.optInt("service_requests") <= 0) {
                    if (!JsonUtils.getString("status", health1).equals("warning") && health1.optInt("reported_problems") <= 0) {
                        result = 2;
                    }
                } else {
                    result = 0;
                }
                return Comparisons.compareNullable(priority, result);
            case 5:
                JSONObject createdAt1 = (JSONObject) item1;
                Object parsed1;
                try {
                    // A missing or unparsable created_at becomes Instant.MIN instead of breaking
                    // the sort, so such records land at the oldest end.
                    parsed1 = Instant.parse(JsonUtils.getString("created_at", createdAt1));
                } catch (Throwable error) {
                    parsed1 = new ErrorResult(error);
                }
                Comparable time1 = (Comparable) (parsed1 instanceof ErrorResult ? Instant.MIN : parsed1);
                JSONObject createdAt0 = (JSONObject) item0;
                Object parsed0;
                try {
                    parsed0 = Instant.parse(JsonUtils.getString("created_at", createdAt0));
                } catch (Throwable error2) {
                    parsed0 = new ErrorResult(error2);
                }
                // item1's time is passed first, reversing the order compareNullable gives.
                return Comparisons.compareNullable(time1, (Comparable) (parsed0 instanceof ErrorResult ? Instant.MIN : parsed0));
            case 6:
                // Width is cast to long before multiplying, so large width times height stays in
                // range. item1's area goes first.
                return Comparisons.compareNullable(Long.valueOf((long) ((BoundingBox) item1).getWidth() * ((BoundingBox) item1).getHeight()), Long.valueOf((long) ((BoundingBox) item0).getWidth() * ((BoundingBox) item0).getHeight()));
            case 7:
                // Mode 7 is the same comparison as mode 6.
                return Comparisons.compareNullable(Long.valueOf((long) ((BoundingBox) item1).getWidth() * ((BoundingBox) item1).getHeight()), Long.valueOf((long) ((BoundingBox) item0).getWidth() * ((BoundingBox) item0).getHeight()));
            case 8:
                return Comparisons.compareNullable(((OdometerCandidate) item1).line.confidence, ((OdometerCandidate) item0).line.confidence);
            case 9:
                // Shapes order by the left edge of their box.
                return Comparisons.compareNullable(((Shape) item0).box.left, ((Shape) item1).box.left);
            case 10:
                Rollout rollout0 = (Rollout) item0;
                Rollout rollout1 = (Rollout) item1;
                // Rollouts order by name, and by ascending version within the same name.
                return !rollout0.name.equals(rollout1.name) ? rollout0.name.compareTo(rollout1.name) : Long.compare(rollout0.getVersion(), rollout1.getVersion());
            default:
                Map.Entry entry2 = (Map.Entry) item0;
                Map.Entry entry3 = (Map.Entry) item1;
                // Entries order by their Integer value, ascending.
                return ((Integer) entry2.getValue()).compareTo((Integer) entry3.getValue());
        }
    }
}

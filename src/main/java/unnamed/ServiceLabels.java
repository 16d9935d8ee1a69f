/*
 * Turns stored codes into display text. It looks up status and category labels, formats ISO
 * instants as "dd.MM.yyyy HH:mm" in a given zone, and builds a one-line description of a JSON
 * item. All three methods reject a null argument through getClass and fall back to the raw input,
 * or an empty string, instead of failing on unknown data.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class ServiceLabels {
    public static final Map LABELS;

    static {
        Pair2[] pairs = {new Pair2("pending", "Нужна проверка"), new Pair2("accepted", ""), new Pair2("rejected", ""), new Pair2("manual", "Введено вручную"), new Pair2("google_mlkit", "Google OCR"), new Pair2("local_segments", "Распознано на устройстве"), new Pair2("active", "На линии"), new Pair2("paused", ""), new Pair2("closed", ""), new Pair2("open", ""), new Pair2("in_progress", "В работе"), new Pair2("completed", ""), new Pair2("canceled", ""), new Pair2("petrol", ""), new Pair2("diesel", ""), new Pair2("", ""), new Pair2("electric", ""), new Pair2("hybrid", ""), new Pair2("fuel", ""), new Pair2("charging", ""), new Pair2("wash", ""), new Pair2("repair", ""), new Pair2("maintenance", ""), new Pair2("other", ""), new Pair2("mechanics", ""), new Pair2("accounting", ""), new Pair2("documents", ""), new Pair2("dispatch", ""), new Pair2("finance", ""), new Pair2("park", ""), new Pair2("driver", ""), new Pair2("solo", ""), new Pair2("none", "Не напоминать"), new Pair2("same_day", "В день задачи"), new Pair2("day_before", "За день"), new Pair2("three_days", ""), new Pair2("gross", ""), new Pair2("net_aggregator", "После комиссии"), new Pair2("calendar", "Каждые N дней"), new Pair2("mileage", "Каждые N км"), new Pair2("", ""), new Pair2("", ""), new Pair2("urgent", ""), new Pair2("start", "Начало смены"), new Pair2("end", "Конец смены"), new Pair2("pause", ""), new Pair2("observation", ""), new Pair2("rented", "В аренде"), new Pair2("paid", "")};
        // The table is built once, when the class is first used, and is shared by every call to
        // translateLabel.
        LABELS = CapacityCalc.mapOf(pairs);
    }

    // Looks the label up in the own table first, then in the fallback table; unknown keys come back unchanged.
    public static String translateLabel(String label) {
        // getClass makes a null label fail at once with a NullPointerException.
        label.getClass();
        String translated = (String) LABELS.get(label);
        // A missing key and a key mapped to null look the same here, and both move on to the
        // fallback table.
        if (translated == null) {
            translated = (String) FallbackLabels.LABELS.get(label);
            if (translated == null) {
                return label;
            }
        }
        return translated;
    }

    // Returns the input unchanged when it cannot be parsed.
    public static String formatTimestamp(String ts, ZoneId zoneId) {
        ts.getClass();
        Object result;
        try {
            // Instant.parse takes ISO-8601 text in UTC, ending in Z. The instant is shifted into
            // zoneId before formatting, so the same input prints different clock times in
            // different zones.
            result = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").format(Instant.parse(ts).atZone(zoneId));
        } catch (Throwable e) {
            // Any failure, whether bad text or a zone problem, is wrapped instead of thrown, so
            // the caller always gets a string.
            result = new ErrorResult(e);
        }
        return (String) (!(result instanceof ErrorResult) ? result : ts);
    }

    public static String describeItem(JSONObject json) {
        String found;
        json.getClass();
        // A non-empty plate marks a vehicle. Make, model and plate are joined with single spaces,
        // and empty parts are dropped. For example, make "X", an empty model and plate "A1" give
        // "X A1".
        if (JsonUtils.getString("plate", json).length() > 0) {
            Iterable parts = CollectionHelpersKt.listOf(new String[]{JsonUtils.getString("make", json), JsonUtils.getString("model", json), JsonUtils.getString("plate", json)});
            ArrayList nonEmptyParts = new ArrayList();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    nonEmptyParts.add(part);
                }
            }
            return CollectionOps.joinToString(nonEmptyParts, " ", null, null, null, 62);
        }
        // Without a plate, the keys are read in this fixed order and the first non-empty value
        // wins. So a title beats a name, which beats a description, and so on.
        Iterable keys = CollectionHelpersKt.listOf(new String[]{"title", "name", "description", "category", "kind", "opened_at", "created_at"});
        ArrayList values = new ArrayList(CollectionOps.sizeOrDefault(keys));
        for (String key : (Iterable<String>) keys) {
            values.add(JsonUtils.getString(key, json));
        }
        Iterator<String> iterator = values.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            if (found.length() > 0) {
                break;
            }
        }
        // The chosen value is passed through translateLabel so that codes such as statuses are
        // shown as labels. When every key is empty, the result is an empty string.
        return found != null ? translateLabel(found) : "";
    }
}

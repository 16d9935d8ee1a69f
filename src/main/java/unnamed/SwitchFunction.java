/*
 * Function object whose invoke runs one of many small conversions, chosen by the type code given
 * at construction. The conversions include dialog-closed checks, URL query pair encoding,
 * preference cleanup, field extraction from OCR and scoring objects, and label translation. The
 * input must match the type the chosen case casts to, or a ClassCastException follows.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import by.pelrerio.app.GoogleOcr;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SwitchFunction implements ActionHandler {

    /**
     * Codes 0 to 18 have their own cases; any other value falls to label translation.
     */
    public final int type;

    public SwitchFunction(int type) {
        this.type = type;
    }

    /**
     * Always selects case 6; the TimeUtils argument is not stored.
     */
    public SwitchFunction(TimeUtils timeUtils) {
        this.type = 6;
    }

    @Override
    public final Object invoke(Object input) {
        Object dialog;

        switch (this.type) {
            case 0:
                // Cases 0 and 1 behave alike: TRUE when the weakly held dialog has been collected
                // or is not showing, otherwise FALSE.
                return (((WeakReference) input).get() == null || (dialog = ((WeakReference) input).get()) == null) ? Boolean.TRUE : Boolean.valueOf(!((Dialog) dialog).isShowing());
            case 1:
                return (((WeakReference) input).get() == null || (dialog = ((WeakReference) input).get()) == null) ? Boolean.TRUE : Boolean.valueOf(!((Dialog) dialog).isShowing());
            case 2:
                try {
                    // URL-encodes key and value as UTF-8 and passes them with "=" to
                    // Helpers.concat; for the entry "a b" to "c&d" the encoded parts are "a+b" and
                    // "c%26d".
                    return Helpers.concat(URLEncoder.encode((String) ((Map.Entry) input).getKey(), "UTF-8"), "=", URLEncoder.encode((String) ((Map.Entry) input).getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this path is not expected; the
                    // checked exception is rethrown unchecked.
                    throw sneakyThrow(e);
                }
            case 3:
                return input instanceof CoroutineDispatcher ? (CoroutineDispatcher) input : null;
            case 4:
                String s = (String) input;
                int length = s.length();
                // Returns the first character, or the whole string when it is empty: "Hello" gives
                // "H" and "" gives "".
                return s.substring(0, length >= 1 ? 1 : length);
            case 5:
                return String.format("", Arrays.copyOf(new Object[] { (Byte) input }, 1));
            case 6:
                // Trims day sets in the preferences to today. Each Set-valued entry that contains
                // today's formatted day is replaced by an unmodifiable set holding only today; an
                // entry that lacks it is removed. Entries whose value is not a Set are left alone.
                // Example: A = {today, yesterday} and B = {yesterday} leave A = {today}, remove B
                // and make the count 1.
                PrefKey totalKey = TimeUtils.COUNT_KEY;
                Set set = ((MutablePrefs) input).asMap().entrySet();
                long count = 0L;
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry next = (Map.Entry) iterator.next();
                    if (!(next.getValue() instanceof Set)) {
                        continue;
                    }
                    PrefKey valueKey = (PrefKey) next.getKey();
                    Set value = (Set) next.getValue();
                    // The day string is recomputed for each entry from the current clock.
                    String date = TimeUtils.formatDay(System.currentTimeMillis());
                    if (!value.contains(date)) {
                        valueKey.getClass();
                        ((MutablePrefs) input).checkNotFrozen();
                        ((MutablePrefs) input).map.remove(valueKey);
                        continue;
                    }
                    Object[] items = {date};
                    int len = 1;
                    // The new set is filled item by item, and requireNonNull rejects a null day.
                    final HashSet set2 = new HashSet(1);

                    for (int i = 0; i < len; ++i) {
                        final Object o = items[i];
                        Objects.requireNonNull(o);
                        if (!set2.add(o)) {
                            Logger2.report(o, "duplicate element: ");
                            return null;
                        }
                    }

                    final Set immutableSet = Collections.unmodifiableSet(set2);
                    ((MutablePrefs) input).set(valueKey, immutableSet);
                    ++count;
                }
                // A count of zero removes COUNT_KEY instead of storing 0; otherwise the count of
                // kept entries is stored. Both paths return null.
                if (count == 0L) {
                    totalKey.getClass();
                    ((MutablePrefs) input).checkNotFrozen();
                    ((MutablePrefs) input).map.remove(totalKey);
                    return null;
                }
                else {
                    ((MutablePrefs) input).set(totalKey, count);
                    return null;
                }
            case 7:
                return ((ServiceDue) ((Pair2) input).second).priority;
            case 8:
                return ((ServiceDue) ((Pair2) input).second).proximity;
            case 9:
                return ReceiptTotalsParser.normalizeText(((MatchResult) input).matcher.group());
            case 10:
                return ((OcrLine) input).text;
            case 11:
                return ((OcrLine) input).text;
            case 12:
                return ((OcrLine) input).text;
            case 13:
                return String.valueOf(((Shape) input).digit);
            case 14:
                return String.valueOf(((Shape) input).digit);
            case 15:
                return String.valueOf(((Shape) input).digit);
            case 16:
                float f = ((Float) input).floatValue();
                // Threshold 0.52: 0.52 gives "1" and 0.519 gives "0"; NaN fails the comparison and
                // gives "0".
                if (f >= 0.52f) {
                    return "1";
                } else {
                    return "0";
                }
            case 17:
                return input == null;
            case 18:
                return new GoogleOcr((Context) input);
            default:
                return ServiceLabels.translateLabel((String) input);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the checked exception escapes undeclared. Callers write
        // "throw sneakyThrow(e)" so the compiler sees the branch end, although the method never
        // returns.
        throw (T) thrown;
    }
}

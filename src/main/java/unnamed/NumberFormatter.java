/*
 * Normalizes decimal text to a comma-separated value rounded to two places; ALLOWED_KEYS holds a
 * fixed set of field names.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Set;

public abstract class NumberFormatter {
	public static final FormatterHolder NUMBER_PATTERN;
	public static final Set ALLOWED_KEYS;
	static {
		NUMBER_PATTERN = new FormatterHolder("[+-]?[0-9]+(?:[.,][0-9]+)?");
		ALLOWED_KEYS = ListUtil.setOf(new String[]{"amount", "quantity", "daily_price", "gross", "driver_income", "vehicle_result", "fee", "rent", "rate", "fuel_norm", "monthly_price", "aggregator_fee", "expense_total", "park_income", "total", "income", "week_income", "consumption", "liters", "rental_income", "fuel_liters", "charging_kwh", "mileage", "hours", "week_hours", "reading", "odometer", "start_km", "end_km", "due_km", "last_km", "interval_km"});
	}

	public static String normalizeNumber(String str) {
		String trimmed = StringUtils.trim(str).toString();
		String result = str;
		// Trimmed input over 128 characters, or not matching the pattern, is returned as given,
		// untrimmed.
		if (trimmed.length() <= 128) {
			FormatterHolder numberPattern = NUMBER_PATTERN;
			numberPattern.getClass();
			if (numberPattern.pattern.matcher(trimmed).matches()) {
				// Both separators are accepted; a comma becomes a dot for parsing, and dots become
				// commas again in the result.
				String normalized = trimmed.replace(',', '.');
				normalized.getClass();
				BigDecimal bigDecimal = DecimalParser.parseOrNull(normalized);
				if (bigDecimal != null) {
					// Rounds half up to two places, then drops trailing zeros; e.g. " 12.345 "
					// gives 12.35 and "12,35", and "1,50" gives "1,5".
					BigDecimal scaled = bigDecimal.setScale(2, RoundingMode.HALF_UP);
					if (scaled != null) {
						int signum2 = scaled.signum();
						BigDecimal bigDecimal3 = null;
						// Any value rounding to zero, such as "0.004" or "-0,001", becomes a plain
						// "0".
						if (signum2 == 0) {
							bigDecimal3 = new BigDecimal(BigInteger.ZERO, 0);
						}
						else {
							bigDecimal3 = scaled.stripTrailingZeros();
						}
						if (bigDecimal3 != null) {
							String str2 = bigDecimal3.toPlainString();
							if (str2 != null) {
								result = str2.replace('.', ',');
								result.getClass();
							}
						}
					}
				}
			}
		}
		return result;
	}
}

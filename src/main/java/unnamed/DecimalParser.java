package unnamed;

import java.math.BigDecimal;

/** A decimal number read from text, or null when the text is not one (Kotlin's toBigDecimalOrNull). */
public final class DecimalParser {
    private DecimalParser() {
    }

    public static BigDecimal parseOrNull(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}

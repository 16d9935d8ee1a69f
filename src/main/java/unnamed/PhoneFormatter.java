package unnamed;

/**
 * Phone and file-type helpers. normalize puts a phone in international form; detectMimeType
 * tells the type of a file from its first bytes.
 */
public final class PhoneFormatter {
    private PhoneFormatter() {
    }

    /**
     * The phone in international form (+ and 10 to 15 digits). Spaces, dashes, dots and brackets
     * are dropped; a Belarusian number may be written 80XXXXXXXXX, 375XXXXXXXXX or with its nine
     * digits only. Anything else is refused with a validation error.
     */
    public static String normalize(String phone) {
        StringBuilder digits = new StringBuilder();
        String text = phone.trim();
        boolean plus = text.startsWith("+");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c != ' ' && c != '-' && c != '.' && c != '(' && c != ')' && !(c == '+' && i == 0)) {
                digits.setLength(0);
                break;
            }
        }
        String d = digits.toString();
        if (!plus) {
            if (d.length() == 11 && d.startsWith("80")) {
                d = "375" + d.substring(2);
            } else if (d.length() == 9) {
                d = "375" + d;
            }
        }
        if (d.length() < 10 || d.length() > 15) {
            throw new ValidationException(0, "validation", "Укажите номер телефона");
        }
        return "+" + d;
    }

    // JPEG, PNG or (when allowed) PDF by their magic bytes; anything else is refused.
    public static String detectMimeType(byte[] bytes, boolean allowPdf) {
        if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8 && (bytes[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (bytes.length >= 8 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G'
                && bytes[4] == 0x0D && bytes[5] == 0x0A && bytes[6] == 0x1A && bytes[7] == 0x0A) {
            return "image/png";
        }
        if (allowPdf && bytes.length >= 4 && bytes[0] == '%' && bytes[1] == 'P' && bytes[2] == 'D' && bytes[3] == 'F') {
            return "application/pdf";
        }
        throw Logger2.report(0, "validation",
                allowPdf ? "Можно приложить фото JPEG или PNG либо файл PDF." : "Выберите фото в формате JPEG или PNG.");
    }
}

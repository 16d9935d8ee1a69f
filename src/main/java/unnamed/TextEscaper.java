/*
 * Turns a byte string into text. The double quote, apostrophe and backslash get a backslash in
 * front and printable ASCII is copied as is. Bytes below 7, bytes from 14 to 31, 127 and every
 * negative byte are written as a backslash and three octal digits.
 */
package unnamed;

public abstract class TextEscaper {
    public static String escapeBytes(ByteStringType byteString) {
        // The capacity is the input size, which is the exact length when no byte needs escaping.
        StringBuilder sb = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte g = byteString.byteAt(i);
            // 34, 39 and 92 are the ASCII codes of ", ' and \.
            if (g == 34) {
                sb.append("\\\"");
            } else if (g == 39) {
                sb.append("\\'");
            } else if (g == 92) {
                sb.append("\\\\");
            } else {
                switch (g) {
                    case 7:
                        sb.append("");
                        break;
                    case 8:
                        sb.append("");
                        break;
                    case 9:
                        sb.append("");
                        break;
                    case 10:
                        sb.append("");
                        break;
                    case 11:
                        sb.append("");
                        break;
                    case 12:
                        sb.append("");
                        break;
                    case 13:
                        sb.append("");
                        break;
                    default:
                        // Bytes 32 to 126 are printable ASCII and are copied as single chars.
                        if (g >= 32 && g <= 126) {
                            sb.append((char) g);
                            break;
                        } else {
                            // Octal escape for non-printable bytes.
                            sb.append('\\');
                            // byte is signed, so a high byte is negative here. The masks keep only
                            // its low 8 bits, giving digits 0–3, 0–7 and 0–7. Example: -1 becomes
                            // \377 and 127 becomes \177.
                            sb.append((char) (((g >>> 6) & 3) + 48));
                            sb.append((char) (((g >>> 3) & 7) + 48));
                            sb.append((char) ((g & 7) + 48));
                            break;
                        }
                }
            }
        }
        return sb.toString();
    }
}

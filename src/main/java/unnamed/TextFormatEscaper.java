/*
 * Escapes a byte string into printable ASCII text: double quotes, apostrophes and backslashes get
 * a backslash prefix, printable bytes from space to tilde pass through, other bytes become octal
 * escapes, and bytes 7 to 13 have their own cases.
 */
package unnamed;

public abstract class TextFormatEscaper {

    public static String escapeBytes(ByteStringType input) {
        // Capacity starts at the input size, which is the output length when every byte passes
        // through unchanged; escapes grow the builder beyond it.
        StringBuilder builder = new StringBuilder(input.size());
        for (int index = 0; index < input.size(); index++) {
            byte value = input.byteAt(index);
            if (value != '\"') {
                if (value != '\'') {
                    if (value != '\\') {
                        switch (value) {
                            case 7:
                                builder.append("");
                                break;
                            case 8:
                                builder.append("");
                                break;
                            case 9:
                                builder.append("");
                                break;
                            case 10:
                                builder.append("");
                                break;
                            case 11:
                                builder.append("");
                                break;
                            case 12:
                                builder.append("");
                                break;
                            case 13:
                                builder.append("");
                                break;
                            default:
                                // Bytes are signed, so values 128 to 255 arrive negative, fail
                                // this test and fall through to the octal branch.
                                boolean printable = value >= ' ' && value <= '~';
                                if (printable) {
                                    builder.append((char) value);
                                    break;
                                }
                                // Non-printable bytes become three-digit octal escapes.
                                builder.append('\\');
                                // Each digit is three bits plus 48, the code of '0'. The byte is
                                // widened to int with sign extension, so the top digit is masked
                                // with 3: byte 0x01 gives \001 and byte 0xFF (-1) gives \377.
                                builder.append((char) (((value >>> 6) & 3) + 48));
                                builder.append((char) (((value >>> 3) & 7) + 48));
                                builder.append((char) ((value & 7) + 48));
                                break;
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }
}

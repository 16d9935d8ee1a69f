package unnamed;

import java.nio.charset.StandardCharsets;

/** Byte sequences from text. */
public final class ByteSequences {
    private ByteSequences() {
    }

    /** The bytes of a printable-ASCII string, such as a key type URL. */
    public static ByteSequence fromString(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
        }
        return new ByteSequence(text.getBytes(StandardCharsets.US_ASCII));
    }
}

/*
 * Reads a BufferedReader to its end in 8192-char chunks, collecting them in a StringWriter and
 * returning the whole text.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;

public abstract class ReaderUtils {
    public static final String readAll(BufferedReader reader) throws IOException {
        StringWriter sb = new StringWriter();
        char[] buffer = new char[8192];
        int read = reader.read(buffer);
        // read returns -1 at end of stream, so an empty reader yields an empty string.
        while (read >= 0) {
            sb.write(buffer, 0, read);
            read = reader.read(buffer);
        }

        String result = sb.toString();
        result.getClass();
        return result;
    }
}

package unnamed;

import java.io.File;

/**
 * A photo to read a region of; skipDigits leaves the seven-segment reading out.
 */
public final class OcrRequest {
    public final File file;
    public final boolean skipDigits;

    public OcrRequest(File file, boolean skipDigits) {
        this.file = file;
        this.skipDigits = skipDigits;
    }
}

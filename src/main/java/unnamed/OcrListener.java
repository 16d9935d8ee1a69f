package unnamed;

import java.util.List;

/**
 * Told the text lines recognised on a bitmap, or the error, by GoogleOcr.finish.
 */
public interface OcrListener {
    void onResult(List<OcrLine> lines, Throwable error);
}

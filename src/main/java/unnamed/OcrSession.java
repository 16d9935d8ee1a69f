package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recognition of one form photo across its passes: the photo and its bitmap, what each pass
 * found, and the result that is handed to the form when the session is published.
 */
public final class OcrSession {
    public final PhotoRecord photo;
    public final Bitmap sourceBitmap;
    // Told the final ResultMessage (RecognitionTask).
    public final ActionHandler listener;
    // Odometer photos: digit lines need five digits, and the OCR verdict may ask for a retry.
    public final boolean lenient;
    public boolean partial;
    public boolean finished;
    public List<BoundingBox> excludedRegions = new ArrayList<>();
    public final ArrayList<RegionCandidate> candidates = new ArrayList<>();
    // One JSON object per recognition pass, written to the diagnostics log.
    public final ArrayList<JSONObject> attempts = new ArrayList<>();
    public final JSONArray segments = new JSONArray();
    public final Set<String> segmentKeys = new LinkedHashSet<>();
    public final Map<String, String> sources = new HashMap<>();
    public ResultMessage result;

    public OcrSession(PhotoRecord photo, Bitmap sourceBitmap, ActionHandler listener) {
        this.photo = photo;
        this.sourceBitmap = sourceBitmap;
        this.listener = listener;
        this.lenient = !photo.receipt;
    }

    public final String passesJson() {
        return new JSONArray(attempts).toString();
    }
}

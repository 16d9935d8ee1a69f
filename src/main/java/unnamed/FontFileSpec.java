package unnamed;

import android.net.Uri;

/** A font file a provider returned: its content URI, weight, italic flag and TTC index. */
public final class FontFileSpec {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;

    public FontFileSpec(Uri uri, int ttcIndex, int weight, boolean italic) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
    }
}

package unnamed;

import android.graphics.Rect;

import java.util.List;

/** A recognised text block: its text, bounds, lines and recognised language. */
public final class RegionDescriptor {
    public final String text;
    public final Rect bounds;
    public final List lines;
    public final String language;

    public RegionDescriptor(String text, Rect bounds, List lines, String language) {
        this.text = text;
        this.bounds = bounds;
        this.lines = lines;
        this.language = language;
    }
}

package unnamed;

/** Recognised text: the whole text and its blocks. */
public final class TextParcel {
    public final String text;
    public final java.util.List blocks;

    public TextParcel(String text, java.util.List blocks) {
        this.text = text;
        this.blocks = blocks;
    }
}

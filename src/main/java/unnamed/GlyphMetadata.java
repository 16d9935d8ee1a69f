package unnamed;

/** One emoji of the metadata: its glyph offset in the repo's chars and its flatbuffer item. */
public final class GlyphMetadata {
    public final MetadataRepo record;
    public final int offset;
    public final FlatTable item;

    public GlyphMetadata(MetadataRepo record, int offset, FlatTable item) {
        this.record = record;
        this.offset = offset;
        this.item = item;
    }

    public FlatTable table() {
        return this.item;
    }
}

package unnamed;

/** A <font-family> resource made of <font> elements. */
public final class FilesFontFamilyEntry implements FontFamilyEntry {
    public final FontFileEntry[] entries;

    public FilesFontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}

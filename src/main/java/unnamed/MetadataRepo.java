package unnamed;

import android.graphics.Typeface;

/** Loaded emoji metadata: the emoji font, the glyph chars and the trie of emoji sequences. */
public final class MetadataRepo {
    public final Typeface typeface;
    public final char[] chars;
    public final EmojiTrieNode root;

    public MetadataRepo(Typeface typeface, char[] chars, EmojiTrieNode root) {
        this.typeface = typeface;
        this.chars = chars;
        this.root = root;
    }
}

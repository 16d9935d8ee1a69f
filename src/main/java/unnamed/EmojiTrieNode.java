package unnamed;

import android.util.SparseArray;

/** A node of the emoji sequence trie: children by code point, and the emoji that ends here, if any. */
public final class EmojiTrieNode {
    public SparseArray<EmojiTrieNode> children;
    public GlyphMetadata metadata;
}

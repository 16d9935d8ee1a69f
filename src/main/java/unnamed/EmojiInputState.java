/*
 * Walks an emoji trie one code point at a time and reports the outcome of each step.
 * handleCodePoint returns 1 when no match is in progress and 2 while a sequence is still matching.
 * It returns 3 when a match has just ended, and pendingNode then holds the node that matched.
 */
package unnamed;

import android.util.SparseArray;

public final class EmojiInputState {

  public int state = 1;
  public final EmojiTrieNode rootNode;
  public EmojiTrieNode currentNode;
  public EmojiTrieNode pendingNode;
  public int matchCount;
  public int lastCodePoint;

  public EmojiInputState(EmojiTrieNode rootNode) {
    this.rootNode = rootNode;
    currentNode = rootNode;
  }

  /**
   * From state 1, a code point with a child starts a match at depth 1. In state 2, children extend
   * the match, U+FE0E aborts it, and U+FE0F is absorbed without moving.
   */
  public final int handleCodePoint(int codePoint) {
    SparseArray<EmojiTrieNode> children = currentNode.children;
    EmojiTrieNode matchingChild = (children == null) ? null : children.get(codePoint);
    int result = 1;
    switch (state) {
      default:
        if (matchingChild != null) {
          state = 2;
          currentNode = matchingChild;
          matchCount = 1;
          result = 2;
        } else {
          reset();
        }
        break;
      case 2:
        if (matchingChild != null) {
          currentNode = matchingChild;
          matchCount++;
          result = 2;
        } else if (codePoint == 0xfe0e) {
          // Text presentation selector ends the match.
          reset();
        } else if (codePoint == 0xfe0f) {
          // Emoji presentation selector keeps the match going.
          result = 2;
        } else {
          // A dead end completes a match only when the current node carries metadata.
          if (currentNode.metadata == null) {
            reset();
          } else if (matchCount == 1) {
            // A match one code point long counts only if its metadata flag is set or the previous
            // code point was U+FE0F; longer matches count without that check.
            if (hasSequenceGlyph()) {
              pendingNode = currentNode;
              reset();
              result = 3;
            } else {
              reset();
            }
          } else {
            pendingNode = currentNode;
            reset();
            result = 3;
          }
        }
        break;
    }

    // Recorded on every call, because hasSequenceGlyph reads the previous code point.
    lastCodePoint = codePoint;
    return result;
  }

  public final void reset() {
    state = 1;
    currentNode = rootNode;
    matchCount = 0;
  }

  public final boolean hasSequenceGlyph() {
    // Looks up the table slot at offset 6, where 0 means the field is absent, and treats a nonzero
    // stored byte as true.
    FlatTable table = currentNode.metadata.table();
    int offset = table.offset(6);
    if (offset != 0) {
      if (table.buffer.get(table.position + offset) != 0) {
        return true;
      }
    }
    return lastCodePoint == 0xfe0f;
  }
}

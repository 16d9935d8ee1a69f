package unnamed;

/** The script a text recogniser reads. */
public enum TextScript {
    LATIN
}

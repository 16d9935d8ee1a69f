package unnamed;

/** The data FormState holds; nothing else names it, so it has no members. */
public final class FormData {
}

package unnamed;

/** Where a token comes from. */
public interface ResultSource {
}

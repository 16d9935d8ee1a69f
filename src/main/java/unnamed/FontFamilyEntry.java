package unnamed;

/** A parsed <font-family> resource: either its font files or a downloadable-font provider request. */
public interface FontFamilyEntry {
}

package unnamed;

/** Base of the key objects a KeyParser makes. */
public abstract class ParsedKey {
}

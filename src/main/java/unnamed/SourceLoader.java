package unnamed;

/** The loader a ContextPair reads from. */
public abstract class SourceLoader extends BaseLoader {
}

package unnamed;

/** Turns an event into the bytes a transport sends (datatransport Transformer). */
public interface PayloadTransformer {
    Object apply(Object value);
}

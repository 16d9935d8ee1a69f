package unnamed;

/** Wraps a value for the codec that writes it. */
public interface CodecFactory {
    Object wrap(Object value);
}

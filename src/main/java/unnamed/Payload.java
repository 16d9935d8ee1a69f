package unnamed;

/** The payload of a message. */
public interface Payload {
}

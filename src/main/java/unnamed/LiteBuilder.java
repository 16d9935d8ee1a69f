/*
 * MessageBuilder built from a GeneratedMessage that adds nothing of its own.
 */
package unnamed;

public final class LiteBuilder extends MessageBuilder {
    public LiteBuilder(GeneratedMessage message) {
        super(message);
    }
}

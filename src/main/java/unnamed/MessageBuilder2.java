/*
 * Builder over a given GeneratedMessage; all its behavior comes from MessageBuilder.
 */
package unnamed;

public final class MessageBuilder2 extends MessageBuilder {
    public MessageBuilder2(GeneratedMessage message) {
        super(message);
    }
}

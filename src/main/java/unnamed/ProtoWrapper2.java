/*
 * MessageBuilder subclass that adds no behavior. Its constructor only hands the message to the
 * superclass.
 */
package unnamed;

public final class ProtoWrapper2 extends MessageBuilder {
    public ProtoWrapper2(GeneratedMessage message) {
        super(message);
    }
}

/*
 * Builder bound to a message's default instance that adds nothing to MessageBuilder.
 */
package unnamed;

public final class LiteBuilder2 extends MessageBuilder {
    public LiteBuilder2(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }

}

package unnamed;

public final class LiteBuilder extends MessageBuilder {
    public LiteBuilder(LiteMessage message) {
        super(message);
    }
}

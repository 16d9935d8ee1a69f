package unnamed;

public final class ExtendableMessageWrapper extends BaseMessage implements CopyableMessage {
    public ExtendableMessageWrapper(ir message) {
        super(message);
    }

    @Override
    public final ir getMessage() {
        return super.message;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}

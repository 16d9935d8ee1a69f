package unnamed;

public final class MessageBuilder2 extends k11 {
    public MessageBuilder2(q11 message) {
        super(message);
    }
}

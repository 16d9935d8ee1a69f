package unnamed;

public final class ProtoWrapper2 extends k11 {
    public ProtoWrapper2(q11 message) {
        super(message);
    }
}

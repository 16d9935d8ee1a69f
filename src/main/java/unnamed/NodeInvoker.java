package unnamed;

/** A reference to a completion node's invoke(Throwable), used as a completion handler. */
public final class NodeInvoker extends ReflectiveFunction implements ActionHandler {
    public NodeInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int reserved) {
        super(arity, receiver, owner, name, signature, flags, reserved);
    }

    @Override
    public Object invoke(Object cause) {
        ((ChildJobNode) this.d).onCancellation((Throwable) cause);
        return UnitValue.INSTANCE;
    }
}

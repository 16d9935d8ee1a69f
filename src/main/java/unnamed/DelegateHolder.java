package unnamed;

/** A view of the message a builder holds, as its delegate. */
public interface DelegateHolder {
    Context2 getDelegate();
}

package unnamed;

public final class CloneableWrapperA extends BaseMessage implements ContextHolder {
    @Override
    public final Context2 getContext() {
        return this.context;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableWrapperA(Context2 context) {
        super(context);
    }
}

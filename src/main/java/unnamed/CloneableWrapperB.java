package unnamed;

public final class CloneableWrapperB extends BaseMessage implements ContextHolder {
    @Override
    public final Context2 getContext() {
        return this.context;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableWrapperB(Context2 context) {
        super(context);
    }
}

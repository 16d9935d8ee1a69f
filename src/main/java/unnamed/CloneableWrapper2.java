package unnamed;

public final class CloneableWrapper2 extends BaseMessage implements ContextAware {
    @Override
    public final Context2 getContext() {
        return this.context;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableWrapper2(Context2 deps) {
        super(deps);
    }
}

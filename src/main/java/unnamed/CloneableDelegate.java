package unnamed;

public final class CloneableDelegate extends BaseMessage implements ContextSource {
    @Override
    public final Context2 getContext() {
        return this.context;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableDelegate(Context2 context) {
        super(context);
    }
}

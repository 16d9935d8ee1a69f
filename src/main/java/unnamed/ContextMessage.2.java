package unnamed;

public final class ContextMessage extends BaseMessage implements ContextProvider {
    @Override
    public final Context2 getContext() {
        return this.context;
    }

    /**
     * clone returns copyMessage(), not Object.clone.
     */
    @Override
    public final Object clone() {
        return copyMessage();
    }

    public ContextMessage(Context2 context) {
        super(context);
    }
}

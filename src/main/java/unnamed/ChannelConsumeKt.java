package unnamed;

/** Consumes a channel. */
public final class ChannelConsumeKt {
    private ChannelConsumeKt() {
    }

    /** Hands every element of channel to action. */
    public static Object consumeEach(ChannelHandle channel, ResultMapper action, boolean cancelOnEnd, Continuation continuation) {
        for (ChannelCursor cursor = channel.iterator(); cursor.hasNext();) {
            action.invoke(cursor.next(), continuation);
        }
        return UnitValue.INSTANCE;
    }
}

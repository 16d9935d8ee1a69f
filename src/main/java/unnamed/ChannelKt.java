/*
 * Builds a channel from a capacity and an overflow policy. SUSPEND yields a BufferedChannel and
 * any other policy yields a DroppingChannel. The special capacities -2, -1, 0 and
 * Integer.MAX_VALUE each get their own mapping.
 */
package unnamed;

public abstract class ChannelKt {
    public static BufferedChannel createChannel(int capacity, BufferOverflow bufferOverflow, int defaultsMask) {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        // bit 2 set means the overflow argument was omitted
        if ((defaultsMask & 2) != 0) {
            bufferOverflow = suspend;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity == 0) {
                    // With zero capacity, SUSPEND keeps a zero-size BufferedChannel, while any
                    // other policy gets a one-slot DroppingChannel.
                    return bufferOverflow == suspend ? new BufferedChannel(0) : new DroppingChannel(1, bufferOverflow);
                } else if (capacity != Integer.MAX_VALUE) {
                    return bufferOverflow == suspend ? new BufferedChannel(capacity) : new DroppingChannel(capacity, bufferOverflow);
                } else {
                    // Integer.MAX_VALUE ignores the overflow policy entirely.
                    return new BufferedChannel(Integer.MAX_VALUE);
                }
            } else if (bufferOverflow == suspend) {
                // The conflated capacity -1 becomes one slot that drops its oldest element, so
                // only the newest value survives.
                return new DroppingChannel(1, BufferOverflow.DROP_OLDEST);
            } else {
                CryptoHelper.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            }
        } else if (bufferOverflow == suspend) {
            ChannelDefaults.instance.getClass();
            // With -2 and SUSPEND, the buffer size comes from ChannelDefaults.defaultBuffer.
            return new BufferedChannel(ChannelDefaults.defaultBuffer);
        } else {
            // With -2 and a non-suspending policy, the channel falls back to a single slot.
            return new DroppingChannel(1, bufferOverflow);
        }
    }
}

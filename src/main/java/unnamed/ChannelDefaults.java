/*
 * Holds the default channel buffer size, read through SystemProps with fallback 64 and bounds 1 to
 * 2147483646.
 */
package unnamed;

public final class ChannelDefaults {
   public static final ChannelDefaults instance = new ChannelDefaults();
   public static final int defaultBuffer = (int)SystemProps.readLong("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}

/*
 * Builds a table indexed by ordinal when the class loads, sized by CoreHelper.ordinals(9).
 */
package unnamed;

// Maps each ordinal to its switch case number.
public abstract class OrdinalMap {
    public static final int[] ordinalMap;

    static {
        // The table needs at least 9 slots; a shorter one throws an index error that the catches
        // do not handle, and class initialization fails.
        int[] ordinals = new int[CoreHelper.ordinals(9).length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Ordinal 6 takes case 3, so ordinals 2 to 5 shift to cases 4 to 7; any slot not
            // assigned stays 0.
            ordinals[6] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[2] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[4] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[5] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        ordinalMap = ordinals;
    }
}

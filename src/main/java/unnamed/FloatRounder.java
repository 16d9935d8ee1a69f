/*
 * Rounds a float to the nearest int with Math.round, and rejects NaN.
 */
package unnamed;

public abstract class FloatRounder {

    public static int roundToInt(float f) {
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        CryptoHelper.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }
}

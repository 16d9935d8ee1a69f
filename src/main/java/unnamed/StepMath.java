package unnamed;

/**
 * Arithmetic helpers for stepped ranges.
 */
public abstract class StepMath {

    /** Returns the last value reached when stepping from {@code n} towards {@code limit} by {@code step}. */
    public static final int roundUpToStep(int n, int limit, int step) {
        if (step > 0) {
            if (n < limit) {
                // Works on residues instead of limit - n, so the difference cannot overflow.
                // Example: n=0, limit=10, step=3 gives 9.
                int l1 = limit % step;
                // Java % keeps the dividend's sign, so residues are moved into 0..step-1.
                if (l1 < 0) l1 += step;
                int n1 = n % step;
                if (n1 < 0) n1 += step;
                int f = (l1 - n1) % step;
                if (f < 0) f += step;
                return limit - f;
            }
        } else {
            if (step < 0) {
                if (n > limit) {
                    // Example: n=10, limit=0, step=-3 gives 1.
                    step = -step;
                    int n1 = n % step;
                    if (n1 < 0) n1 += step;
                    int l1 = limit % step;
                    if (l1 < 0) l1 += step;
                    int f = (n1 - l1) % step;
                    if (f < 0) f += step;
                    return limit + f;
                }
            } else {
                CryptoHelper.throwIllegalArgument("Step is zero.");
                // Reached only if throwIllegalArgument returns normally.
                return 0;
            }
        }
        // When n is already at or past limit in the step's direction, limit itself is returned.
        return limit;
    }
}

/*
 * An EnumVerifier whose mode picks which int values count as valid. Nine shared instances, MODE_0
 * to MODE_8, cover modes 0 to 8. Modes 0, 2, 5 and 6 accept 0–3, mode 1 accepts 0–1, mode 3
 * accepts 0–2, mode 4 accepts 0–4, and mode 7 accepts 0–4 plus 8, 16, 32, 64 and 128.
 */
package unnamed;

public final class ValidityMask implements EnumVerifier {
    public final int mode;

    public static final ValidityMask MODE_0;
    public static final ValidityMask MODE_1;
    public static final ValidityMask MODE_2;
    public static final ValidityMask MODE_3;
    public static final ValidityMask MODE_4;
    public static final ValidityMask MODE_5;
    public static final ValidityMask MODE_6;
    public static final ValidityMask MODE_7;
    public static final ValidityMask MODE_8;

    static {
        MODE_0 = new ValidityMask(0);
        MODE_1 = new ValidityMask(1);
        MODE_2 = new ValidityMask(2);
        MODE_3 = new ValidityMask(3);
        MODE_4 = new ValidityMask(4);
        MODE_5 = new ValidityMask(5);
        MODE_6 = new ValidityMask(6);
        MODE_7 = new ValidityMask(7);
        MODE_8 = new ValidityMask(8);
    }

    /**
     * The constructor is public, so any other mode can be created. Such a mode falls into the
     * default case.
     */
    public ValidityMask(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isInRange(int byteValue) {
        // Only exact values pass: in mode 4, for example, 5 or -1 returns false.
        switch (mode) {
            case 0: {
                return byteValue == 0 || byteValue == 1 || byteValue == 2 || byteValue == 3;
            }
            case 1: {
                return byteValue == 0 || byteValue == 1;
            }
            case 2: {
                return byteValue == 0 || byteValue == 1 || byteValue == 2 || byteValue == 3;
            }
            case 3: {
                return byteValue == 0 || byteValue == 1 || byteValue == 2;
            }
            case 4: {
                return byteValue == 0 || byteValue == 1 || byteValue == 2 || byteValue == 3 || byteValue == 4;
            }
            case 5: {
                return byteValue == 0 || byteValue == 1 || byteValue == 2 || byteValue == 3;
            }
            case 6: {
                return byteValue == 0 || byteValue == 1 || byteValue == 2 || byteValue == 3;
            }
            case 7: {
                // Mode 7 accepts 0–4 plus the powers of two from 8 to 128. So 16 passes, while 5
                // or 6 fail.
                return byteValue == 0 || byteValue == 1 || byteValue == 2 || byteValue == 3 || byteValue == 4 || byteValue == 8 || byteValue == 16 || byteValue == 32 || byteValue == 64 || byteValue == 128;
            }
            // Mode 8 and any mode not listed, negatives included, accept only 0 and 1.
            default: {
                return byteValue == 0 || byteValue == 1;
            }
        }
    }
}

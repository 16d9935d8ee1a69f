/*
 * Scrambles an int by multiplying, rotating left by 15 bits and multiplying again, with overflow
 * wrapping.
 */
package unnamed;

public abstract class Hashing {

    public static int mixHash(int hashCode) {
        hashCode *= 0xCC9E2D51;
        hashCode = Integer.rotateLeft(hashCode, 15);
        hashCode *= 0x1B873593;

        return hashCode;
    }
}

/*
 * Reports whether a byte lies outside the UTF-8 continuation range 0x80–0xBF (signed -128..-65).
 */
package unnamed;

public abstract class Utf8Checker {

    public static boolean isNotContinuationByte(byte byteVal) {
        return byteVal > (byte) -65;
    }
}

package unnamed;

public abstract class CmacUtils {
    // Doubles a 16-byte block: shifts it left by one bit and folds the carry back in with 0x87
    public static byte[] doubleBlock(byte[] value) {
        if (value.length != 16) {
            CryptoHelper.throwIllegalArgument("value must be a block.");
            return null;
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            result[i] = (byte) ((value[i] << 1) & 254);
            if (i < 15) {
                // Carries the top bit of the next byte into this byte's low bit.
                result[i] = (byte) (((byte) ((value[i + 1] >> 7) & 1)) | result[i]);
            }
        }
        // value[0] >> 7 sign-extends to 0 or -1, so the mask yields 0 or 0x87 without branching.
        result[15] = (byte) (result[15] ^ ((byte) ((value[0] >> 7) & 135)));
        return result;
    }
}

/*
 * Converts between Java strings and UTF-8 bytes, picking one of two implementations per direction
 * from the mode fixed at construction. Mode 0 pairs an encoder that stores by array index with a
 * decoder that checks each byte sequence by hand. Other modes pair an encoder that writes through
 * UnsafeAccess with a decoder that relies on String and then verifies any replacement character.
 * Both encoders write at most the given byte count from an offset, return the end offset and throw
 * on unpaired surrogates or lack of room.
 */
package unnamed;

import java.util.Arrays;
import java.nio.charset.StandardCharsets;

/**
 * Encodes and decodes Java strings to and from UTF-8 byte arrays.
 *
 * <p>Mode 0 reads and writes the arrays directly. Any other mode decodes through {@link String}
 * and encodes through {@link UnsafeAccess}.
 *
 * <p>Decoding throws {@link MalformedInputException} for malformed byte sequences instead of
 * silently substituting replacement characters.
 */
public final class Utf8Codec {

    /**
     * 0 selects encodeSafePath and decodeFastPath; any other value selects encodeFastPath and
     * decodeSafePath.
     */
    public final int mode;

    public Utf8Codec(int mode) {
        this.mode = mode;
    }

    /**
     * Encodes {@code string} into {@code bytes} at {@code offset}, writing at most
     * {@code size} bytes.
     *
     * @return the offset after the last byte written
     */
    public final int encode(String string, byte[] bytes, int offset, int size) {
        switch (mode) {
            case 0:
                return encodeSafePath(string, bytes, offset, size);
            default:
                return encodeFastPath(string, bytes, offset, size);
        }
    }

    /**
     * Decodes {@code size} bytes from {@code bytes} starting at {@code offset} into a String.
     *
     * @throws MalformedInputException if the bytes are not valid UTF-8
     */
    public final String decode(byte[] bytes, int offset, int size) throws MalformedInputException {
        switch (mode) {
            case 0:
                return decodeFastPath(bytes, offset, size);
            default:
                return decodeSafePath(bytes, offset, size);
        }
    }

    // -------------------------------------------------------------------------
    // Encoding
    // -------------------------------------------------------------------------

    private static int encodeFastPath(String string, byte[] utf8Bytes, int offset, int length) {
        // Offsets are kept as long for UnsafeAccess.putByte; maxAddress is the exclusive end,
        // offset + length.
        long address = offset;
        long maxAddress = length + address;
        int inputLength = string.length();
        // More chars than bytes means the string cannot fit even if all ASCII, and a region
        // running past the array end is rejected before any write.
        if (inputLength > length || utf8Bytes.length - length < offset) {
            throw new ArrayIndexOutOfBoundsException(
                    "Failed writing " + string.charAt(inputLength - 1) + " at index " + (offset + length));
        }

        // No room test is needed in this ASCII prefix: the check above allows at most length
        // chars, each taking one byte here.
        int index = 0;
        while (index < inputLength) {
            char asciiChar = string.charAt(index);
            if (asciiChar >= 128) break;
            UnsafeAccess.putByte(utf8Bytes, address, (byte) asciiChar);
            index++;
            address++;
        }

        // An all-ASCII string ends here at offset + inputLength.
        if (index == inputLength) return (int)address;

        while (index < inputLength) {
            char medChar = string.charAt(index);

            // Each branch needs both the char range and enough room; a char that fits its range
            // but not the room falls through to the surrogate branch, which reports the overflow.
            if (medChar < 128 && address < maxAddress) {
                UnsafeAccess.putByte(utf8Bytes, address, (byte) medChar);

                address++;
            } else if (medChar < 2048 && address <= maxAddress - 2L) {
                // Example: é (233) becomes 0xC3 then 0xA9, from 233 >>> 6 = 3 and 233 & 0x3F =
                // 0x29.
                UnsafeAccess.putByte(utf8Bytes, address, (byte)(0b11000000 | ((medChar >>> 6) & 0b11111)));
                UnsafeAccess.putByte(utf8Bytes, address + 1, (byte)(0b10000000 | (medChar & 0b111111)));

                address += 2;
            } else if (Character.isSurrogate(medChar) || address > maxAddress - 3L) {
                // With fewer than 4 bytes left, an unpaired surrogate is reported in preference to
                // the out-of-room error.
                if (address > maxAddress - 4L) { // not enough room left for the character
                    if (Character.isSurrogate(medChar)) {
                        final int cpn = index + 1;
                        if (cpn == inputLength || !Character.isSurrogatePair(medChar, string.charAt(cpn))) {
                            throw new UnpairedSurrogateException(index, inputLength);
                        }
                    }
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + medChar + " at index " + address);
                }

                // Reaching here means 4 bytes are free, which happens only for a surrogate, since
                // a non-surrogate entered this branch only with fewer than 3 free.
                final int cpn = index + 1;
                if (cpn == inputLength) {
                    // A surrogate as the last char is reported at index - 1, while a bad pair in
                    // the middle is reported at index.
                    throw new UnpairedSurrogateException(index - 1, inputLength);
                }
                if (!Character.isSurrogatePair(medChar, string.charAt(cpn))) {
                    throw new UnpairedSurrogateException(index, inputLength);
                }
                // index moves to the low surrogate so the final index++ skips both chars. Example:
                // U+1F600 (D83D DE00) yields F0 9F 98 80.
                final int codepoint = Character.toCodePoint(medChar, string.charAt(index = cpn));
                UnsafeAccess.putByte(utf8Bytes, address, (byte)(0b11110000 | (codepoint >>> 18)));
                UnsafeAccess.putByte(utf8Bytes, address + 1, (byte)(0b10000000 | ((codepoint >>> 12) & 0b111111)));
                UnsafeAccess.putByte(utf8Bytes, address + 2, (byte)(0b10000000 | ((codepoint >>> 6) & 0b111111)));
                UnsafeAccess.putByte(utf8Bytes, address + 3, (byte)(0b10000000 | (codepoint & 0b111111)));

                address += 4;
            } else {
                // Remaining case: a non-surrogate char from 0x800 up with at least 3 bytes free.
                UnsafeAccess.putByte(utf8Bytes, address, (byte)(0b11100000 | (medChar >>> 12)));
                UnsafeAccess.putByte(utf8Bytes, address + 1, (byte)(0b10000000 | (medChar >>> 6) & 0b111111));
                UnsafeAccess.putByte(utf8Bytes, address + 2, (byte)(0b10000000 | (medChar & 0b111111)));

                address += 3;
            }
            index++;
        }

        // The long offset is narrowed back to int for the caller.
        return (int)address;
    }

    /**
     * Same branch rules as encodeFastPath with plain array stores; with no upfront check, a limit
     * past the array end surfaces as the array's own ArrayIndexOutOfBoundsException.
     */
    private static int encodeSafePath(String sequence, byte[] buffer, int position, int maxSize) {
        int leading = 0;
        int length = sequence.length();
        final int limit = position + maxSize;
        // Unlike the other encoder, this ASCII prefix also stops at limit; a stop there leaves the
        // rest to the general loop, which reports the overflow.
        while (leading < length && leading + position < limit) {
            char c = sequence.charAt(leading);
            if (c >= 0x80) break;
            buffer[position + leading++] = (byte) c;
        }
        if (leading == length) return position + leading;
        // leading counts chars consumed, while index is the absolute byte position in buffer.
        int index = position + leading;

        while (leading < length) {
            char c = sequence.charAt(leading);
            if (c < 0x80 && index < limit) {
                buffer[index++] = (byte) c;
            } else if (c < 0x800 && index <= limit - 2) {
                buffer[index++] = (byte)(0xC0 | (c >>> 6));
                buffer[index++] = (byte)(0x80 | (c & 0x3F));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && index <= limit - 3) {
                buffer[index++] = (byte) (0xE0 | (c >>> 12));
                buffer[index++] = (byte) (0x80 | ((c >>> 6) & 0x3F));
                buffer[index++] = (byte) (0x80 | (c & 0x3F));
            } else if (index <= limit - 4) {
                final int cpn = leading + 1;
                if (cpn != sequence.length()) {
                    if (Character.isSurrogatePair(c, sequence.charAt(cpn))) {
                        final int codePoint = Character.toCodePoint(c, sequence.charAt(leading = cpn));
                        buffer[index++] = (byte) (0xF0 | (codePoint >>> 18));
                        buffer[index++] = (byte) (0x80 | (codePoint >>> 12 & 0x3F));
                        buffer[index++] = (byte) (0x80 | (codePoint >>> 6 & 0x3F));
                        buffer[index++] = (byte) (0x80 | (codePoint & 0x3F));
                    } else {
                        throw new UnpairedSurrogateException(leading, length);
                    }
                } else {
                    // A surrogate as the last char is reported at leading - 1.
                    throw new UnpairedSurrogateException(leading - 1, length);
                }
            } else {
                // Out of room: an unpaired surrogate is reported before the overflow.
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    final int cpn = leading + 1;
                    if (cpn == sequence.length() || !Character.isSurrogatePair(c, sequence.charAt(cpn))) {
                        throw new UnpairedSurrogateException(leading, length);
                    }
                }
                CryptoHelper.throwArrayIndex(c, index);
                // Reached only if throwArrayIndex returns normally.
                return 0;
            }
            // Also steps past the low surrogate when a pair was consumed, since leading was moved
            // onto it.
            leading++;
        }

        // Absolute end position in buffer, not a count of bytes written.
        return index;
    }

    // -------------------------------------------------------------------------
    // Decoding
    // -------------------------------------------------------------------------

    private static String decodeFastPath(byte[] bytes, int offset, int length) throws MalformedInputException {
        // One sign test on the OR catches a negative offset, a negative size or a range past the
        // end. Example: array length 4, offset 3, size 2 gives 4 - 3 - 2 = -1 and throws.
        if ((offset | length | bytes.length - offset - length) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, offset, length));
        }

        final int stop = offset + length;
        // length chars always suffice: n bytes decode to at most n chars, and 4 bytes give only 2.
        char[] chars = new char[length];
        int index = offset, charCount = 0;

        // Fast path: ASCII
        for (; index < stop; ++index) {
            byte byte1 = bytes[index];
            // Bytes are signed, so any non-ASCII byte is negative and ends the prefix.
            if (byte1 < 0) break;
            chars[charCount++] = (char) byte1;
        }

        while (index < stop) {
            byte byte1 = bytes[index++];
            // After one ASCII byte the inner loop copies the rest of the ASCII run without going
            // back through the branch tests.
            if (byte1 >= 0) {
                /* 1 byte */
                chars[charCount++] = (char) byte1;

                // Fast path: ASCII
                for (int i = index; i < stop; ++i, i = index) {
                    byte1 = bytes[i];
                    if (byte1 < 0) break;
                    index = i + 1;
                    chars[charCount++] = (char) byte1;
                }
            } else if (byte1 < (byte) 0xE0) {
                /* 2 bytes */
                if (index < stop) {
                    final byte byte2 = bytes[index++];
                    // Lead bytes below 0xC2 are rejected: 0x80 to 0xBF are continuation bytes, and
                    // 0xC0 and 0xC1 would give overlong forms. Example: C3 A9 gives (3 << 6) |
                    // 0x29 = 0xE9.
                    if (byte1 < (byte) 0xC2 || Utf8Utils.isNotContinuationByte(byte2)) throw MalformedInputException.create();
                    chars[charCount++] = (char) ((byte1 & 0x1F) << 6 | byte2 & 0x3F);
                } else {
                    throw MalformedInputException.create();
                }
            } else if (byte1 < (byte) 0xF0) {
                /* 3 bytes */
                if (index < stop - 1) {
                    final byte byte2 = bytes[index++];
                    final byte byte3 = bytes[index++];
                    // E0 needs a second byte of at least A0 to exclude overlong forms, and ED
                    // needs one below A0 to exclude encoded surrogates D800 to DFFF.
                    if (Utf8Utils.isNotContinuationByte(byte2) || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0) || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0) || Utf8Utils.isNotContinuationByte(byte3)) {
                        throw MalformedInputException.create();
                    }
                    chars[charCount++] = (char) ((byte1 & 0xF) << 12 | (byte2 & 0x3F) << 6 | byte3 & 0x3F);
                } else {
                    throw MalformedInputException.create();
                }
            } else {
                /* 4 bytes */
                final byte byte4;
                if (index < stop - 2) {
                    final byte byte2 = bytes[index++]; // Byte 2
                    final byte byte3 = bytes[index++]; // Byte 3
                    byte4 = bytes[index++];            // Byte 4
                    // The shifted sum is non-zero for a lead above F4, for F0 with a second byte
                    // below 90 (overlong) and for F4 with a second byte of 90 or more (above
                    // U+10FFFF). Example: F0 8F gives 0 + (-113 + 0x70) = -1, so it is rejected.
                    if (Utf8Utils.isNotContinuationByte(byte2)
                            || (((byte1 << 28) + (byte2 + 0x70)) >> 30) != 0
                            || Utf8Utils.isNotContinuationByte(byte3)
                            || Utf8Utils.isNotContinuationByte(byte4)) {
                        throw MalformedInputException.create();
                    }
                    final int codePoint = ((byte1 & 0b111) << 18)
                            | ((byte2 & 0b111111) << 12)
                            | ((byte3 & 0b111111) << 6)
                            | (byte4 & 0b111111);
                    // 55232 is 0xD800 - 0x40, folding in the subtraction of 0x10000. Example:
                    // U+1F600 gives 0x7D + 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
                    chars[charCount++] = (char) ((codePoint >>> 10) + 55232); // Extract and write high surrogate
                    chars[charCount++] = (char) ((codePoint & 0b1111111111) + 56320); // Extract and write low surrogate
                } else {
                    throw MalformedInputException.create();
                }
            }
        }

        // Only the filled part of chars is used.
        return new String(chars, 0, charCount);
    }

    private static String decodeSafePath(byte[] bytes, int offset, int length) throws MalformedInputException {
        // This String constructor substitutes U+FFFD for malformed input instead of throwing.
        String str = new String(bytes, offset, length, StandardCharsets.UTF_8);
        // A replacement character is only accepted if it was really present in the input
        if (str.indexOf(65533) >= 0) {
            // Re-encoding must reproduce the input exactly. Example: EF BF BD round-trips and is
            // accepted, while a lone FF decodes to U+FFFD, re-encodes as EF BF BD and is rejected.
            byte[] expected = str.getBytes(StandardCharsets.UTF_8);
            if (!Arrays.equals(expected, Arrays.copyOfRange(bytes, offset, offset + length))) {
                throw MalformedInputException.create();
            }
        }
        return str;
    }
}

package unnamed;

import java.util.Arrays;

/**
 * Реализация алгоритма Poly1305 MAC (message authentication code).
 */
public abstract class Poly1305 {

  /**
   * Вычислить 16-байтный MAC-код сообщения по 32-байтному ключу.
   *
   * @param k - ключ.
   * @param m - сообщение.
   * @return Вычисленный код
   */
  public static byte[] computeMac(byte[] k, final byte[] m) {

    if (k.length != 32) {
      CryptoHelper.throwIllegalArgument("The key length in bytes must be 32.");
      return null;
    }

    /* Головная часть */
    /* r = le_bytes_to_num(key[0..15]) */
    long r0 = readLittleEndian32(0, k) & 0x3ffffff;
    long r1 = readLittleEndian32(3, k) >> 2 & 0x3ffff03;
    long r2 = readLittleEndian32(6, k) >> 4 & 0x3ffc0ff;
    long r3 = readLittleEndian32(9, k) >> 6 & 0x3f03fff;
    long r4 = readLittleEndian32(12, k) >> 8 & 0xfffff;

    long s1 = r1 * 5;
    long s2 = r2 * 5;
    long s3 = r3 * 5;
    long s4 = r4 * 5;

    /* h = 0; */
    long h0 = 0;
    long h1 = 0;
    long h2 = 0;
    long h3 = 0;
    long h4 = 0;

    /* Основная часть */
    int mIdx = 0;
    byte[] n = new byte[17];
    while (mIdx < m.length) {
      int copyRemaining = Math.min(16, m.length - mIdx);
      System.arraycopy(m, mIdx, n, 0, copyRemaining);

      // Дописываем байт 1 и дополняем нулями неполный блок сообщения.
      n[copyRemaining] = 1;
      if (copyRemaining != 16) {
        int offset = copyRemaining + 1;
        Arrays.fill(n, offset, 17, (byte) 0);
      }

      /* h = (h + блок) * r по модулю 2^130 - 5, в 26-битных частях. */
      long t0 = h0 + (readLittleEndian32(0, n) & 0x3ffffff);
      long t1 = h1 + (readLittleEndian32(3, n) >> 2 & 0x3ffffff);
      long t2 = h2 + (readLittleEndian32(6, n) >> 4 & 0x3ffffff);
      long t3 = h3 + (readLittleEndian32(9, n) >> 6 & 0x3ffffff);
      long t4 = h4 + ((readLittleEndian32(12, n) >> 8 & 0x3ffffff) | (n[16] << 24));
      long tr0 = t0 * r0 + t1 * s4 + t2 * s3 + t3 * s2 + t4 * s1;
      long tr1 = t0 * r1 + t1 * r0 + t2 * s4 + t3 * s3 + t4 * s2;
      long tr2 = t0 * r2 + t1 * r1 + t2 * r0 + t3 * s4 + t4 * s3;
      long tr3 = t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0 + t4 * s4;
      long tr4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0;

      tr1 = tr1 + (tr0 >> 26);
      h0 = tr0 & 0x3ffffff;
      tr2 = tr2 + (tr1 >> 26);
      h1 = tr1 & 0x3ffffff;
      tr3 = tr3 + (tr2 >> 26);
      h2 = tr2 & 0x3ffffff;
      tr4 = tr4 + (tr3 >> 26);
      h3 = tr3 & 0x3ffffff;
      h4 = tr4 & 0x3ffffff;
      h0 = h0 + 5 * (tr4 >> 26);
      h1 = h1 + (h0 >> 26);
      h0 = h0 & 0x3ffffff;

      mIdx += 16;
    }

    /* Финальная часть */

    /* c = h >> 130;
     * h = h & ((1 << 130) - 1);
     * h = h + c * 5;
     */
    long t1 = h1 + (h0 >> 26);
    h1 = t1 & 0x3ffffff;

    long t2 = h2 + (t1 >> 26);
    h2 = t2 & 0x3ffffff;

    long t3 = h3 + (t2 >> 26);
    h3 = t3 & 0x3ffffff;
    t3 = t3 >> 26;

    long t4 = h4 + t3;
    h4 = t4 & 0x3ffffff;
    t4 = t4 >> 26;

    long t0 = h0 + 5 * t4;
    h0 = t0 & 0x3ffffff;
    h1 = h1 + (t0 >> 26);

    /* g = h + 5 - 2^130; */
    long g0 = h0 + 5;
    long g1 = h1 + (g0 >> 26);
    g0 = g0 & 0x3ffffff;
    long g2 = h2 + (g1 >> 26);
    g1 = g1 & 0x3ffffff;
    long g3 = h3 + (g2 >> 26);
    g2 = g2 & 0x3ffffff;
    long g4 = h4 + (g3 >> 26) - (1L << 26);
    g3 = g3 & 0x3ffffff;

    long mask = (g4 >> 63) & 0x1;
    mask = mask - 1;
    long maskNeg = ~mask;

    h0 = ((h0 & maskNeg) | (g0 & mask)) & 0x3ffffff;
    h1 = ((h1 & maskNeg) | (g1 & mask)) & 0x3ffffff;
    h2 = ((h2 & maskNeg) | (g2 & mask)) & 0x3ffffff;
    h3 = ((h3 & maskNeg) | (g3 & mask)) & 0x3ffffff;
    h4 = ((h4 & maskNeg) | (g4 & mask)) & 0x3ffffff;

    long f0 = (h0 | h1 << 26 | h2 << 52) & 0xffffffffL;
    long f1 = (h1 >> 6 | h2 << 20 | h3 << 46) & 0xffffffffL;
    long f2 = (h2 >> 12 | h3 << 14 | h4 << 40) & 0xffffffffL;
    long f3 = (h3 >> 18 | h4 << 8) & 0xffffffffL;

    /* num_to_16_le_bytes(h + pad) */
    long c = readLittleEndian32(16, k) + f0;
    byte[] out = new byte[16];
    writeLittleEndian32(out, c & 0xffffffffL, 0);

    c = (readLittleEndian32(20, k) + f1) + (c >> 32);
    writeLittleEndian32(out, c & 0xffffffffL, 4);

    c = (readLittleEndian32(24, k) + f2) + (c >> 32);
    writeLittleEndian32(out, c & 0xffffffffL, 8);

    c = (readLittleEndian32(28, k) + f3) + (c >> 32);
    writeLittleEndian32(out, c & 0xffffffffL, 12);

    return out;
  }

  /**
   * Read 4 bytes as an unsigned little endian.
   *
   * @param p the offset to start reading at.
   * @return The 32 bit number as long.
   */
  public static long readLittleEndian32(int p, byte[] k) {
    return (k[p] & 0xffL) | ((k[p + 1] & 0xffL) << 8) | ((k[p + 2] & 0xffL) << 16) | ((k[p + 3] & 0xffL)
            << 24);
  }

  /**
   * Write an unsigned int in 4 bytes little endian to output.
   *
   * @param n the unsigned int as a long.
   * @param p the offset to start writing at.
   */
  public static void writeLittleEndian32(byte[] k, long n, int p) {
    for (int i = 0; i < 4; ++i) {
      k[p + i] = (byte) (n & 0xff);
      n = n >> 8;
    }
  }
}

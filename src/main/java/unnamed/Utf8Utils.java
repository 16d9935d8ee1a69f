package unnamed;

public abstract class Utf8Utils {

  /**
   * Проверяет, что байт не является продолжающим байтом UTF-8 (10xxxxxx).
   */
  public static boolean isNotContinuationByte(byte b) {
    return b > (byte)0xBF;
  }
}

package unnamed;

/** Whether the code runs on Android (Tink Util.isAndroid). */
public final class AndroidCheck {
    private AndroidCheck() {
    }

    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }
}

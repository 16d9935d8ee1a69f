package unnamed;

public abstract class ObjectStrings {
    public static final StringHelper helper;

    static {
        helper = new StringHelper();
    }

    /**
     * Identity hash in lower-case hex, for example 255 gives "ff".
     */
    public static final String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String safeToString(Continuation obj) {
        // These use their own toString, with no hash suffix.
        if (obj instanceof InterceptedContinuation) {
            return ((InterceptedContinuation) obj).toString();
        }
        Object result;
        // toString may throw; the failure is kept as a ErrorResult rather than propagated.
        try {
            result = obj + "@" + identityHex(obj);
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        // Falls back to the class name when toString() itself failed
        return (String) (Result.exceptionOrNull(result) != null ? obj.getClass().getName() + "@" + identityHex(obj) : result);
    }
}

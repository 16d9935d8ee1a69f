/*
 * When the class loads, this scans Throwable's public methods for addSuppressed taking exactly one
 * Throwable and keeps the first match, so callers can invoke it reflectively.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedReflection {
    public static final Method addSuppressedMethod;

    static {
        boolean matches;
        Method found = null;
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        int length = methods.length;
        int i = 0;
        int j = 0;
        while (true) {
            // The first loop stops at the first match. The index i is used only by the second
            // loop.
            if (j >= length) {
                break;
            }
            Method m = methods[j];
            if (!Checks.areEqual(m.getName(), "addSuppressed")) {
                matches = false;
            } else {
                Class<?>[] parameterTypes = m.getParameterTypes();
                parameterTypes.getClass();
                // A method matches only if both the name and the single Throwable parameter fit.
                // An overload with any other signature is ignored.
                matches = parameterTypes.length == 1 && Checks.areEqual(parameterTypes[0], Throwable.class);
            }
            if (matches) {
                found = m;
                break;
            }
            j++;
        }
        // This stays null when no method matched, so any caller must check for null before
        // invoking it.
        addSuppressedMethod = found;
        int length2 = methods.length;
        // Looks up getSuppressed as well, but the result is not kept.
        for (; i < length2 && !Checks.areEqual(methods[i].getName(), "getSuppressed"); i++) {
        }
    }
}

/*
 * Null check that passes any failure to CryptoHelper.throwNullPointer with the message.
 */
package unnamed;

public abstract class Preconditions {

    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            CryptoHelper.throwNullPointer(msg);
        }
    }
}

/*
 * Immutable value pairing an int exception type with a MaybeValue, compared and hashed by both
 * fields.
 */
package unnamed;

public final class ExceptionStatus {
    public final int exceptionType;
    public final MaybeValue remoteException;

    public ExceptionStatus(int i, MaybeValue maybeValue) {
        this.exceptionType = i;
        this.remoteException = maybeValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExceptionStatus)) {
            return false;
        }
        ExceptionStatus exceptionStatus = (ExceptionStatus) obj;
        // Equal only when the types match and the remoteException values are equal. This method,
        // hashCode and toString all dereference remoteException, so it must not be null.
        return this.exceptionType == exceptionStatus.exceptionType && this.remoteException.equals(exceptionStatus.remoteException);
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the constant 1000003 using XOR and multiplication, which wraps on
        // int overflow.
        return ((this.exceptionType ^ 1000003) * 1000003) ^ this.remoteException.hashCode();
    }

    @Override
    public final String toString() {
        return "VkpStatus{exceptionType=" + this.exceptionType + ", remoteException=" + this.remoteException.toString() + "}";
    }
}

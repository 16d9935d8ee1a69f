/*
 * Value class holding a clear byte array and a list of encrypted blobs, with content-based
 * equality. toString prints the byte array's elements rather than its identity. equals and
 * hashCode agree: both read the bytes by content and the list through its own equals and hashCode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExperimentIds extends ExperimentIdsBase {
    public final byte[] clearBlob;
    public final List encryptedBlob;

    /**
     * Stores the array and list references as passed; either may be null.
     */
    public ExperimentIds(byte[] clearBlob, ArrayList encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + this.encryptedBlob + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The array is compared element by element through Arrays.equals; the list through a
        // null-safe equals, so two null lists match.
        if (obj instanceof ExperimentIdsBase) {
            ExperimentIdsBase experimentIdsBase = (ExperimentIdsBase) obj;
            return Arrays.equals(this.clearBlob, experimentIdsBase instanceof ExperimentIds ? 
                    ((ExperimentIds) experimentIdsBase).clearBlob : ((ExperimentIds) experimentIdsBase).clearBlob) && (this.encryptedBlob == null ? ((ExperimentIds) experimentIdsBase).encryptedBlob == null : this.encryptedBlob.equals(((ExperimentIds) experimentIdsBase).encryptedBlob));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode of a null array is 0, so with both fields null the hash is (0 ^ 1000003)
        // * 1000003, which overflows int to -721379959, and that is then XORed with 0.
        int hashCode = (Arrays.hashCode(this.clearBlob) ^ 1000003) * 1000003;
        return hashCode ^ (this.encryptedBlob == null ? 0 : this.encryptedBlob.hashCode());
    }
}

/*
 * Immutable value holding an OCR status, the recognised text parcel, the line box parcels and a
 * cold-call flag, with value-based equality and hashing. fromStatus builds a result that carries
 * only a status, with empty text, an empty list and the flag false.
 */
package unnamed;

public final class OcrResult {
    public final ExceptionStatus status;
    public final TextParcel textParcel;
    public final AbstractImmutableList lineBoxParcels;
    public final boolean fromColdCall;

    public OcrResult(ExceptionStatus exceptionStatus, TextParcel textParcel, AbstractImmutableList lineBoxParcels, boolean z) {
        this.status = exceptionStatus;
        this.textParcel = textParcel;
        // Only lineBoxParcels is null-checked. The throw null raises a NullPointerException even
        // if throwNullPointer returns.
        if (lineBoxParcels == null) {
            CryptoHelper.throwNullPointer("Null lineBoxParcels");
            throw null;
        }
        this.lineBoxParcels = lineBoxParcels;
        this.fromColdCall = z;
    }

    public static OcrResult fromStatus(ExceptionStatus exceptionStatus) {
        return new OcrResult(exceptionStatus, new TextParcel("", ImmutableObjectArrayList.EMPTY), ImmutableObjectArrayList.EMPTY, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof OcrResult) {
                OcrResult resultEnvelope = (OcrResult) obj;
                // textParcel is compared by reference, not with equals, so two results holding
                // equal but distinct parcels are unequal. A null status throws
                // NullPointerException here.
                if (this.status.equals(resultEnvelope.status) && this.textParcel == resultEnvelope.textParcel && this.lineBoxParcels.equals(resultEnvelope.lineBoxParcels) && this.fromColdCall == resultEnvelope.fromColdCall) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003, the multiplier used at each step. The fields are folded in order:
        // status, then textParcel, then lineBoxParcels.
        int hash = ((this.status.hashCode() ^ 0xf4243) * 1000003 ^ this.textParcel.hashCode()) * 1000003 ^ this.lineBoxParcels.hashCode();
        // Multiplication binds tighter than ^, so hash is multiplied before the flag term is mixed
        // in. The flag term is 1231 for true and 1237 for false, as in Boolean.hashCode.
        return (true != this.fromColdCall ? 1237 : 1231) ^ hash * 1000003;
    }

    @Override
    public final String toString() {
        return "VkpResults{status=" + this.status.toString() + ", textParcel=" + this.textParcel.toString() + ", lineBoxParcels=" + this.lineBoxParcels.toString()
                + ", fromColdCall=" + this.fromColdCall + "}";
    }
}

/*
 * Immutable value object that pairs a non-null payload with a priority and optional product data,
 * with field-by-field equality and a matching hash.
 */
package unnamed;

public final class Event {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(Object payload, Priority priority, ProductData productData) {
        if (payload == null) {
            CryptoHelper.throwNullPointer("Null payload");
            throw null;
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Event) {
            Event other = (Event) object;
            if (this.payload.equals(other.payload) && this.priority.equals(other.priority)) {
                ProductData productData2 = other.productData;
                if (this.productData == null ? productData2 == null : this.productData.equals(productData2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each field is XORed into a running value, which is then multiplied by 1000003. A null
        // productData contributes 0, matching equals, which treats two nulls as equal.
        int hashCode = ((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003;
        int hashCode2 = (hashCode ^ this.priority.hashCode()) * 1000003;
        return ((this.productData == null ? 0 : this.productData.hashCode()) ^ hashCode2) * 1000003;
    }

    public final String toString() {
        // The code and eventContext parts are always printed as null because the class has no such
        // fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}

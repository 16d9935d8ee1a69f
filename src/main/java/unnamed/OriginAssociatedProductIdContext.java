/*
 * Holds one nullable product identifier as a request context, and bases equality, hashing and the
 * text form on that single field.
 */
package unnamed;

public final class OriginAssociatedProductIdContext extends RequestContext {

    public final Integer originAssociatedProductId;

    public OriginAssociatedProductIdContext(Integer num) {
        this.originAssociatedProductId = num;
    }

    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof RequestContext) {
            RequestContext context = (RequestContext) obj;
            // Two null identifiers count as equal; a non-null one defers to Integer.equals, so 5
            // matches 5 but not null.
            if (this.originAssociatedProductId == null) {
                if (((OriginAssociatedProductIdContext) context).originAssociatedProductId == null) {
                    equal = true;
                }
            } else {
                equal = this.originAssociatedProductId.equals(((OriginAssociatedProductIdContext) context).originAssociatedProductId);
            }
            if (equal) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // A null identifier hashes to 0 ^ 1000003 = 1000003, so equal contexts give equal hashes.
        return (this.originAssociatedProductId == null ? 0 : this.originAssociatedProductId.hashCode()) ^ 1000003;
    }

    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}

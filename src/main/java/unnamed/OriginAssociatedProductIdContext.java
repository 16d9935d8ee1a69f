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
            Integer num = this.originAssociatedProductId;
            if (num == null) {
                if (((OriginAssociatedProductIdContext) context).originAssociatedProductId == null) {
                    equal = true;
                }
            } else {
                equal = num.equals(((OriginAssociatedProductIdContext) context).originAssociatedProductId);
            }
            if (equal) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}

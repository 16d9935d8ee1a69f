package unnamed;

/** Base type of OriginAssociatedProductIdContext, the type OriginAssociatedProductIdEncoder is bound to. */
public abstract class RequestContext {
}

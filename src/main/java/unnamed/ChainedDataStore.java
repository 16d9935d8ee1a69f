/*
 * Links DataStore instances into a chain that mirrors nested updateData calls, so a nested call on
 * the same instance can be detected. The element lives in an execution context under
 * ServiceRegistrar.STORE_KEY, and fold, plus, get and minusKey let it take part in context
 * composition as a single element.
 */
package unnamed;

public final class ChainedDataStore implements ContextElement {

    public final ChainedDataStore parent;
    public final DataStoreInstance data;

    public ChainedDataStore(ChainedDataStore parent, DataStoreInstance data) {
        this.parent = parent;
        this.data = data;
    }

    /**
     * Walks up the parent chain comparing by identity. Reaching the root without a match returns
     * quietly. A match at any level raises an illegal-state error, because a nested update would
     * not see changes made by the outer call.
     */
    public final void updateData(DataStoreInstance function) {
        if (this.data != function) {
            if (this.parent != null) {
                this.parent.updateData(function);
                return;
            }
            return;
        }
        CryptoHelper.throwIllegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final ContextKey getKey() {
        return ServiceRegistrar.STORE_KEY;
    }

    @Override
    public final Object fold(Object initial, BinaryOperation operation) {
        return operation.apply(initial, this);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        // Adding the empty context changes nothing, so this element is returned as is.
        if (context == EmptyContext.INSTANCE) {
            return this;
        }
        // Otherwise each element of the given context is folded onto this one, with ContextFolder
        // combining them.
        return (ExecutionContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    public final ContextElement get(ElementKey tag) {
        return ContextElements.get(this, tag);
    }

    @Override
    public final ExecutionContext minusKey(ElementKey tag) {
        return ContextElements.minusKey(this, tag);
    }
}

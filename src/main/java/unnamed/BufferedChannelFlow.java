/*
 * Wraps an upstream Transformer2 with a context, a capacity and an overflow strategy. create folds
 * a caller's requested settings into these and returns this instance when nothing changes.
 * transform then collects through the upstream in one of three ways, depending on capacity and
 * context: directly, inside a switched context, or by starting a producer scope. buildParamsString
 * lists the settings for toString.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferedChannelFlow implements ChannelFactory {

    public final Transformer2 channel;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final ExecutionContext context;

    public BufferedChannelFlow(Transformer2 channel, ExecutionContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.channel = channel;
    }

    /**
     * A field is listed only if it differs from EmptyContext.INSTANCE, -3 or SUSPEND respectively,
     * so when all three match the result is "BufferedChannelFlow[]".
     */
    public final String buildParamsString() {
        ArrayList<String> params = new ArrayList<>(4);
        ExecutionContext newContext = EmptyContext.INSTANCE;
        ExecutionContext oldContext = this.context;
        if (oldContext != newContext) {
            params.add("context=" + oldContext);
        }
        int oldCapacity = this.capacity;
        if (oldCapacity != -3) {
            params.add("capacity=" + oldCapacity);
        }
        BufferOverflow newStrategy = BufferOverflow.SUSPEND;
        BufferOverflow oldStrategy = this.onBufferOverflow;
        if (oldStrategy != newStrategy) {
            params.add("onBufferOverflow=" + oldStrategy);
        }
        return this.getClass().getSimpleName() + '[' + CollectionOps.joinToString(params, ", ", null, null, null, 62) + ']';
    }

    @Override
    public final Transformer2 create(ExecutionContext context, int requestedCapacity, BufferOverflow bufferOverflow) {
        int newCapacity;
        ExecutionContext sumContext = context.plus(this.context);
        BufferOverflow suspendStrategy = BufferOverflow.SUSPEND;
        BufferOverflow onBufferOverflow = this.onBufferOverflow;
        int capacity = this.capacity;
        BufferOverflow newBufferOverflow;
        // A non-SUSPEND request replaces strategy and capacity outright; only a SUSPEND request
        // combines the two capacities.
        if (bufferOverflow == suspendStrategy) {
            // A -3 on either side yields the other side's value, checked before the same rule for
            // -2; e.g. this.capacity 5 with a request of -2 gives 5.
            if (capacity == -3) {
                newBufferOverflow = onBufferOverflow;
                newCapacity = requestedCapacity;
            } else if (requestedCapacity == -3) {
                newBufferOverflow = onBufferOverflow;
                newCapacity = capacity;
            } else if (capacity == -2) {
                newBufferOverflow = onBufferOverflow;
                newCapacity = requestedCapacity;
            } else if (requestedCapacity == -2) {
                newBufferOverflow = onBufferOverflow;
                newCapacity = capacity;
            } else {
                // Otherwise the capacities are added, and a negative sum, as from int overflow,
                // becomes Integer.MAX_VALUE; e.g. 3 + 4 gives 7.
                int sum = capacity + requestedCapacity;
                newBufferOverflow = onBufferOverflow;
                newCapacity = sum >= 0 ? sum : Integer.MAX_VALUE;
            }
        } else {
            newBufferOverflow = bufferOverflow;
            newCapacity = requestedCapacity;
        }
        // Unchanged context, capacity and strategy return this, so an identical request allocates
        // nothing; the upstream channel is carried over in both cases.
        return (Checks.areEqual(sumContext, this.context) && newCapacity == capacity && newBufferOverflow == onBufferOverflow) ? this : new BufferedChannelFlow(this.channel, sumContext, newCapacity, newBufferOverflow);
    }

    @Override
    public final Object transform(ResultMapper resultMapper, ScopedResource scopedResource) {
        ExecutionContext applyContext0;
        int capacity = this.capacity;
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        Boolean falseValue = Boolean.FALSE;
        UnitValue unitResult = UnitValue.INSTANCE;
        // Only capacity -3 tries the two direct paths; any other value goes straight to the
        // producer scope below.
        if (capacity == -3) {
            ExecutionContext context = scopedResource.getContext();
            // A false fold result joins the contexts with plain plus; otherwise
            // ContextMerger.merge joins them.
            if (!(Boolean) this.context.fold(falseValue, new ContextFunction(2))) {
                applyContext0 = context.plus(this.context);
            } else {
                applyContext0 = ContextMerger.merge(context, this.context, false);
            }
            // If joining changed nothing, collection happens in place; a suspension marker is
            // passed back, and any other result becomes UnitValue.INSTANCE.
            if (Checks.areEqual(applyContext0, context)) {
                Object alwaysTrue2 = this.channel.transform(resultMapper, scopedResource);
                boolean suspendedDirect = alwaysTrue2 == suspendMarker;
                if (suspendedDirect) {
                    return alwaysTrue2;
                }
                return unitResult;
            }
            ContextKey key = ContextKey.KEY;
            // When the ContextKey.KEY element matches, the mapper is wrapped with the caller's
            // context unless it is already a CollectorMarker. Collection then reruns in the joined
            // context.
            if (Checks.areEqual(applyContext0.get(key), context.get(key))) {
                ExecutionContext context2 = scopedResource.getContext();
                if (!(resultMapper instanceof CollectorMarker)) {
                    resultMapper = new ContextCollector(resultMapper, context2);
                }
                FlowCollectBlock collectBlock = new FlowCollectBlock(this, null, 1);
                Object alwaysTrue = ProducerHelper.runInContext(applyContext0, resultMapper, ContextHelper.snapshot(applyContext0), collectBlock, scopedResource);
                boolean suspendedInContext = alwaysTrue == suspendMarker;
                if (suspendedInContext) {
                    return alwaysTrue;
                }
                return unitResult;
            }
        }
        // Otherwise a ContinuationScope over the caller's context starts the ProducerParams block,
        // with the same marker-or-unit result.
        ProducerParams producer = new ProducerParams(resultMapper, this, null, 0);
        ContinuationScope scope = new ContinuationScope(scopedResource.getContext(), scopedResource);
        Object scopedResult = ScopeRunner.start(scope, scope, producer);
        boolean success = scopedResult == suspendMarker;
        if (success) {
            return scopedResult;
        }
        return unitResult;
    }

    @Override
    public String toString() {
        // Prints the upstream, an arrow, then the bracketed parameter list.
        return this.channel + " -> " + this.buildParamsString();
    }
}

/*
 * Resumption state for StreamTasks.write, keeping a stream, an iterator and the last result; on
 * resume it reenters write with itself as the continuation.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class StreamContinuation extends ScopedResource {
   public Serializable stream;
   public Iterator iterator;
   public Object result;
   public int flags;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the call as resumed
      this.flags |= Integer.MIN_VALUE;
      return StreamTasks.write(null, null, this);
   }

   public StreamContinuation(Continuation continuation) {
      super(continuation);
   }
}

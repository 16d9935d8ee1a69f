/*
 * Resumable frame for a ChainStage. Each resume stores the incoming result, sets the flags sign
 * bit and re-enters chain.run, passing this frame.
 */
package unnamed;

public final class ChainedFuture extends ScopedResource {
   public ChainStage source;
   public int state;
   public Object value;
   // the sign bit is set each time a result arrives
   public int flags;
   public final ChainStage chain;

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // OR-ing in MIN_VALUE sets only bit 31 and leaves the other flag bits as they were.
      this.flags |= Integer.MIN_VALUE;
      return this.chain.run(this);
   }

   public ChainedFuture(ChainStage chain, ScopedResource completion) {
      super(completion);
      this.chain = chain;
   }
}

/*
 * Coroutine lambda of arity 2 whose only work is passing its resumed result to
 * ExceptionWrapper.throwIfFailed; apply builds a fresh instance for completion, runs it at once
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class CoroutineLambda extends TypedEntry implements BinaryOperation {
   public CoroutineLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object apply(Object scope, Object completion) {
      ResultMapper mapper = (ResultMapper) scope;
      CoroutineLambda lambda = (CoroutineLambda) this.create((Continuation) completion, mapper);
      UnitValue unit = UnitValue.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      // value is ignored, so the ResultMapper handed over by apply is not kept.
      return new CoroutineLambda(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ExceptionWrapper.throwIfFailed(result);
      return UnitValue.INSTANCE;
   }
}

package unnamed;

public final class CoroutineLambda extends TypedEntry implements BinaryOperation {
   public CoroutineLambda(int arity, CoroutineContinuation completion) {
      super(arity, completion);
   }

   /**
    * Creates a fresh instance for the given completion and runs it at once. Its result is
    * discarded and Unit is returned.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      ResultMapper mapper = (ResultMapper) scope;
      CoroutineLambda lambda = (CoroutineLambda) this.create((CoroutineContinuation) completion, mapper);
      UnitValue unit = UnitValue.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final CoroutineContinuation create(CoroutineContinuation completion, Object value) {
      // The arity is fixed at 2, and the value argument is ignored.
      return new CoroutineLambda(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ExceptionWrapper.throwIfFailed(result);
      return UnitValue.INSTANCE;
   }
}

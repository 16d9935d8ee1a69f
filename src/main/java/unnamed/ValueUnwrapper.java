package unnamed;

public abstract class ValueUnwrapper {
   /**
    * A FailureState is replaced by its wrapped cause. Any other value passes through unchanged.
    */
   public static final Object unwrap(Object value) {
      if (value instanceof FailureState) {
         value = ExceptionWrapper.wrap(((FailureState)value).cause);
      }

      return value;
   }
}

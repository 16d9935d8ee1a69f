package unnamed;

public abstract class ValueUnwrapper {
   /**
    * A FailedState is replaced by its wrapped cause. Any other value passes through unchanged.
    */
   public static final Object unwrap(Object value) {
      if (value instanceof FailedState) {
         value = ExceptionWrapper.wrap(((FailedState)value).cause);
      }

      return value;
   }
}

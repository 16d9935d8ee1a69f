/*
 * Wraps a Context2 value: getResult returns the inherited instance, and clone delegates to copy().
 */
package unnamed;

public final class CopyableWrapper extends BaseMessage implements ResultProvider {
   @Override
   public final Object clone() {
      return this.copy();
   }

   @Override
   public final Context2 getResult() {
      return instance;
   }

   public CopyableWrapper(Context2 value) {
      super(value);
   }
}

/*
 * Abstract CoroutineDispatcher subtype that adds only a zero flag constant.
 */
package unnamed;

public abstract class BaseContent extends CoroutineDispatcher {
   public static final int FLAG_NONE = 0;
}

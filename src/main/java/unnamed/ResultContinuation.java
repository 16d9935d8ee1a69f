/*
 * Suspend state for a consumeEach call: it stores the resumed result and its label bits, then
 * calls consumeEach again with itself.
 */
package unnamed;

public final class ResultContinuation extends ScopedResource {

  public ChannelHandle handle;
  public Object result;
  public int labelState;
  public boolean started;
  public ChannelCursor cursor;
  public ResultMapper mapper;

  public ResultContinuation(Continuation uc) {
    super(uc);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stored before re-entry so the resumed call can pick it up from this object.
    this.result = result;
    // Sets the sign bit of labelState and keeps the lower bits as they were.
    labelState |= Integer.MIN_VALUE;
    return ChannelConsumeKt.consumeEach(null,  null,  false, this);
  }
}

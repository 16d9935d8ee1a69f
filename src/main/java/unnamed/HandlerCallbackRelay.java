/*
 * Turns connection-state callbacks into messages on the dispatcher's handler, so handling happens
 * on that handler's thread.
 */
package unnamed;

import android.os.Message;

public final class HandlerCallbackRelay
        implements StateChangeListener {
  public final MessageDispatcher controller;

  public HandlerCallbackRelay(MessageDispatcher controller) {
    this.controller = controller;
  }

  @Override
  public final void onStateChanged(boolean connected) {
    // Boxed because a Message carries its payload as an Object.
    Boolean result = connected;
    // The message has code 1 and the flag as its obj, and is taken from the Message pool.
    Message message = this.controller.handler.obtainMessage(1, result);
    this.controller.handler.sendMessage(message);
  }
}

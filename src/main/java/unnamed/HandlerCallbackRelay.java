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
    Boolean result = connected;
    MessageDispatcher controller = this.controller;
    Message message = controller.handler.obtainMessage(1, result);
    controller.handler.sendMessage(message);
  }
}

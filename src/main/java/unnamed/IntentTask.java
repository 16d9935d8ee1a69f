package unnamed;

import android.content.Intent;

public final class IntentTask {

  public final TokenSink seed = new TokenSink();
  public final Intent intent;

  public IntentTask(Intent intent) {
    this.intent = intent;
  }
}

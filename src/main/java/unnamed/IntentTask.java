/*
 * Pairs an Intent with its own CompletionSource, created with each instance.
 */
package unnamed;

import android.content.Intent;

public final class IntentTask {

  public final CompletionSource seed = new CompletionSource();
  public final Intent intent;

  public IntentTask(Intent intent) {
    this.intent = intent;
  }
}

/*
 * Forwards a failure or a DroppedEventsRecord result to the wrapped callback and then shuts the
 * executor down. Each method copies the executor to a local before calling the delegate. The
 * finally blocks run shutdown even when the delegate throws, and that exception still reaches the
 * caller.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Передаёт результат делегату и после этого всегда останавливает пул потоков.
 */
public final class ShutdownCallback
        extends ResultCallback2 {
  public final ResultCallback2 delegate;
  public final ThreadPoolExecutor executor;

  public ShutdownCallback(
          ResultCallback2 delegate, ThreadPoolExecutor executor) {
    this.delegate = delegate;
    this.executor = executor;
  }

  @Override
  public final void onFailure(Throwable e) {
    ThreadPoolExecutor executor = this.executor;
    try {
      delegate.onFailure(e);
    } finally {
      // shutdown lets tasks already queued finish but rejects new submissions. After any one
      // callback, the executor cannot take more work.
      executor.shutdown();
    }
  }

  @Override
  public final void onResult(DroppedEventsRecord result) {
    ThreadPoolExecutor executor = this.executor;
    try {
      delegate.onResult(result);
    } finally {
      executor.shutdown();
    }
  }
}

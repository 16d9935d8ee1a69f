/*
 * Runnable that, when run, wraps the task and its Completer in a CallbackRunnable and hands it to
 * the owner's backgroundExecutor; the mode only selects the CallbackRunnable's third argument.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatchTask implements Runnable {
	public final int mode;
	public final ExecutorOwner executor;
	public final Runnable task;
	public final Completer callback;

	public ExecutorDispatchTask(ExecutorOwner owner, Runnable runnable, Completer androidEngine, int mode) {
		this.mode = mode;
		this.executor = owner;
		this.task = runnable;
		this.callback = androidEngine;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		Completer callback = this.callback;
		Runnable task = this.task;
		ExecutorOwner executor = this.executor;
		// Mode maps to that argument with 1 and 2 swapped: mode 0 gives 0, mode 1 gives 2, and any
		// other mode gives 1.
		switch (mode) {
			case 0:
				Executor executor2 = executor.backgroundExecutor;
				CallbackRunnable dispatched = new CallbackRunnable(task, callback, 0);
				executor2.execute(dispatched);
				return;
			case 1:
				Executor executor3 = executor.backgroundExecutor;
				CallbackRunnable dispatched2 = new CallbackRunnable(task, callback, 2);
				executor3.execute(dispatched2);
				return;
			default:
				Executor executor4 = executor.backgroundExecutor;
				CallbackRunnable dispatched3 = new CallbackRunnable(task, callback, 1);
				executor4.execute(dispatched3);
				return;
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of asynchronous work such as text recognition: a result or an exception, handed to
 * its listeners on the main thread once it completes.
 */
public final class Task {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<OcrCallback> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception error) {
        finish(null, error);
    }

    public final Task addOnCompleteListener(OcrCallback listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        mainHandler.post(new TaskNotifier(this, listener));
        return this;
    }

    private void finish(Object value, Exception error) {
        List<OcrCallback> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OcrCallback listener : waiting) {
            mainHandler.post(new TaskNotifier(this, listener));
        }
    }

    static final class TaskNotifier implements Runnable {
        final Task task;
        final OcrCallback listener;

        TaskNotifier(Task task, OcrCallback listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onResult(task);
        }
    }
}

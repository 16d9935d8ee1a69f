package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs ML Kit background work and hands back its Task; its handler runs work on the main thread. */
public final class DefaultEngine {
    private static final DefaultEngine INSTANCE = new DefaultEngine();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Posts to the main thread (MainThreadExecutor).
    public final Handler handler = new MainHandler(Looper.getMainLooper());

    public static DefaultEngine getInstance() {
        return INSTANCE;
    }

    public final Task schedule(Callable work) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(work.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two merged classes: ML Kit's task runner (getInstance, schedule; its handler runs work on the
 * main thread) and, built from an Engine, Tink's default engine lookup.
 */
public final class DefaultEngine implements Lookup {
    private static final DefaultEngine INSTANCE = new DefaultEngine(null);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Posts to the main thread (MainThreadExecutor).
    public final Handler handler = new MainHandler(Looper.getMainLooper());
    public final Engine engine;

    public DefaultEngine(Engine engine) {
        this.engine = engine;
    }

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

    @Override
    public final Object lookup(String algorithm) {
        return engine.getInstance(algorithm, null);
    }
}

package app.main;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
Desc: Global executor pools for the whole application - Our disk thread, Network thread, Main thread
*/
public class AppExecutors {

    /**
     * Shared by getInstance for its double-checked creation; instance is created once and kept for
     * the life of the process.
     */
    public static final Object lock = new Object();
    public static AppExecutors instance;

    public final Executor diskExecutor;
    public final Executor mainExecutor;
    public final Executor networkExecutor;

    public AppExecutors(Executor diskExecutor, Executor mainExecutor, Executor networkExecutor) {
        this.diskExecutor = diskExecutor;
        this.mainExecutor = mainExecutor;
        this.networkExecutor = networkExecutor;
    }

    /**
     * Lazily builds the pools on first call; every later caller gets the same executors, and their
     * threads are never shut down.
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // checked again under the lock so that only one instance is created
                if (instance == null) {
                    // The disk executor is single-threaded, so disk tasks run one at a time in
                    // submission order; network work runs up to 3 tasks at once.
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            new MainThreadExecutor(),
                            Executors.newFixedThreadPool(3));
                }
            }
        }
        return instance;
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    /*Posts commands to the main thread through a Handler on the main looper*/
    public static class MainThreadExecutor implements Executor {
        public Handler mainHandler = new Handler(Looper.getMainLooper()); //The looper of the main thread

        @Override
        public void execute(Runnable command) {
            // Always queues the command, so it runs later on the main thread even when called from
            // the main thread.
            mainHandler.post(command);
        }

    }

}

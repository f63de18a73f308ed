/*
 * Holds one executor with 8 core threads and up to 64. SynchronousQueue hands each task straight
 * to a thread, so when all 64 are busy, CallerRunsPolicy runs the task on the submitting thread.
 */
package app.util;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    public ThreadPoolManager() {
        createExecutor();
    }

    public final void createExecutor() {
        executor = new ThreadPoolExecutor(8, 64, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * INSTANCE is created on first access through class initialization, which the JVM makes
     * thread-safe.
     */
    public static final class InstanceHolder {
        public final static ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public ThreadPoolExecutor executor;

}

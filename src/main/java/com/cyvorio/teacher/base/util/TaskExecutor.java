/*
 * Lazily creates a single process-wide holder of a cached thread pool. execute passes each
 * Runnable to that pool, which reuses idle threads or starts new ones, so tasks run concurrently
 * in no fixed order.
 */
package com.cyvorio.teacher.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static TaskExecutor instance = null;
    private ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor getInstance() {
        TaskExecutor taskExecutor;
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
            taskExecutor = instance;
        }
        return taskExecutor;
    }

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}

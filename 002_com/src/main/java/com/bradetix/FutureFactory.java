package com.bradetix;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Builds render data off the render thread, on worker threads that do not keep the game running.
 */
public final class FutureFactory {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "Model render data");
        thread.setDaemon(true);
        return thread;
    });

    private FutureFactory() {
    }

    public static <T> Future<T> createFuture(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}

/*
 * Holds one shared executor for background tasks.
 */
package com.obretra.bradetix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WorkerPool {
    /**
     * Core size zero lets idle threads end after 30 seconds, and queued tasks have no limit.
     */
    public static final ExecutorService EXECUTOR = new ThreadPoolExecutor(0, 10, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
}

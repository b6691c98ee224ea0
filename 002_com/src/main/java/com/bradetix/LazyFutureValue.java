/*
 * Wraps a callable that produces a nullable EntityRenderContext and runs it at most once per
 * successful creation, either through a future built by FutureFactory in initialize() or directly
 * on the caller's thread in getValue() if initialize() was never called. A spin lock guards both
 * creation paths, and the callable field is cleared after the future is stored. Memory fences pair
 * writes made before the task with reads inside it, and writes inside it with reads after
 * future.get(). Any exception in getValue() is printed and turned into null.
 */
package com.bradetix;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

public class LazyFutureValue extends LazyValue<EntityRenderContext<?>> {
    /**
     * true means free; acquireSpinLock flips it to false and the returned release sets it back.
     */
    private final AtomicBoolean spinLock = new AtomicBoolean(true);
    private volatile Future<@Nullable EntityRenderContext<?>> future;

    public LazyFutureValue(Callable<@Nullable EntityRenderContext<?>> callable) {
        super(callable);
    }

    /**
     * Busy-waits instead of blocking and returns an AutoCloseable, so try-with-resources releases
     * the lock even when the callable throws.
     */
    private SpinLockRelease acquireSpinLock() {
        while (!spinLock.compareAndSet(true, false)) Thread.onSpinWait();
        return () -> spinLock.set(true);
    }

    @Override
    public void initialize() {
        if (future == null) { // Don't bother creating the future if we don't need it yet
            try (SpinLockRelease ignored = acquireSpinLock()) {
                if (future == null) { // Double-checked locking
                    VarHandle.releaseFence();
                    // Copied into a local because the field is nulled below, possibly before the
                    // task runs.
                    Callable<@Nullable EntityRenderContext<?>> task = callable;
                    future = FutureFactory.createFuture(() -> {
                        try {
                            VarHandle.acquireFence();
                            return task.call();
                        } finally {
                            // Pairs with the acquire fence after future.get(), so writes made by
                            // the task are visible to the reader.
                            VarHandle.releaseFence();
                        }
                    });
                    callable = null;
                }
            }
        }
    }

    @Override
    public @Nullable EntityRenderContext<?> getValue() {
        try {
            Future<@Nullable EntityRenderContext<?>> future = this.future;
            // If initialize() was never called, the callable runs synchronously under the lock,
            // and other callers spin until it returns.
            if (future == null) { // This may stall the current thread
                try (SpinLockRelease ignored = acquireSpinLock()) {
                    // Have to recapture future as well, so putting assignment inline.
                    if ((future = this.future) == null) {
                        // A throw here leaves future null and callable set, so the next call
                        // retries.
                        this.future = future = CompletableFuture.completedFuture(callable.call());
                        callable = null;
                    }
                }
            }

            EntityRenderContext<?> value = future.get(); // This will stall the current thread until the future completes
            VarHandle.acquireFence();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private interface SpinLockRelease extends AutoCloseable {
        @Override
        void close();
    }
}

/*
 * Runs a callback once a given object becomes unreachable, by registering with Netty's
 * ObjectCleaner a task that passes the captured arguments to the consumer.
 */
package com.obretra.bradetix;

import io.netty.util.internal.ObjectCleaner;

import java.lang.ref.PhantomReference;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class CleanupRegistry {
    private static final WeakHashMap<Object, PhantomReference<Object>> referenceMap = new WeakHashMap<>();

    /**
     * The captured values must not refer back to obj, or the task keeps obj reachable and the
     * cleanup never fires.
     */
    public static <T> void registerCleanup(Object obj, T t, final Consumer<T> consumer) {
        ObjectCleaner.register(obj, () -> consumer.accept(t));
    }

    public static <T0, T1> void registerCleanup(Object obj, T0 t0, T1 t1, final BiConsumer<T0, T1> consumer) {
        ObjectCleaner.register(obj, () -> consumer.accept(t0, t1));
    }
}

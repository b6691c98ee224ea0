// Stand-in for Minecraft's utilities (Util), in intermediary names (the Fabric parts): the clock, memoizing and the
// worker executor.
package net.minecraft;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class class_156 {
    private class_156() {
    }

    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    /** The function with each argument's result kept (memoize). */
    public static <T, R> java.util.function.Function<T, R> method_34866(java.util.function.Function<T, R> function) {
        java.util.Map<T, R> results = new java.util.concurrent.ConcurrentHashMap<>();
        return argument -> results.computeIfAbsent(argument, function);
    }

    public static Executor method_55473() {
        return ForkJoinPool.commonPool();
    }
}

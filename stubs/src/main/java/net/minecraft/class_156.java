// Stand-in for Minecraft's utilities (Util), in intermediary names (the Fabric parts): the clock and the worker
// executor.
package net.minecraft;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class class_156 {
    private class_156() {
    }

    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    public static Executor method_55473() {
        return ForkJoinPool.commonPool();
    }
}

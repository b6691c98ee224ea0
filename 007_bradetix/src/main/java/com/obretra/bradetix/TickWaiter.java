package com.obretra.bradetix;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Server ticks for the model sync's worker threads (ModelSyncManager2): a task run at the end of the
 * next server tick, or a wait for a number of ticks.
 */
@EventBusSubscriber
public final class TickWaiter {
    private static final Object lock = new Object();
    private static final ConcurrentLinkedQueue<Runnable> scheduled = new ConcurrentLinkedQueue<>();
    private static long ticks;
    private static volatile long stops;

    private TickWaiter() {
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        Runnable task;
        while ((task = scheduled.poll()) != null) {
            task.run();
        }
        synchronized (lock) {
            ticks++;
            lock.notifyAll();
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        synchronized (lock) {
            stops++;
            lock.notifyAll();
        }
    }

    public static void schedule(Runnable task) {
        scheduled.add(task);
    }

    /**
     * Blocks the calling thread until that many server ticks have passed. False when no server runs, the
     * server stops, or the wait is interrupted.
     */
    public static boolean waitTicks(int count) {
        long stop = stops;
        if (ServerLifecycleHooks.getCurrentServer() == null) {
            return false;
        }
        synchronized (lock) {
            long target = ticks + count;
            while (ticks < target) {
                if (stops != stop) {
                    return false;
                }
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }
}

/*
 * Registers callbacks that Netty's ObjectCleaner runs after a target object becomes unreachable.
 */
package com.bradetix;

import io.netty.util.internal.ObjectCleaner;

import java.lang.ref.PhantomReference;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class ObjectCleanerUtil {
	private static final WeakHashMap<Object, PhantomReference<Object>> referenceHolders = new WeakHashMap<>();

	/**
	 * The lambda captures only state and cleaner, not target; capturing target would keep it
	 * reachable and the cleanup would never run.
	 */
	public static <T> void registerCleanup(Object target, T state, Consumer<T> cleaner) {
		ObjectCleaner.register(target, () -> cleaner.accept(state));
	}

	/**
	 * Same as above, passing two state values to a BiConsumer.
	 */
	public static <T0, T1> void registerCleanup(Object target, T0 state0, T1 state1, BiConsumer<T0, T1> cleaner) {
		ObjectCleaner.register(target, () -> cleaner.accept(state0, state1));
	}
}

package com.obretra.bradetix;

import java.lang.ref.Cleaner;
import java.util.function.Consumer;

/**
 * Frees a native handle once the Java object that owns it is unreachable.
 */
public final class NativeCleaner {
    private static final Cleaner CLEANER = Cleaner.create();

    public static <T> void register(Object owner, T handle, Consumer<T> free) {
        CLEANER.register(owner, () -> free.accept(handle));
    }

    private NativeCleaner() {
    }
}

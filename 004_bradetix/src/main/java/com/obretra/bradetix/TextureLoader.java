package com.obretra.bradetix;

import java.lang.ref.Cleaner;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_2960;

/**
 * Follows the owners of textures: a native texture's handle is freed once the texture is
 * unreachable, and a cached texture's id goes to its expiry countdown (with its time to live)
 * once nothing holds its cache entry.
 */
public final class TextureLoader {
    private static final Cleaner CLEANER = Cleaner.create();

    public static void register(Object owner, long handle, Consumer<Long> free) {
        CLEANER.register(owner, () -> free.accept(handle));
    }

    public static void load(Object owner, class_2960 id, int ttl, BiConsumer<class_2960, Integer> onUnreachable) {
        CLEANER.register(owner, () -> onUnreachable.accept(id, ttl));
    }

    private TextureLoader() {
    }
}

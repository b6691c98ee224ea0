/*
 * Lazily builds and keeps one BoneLayer per int key, and lets the Animatable initialize each layer
 * once.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class KeyedInstanceCache implements BoneProvider {
    private final Int2ObjectOpenHashMap<BoneLayer> instances = new Int2ObjectOpenHashMap<>();
    private final Animatable loader;

    public KeyedInstanceCache(Animatable animatable) {
        this.loader = animatable;
    }

    @Override
    public BoneLayer getOrCreate(int i, AnimationContext<?> animationContext) {
        // Only the first call for a key uses its context; later calls return the stored layer
        // unchanged.
        if (!instances.containsKey(i)) {
            BoneLayer layer = new BoneLayer();
            loader.initialize(layer, animationContext);
            instances.put(i, layer);
        }
        return instances.get(i);
    }
}

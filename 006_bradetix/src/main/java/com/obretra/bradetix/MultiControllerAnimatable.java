/*
 * Keeps a separate ParamContext per integer key, creating each on first request and reusing it
 * afterwards.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class MultiControllerAnimatable extends AnimationDataRegistry {

    private final Int2ObjectOpenHashMap<ParamContext> animationDataMap = new Int2ObjectOpenHashMap<>();

    public MultiControllerAnimatable(AnimatableModel snapshotSyncedAnimatable) {
        super(snapshotSyncedAnimatable);
    }

    @Override
    @SyncedMember
    public ParamContext getOrCreateAnimationData(int i) {
        // The first request for a key builds a context and registers the inherited registrar's
        // controllers into it. Later calls return that same object without registering again.
        if (!this.animationDataMap.containsKey(i)) {
            ParamContext registrar = new ParamContext();
            this.controllerRegistrar.registerControllers(registrar);
            this.animationDataMap.put(i, registrar);
        }
        return this.animationDataMap.get(i);
    }
}

/*
 * Lazily creates one ParamContext per integer index and keeps it in a fastutil map, so repeated
 * lookups for the same index return the same object. Each new context has its controllers
 * registered by the AnimatableModel given at construction.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * 注册并存储ParamContext对象。
 */
public class AnimationDataRegistry {

    // 控制器注册器
    protected final AnimatableModel controllerRegistrar;

    // 按索引存储ParamContext对象的映射
    private final Int2ObjectOpenHashMap<ParamContext> animationDataMap = new Int2ObjectOpenHashMap<>();

    /**
     * 构造一个新的AnimationDataRegistry实例。
     * @param registrar 控制器注册器
     */
    @Deprecated
    public AnimationDataRegistry(AnimatableModel registrar) {
        this.controllerRegistrar = registrar;
    }

    /**
     * 获取或者创建指定索引的ParamContext对象。
     * @param idx 数据的索引
     * @return 对应的ParamContext对象
     */
    @SyncedMember
    public ParamContext getOrCreateAnimationData(int idx) {
        // Creation and registration happen only on the first request for an index. Registration
        // runs before the put, so every stored context already has its controllers. Later calls
        // skip straight to the lookup.
        if (!this.animationDataMap.containsKey(idx)) {
            ParamContext entityData = new ParamContext();
            this.controllerRegistrar.registerControllers(entityData);
            this.animationDataMap.put(idx, entityData);
        }

        return this.animationDataMap.get(idx);
    }
}

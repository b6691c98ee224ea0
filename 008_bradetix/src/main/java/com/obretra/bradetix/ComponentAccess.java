/*
 * Gives typed, Optional-wrapped access to attached components by key. Each named helper passes one
 * fixed DataKey to getComponent, so all of them depend on that single method. The default here
 * throws UnsupportedOperationException, so no helper works until an implementing type overrides
 * getComponent. Two helpers read the same ModelDataKeys.KEY component and differ only in which of
 * its values they return.
 */
package com.obretra.bradetix;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * 组件访问接口
 */
public interface ComponentAccess {

    /**
     * 获取组件
     *
     * @param key 组件键
     * @param <CAP> 组件类型
     * @return 组件值
     */
    @NotNull
    default <CAP> Optional<CAP> getComponent(@NotNull DataKey<CAP> key) {
        // Reached only when the implementing type does not override this method, and every default
        // helper below then throws as well.
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    /**
     * 获取拥有者组件
     *
     * @return 拥有者组件
     */
    default Optional<ModelIdData> getOwnerComponent() {
        return getComponent(ModelIdSerializer.KEY);
    }

    /**
     * 获取姿势组件
     *
     * @return 姿势组件
     */
    default Optional<StarModels> getPoseComponent() {
        return getComponent(StarModelsProvider.STAR_MODELS_TYPE);
    }

    /**
     * 获取模型组件
     *
     * @return 模型组件
     */
    default Optional<StringSetStore> getOwnModelsComponent() {
        return getComponent(OwnModelsData.OWN_MODELS_KEY);
    }

    /**
     * 获取动画组件
     *
     * @return 动画组件
     */
    default Optional<AnimationVariables> getModelComponent() {
        return getComponent(ProjectileHandler.KEY);
    }

    /**
     * 获取渲染组件
     *
     * @return 渲染组件
     */
    default Optional<ExtendedPlayer> getRenderComponent() {
        return getComponent(ModelComponentType.PLAYER_ANIMATABLE);
    }

    /**
     * 获取动画变量组件
     *
     * @return 动画变量组件
     */
    default Optional<ModelVariableSink> getAnimationComponent() {
        // Optional.flatMap rejects a null from its mapper, so ofNullable turns a missing variables
        // object into an empty result.
        return getComponent(ModelDataKeys.KEY).flatMap(data -> Optional.ofNullable(data.getVariables()));
    }

    /**
     * 获取实体组件
     *
     * @return 实体组件
     */
    default Optional<YsmMaidEntity> getEntityComponent() {
        return getComponent(ModelDataKeys.KEY).flatMap(data -> Optional.ofNullable(data.getEntity()));
    }

    /**
     * 获取数据组件
     *
     * @return 数据组件
     */
    default Optional<MaidYsmRenderData> getDataComponent() {
        return getComponent(MaidAnimatableProvider.animatableType);
    }
}

package com.obretra.bradetix;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What EntityMixin makes of every entity: the mod's data attached to it (the capabilities in its
 * CapabilityContainer), looked up by type. This is 004's EntityHolder under the name it extends:
 * EntityHolder itself is the expression language's entity holder in the build (007). The named
 * accessors are the ones 004's code calls on entities and players, each the capability of its
 * kind.
 */
public interface AnimationStateHolder {
    @NotNull
    <T> Optional<T> getData(@NotNull NamedType<T> type);

    /**
     * May be null, so callers must check before use.
     */
    @Nullable
    CapabilityContainer getAnimationState();

    default <T> Optional<T> getCapability(NamedType<T> type) {
        return getData(type);
    }

    default <T> Optional<T> getAttached(NamedType<T> type) {
        return getData(type);
    }

    default <T> Optional<T> getComponent(NamedType<T> type) {
        return getData(type);
    }

    // A player's model state on the server.
    default Optional<PlayerStateComponent> getModelHolder() {
        return getData(PlayerStateComponent.TYPE);
    }

    default Optional<PlayerStateComponent> getModelData() {
        return getData(PlayerStateComponent.TYPE);
    }

    default Optional<PlayerStateComponent> getAuthModels() {
        return getData(PlayerStateComponent.TYPE);
    }

    default Optional<PlayerStateComponent> getVehicleModel() {
        return getData(PlayerStateComponent.TYPE);
    }

    default Optional<PlayerStateComponent> getAnimatable() {
        return getData(PlayerStateComponent.TYPE);
    }

    default Optional<PlayerStateComponent> OOoOo0O0oOO0Ooo0oOo00oOO() {
        return getData(PlayerStateComponent.TYPE);
    }

    default Optional<NbtStringSet> getStarModel() {
        return getData(StarModelStorage.STAR_MODELS_TYPE);
    }

    default Optional<ModelContainer> getModelContainer() {
        return getData(ModelIdComponent.SERIALIZER);
    }

    // A player's model on the client.
    default Optional<PlayerModelCache> getModelCache() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    default Optional<PlayerModelCache> getModelCapability() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    default Optional<PlayerModelCache> getModelOwner() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    default Optional<PlayerModelCache> getPlayerAnimator() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    default Optional<PlayerModelCache> getMolangEvaluator() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    default Optional<PlayerModelCache> getModelStateHolder() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    default Optional<PlayerModelCache> o00OOooo0Oo0O00OoOooo0o0() {
        return getData(PlayerAnimatable.controllerFactory);
    }

    // Any other entity's model on the client.
    default Optional<AnimationRunner> getTrackers() {
        return getData(LazyClientProvider.CLIENT_LAZY).map(EntityTrackers::getTracker);
    }

    default Optional<AnimationRunner> getVehicleModelHolder() {
        return getTrackers();
    }

    default Optional<ClientProjectileRenderer> getProjectileAnimator() {
        return getData(LazyClientProvider.CLIENT_LAZY).map(EntityTrackers::getProjectileTracker);
    }
}

package com.obretra.bradetix;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class ModelComponentType implements CapabilityProvider<PlayerModelCache> {
    public static NamedType<PlayerModelCache> PLAYER_ANIMATABLE = DataKeyFactory.create("player_animatable", PlayerModelCache.class, ModelComponentType.class);

    private class_742 player;
    private PlayerModelCache animatable;

    /**
     * The player is held only until the first getCapability call.
     */
    public ModelComponentType(class_742 component) {
        this.player = component;
    }

    /**
     * Never returns an empty Optional. Every call returns the same PlayerModelCache instance, built
     * from the player passed to the constructor.
     */
    @Override
    @NotNull
    public Optional<PlayerModelCache> getCapability() {
        // Created lazily on first access; the player reference is dropped afterwards
        if (this.animatable == null) {
            this.animatable = new PlayerModelCache(this.player);
            this.player = null;
        }
        return Optional.of(this.animatable);
    }
}

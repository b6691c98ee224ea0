package com.obretra.bradetix;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class ModelComponentType implements CapabilityProvider<ExtendedPlayer> {
    public static AnimatableFactory<ExtendedPlayer> PLAYER_ANIMATABLE = AnimatableRegistrar.create("player_animatable", ExtendedPlayer.class, ModelComponentType.class);

    private class_742 player;
    private ExtendedPlayer animatable;

    /**
     * The player is held only until the first getCapability call.
     */
    public ModelComponentType(class_742 component) {
        this.player = component;
    }

    /**
     * Never returns an empty Optional. Every call returns the same ExtendedPlayer instance, built
     * from the player passed to the constructor.
     */
    @Override
    @NotNull
    public Optional<ExtendedPlayer> getCapability() {
        // Created lazily on first access; the player reference is dropped afterwards
        if (this.animatable == null) {
            this.animatable = new ExtendedPlayer(this.player);
            this.player = null;
        }
        return Optional.of(this.animatable);
    }
}

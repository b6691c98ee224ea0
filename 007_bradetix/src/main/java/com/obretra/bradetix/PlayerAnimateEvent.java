/*
 * A cancellable bus event that describes a request to play a named animation on a player with a
 * given animation state. The player, state and name are fixed at construction. The texture is the
 * one mutable field: it starts null and listeners may set or clear it.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jetbrains.annotations.Nullable;

public class PlayerAnimateEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final PlayerAnimationState controller;
    private final String animationName;
    @Nullable
    private ResourceLocation texture;

    /**
     * Leaves player, controller and animation name null, so all three getters return null for such
     * an instance.
     */
    public PlayerAnimateEvent() {
        this.player = null;
        this.controller = null;
        this.animationName = null;
    }

    public PlayerAnimateEvent(Player player, PlayerAnimationState controller, String animationName) {
        this.player = player;
        this.controller = controller;
        this.animationName = animationName;
    }

    public Player getPlayer() {
        return this.player;
    }

    public PlayerAnimationState getController() {
        return this.controller;
    }

    public String getAnimationName() {
        return this.animationName;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return this.texture;
    }

    public void setTexture(@Nullable ResourceLocation texture) {
        this.texture = texture;
    }
}

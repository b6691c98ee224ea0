/*
 * Carries a player, its model data and its model name to event handlers, plus a texture field that
 * starts null and that handlers may set. Cancellation comes from ICancellableEvent.
 */
package com.bradetix;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Posted when a player's model is drawn: a handler may give the texture to draw it with, or
 * cancel the draw.
 */
public class ModelRenderEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final PlayerModelData animator;
    private final String modelName;
    @Nullable
    private Identifier texture;

    public ModelRenderEvent(Player player, PlayerModelData animator, String modelName) {
        this.player = player;
        this.animator = animator;
        this.modelName = modelName;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerModelData getAnimator() {
        return animator;
    }

    public String getModelName() {
        return modelName;
    }

    @Nullable
    public Identifier getTexture() {
        return texture;
    }

    /**
     * Each call replaces the texture, so a later handler overrides an earlier one, and null clears
     * it again.
     */
    public void setTexture(@Nullable Identifier texture) {
        this.texture = texture;
    }
}

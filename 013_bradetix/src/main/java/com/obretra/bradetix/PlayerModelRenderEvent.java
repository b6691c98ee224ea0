package com.obretra.bradetix;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted before a PlayerModelData is drawn for a player. Cancelling it skips that draw.
 */
@Cancelable
public class PlayerModelRenderEvent extends Event {
    private final PlayerEntity player;
    private final PlayerModelData model;
    private final ResourceLocation location;

    /**
     * Player, model and location are fixed at construction. The model is the same instance that is
     * about to be rendered.
     */
    public PlayerModelRenderEvent(PlayerEntity entity, PlayerModelData model, ResourceLocation location) {
        this.player = entity;
        this.model = model;
        this.location = location;
    }


    public PlayerEntity getPlayer() {
        return this.player;
    }

    public PlayerModelData getModel() {
        return this.model;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }
}

package com.obretra.bradetix;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted before a PlayerModelData is drawn for a player. Cancelling it skips that draw.
 */
@Cancelable
public class PlayerModelRenderEvent extends Event {
    // A player and a location of the Forge 1.16 names, or (the Forge 1.19 form) of the Mojang names.
    private final Object player;
    private final PlayerModelData model;
    private final Object location;

    /**
     * Player, model and location are fixed at construction. The model is the same instance that is
     * about to be rendered.
     */
    public PlayerModelRenderEvent(net.minecraft.entity.player.PlayerEntity entity, PlayerModelData model, net.minecraft.util.ResourceLocation location) {
        this.player = entity;
        this.model = model;
        this.location = location;
    }


    /**
     * The Forge 1.19 form (006): posted before the Background bone is drawn for a player.
     */
    public PlayerModelRenderEvent(net.minecraft.world.entity.player.Player player, PlayerModelData model, net.minecraft.resources.ResourceLocation location) {
        this.player = player;
        this.model = model;
        this.location = location;
    }

    /**
     * The player, in the names of the form that posted the event (PlayerEntity, or Player in the
     * Forge 1.19 form).
     */
    @SuppressWarnings("unchecked")
    public <P> P getPlayer() {
        return (P) this.player;
    }

    public PlayerModelData getModel() {
        return this.model;
    }

    /**
     * The model's location, in the names of the form that posted the event.
     */
    @SuppressWarnings("unchecked")
    public <L> L getLocation() {
        return (L) this.location;
    }
}

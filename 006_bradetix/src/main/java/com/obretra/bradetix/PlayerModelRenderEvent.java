/*
 * Cancelable Forge event carrying the player, their PlayerModelData and model location;
 * BackgroundRenderHandler posts it before drawing the Background bone and skips drawing when a
 * listener cancels it.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PlayerModelRenderEvent extends Event {
    private final Player player;
    private final PlayerModelData model;
    private final ResourceLocation location;

    public PlayerModelRenderEvent(Player player, PlayerModelData model, ResourceLocation location) {
        this.player = player;
        this.model = model;
        this.location = location;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerModelData getModel() {
        return model;
    }

    public ResourceLocation getLocation() {
        return location;
    }
}

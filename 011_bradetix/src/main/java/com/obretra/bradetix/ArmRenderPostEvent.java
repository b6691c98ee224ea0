package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.Nullable;

/**
 * Posted on the Forge game bus before a player's model arm or hand is drawn. A listener that
 * cancels it stops the drawing; a texture it sets is drawn instead of the model's own.
 */
@Cancelable
public class ArmRenderPostEvent extends Event {
    private final Player player;
    private final AnimatedEntity entity;
    private final String modelName;
    @Nullable
    private ResourceLocation texture;

    public ArmRenderPostEvent(Player player, AnimatedEntity entity, String modelName) {
        this.player = player;
        this.entity = entity;
        this.modelName = modelName;
    }

    public Player getPlayer() {
        return this.player;
    }

    public AnimatedEntity getEntity() {
        return this.entity;
    }

    public String getModelName() {
        return this.modelName;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return this.texture;
    }

    public void setTexture(@Nullable ResourceLocation texture) {
        this.texture = texture;
    }
}

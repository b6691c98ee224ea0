package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * A player's model as drawn: the player, the model's main part, the texture, and the animation a
 * preview plays. It is cached by model (ModelCaches), and the render event hands it to listeners.
 */
public class PlayerModelData implements AnimatableModel {
    private final AnimationDataRegistry factory = new AnimationDataHolder(this);
    private Player player;
    private ResourceLocation mainPath;
    private ResourceLocation texture;
    private String animation = "";

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public ResourceLocation getMainPath() {
        return mainPath;
    }

    public void setMainPath(ResourceLocation mainPath) {
        this.mainPath = mainPath;
    }

    public ResourceLocation getTextureLocation() {
        return texture;
    }

    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
    }

    public boolean isPlaying(String animation) {
        return this.animation.equals(animation);
    }

    public void play(String animation) {
        this.animation = animation;
    }

    /**
     * No animation controllers are registered: none exists for this model.
     */
    @Override
    public void registerControllers(ParamContext paramContext) {
    }

    @Override
    public AnimationDataRegistry getFactory() {
        return factory;
    }
}

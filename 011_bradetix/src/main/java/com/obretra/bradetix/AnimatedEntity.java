package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.client.player.AbstractClientPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The player a model controller animates (PlayerModelController): the player, the model and texture
 * it shows ("default" until one is set), and whether it is drawn in first person too.
 */
public class AnimatedEntity implements Animatable<AnimatedEntity> {
    private final AbstractClientPlayer player;
    private final boolean renderFirstPerson;
    private String modelId = "default";
    private String textureId = "default";

    public AnimatedEntity(AbstractClientPlayer player, boolean renderFirstPerson) {
        this.player = player;
        this.renderFirstPerson = renderFirstPerson;
    }

    public AbstractClientPlayer getPlayer() {
        return this.player;
    }

    public AbstractClientPlayer getEntity() {
        return this.player;
    }

    public boolean isRenderFirstPerson() {
        return this.renderFirstPerson;
    }

    public String getModelId() {
        return this.modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getTextureId() {
        return this.textureId;
    }

    public void setTextureId(String textureId) {
        this.textureId = textureId;
    }

    /**
     * The key the client's models are registered under: the model's id.
     */
    public String getRegistryKey() {
        return this.modelId;
    }

    /**
     * The player's size as the model scales it: the player's own size until a model says otherwise.
     */
    public float getWidthScale() {
        return 1.0F;
    }

    public float getHeightScale() {
        return 1.0F;
    }

    public float getScale() {
        return getHeightScale();
    }

    /**
     * The model node the player is drawn at; none until the model runtime poses one.
     */
    @Nullable
    public ModelNode getNode() {
        return null;
    }

    @Override
    @NotNull
    public Optional<AnimatedEntity> getAnimatable() {
        return Optional.of(this);
    }
}

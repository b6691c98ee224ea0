package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Animation state of a living entity drawn with a model pack's own model (a player's model): the
 * pack's model, its animations and its skin texture, which the player renderer draws.
 */
public abstract class ActionEvent<TEntity extends LivingEntity> extends AbstractYsmEntityRenderer<TEntity> {
    private ModelData model;

    private List<RenderPart> renderParts = new ArrayList<>();

    protected ActionEvent(TEntity entity, boolean track) {
        super(entity, track);
    }

    @Override
    protected void bindRequest(ModelData data) {
        super.bindRequest(data);
        this.model = data;
    }

    @Override
    protected void clearAnimation() {
        super.clearAnimation();
        this.model = null;
    }

    @Override
    protected ModelPart createRenderState() {
        return this.model.getModel();
    }

    @Override
    @Nullable
    public AnimationClip findModelPart(String name) {
        return this.model == null ? null : this.model.getAnimations().get(name);
    }

    @Override
    public boolean shouldAnimate() {
        return super.shouldAnimate() && getPendingRequest() != null && getPendingRequest().isValid();
    }

    public List<RenderPart> getRenderParts() {
        return renderParts;
    }

    public void setRenderParts(List<RenderPart> renderParts) {
        this.renderParts = renderParts;
    }

    @Nullable
    public ModelDisplayConfig<?> getDisplayConfig(float partialTick) {
        return getRenderState(partialTick);
    }

    /**
     * The model's skin texture; the missing-texture location until it is registered.
     */
    @NotNull
    public ResourceLocation getTexture() {
        PendingRequest request = getPendingRequest();
        if (request instanceof ActionEvent<?>.Delegate && ((ActionEvent<?>.Delegate) request).textureRef != null) {
            return ((ActionEvent<?>.Delegate) request).textureRef.getLocation().orElseGet(MissingTextureAtlasSprite::getLocation);
        }
        return MissingTextureAtlasSprite.getLocation();
    }

    @Override
    @NotNull
    public ResourceLocation getModelLocation() {
        return getTexture();
    }

    /**
     * Index of the skin texture among the model's textures.
     */
    public int getTextureIndex() {
        return 0;
    }

    /**
     * Whether the layers (held items, head item, parrots) are drawn before the model.
     */
    public boolean isLayersFirst() {
        return false;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public float getHeight() {
        return 1.0f;
    }

    @Override
    @NotNull
    protected PendingRequest createRequest(ModelData data, boolean forceResetAnimation) {
        return new Delegate(data, forceResetAnimation, true, true, 600);
    }

    /**
     * A request for a model pack that registers the pack's skin texture with the texture cache
     * (at once or on a later tick, kept for the given ticks once unused); it is valid once the
     * texture is registered.
     */
    public class Delegate extends PendingRequest {
        private final TextureReference textureRef;
        private final boolean keepAnimation;

        public Delegate(ModelData data, boolean forceResetAnimation, boolean instant, boolean keepAnimation, int lifetime) {
            super(data, forceResetAnimation);
            this.textureRef = data.getTextures().isEmpty() ? null : TextureCache.getOrCreate(data.getTextures().get(0), instant, lifetime);
            this.keepAnimation = keepAnimation;
        }

        @Override
        public boolean isValid() {
            return this.textureRef != null && this.textureRef.getLocation().isPresent();
        }
    }
}

package com.obretra.bradetix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * A model controller: the animation capability of one animatable on the client. It holds the
 * animatable with the model and texture it shows, the layer that draws it, the animation it plays
 * (set by the keys, the roulette and the screens) and the expression layers the synced expressions
 * run on. The frame's model (getModel) exists once the client has the model loaded (isRegistered).
 */
public abstract class AbstractModelController<E extends AnimatedEntity, L extends ResourceResolver<E>>
        implements AnimationCapability, CycleLogger {
    protected final L layer;
    protected final E animatedEntity;
    /**
     * The same animatable, as the first-person cache reads it.
     */
    protected final E player;
    protected final boolean mainHand;
    /**
     * The animation the model plays, by name, until another is played or the state is reset.
     */
    @Nullable
    protected String animation;
    /**
     * The player's animation handler of the built runtime (007's PlayerVariableData), whose layers
     * run the synced expressions on the player.
     */
    private final PlayerVariableData animator;

    protected AbstractModelController(L layer, E animatedEntity, boolean mainHand) {
        this.layer = layer;
        this.animatedEntity = animatedEntity;
        this.player = animatedEntity;
        this.mainHand = mainHand;
        this.animator = new PlayerVariableData(animatedEntity.getPlayer());
    }

    public abstract AnimationLayer getDebugLayer();

    public abstract boolean isRegistered();

    public abstract float getWidthScale();

    public abstract float getHeightScale();

    protected void resetState() {
        this.animation = null;
    }

    public boolean shouldRenderModel() {
        return true;
    }

    public boolean isPreview() {
        return false;
    }

    /**
     * The model of the animatable in the frame at tick: scaled, mirrored for the off hand, with
     * the frame's head angles; none while the client has not loaded the model.
     */
    @Nullable
    protected ModelAttachment<E> getModelAt(float tick) {
        if (!isRegistered()) {
            return null;
        }
        AbstractClientPlayer entity = this.animatedEntity.getPlayer();
        ModelPartData frame = new ModelPartData();
        frame.headPitch = entity.getXRot();
        frame.headYaw = entity.yHeadRot;
        frame.bodyYaw = entity.yBodyRot;
        frame.netHeadYaw = entity.yHeadRot - entity.yBodyRot;
        frame.ageInTicks = entity.tickCount + tick;
        return new ModelAttachment<>(this.animatedEntity, getWidthScale(), getHeightScale(), getWidthScale(), !this.mainHand, List.of(frame));
    }

    /**
     * The layer the model is drawn with, which holds the bone layout of the model drawn now.
     */
    public L getModelData() {
        return this.layer;
    }

    public ModelAttachment<E> getModel(float f) {
        return getModelAt(f);
    }

    public ModelAttachment<E> getModelAtTick(float f) {
        return getModelAt(f);
    }

    public ModelAttachment<E> getBaseModel() {
        return getModelAt(0.0F);
    }

    /**
     * Plays the transition animation of the roulette; the roulette is at its next stage from the
     * next client tick (the stage a key press reads stays the same until it is handled).
     */
    @Override
    public void applyRouletteTransition(String transition) {
        play(transition);
        Minecraft.getInstance().tell(AnimationRouletteHandler::advanceCycle);
    }

    @Override
    public void playAnimation(String name) {
        play(name);
    }

    @Override
    public void play(String name) {
        this.animation = name;
    }

    /**
     * The attack of the roulette's stage is played under its tag.
     */
    @Override
    public void log(String tag) {
        playAnimation(tag);
    }

    @Override
    public boolean isModelActive() {
        return shouldRenderModel();
    }

    @Override
    public String getCurrentModel() {
        return getModelId();
    }

    @Override
    public AnimatedEntity getAnimatedEntity() {
        return this.animatedEntity;
    }

    @Override
    public boolean hasCustomModel() {
        return !"default".equals(getModelId());
    }

    @Override
    public ResourceLocation getDefaultModel() {
        return ModelLookup.findTexture("default", "default").orElse(MissingTextureAtlasSprite.m_118071_());
    }

    @Override
    public boolean hasCustomTexture() {
        return ModelLookup.findTexture(getModelId(), this.animatedEntity.getTextureId()).isPresent();
    }

    @Override
    public ResourceLocation getCustomTexture() {
        return this.layer.getTexture(this.animatedEntity);
    }

    /**
     * The data of the model shown now, as the client has it loaded (none before).
     */
    @Override
    public IModelCache getModelCache() {
        return () -> ModelLookup.findModel(getModelId()).orElse(null);
    }

    @Override
    public RenderLayerManager<?> getLayer() {
        return this.animator.getRenderLayers();
    }
}

/*
 * Renders a player's model as an item layer that shows or hides itself from the render context and
 * fills a per-frame cache with left and right shoulder matrices. It also tracks a named animation
 * in three fields that `resetState` puts back to "idle". `applyPlayerUpdate` loads the "sync"
 * evaluator group, and `applySyncValues` later evaluates it against a float array to choose and
 * play an animation. On the local side, a forced idle update ends the tracked animation and may
 * send an empty animation packet.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractParrotRenderer extends AvatarItemLayer<Player>
        implements OptionalValueSource {

    protected final boolean isLocal;
    protected boolean hasAnimation = false;
    protected String animationName2 = "idle";
    protected boolean animationChanged = false;
    private List<MolangEvaluator> syncValues = null;

    public AbstractParrotRenderer(Player player, boolean isLocal, boolean retry) {
        super(player, retry);
        this.isLocal = isLocal;
        // Only a `LocalPlayer` is marked force-visible here; the `isLocal` flag does not affect
        // this.
        if (player instanceof LocalPlayer) {
            this.markForceVisible();
        }
    }

    @Override
    protected void initAnimations() {
        this.getModelBundle().getResourceManager().getInitializer().accept(this);
    }

    @Override
    public boolean canRender(RenderContext context) {
        // The order of checks matters: a forced context wins over every later rule, including
        // hidden, invisible and spectator.
        if (context.isForced()) {
            return true;
        }
        if (context.isHidden() || context.isInvisible() || context.isSpectator()) {
            return false;
        }
        // The player's own model is hidden in first person, but only when this renderer is local.
        if (context.isSelf() && isLocal && Minecraft.getInstance().options.getCameraType() == CameraType.FIRST_PERSON) {
            return false;
        }
        // Other players' models need a third-person context; for example, a context that is
        // neither self nor third-person returns false.
        if (!context.isSelf() && !context.isThirdPerson()) {
            return false;
        }
        return true;
    }

    /** A player's state as its animations read it (the base class's player state sync). */
    @Override
    protected PlayerStateSync createRenderState(Player player) {
        return new PlayerStateSync(player, false);
    }

    @Override
    protected HeadPose createHeadPose() {
        return new RenderTransform();
    }

    @Override
    protected void fillRenderCache(EntityRenderState p, RenderContext context, RenderInstanceData renderState) {
        super.fillRenderCache(p, context, renderState);
        // This cast holds only because createRenderCache returns createHeadPose(), which builds
        // a RenderTransform. Keep the two in step.
        RenderTransform renderTransform = (RenderTransform) renderState;
        AvatarRenderState playerRenderState = (AvatarRenderState) p;
        // `enabled` mirrors `updateTexture`, which here simply returns `isLocal`.
        renderTransform.enabled = updateTexture();
        final PoseStack stack = new PoseStack();
        // Each shoulder matrix is computed only while a parrot sits on that shoulder, and is null
        // otherwise. The right shoulder's result is stored in `normalMatrix`, and both calls share
        // one `PoseStack`.
        renderTransform.transform = playerRenderState.parrotOnLeftShoulder != null ? PoseTransforms.computeMatrix(stack,
                this.getActiveRenderData().getLeftShoulderTransforms()) : null;
        renderTransform.normalMatrix = playerRenderState.parrotOnRightShoulder != null ? PoseTransforms.computeMatrix(stack,
                this.getActiveRenderData().getRightShoulderTransforms()) : null;
    }

    @Nullable
    @Override
    public MolangStructure getOptionalValue() {
        return null;
    }

    public boolean updateTexture() {
        return this.isLocal;
    }

    @Override
    protected void applyPlayerUpdate(ModelResourceBundle variables) {
        super.applyPlayerUpdate(variables);
        // A raw cast takes the "sync" evaluator group from the newly loaded bundle for later use
        // by `applySyncValues`.
        this.syncValues = (List) variables.getLoader().getEvaluatorGroups().get("sync");
    }

    @Override
    protected void resetAnimation() {
        super.resetAnimation();
        // With the group cleared, `applySyncValues` does nothing until the next player update
        // loads it again.
        this.syncValues = null;
    }

    @Override
    protected void resetState() {
        super.resetState();
        this.hasAnimation = false;
        this.animationName2 = "idle";
        this.animationChanged = false;
    }

    /**
     * An unknown name only clears `hasAnimation`, keeping the previous name and leaving the
     * changed flag as it was.
     */
    public void playAnimation(String animationName) {
        if (this.findAnimation(animationName) != null) {
            this.animationName2 = animationName;
            this.hasAnimation = true;
            this.animationChanged = true;
        } else {
            this.hasAnimation = false;
        }
    }

    public void clearAnimationChanged() {
        this.animationChanged = false;
    }

    public boolean hasAnimation() {
        return hasAnimation;
    }

    public boolean isAnimationChanged() {
        return animationChanged;
    }

    public String getPlayedAnimationName() {
        return animationName2;
    }

    public void clearAnimation() {
        this.hasAnimation = false;
    }

    @Override
    protected void applyAnimation(float time, boolean forced) {
        super.applyAnimation(time, forced);
        // Runs after super so the layer manager gets the value on every applied frame. It is null
        // unless a subclass overrides getOptionalValue.
        this.getLayerManager().setOptionalValue(this.getOptionalValue());
    }

    @Override
    protected void updateIdleState(float time, boolean forced) {
        super.updateIdleState(time, forced);
        // All four conditions must hold: a local renderer, a forced update, a tracked animation,
        // and the default channel back at IDLE.
        if (!this.isLocal || !forced || !this.hasAnimation()
                || this.getState(AnimationChannel.DEFAULT) != AnimationStatus.IDLE) {
            return;
        }
        this.clearAnimation();
        // The empty packet is sent only when `AnimationConfig` is enabled, but the local animation
        // is cleared either way.
        if (AnimationConfig.isEnabled()) {
            AnimationConfig.send(ModelAnimationPacket.empty());
        }
    }

    public void applySyncValues(FloatArrayList array) {
        if (syncValues != null) {
            // The evaluated sync values yield an animation name, which is passed to the base
            // class's four-argument `playAnimation`, not to the one-argument method above.
            playAnimation(PlayerUpdateFactory.evaluate(syncValues, array), true, false, null);
        }
    }

    @Override
    protected RenderInstanceData createRenderCache() {
        return createHeadPose();
    }

}

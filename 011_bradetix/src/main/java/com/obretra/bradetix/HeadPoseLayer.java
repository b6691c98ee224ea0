/*
 * Resolves model data, bones and textures for animated players through ModelLookup, falling back
 * to the default model and the missing-texture sprite. shouldRenderLayer poses the head only when
 * four conditions hold: Minecraft.m_91087_().m_91104_() is false, the attachment has exactly one
 * child, that child is a ModelPartData, and the entity has a player. Otherwise it defers entirely
 * to the superclass. applyHeadPose rotates bones, applies debug poses chosen by
 * DebugAnimationKeyHandler.pressCount, and for the local player writes the shared static
 * localHeadOffset.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HeadPoseLayer extends ResourceResolver<AnimatedEntity> {
    /**
     * Written only for the local player. It defaults to 24 and is then replaced by a head or
     * view-locator pivot Y times the model scale. Because it is static, it keeps the value from
     * the most recent call.
     */
    public static float localHeadOffset;

    @Override
    public ModelData lookupModel(String modelId) {
        // The default model's data is fetched on every call, because orElse takes a value rather
        // than a supplier.
        return ModelLookup.findModel(modelId).map(info -> info.getModelData()).orElse(ModelLookup.getDefaultModel().getModelData());
    }

    @Nullable
    @Override
    public ModelInfo2 findBone(String boneName, AnimatedEntity animatable) {
        // Returns null, not an empty Optional, when the model has no bone of that name.
        return ModelLookup.findBone(animatable.getModelId(), boneName).orElse(null);
    }

    @Override
    public String getKey(AnimatedEntity animatable) {
        // The model id alone is the key, so entities sharing a model id share a key.
        return animatable.getModelId();
    }

    @NotNull
    @Override
    public ResourceLocation getTexture(AnimatedEntity animatable) {
        // Unknown model or texture ids fall back to the missing-texture sprite location, which
        // keeps the @NotNull contract.
        return ModelLookup.findTexture(animatable.getModelId(), animatable.getTextureId()).orElse(MissingTextureAtlasSprite.m_118071_());
    }

    public boolean shouldRenderLayer(AnimatedEntity animatedPlayer, AnimationInput<?> animationInput, @NotNull ModelAttachment<AnimatedEntity> modelAttachment) {
        List children = modelAttachment.getChildren();
        if (!Minecraft.m_91087_().m_91104_() && children.size() == 1 && children.get(0) instanceof ModelPartData && animatedPlayer.getPlayer() != null) {
            AbstractClientPlayer player = animatedPlayer.getPlayer();
            ModelPartData modelPartData = (ModelPartData) children.get(0);
            // The superclass is asked before posing, so applyHeadPose knows whether to touch
            // bones. Its answer is returned unchanged.
            boolean shouldRenderLayer = super.shouldRenderLayer(animatedPlayer, animationInput, modelAttachment);
            applyHeadPose(modelAttachment, modelPartData, player, shouldRenderLayer);
            return shouldRenderLayer;
        }
        return super.shouldRenderLayer(animatedPlayer, animationInput, modelAttachment);
    }

    @Override
    public boolean isEnabled() {
        return ModelRenderer.isAvailable();
    }

    @Deprecated
    private void applyHeadPose(ModelAttachment<AnimatedEntity> modelAttachment, ModelPartData modelPartData, Player player, boolean shouldRenderLayer) {
        // Looked up by name on the current model. It may be null, so every use below is guarded.
        BoneTransform head = getBone("Head");
        boolean localPlayer = player instanceof LocalPlayer;
        if (shouldRenderLayer) {
            if (localPlayer) {
                // Default offset for the local player, kept when the model has no Head bone.
                localHeadOffset = 24.0f;
            }
            if (head != null) {
                // headPitch and headYaw are treated as degrees and added on top of the current
                // rotation. For example, a pitch of 90 adds about 1.571 radians.
                head.setRotX(head.getRotX() + ((float) Math.toRadians((double) modelPartData.headPitch)));
                head.setRotY(head.getRotY() + ((float) Math.toRadians((double) modelPartData.headYaw)));
                if (localPlayer) {
                    // Replaces the default with the scaled head pivot. For example, a pivot of 20
                    // at scale 1.2 gives 24.
                    localHeadOffset = head.getPivotY() * modelAttachment.getModel().getScale();
                }
            }
            // Debug poses selected through the key handler
            if (DebugAnimationKeyHandler.pressCount == 1) {
                BoneTransform root = getBone("Root");

                if (root != null) {
                    root.setRotX((float) Math.toRadians(90.0d));
                }
                if (head != null) {
                    // In this pose the raw pitch is added without any degree conversion, and yaw
                    // becomes a Y position.
                    head.setRotX(head.getRotX() + modelPartData.headPitch);
                    head.setPositionY(modelPartData.headYaw);
                }
                // Modes 1 to 4 all return early, so the layout step at the end (view locator and
                // first-person head) is skipped for them.
                return;
            } else if (DebugAnimationKeyHandler.pressCount == 2) {
                BoneTransform root = getBone("Root");
                if (root != null) {
                    // Pitch is divided by 3, so a pitch of 30 gives an X offset of 10.
                    root.setOffsetX(modelPartData.headPitch / 3.0f);
                    root.setOffsetY(modelPartData.headYaw);
                    return;
                }
                return;
            } else if (DebugAnimationKeyHandler.pressCount == 3) {
                BoneTransform root = getBone("Root");
                if (root != null) {
                    root.setOffsetX(0.5f);
                    root.setOffsetY(3.0f);
                    return;
                }
                return;
            } else if (DebugAnimationKeyHandler.pressCount == 4) {
                BoneTransform root = getBone("Root");
                if (root != null) {
                    root.setScale(0.01f);
                    return;
                }
                return;
            } else if (DebugAnimationKeyHandler.pressCount == 5 && head != null) {
                head.setPositionX(modelPartData.headPitch);
                head.setPositionY(modelPartData.headYaw);
            }
        }
        // Reached when the layer is not rendered or when pressCount is not 1 to 4.
        PlayerModelLayout layout = getLayout();
        if (localPlayer && layout != null) {
            if (layout.getViewLocator() != null) {
                // The view locator's scaled pivot overrides any offset set above.
                localHeadOffset = layout.getViewLocator().getPivotY() * modelAttachment.getModel().getScale();
            }
            // The all-head bone is handed to FirstPersonCompat only when it reports being loaded.
            if (FirstPersonCompat.isLoaded() && layout.getAllHead() != null) {
                FirstPersonCompat.applyRenderingState(layout.getAllHead());
            }
        }
    }

    @Override
    public @Nullable BoneTransform getBone(String boneName) {
        // Resolves against whichever model getCurrentModel() returns at call time.
        return getCurrentModel().getBone(boneName);
    }

    @Override
    public @Nullable ModelNode getNode(AnimatedEntity animatable) {
        return animatable.getNode();
    }
}

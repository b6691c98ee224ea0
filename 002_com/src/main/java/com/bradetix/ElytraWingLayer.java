/*
 * Draws elytra wings on a humanoid, turned by the chest rotation in the pose argument and skipped
 * when that rotation is absent. Adult and baby models are baked once; each render picks one by the
 * baby flag, looks up an optional skin texture, and hands both to the shared equipment renderer
 * under a temporary transform.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.equipment.ElytraModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

import org.jspecify.annotations.Nullable;

public class ElytraWingLayer implements LayerRenderer<HumanoidRenderState, HeadPose>
{
    private final ElytraModel elytraModel;
    private final ElytraModel babyElytraModel;
    private final EquipmentLayerRenderer equipmentRenderer;

    /**
     * Both models are baked here once per layer instance, so render only chooses between them.
     */
    public ElytraWingLayer(EntityRendererProvider.Context context)
    {
        this.elytraModel = new ElytraModel(context.getModelSet().bakeLayer(ModelLayers.ELYTRA));
        this.babyElytraModel = new ElytraModel(context.getModelSet().bakeLayer(ModelLayers.ELYTRA_BABY));
        this.equipmentRenderer = context.getEquipmentRenderer();
    }

    @Override
    public void render(SubmitNodeCollector submitNodeCollector, PoseStack poseStack, EntityRenderContext<?> entityRenderContext, HumanoidRenderState renderState, HeadPose yawPitch)
    {
        // Without a chest rotation there is nothing to attach the wings to, so the whole layer is
        // skipped.
        if (yawPitch.chest != null)
        {
            final ItemStack chestEquip = renderState.chestEquipment;
            // Expects the chest item to carry an equippable component with an asset id; that id
            // chooses which wing layers the equipment renderer draws.
            final Equippable equippable = chestEquip.get(DataComponents.EQUIPPABLE);
            final Identifier elytraSkin = getWingTexture(renderState);
            final ElytraModel entityModel = renderState.isBaby ? babyElytraModel : elytraModel;

            // Push and pop keep the chest rotation and half turn to this draw, so later layers see
            // the original transform.
            poseStack.pushPose();
            poseStack.mulPose(yawPitch.chest);
            // Applied after the chest rotation, so the half turn is about the chest's own Z axis;
            // swapping the two calls changes the result.
            poseStack.mulPose(Axis.ZP.rotationDegrees(180.0f));
            equipmentRenderer.renderLayers(EquipmentClientInfo.LayerType.WINGS, (ResourceKey) equippable.assetId().get(), entityModel, renderState, chestEquip, poseStack, submitNodeCollector, renderState.lightCoords, elytraSkin, renderState.outlineColor, 0);
            poseStack.popPose();
        }
    }

    /**
     * Prefers the skin's elytra texture, then its cape only while the cape is shown; a non-avatar
     * state or a skin with neither gives null, which is passed on as the texture argument.
     */
    private static @Nullable Identifier getWingTexture(final HumanoidRenderState renderState)
    {
        if (renderState instanceof AvatarRenderState avatarRenderState)
        {
            PlayerSkin playerSkin = avatarRenderState.skin;
            if (playerSkin.elytra() != null)
            {
                return playerSkin.elytra().texturePath();
            }
            else if (playerSkin.cape() != null && avatarRenderState.showCape)
            {
                return playerSkin.cape().texturePath();
            }
        }
        return null;
    }
}

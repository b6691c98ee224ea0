package com.obretra.bradetix;

import com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.bus.api.SubscribeEvent;

import software.bernie.geckolib.cache.object.GeoBone;

public class ArmRenderHandler {
    @SubscribeEvent
    public void onRenderPlayerArm(RenderPlayerArmEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }

        if (ConfigHolder2.disableVanillaArm.get()) {
            return;
        }

        if (ConfigHolder2.disableVanillaHand.get()) {
            return;
        }

        LocalPlayer localPlayer = event.getLocalPlayer();
        if (localPlayer == null) {
            return;
        }

        // The event is canceled before the player data lookup. If there is no data, no model data,
        // or the part is hidden for that arm, no arm is drawn at all.
        event.setCanceled(true);

        PlayerVariableData.find(localPlayer).ifPresent(data -> {
            HumanoidArm arm = event.getArm();
            AttachmentSet modelData = data.getModelData();
            if (modelData == null) return;
            if (!isPartVisible(arm, modelData.getModelPart().getRenderPart())) return;
            PoseStack stack = event.getStack();
            boolean useOldHandRender = event.isUseOldHandRender();
            GeoBone bone = event.getBone();
            MultiBufferSource currentBuffer = event.getCurrentBuffer();
            float gameTimeDeltaPartialTick = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
            FirstPersonArmRenderer renderer = ClientRenderHooks.getBlockRenderers();
            // The X offsets are mirrored per arm. The first translate is in sixteenths: 0.0625 =
            // 1/16 and 0.125 = 2/16.
            if (arm == HumanoidArm.LEFT) {
                stack.translate(-0.0625F, 0.125F, 0.0F);
                stack.translate(-0.275, 0.0625, 0.0);
            } else {
                stack.translate(0.0625F, 0.125F, 0.0F);
                stack.translate(0.275, 0.0625, 0.0);
            }
            if (useOldHandRender) {
                // Bone pivots are in model pixels, so dividing by 16 gives blocks. For example,
                // pivot Y 10 gives (10 - 2) / 16 = 0.5.
                stack.translate((bone.getPivotX() - 1.0F) / 16.0F, (bone.getPivotY() - 2.0F) / 16.0F, (bone.getPivotZ()) / 16.0F);
            } else {
                stack.translate(bone.getPivotX() / 16.0F, (bone.getPivotY() + 7.0F) / 16.0F, (bone.getPivotZ()) / 16.0F);
                // Together these two 180° turns equal one 180° turn about X, which negates Y and
                // Z.
                stack.mulPose(Axis.YP.rotationDegrees(180));
                stack.mulPose(Axis.ZP.rotationDegrees(180));
            }
            renderer.render(localPlayer, modelData, data, arm, stack, currentBuffer, event.getPackedLightIn(), gameTimeDeltaPartialTick);
        });
    }

    /**
     * Any arm other than LEFT reads the right-side flag.
     */
    private boolean isPartVisible(HumanoidArm arm, ModelPart part) {
        if (arm == HumanoidArm.LEFT) {
            return part.leftVisible;
        } else {
            return part.rightVisible;
        }
    }
}

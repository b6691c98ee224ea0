/*
 * Draws the local player's first-person arm with the mod's own model instead of the vanilla arm.
 * It returns early, leaving vanilla rendering in place, when the mod is unavailable, when either
 * client option disables it, when the player is not the local player, or when its model data is
 * missing or not ready.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderArmEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ArmRenderHandler {

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        if (!BradeTix.isAvailable()) return;
        if (ClientConfig.armRenderDisabled.get()) return;
        if (ClientConfig.firstPersonModelDisabled.get()) return;

        if (!(event.getPlayer() instanceof LocalPlayer localPlayer)) return;

        PlayerModelData.fromPlayer(localPlayer).ifPresent(modelData -> {
            if (!modelData.isReady()) return;

            HumanoidArm arm = event.getArm();
            PoseStack poseStack = event.getPoseStack();
            float partialTick = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
            RenderLayerEvents.getInstance().renderArm(
                    event.getSubmitNodeCollector(),
                    localPlayer, modelData, arm, poseStack,
                    event.getPackedLight(), partialTick);

            // Cancelling only after the custom render has been submitted keeps the vanilla arm as
            // the fallback for every early return above.
            event.setCanceled(true);
        });
    }
}

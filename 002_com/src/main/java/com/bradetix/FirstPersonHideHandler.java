/*
 * Intercepts each client player render before it runs and can swap the vanilla player drawing for
 * the model render. The vanilla AvatarRenderState is the key for looking up the cached
 * EntityRenderContext. If no context is cached, or its renderer is not a RenderTransform, the
 * event is left alone and vanilla rendering goes ahead. Otherwise the conditions below decide
 * whether the event is cancelled and the model is drawn through RenderLayerEvents instead.
 */
package com.bradetix;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class FirstPersonHideHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre<AbstractClientPlayer> event) {
        if (!BradeTix.isAvailable()) return;

        AvatarRenderState vanillaState = event.getRenderState();
        EntityRenderContext entityState = EntityRenderDataCache.getRenderState(vanillaState);
        if (entityState == null) return;
        if (!(entityState.getRenderer() instanceof RenderTransform state)) return;

        RenderContext renderContext = entityState.getPose();
        // Any of these replaces the vanilla player render with the model render
        boolean modelActive = !state.enabled
                || Minecraft.getInstance().options.getCameraType() != CameraType.FIRST_PERSON
                || renderContext.isHidden()
                || !renderContext.isVisible()
                || renderContext.isSneaking()
                || RealCameraCompat.isRealCameraActive()
                || ClientConfig.hideInFirstPerson.get();

        // Only the enabled, first-person, visible, unhidden, standing case with no real-camera mod
        // and no hide setting keeps the vanilla render.
        if (!modelActive) return;

        // Cancelling stops the vanilla player from also being drawn under the model.
        event.setCanceled(true);
        // Passes the event's own pose stack and node collector so the model goes into the same
        // frame at the player's place, together with the current camera render state.
        RenderLayerEvents.getInstance().render(vanillaState, entityState, event.getPoseStack(),
                event.getSubmitNodeCollector(),
                Minecraft.getInstance().gameRenderer.getGameRenderState().levelRenderState.cameraRenderState);
    }
}

/*
 * Registers, on the client only, a picture-in-picture renderer for ModelRenderState with NeoForge.
 */
package com.bradetix;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterPictureInPictureRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class PictureInPictureRegistrar {
    @SubscribeEvent
    public static void onRegisterPictureInPicture(RegisterPictureInPictureRenderersEvent event) {
        // Each time the factory runs it reads the client singleton and builds a
        // ModelPreviewRenderer from the given buffer source plus that client's block model
        // resolver and entity and block entity render dispatchers.
        event.register(ModelRenderState.class, bufferSource -> {
            Minecraft client = Minecraft.getInstance();
            return new ModelPreviewRenderer(bufferSource, client.getBlockModelResolver(),
                    client.getEntityRenderDispatcher(), client.getBlockEntityRenderDispatcher());
        });
    }
}

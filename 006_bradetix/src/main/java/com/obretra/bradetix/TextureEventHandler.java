/*
 * Client-only listener on the mod event bus that starts model loading once an atlas finishes
 * stitching. Only the atlas matching ATLAS_LOCATION triggers it, and any other atlas is ignored.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT}, modid = "yes_steve_model", bus =
        Mod.EventBusSubscriber.Bus.MOD)
public class TextureEventHandler {
    public static final ResourceLocation ATLAS_LOCATION =
            new ResourceLocation("textures/atlas/blocks.png");

    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Post post) {
        if (ATLAS_LOCATION.equals(post.getAtlas().m_118330_())) {
            // loadDefaultModels is called before any name in ModelLoader.modelNames is handed to
            // loadModelAsync.
            ModelLoader.loadDefaultModels();
            ModelLoader.modelNames.forEach(ModelFilePacket::loadModelAsync);
        }
    }
}

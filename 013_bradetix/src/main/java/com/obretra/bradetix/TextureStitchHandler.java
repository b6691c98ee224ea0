/*
 * On the client, after the blocks atlas has been stitched, models are reloaded through
 * ModelLoader, and then the model file for each id in ModelLoader.modelIds is loaded.
 */
package com.obretra.bradetix;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class TextureStitchHandler {

    public static final ResourceLocation blocksAtlas = new ResourceLocation("textures/atlas/blocks.png");

    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Post event) {
        // Post fires once for each atlas, and this check limits the reload to the blocks atlas.
        if (blocksAtlas.equals(event.getMap().func_229223_g_())) {
            ModelLoader.reload();
            ModelLoader.modelIds.forEach(ModelFilePacket::loadModelFile);
        }
    }
}

/*
 * Replaces the built-in steve or alex skin with the player's own skin when a player model renders.
 * The client-side handler receives each PlayerModelRenderEvent and checks the event's location.
 * For a ClientPlayerEntity it fills the event's PlayerModelData with the player, a derived
 * location and a texture. The texture is taken from the profile's SKIN entry when that entry
 * exists, and otherwise from the matching built-in texture.
 */
package com.obretra.bradetix;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT}, modid = "yes_steve_model")
public class DefaultSkinHandler {
    private static final ResourceLocation STEVE_TEXTURE = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation ALEX_TEXTURE = new ResourceLocation("textures/entity/alex.png");
    private static final String STEVE_ID = "steve";
    private static final String ALEX_ID = "alex";

    @SubscribeEvent
    public static void onPlayerModelRender(PlayerModelRenderEvent event) {
        PlayerEntity player = event.getPlayer();
        PlayerModelData model = event.getModel();
        // Both conditions must hold; any other location, or a player that is not a
        // ClientPlayerEntity, leaves the model data untouched.
        if (isDefaultSkin(event.getLocation()) && (player instanceof ClientPlayerEntity)) {
            ClientPlayerEntity clientPlayerEntity = (ClientPlayerEntity) player;
            model.setPlayer(player);
            model.setLocation(ResourcePaths.mainPath(event.getLocation()));
            Minecraft minecraft = Minecraft.func_71410_x();
            Map profileTextures = minecraft.func_152342_ad().func_152788_a(clientPlayerEntity.func_146103_bH());
            ResourceLocation defaultSkinFor;
            if (profileTextures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                defaultSkinFor = minecraft.func_152342_ad().func_152792_a((MinecraftProfileTexture) profileTextures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
            } else {
                // The profile map has no SKIN entry, so fall back by name to the matching built-in
                // texture.
                defaultSkinFor = defaultSkinFor(event.getLocation());
            }
            model.setTexture(defaultSkinFor);
        }
    }

    private static boolean isDefaultSkin(ResourceLocation resourceLocation) {
        return resourceLocation.func_110623_a().equals(STEVE_ID) || resourceLocation.func_110623_a().equals(ALEX_ID);
    }

    // Only "steve" maps to STEVE_TEXTURE; every other value maps to ALEX_TEXTURE, so this relies
    // on callers checking isDefaultSkin first.
    private static ResourceLocation defaultSkinFor(ResourceLocation resourceLocation) {
        return resourceLocation.func_110623_a().equals(STEVE_ID) ? STEVE_TEXTURE : ALEX_TEXTURE;
    }
}

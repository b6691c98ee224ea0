/*
 * Client-only Forge event handler for player-model rendering. When the event location matches
 * "steve" or "alex" and the player is an AbstractClientPlayer, it binds the model data to that
 * player and a main path. It then gives the model the player's own skin texture, or the vanilla
 * Steve or Alex texture when the player's texture map has no SKIN entry.
 */
package com.obretra.bradetix;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered only for the client distribution, so these client-side classes are never subscribed
 * on a dedicated server.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class SkinTextureEventHandler {

    // 默认皮肤纹理
    private static final ResourceLocation steveTexture = new ResourceLocation("textures/entity/steve.png");

    /**
     * Fallback textures, chosen by defaultSkinFor when the player has no SKIN texture.
     */
    private static final ResourceLocation alexTexture = new ResourceLocation("textures/entity/alex.png");

    private static final String steveName = "steve";

    private static final String alexName = "alex";

    /**
     * onPlayerRender 为默认皮肤模型设置玩家自己的皮肤纹理
     *
     * @param event 事件
     */
    @SubscribeEvent
    public static void onPlayerRender(PlayerModelRenderEvent event) {

        // 获取玩家对象
        Player player = event.getPlayer();

        // 获取模型数据对象
        PlayerModelData playerData = event.getModel();

        // 判断路径是否为默认皮肤名称，并且玩家对象是AbstractClientPlayer类型
        if (isDefaultSkinName(event.getLocation())) {
            // Other player types leave the model data untouched, because the texture lookup below
            // needs the AbstractClientPlayer instance.
            if (player instanceof AbstractClientPlayer playerRenderer) {
                // 设置模型数据的玩家和路径
                playerData.setPlayer(player);
                playerData.setMainPath(ResourcePaths.toMainPath(event.getLocation()));
                Minecraft minecraft = Minecraft.m_91087_();
                // Fetches this player's texture map keyed by texture type. Only its SKIN entry is
                // used, and it is turned into a texture location by the second call on the same
                // object below.
                Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = minecraft.m_91109_().m_118815_(playerRenderer.m_36316_());
                ResourceLocation texturePath;
                // Without a SKIN entry the fallback follows the location: "steve" gives the Steve
                // texture and anything else gives Alex.
                if (textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                    texturePath = minecraft.m_91109_().m_118825_(textures
                            .get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
                } else {
                    texturePath = defaultSkinFor(event.getLocation());
                }

                playerData.setTexture(texturePath);
            }
        }
    }

    private static boolean isDefaultSkinName(ResourceLocation location) {
        // The comparison is exact and case-sensitive and uses the same accessor as defaultSkinFor,
        // so both methods agree on which locations count.
        return location.m_135815_().equals(steveName) || location.m_135815_().equals(alexName);
    }

    /**
     * 根据路径返回对应的默认皮肤纹理
     *
     * @return {@link ResourceLocation }
     */
    private static ResourceLocation defaultSkinFor(ResourceLocation location) {
        // Any value other than "steve" maps to Alex. Callers reach this only after
        // isDefaultSkinName passed, so that value is "alex".
        return location.m_135815_().equals(steveName) ? steveTexture : alexTexture;
    }
}

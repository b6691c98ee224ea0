// Stand-in for the game's skin manager: no skins are downloaded here, so a profile gets the default skin its id picks
// (Steve or Alex).
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public PlayerSkin getInsecureSkin(GameProfile profile) {
        boolean slim = (profile.getId().hashCode() & 1) == 1;
        return slim
                ? new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/slim/alex.png"), PlayerSkin.Model.SLIM)
                : new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), PlayerSkin.Model.WIDE);
    }

    /** The textures the profile has downloaded: none here (the default skin stands). */
    public java.util.Map<com.mojang.authlib.minecraft.MinecraftProfileTexture.Type, com.mojang.authlib.minecraft.MinecraftProfileTexture> getInsecureSkinInformation(GameProfile profile) {
        return java.util.Map.of();
    }

    /** Where a downloaded texture is registered. */
    public ResourceLocation registerTexture(com.mojang.authlib.minecraft.MinecraftProfileTexture texture, com.mojang.authlib.minecraft.MinecraftProfileTexture.Type type) {
        return ResourceLocation.withDefaultNamespace("skins/" + texture.getHash());
    }

    // SRG names (Forge 1.19): getInsecureSkinInformation, registerTexture
    public java.util.Map<com.mojang.authlib.minecraft.MinecraftProfileTexture.Type, com.mojang.authlib.minecraft.MinecraftProfileTexture> m_118815_(GameProfile profile) {
        return getInsecureSkinInformation(profile);
    }

    public ResourceLocation m_118825_(com.mojang.authlib.minecraft.MinecraftProfileTexture texture, com.mojang.authlib.minecraft.MinecraftProfileTexture.Type type) {
        return registerTexture(texture, type);
    }
}

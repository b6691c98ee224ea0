// Stand-in for the game's skin manager: no skins are downloaded here, so a profile gets the default skin its id picks
// (Steve or Alex).
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    /** The profile's skin textures known without checking (Forge 1.16 name): none are downloaded here. */
    public java.util.Map<com.mojang.authlib.minecraft.MinecraftProfileTexture.Type, com.mojang.authlib.minecraft.MinecraftProfileTexture> func_152788_a(GameProfile profile) {
        return java.util.Map.of();
    }

    /** The location a downloaded profile texture is registered under (Forge 1.16 name). */
    public net.minecraft.util.ResourceLocation func_152792_a(com.mojang.authlib.minecraft.MinecraftProfileTexture texture, com.mojang.authlib.minecraft.MinecraftProfileTexture.Type type) {
        return new net.minecraft.util.ResourceLocation("skins/" + texture.getHash());
    }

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

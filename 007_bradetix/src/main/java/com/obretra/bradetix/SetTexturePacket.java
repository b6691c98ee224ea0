package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Client to server: the player chose a model and one of its textures.
 */
public class SetTexturePacket {
    private final String modelName;
    private final String textureName;

    public SetTexturePacket(String modelName, String textureName) {
        this.modelName = modelName;
        this.textureName = textureName;
    }

    /**
     * The field order must match decode: model name first, then texture name.
     */
    public static void encode(SetTexturePacket packet, FriendlyByteBuf buf) {
        buf.writeUtf(packet.modelName);
        buf.writeUtf(packet.textureName);
    }

    public static SetTexturePacket decode(FriendlyByteBuf buf) {
        return new SetTexturePacket(buf.readUtf(), buf.readUtf());
    }

    /**
     * Takes the choice, then brings it back to what the synced model table allows (an unknown or
     * unowned model becomes the default model, an unlisted texture the model's default one).
     */
    public static void handle(SetTexturePacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
        PlayerModelResolver.resolve(player).ifPresent(resolver -> {
            resolver.setModelAndTexture(packet.modelName, packet.textureName);
            resolver.sync();
        });
    }
}

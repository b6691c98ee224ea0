/*
 * Network message carrying a ResourceLocation and an on/off flag, built only through enable or
 * disable because the constructor is private. encode writes the location and then the flag, and
 * decode reads them back in that order. On the server, handle queues work that adds the location
 * to, or removes it from, the sending player's location set held in a capability.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class TexturePacket {
    private final ResourceLocation location;
    private final boolean enabled;

    private TexturePacket(ResourceLocation resourceLocation, boolean bl) {
        this.location = resourceLocation;
        this.enabled = bl;
    }

    public static TexturePacket enable(ResourceLocation resourceLocation) {
        return new TexturePacket(resourceLocation, true);
    }

    public static TexturePacket disable(ResourceLocation resourceLocation) {
        return new TexturePacket(resourceLocation, false);
    }

    public static void encode(TexturePacket texturePacket, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130085_(texturePacket.location);
        friendlyByteBuf.writeBoolean(texturePacket.enabled);
    }

    public static TexturePacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new TexturePacket(friendlyByteBuf.m_130281_(), friendlyByteBuf.readBoolean());
    }

    public static void handle(TexturePacket texturePacket, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only reception on the server does anything, but the packet is marked handled on either
        // side.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer serverPlayer = context.getSender();
                // When there is no sender, the queued work does nothing.
                if (serverPlayer == null) {
                    return;
                }
                applyToPlayer(texturePacket, serverPlayer);
            });
        }
        context.setPacketHandled(true);
    }

    private static void applyToPlayer(TexturePacket texturePacket, ServerPlayer serverPlayer) {
        // If the player lacks this capability, ifPresent skips the body and nothing changes.
        serverPlayer.getCapability(ModelCapabilityProvider.CAPABILITY2).ifPresent(resourceLocationSet -> {
            if (texturePacket.enabled) {
                resourceLocationSet.addLocation(texturePacket.location);
            } else {
                resourceLocationSet.removeLocation(texturePacket.location);
            }
        });
    }
}

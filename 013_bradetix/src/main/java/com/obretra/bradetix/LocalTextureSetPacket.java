/*
 * Carries a set of texture locations from the server to the client and stores it in the local
 * player's ModelCapabilityProvider capability. The wire form is a varint count followed by that
 * many resource locations. decode rebuilds them into a new HashSet, and handle queues the
 * client-side update on the main work queue.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkEvent;

public class LocalTextureSetPacket {
    /**
     * Kept as given by the constructor, not copied, so later changes to the caller's set show in
     * the packet.
     */
    private final Set<ResourceLocation> textures;

    public LocalTextureSetPacket(Set<ResourceLocation> textures) {
        this.textures = textures;
    }

    public static void encode(LocalTextureSetPacket packet, PacketBuffer buffer) {
        buffer.func_150787_b(packet.textures.size());
        for (ResourceLocation resourceLocation : packet.textures) {
            buffer.func_192572_a(resourceLocation);
        }
    }

    public static LocalTextureSetPacket decode(PacketBuffer buffer) {
        int readVarInt = buffer.func_150792_a();
        Set<ResourceLocation> hashSet = Sets.newHashSet();
        for (int i = 0; i < readVarInt; i++) {
            // Repeated locations collapse in the set, so the decoded size can be smaller than the
            // count that was read.
            hashSet.add(buffer.func_192575_l());
        }
        return new LocalTextureSetPacket(hashSet);
    }

    public static void handle(LocalTextureSetPacket localTextureSetPacket, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The packet is only applied when received on the client; it is marked handled on both
        // sides.
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> {
                applyOnClient(localTextureSetPacket);
            });
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(value = Dist.CLIENT)
    private static void applyOnClient(LocalTextureSetPacket localTextureSetPacket) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // No local player yet, for example before a world is joined, so the update is dropped
        // rather than kept for later.
        if (minecraft.field_71439_g == null) {
            return;
        }
        minecraft.field_71439_g.getCapability(ModelCapabilityProvider.CAPABILITY).ifPresent(cap -> {
            ((LocationSet) cap).setLocations(localTextureSetPacket.textures);
        });
    }
}

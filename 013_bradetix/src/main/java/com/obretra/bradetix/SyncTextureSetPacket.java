/*
 * Uses the same wire layout and flow as LocalTextureSetPacket, a varint count followed by resource
 * locations, but stores the received set in the local player's ModelDataCapabilityHolder
 * capability. handle queues the update only when the packet arrives on the client. That update is
 * skipped when there is no local player or the capability is absent.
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

public class SyncTextureSetPacket {
    /**
     * Holds the set given to the constructor without copying, and writes it in that set's
     * iteration order.
     */
    private final Set<ResourceLocation> textures;

    public SyncTextureSetPacket(Set<ResourceLocation> textures) {
        this.textures = textures;
    }

    public static void encode(SyncTextureSetPacket syncTextureSetPacket, PacketBuffer packetBuffer) {
        packetBuffer.func_150787_b(syncTextureSetPacket.textures.size());
        for (ResourceLocation resourceLocation : syncTextureSetPacket.textures) {
            packetBuffer.func_192572_a(resourceLocation);
        }
    }

    public static SyncTextureSetPacket decode(PacketBuffer packetBuffer) {
        int i = packetBuffer.func_150792_a();
        // A raw Set is used here, but it only ever receives values read as resource locations. A
        // repeated location is stored once.
        Set newHashSet = Sets.newHashSet();
        for (int i2 = 0; i2 < i; i2++) {
            newHashSet.add(packetBuffer.func_192575_l());
        }
        return new SyncTextureSetPacket(newHashSet);
    }

    public static void handle(SyncTextureSetPacket syncTextureSetPacket, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> {
                applyOnClient(syncTextureSetPacket);
            });
        }
        // Marked handled on both sides, even when nothing was queued.
        context.setPacketHandled(true);
    }

    @OnlyIn(value = Dist.CLIENT)
    private static void applyOnClient(SyncTextureSetPacket syncTextureSetPacket) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return;
        }
        // The capability is cast to ModelIdCollection, and the whole set replaces what it held
        // through setLocations.
        minecraft.field_71439_g.getCapability(ModelDataCapabilityHolder.CAPABILITY).ifPresent(cap -> {
            ((ModelIdCollection) cap).setLocations(syncTextureSetPacket.textures);
        });
    }
}

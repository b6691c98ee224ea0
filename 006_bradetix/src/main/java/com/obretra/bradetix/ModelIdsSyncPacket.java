/*
 * Carries a set of model resource locations to the client and applies them to the local player's
 * capability. encode writes the count, then each location. decode reads that count and then
 * exactly that many locations into a new hash set, so both sides must keep this order. handle
 * schedules the apply step with enqueueWork only when the packet is received on the client.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class ModelIdsSyncPacket {
    /**
     * Held as passed in, because the constructor does not copy it.
     */
    private final Set<ResourceLocation> modelIds;

    public ModelIdsSyncPacket(Set<ResourceLocation> modelIds) {
        this.modelIds = modelIds;
    }

    public static void encode(ModelIdsSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.modelIds.size());
        for (ResourceLocation location : packet.modelIds) {
            buffer.m_130085_(location);
        }
    }

    public static ModelIdsSyncPacket decode(FriendlyByteBuf buffer) {
        int count = buffer.m_130242_();
        Set<ResourceLocation> ids = Sets.newHashSet();
        for (int i = 0; i < count; i++) {
            ids.add(buffer.m_130281_());
        }
        return new ModelIdsSyncPacket(ids);
    }

    public static void handle(ModelIdsSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        LogicalSide side = context.getDirection().getReceptionSide();
        if (side.isClient()) {
            context.enqueueWork(() -> applyClientModels(packet));
        }
        // Marked handled on either side, so a copy received on the server is acknowledged without
        // any action.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyClientModels(ModelIdsSyncPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // When minecraft.f_91074_ is null, the locations are discarded.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(ModelCapabilityProvider.CAPABILITY2).ifPresent(capability -> {
                capability.setLocations(packet.modelIds);
            });
        }
    }
}

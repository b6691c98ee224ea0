/*
 * Network message that carries a set of resource locations to the client, where they replace the
 * set stored in a capability of minecraft.f_91074_. encode writes the count and then each
 * location, decode reads them back in the same order into a new HashSet, and handle queues the
 * update only when the reception side is the client while marking the packet handled in every
 * case.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ModelListPacket {
    private final Set<ResourceLocation> resourceLocations;

    public ModelListPacket(Set<ResourceLocation> resourceLocations) {
        this.resourceLocations = resourceLocations;
    }

    public static void encode(ModelListPacket packet, FriendlyByteBuf buf) {
        // The count has to be written first because decode reads it to know how many locations
        // follow.
        buf.m_130130_(packet.resourceLocations.size());
        Iterator<ResourceLocation> iterator = packet.resourceLocations.iterator();

        while (iterator.hasNext()) {
            ResourceLocation location = iterator.next();
            buf.m_130085_(location);
        }

    }

    public static ModelListPacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        Set<ResourceLocation> locations = Sets.newHashSet();

        for (int i = 0; i < size; ++i) {
            locations.add(buf.m_130281_());
        }

        return new ModelListPacket(locations);
    }

    public static void handle(ModelListPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> during(packet));
        }

        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void during(ModelListPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Nothing is stored while minecraft.f_91074_ is null; otherwise the capability is cast to
        // ResourceLocationSet and its locations are replaced, not merged.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(ModelDataProvider.capability).ifPresent(data -> {
                ((ResourceLocationSet)data).setLocations(packet.resourceLocations);
            });
        }

    }
}

/*
 * A packet holding a revision and a list of string-float pairs, which takes effect only when the
 * server receives it: handle applies it to the sending player's PropertyListCapabilities
 * capability. encode and decode must keep the same field order, which is the revision, a one-byte
 * count, and then each string followed by its float.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class PropertyListPacket {

    public final int revision;

    public final List<ReferenceFloatPair<String>> entries;

    public PropertyListPacket(int revision, List<ReferenceFloatPair<String>> entries) {
        this.revision = revision;
        this.entries = entries;
    }

    public static void encode(PropertyListPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.revision);
        // The count is one byte, read back unsigned: up to 255 entries decode whole.
        buf.writeByte(packet.entries.size());
        for (ReferenceFloatPair<String> pair : packet.entries) {
            buf.m_130070_(pair.first());
            buf.writeFloat(pair.secondFloat());
        }
    }

    public static PropertyListPacket decode(FriendlyByteBuf buf) {
        int revision = buf.m_130242_();
        // With 300 entries the written byte holds 300 - 256 = 44, so 44 pairs are read and the
        // remaining bytes stay unread.
        int size = buf.readUnsignedByte();
        List<ReferenceFloatPair<String>> list = Lists.newArrayListWithCapacity(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the string is read before its float,
            // which matches the order encode writes them in.
            list.add(ReferenceFloatPair.of(buf.m_130277_(), buf.readFloat()));
        }
        return new PropertyListPacket(revision, list);
    }

    public static void handle(PropertyListPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        LogicalSide side = ctx.getDirection().getReceptionSide();
        // A packet received on the client side, or one without a sender, is only marked handled.
        if (side.isServer() && ctx.getSender() != null) {
            // enqueueWork runs the apply later on the server's main thread instead of the network
            // thread. If the player lacks the capability, nothing happens.
            ctx.enqueueWork(() -> ctx.getSender()
                    .getCapability(PropertyListCapabilities.CAPABILITY)
                    .ifPresent(propertyList -> propertyList.apply(packet)));
        }
        // Set on every path, including the packets that are ignored.
        ctx.setPacketHandled(true);
    }
}

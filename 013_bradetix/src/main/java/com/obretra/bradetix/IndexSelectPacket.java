/*
 * Client-to-server request that chooses a player's model by a small index. The wire form is one
 * int. On the server, handle queues work that checks the index, updates the sender's model
 * capability and then calls NetworkHandler.syncModel so the change is sent back out. An index of
 * -1 resets the capability, and 0 to 7 selects a named model.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class IndexSelectPacket {
    private static final int DEFAULT_INDEX = -1;
    private final int index;

    public IndexSelectPacket(int index) {
        this.index = index;
    }

    /**
     * Builds the reset request, the same value as DEFAULT_INDEX.
     */
    public static IndexSelectPacket createDefault() {
        return new IndexSelectPacket(-1);
    }

    public static void encode(IndexSelectPacket indexSelectPacket, PacketBuffer packetBuffer) {
        packetBuffer.writeInt(indexSelectPacket.index);
    }

    public static IndexSelectPacket decode(PacketBuffer packetBuffer) {
        return new IndexSelectPacket(packetBuffer.readInt());
    }

    public static void handle(IndexSelectPacket indexSelectPacket, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // On any other reception side the packet is dropped, but it is still marked handled below.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayerEntity sender = context.getSender();
                if (sender == null) {
                    return;
                }
                // Only -1 through 7 are accepted. Any other value is silently ignored, with no
                // reset and no sync.
                if (-1 <= indexSelectPacket.index && indexSelectPacket.index < 8) {
                    applyOnServer(indexSelectPacket, sender);
                    NetworkHandler.syncModel(sender);
                }
            });
        }
        context.setPacketHandled(true);
    }

    /**
     * For example, index 3 sets the model to "extra3". If the player has no model capability,
     * nothing changes.
     */
    private static void applyOnServer(IndexSelectPacket indexSelectPacket, ServerPlayerEntity serverPlayerEntity) {
        serverPlayerEntity.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap -> {
            if (indexSelectPacket.index == -1) {
                ((ModelCapability) cap).reset();
            } else {
                ((ModelCapability) cap).setModel("extra" + indexSelectPacket.index);
            }
        });
    }
}

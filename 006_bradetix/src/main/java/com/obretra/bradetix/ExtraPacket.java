/*
 * Network message holding one int that the server uses to set or clear the "extra" value on the
 * sending player's ModelCapability. encode and decode write and read that single int. handle
 * queues the work onto the server thread and drops the message when there is no sender or the
 * index is outside -1 to 7. applyExtra then maps -1 to resetExtra and any other index n to
 * setExtra("extra" + n).
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.NetworkEvent;

public class ExtraPacket {

    /**
     * Sentinel sent to clear the extra rather than choose one.
     */
    private static final int NO_EXTRA = -1;

    private final int extraIndex;

    public ExtraPacket(int extraIndex) {
        this.extraIndex = extraIndex;
    }

    public static ExtraPacket noExtra() {
        return new ExtraPacket(NO_EXTRA);
    }

    public static void encode(ExtraPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.extraIndex);
    }

    public static ExtraPacket decode(FriendlyByteBuf buffer) {
        return new ExtraPacket(buffer.readInt());
    }

    public static void handle(ExtraPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // Only server-side receipt does any work; a message arriving on the client is just marked
        // handled.
        if (ctx.getDirection().getReceptionSide().isServer()) {
            ctx.enqueueWork(() -> {
                ServerPlayer sender = ctx.getSender();
                if (sender == null) {
                    return;
                }
                // The accepted range is -1 to 7 inclusive, so 8 or -2 is ignored without error.
                if (-1 <= packet.extraIndex && packet.extraIndex < 8) {
                    applyExtra(packet, sender);
                }
            });
        }
        // The message is marked handled on both sides, even when the work is skipped.
        ctx.setPacketHandled(true);
    }

    private static void applyExtra(ExtraPacket packet, ServerPlayer player) {
        LazyOptional<ModelCapability> capability = player.getCapability(ModelCapabilityProvider2.CAPABILITY);
        // A player without the capability is left unchanged.
        capability.ifPresent(object -> {
            ModelCapability modelCapability = (ModelCapability) object;
            if (packet.extraIndex == -1) {
                modelCapability.resetExtra();
            } else {
                // Index 3, for example, sets "extra3".
                modelCapability.setExtra("extra" + packet.extraIndex);
            }
        });
    }
}

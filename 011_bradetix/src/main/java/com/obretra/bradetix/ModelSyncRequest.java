package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The server's request to a player who logs in: the client answers with its version
 * (VersionPacket), and the server then syncs the player's model data to it.
 */
public class ModelSyncRequest {
    public static void encode(ModelSyncRequest request, FriendlyByteBuf buf) {
    }

    public static ModelSyncRequest decode(FriendlyByteBuf buf) {
        return new ModelSyncRequest();
    }

    public static void handle(ModelSyncRequest request, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> ModelSyncTracker.send(new VersionPacket()));
        }
        context.setPacketHandled(true);
    }
}

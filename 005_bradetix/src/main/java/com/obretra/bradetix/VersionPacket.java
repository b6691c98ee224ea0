/*
 * Carries a version string; read and write set its wire form, and handle runs on receipt. If there
 * is a sender and ModelSyncTracker accepts the version, handle sends that player their model info,
 * owned and starred models, and nearby models.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class VersionPacket
{
    private final String version;

    public VersionPacket()
    {
        // With no argument the packet carries the fixed version "2.6.0".
        this("2.6.0");
    }

    public VersionPacket(String str)
    {
        this.version = str;
    }

    public static VersionPacket read(FriendlyByteBuf friendlyByteBuf)
    {
        // Rebuilds the packet from the one string that write puts on the buffer, so the two must
        // stay in step.
        return new VersionPacket(friendlyByteBuf.m_130277_());
    }

    public static void write(VersionPacket versionPacket, FriendlyByteBuf friendlyByteBuf)
    {
        friendlyByteBuf.m_130070_(versionPacket.version);
    }

    public static void handle(VersionPacket versionPacket, Supplier<NetworkEvent.Context> supplier)
    {
        NetworkEvent.Context context = supplier.get();
        // Forge gives a null sender when no server player sent the packet; the check below then
        // skips all syncing.
        ServerPlayer sender = context.getSender();
        // Only a client whose version is accepted gets its capability data synced
        if (sender != null && ModelSyncTracker.checkVersion(context.getNetworkManager(), versionPacket.version))
        {
            ModelSyncManager2.refreshPlayerModels(sender);
            sender.getCapability(ModelInfoCapabilityProvider.MODEL_INFO_CAP).ifPresent(modelInfoCapability ->
            {
                ModelInfoCapability o = modelInfoCapability;
                o.setDirty(false);
                o.sync(sender);
            });
            sender.getCapability(OwnedModelsCapabilityProvider.OWNED_MODELS_CAP).ifPresent(ownedModelsCapability -> {
                ModelSyncTracker.sync(new NameSetPacket(ownedModelsCapability.getModels()), sender);
            });
            sender.getCapability(StarredModelsCapabilityProvider.STARRED_MODELS_CAP).ifPresent(starredModelsCapability -> {
                ModelSyncTracker.sync(new StarModelsPacket(starredModelsCapability.getModels()), sender);
            });
            ModelSyncManager2.sendNearbyModels(sender, null);
        }
        // Set outside the if, so packets that are rejected or have no sender are still marked
        // handled.
        context.setPacketHandled(true);
    }
}

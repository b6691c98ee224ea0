package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel: its messages are registered at common setup, with the ids the other
 * versions give the same roles. send goes to the server, sync to one player; a server without the
 * mod has no such channel.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModelSyncTracker {
    /**
     * The protocol version, the version VersionPacket sends.
     */
    private static final String VERSION = "2.6.0";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(BradeTix.MOD_ID, "network"),
            () -> VERSION, NetworkRegistry.acceptMissingOr(VERSION), VERSION::equals);

    private ModelSyncTracker() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // The runtime this version's native methods need; while it is unavailable its status text is logged
        ModRuntime.init();
        if (!BradeTix.isAvailable()) {
            BradeTix.LOGGER.error(BradeTix.getNoticeText());
        }
        event.enqueueWork(ModelSyncTracker::registerMessages);
    }

    private static void registerMessages() {
        // The owned and starred model names, handed to the client's handlers of the other versions' messages
        CHANNEL.registerMessage(6, StarModelsPacket.class, StarModelsPacket::encode, StarModelsPacket::decode,
                (packet, context) -> StarModelsPacket.handle(packet, Minecraft.getInstance().player, context.get().getNetworkManager()));
        CHANNEL.registerMessage(8, NameSetPacket.class, NameSetPacket::encode, NameSetPacket::decode,
                (packet, context) -> NameSetPacket.handle(packet, Minecraft.getInstance().player, context.get().getNetworkManager()));
        CHANNEL.registerMessage(1, BufferPacket.class, BufferPacket::write, BufferPacket::read, BufferPacket::handle);
        CHANNEL.registerMessage(3, MolangSyncPacket.class, MolangSyncPacket::write, MolangSyncPacket::read, MolangSyncPacket::handle);
        CHANNEL.registerMessage(7, AnimationSelectPacket.class, AnimationSelectPacket::encode, AnimationSelectPacket::decode, AnimationSelectPacket::handle);
        CHANNEL.registerMessage(11, SoundSyncPacket.class, SoundSyncPacket::encode, SoundSyncPacket::decode, SoundSyncPacket::handle);
        CHANNEL.registerMessage(15, HandSwingPacket.class, HandSwingPacket::encode, HandSwingPacket::decode, HandSwingPacket::handle);
        CHANNEL.registerMessage(17, AnimationPacket.class, AnimationPacket::encodeAction, AnimationPacket::decodeAction, AnimationPacket::handle);
        CHANNEL.registerMessage(18, PropertyListPacket.class, PropertyListPacket::encode, PropertyListPacket::decode, PropertyListPacket::handle);
        CHANNEL.registerMessage(51, ModelSyncRequest.class, ModelSyncRequest::encode, ModelSyncRequest::decode, ModelSyncRequest::handle);
        CHANNEL.registerMessage(52, VersionPacket.class, VersionPacket::write, VersionPacket::read, VersionPacket::handle);
    }

    public static void send(Object message) {
        CHANNEL.sendToServer(message);
    }

    public static void sync(Object message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * The server's check of a client's VersionPacket: only a client of this version gets the
     * server's model data; its version is recorded on its connection.
     */
    public static boolean checkVersion(Connection connection, String version) {
        if (!VERSION.equals(version)) {
            return false;
        }
        connection.channelVersions().put(CHANNEL.getName().toString(), version);
        return true;
    }

    public static boolean isServerModded(Connection connection) {
        return CHANNEL.isRemotePresent(connection);
    }

    /**
     * Whether the server the local player is on has the mod.
     */
    public static boolean isServerConnected() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && isServerModded(player.connection.getConnection());
    }
}

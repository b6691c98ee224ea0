package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

/**
 * 事件注册
 */
public class ModEventRegistry {
    
    /**
     * 初始化并注册事件处理器
     *
     */
    public static void initialize(boolean rs) {
        // Without rs, only the general command is registered and all other setup is skipped.
        if (!rs) {
            FabricYsmCommands.registerAnyCommand();
            return;
        }
        RenderConfig.register();
        NetworkRegistry.register();
        
        // Runs before commands, packets and events are registered, so a reported failure stops
        // startup with nothing half-registered.
        checkInitFailure();
        
        FabricYsmCommands.registerSubcommands();

        ModNetworking.registerPackets();

        MaidCompat.registerEvents();

        // Sounds exist only on the client, so a dedicated server never registers them.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            SoundRegistry.register();
        }

        registerEventHandlers();
    }

    /**
     * 注册服务端事件与网络负载
     */
    private static void registerEventHandlers() {
        ServerEntityEvents.ENTITY_LOAD.register((ServerEntityEvents.Load) ModelSyncHandler::onEntityJoinWorld);
        ServerPlayerEvents.COPY_FROM.register((ServerPlayerEvents.CopyFrom) ModelSyncHandler::copyModelData);
        EntityTrackingEvents.START_TRACKING.register((EntityTrackingEvents.StartTracking) ModelSyncHandler::sendTrackingData);
        ServerTickEvents.END_SERVER_TICK.register((ServerTickEvents.EndTick) ModelSyncHandler::tickPlayers);
        ServerPlayConnectionEvents.JOIN.register(PlayJoinListener::onJoin);
        ServerPlayConnectionEvents.DISCONNECT.register((ServerPlayConnectionEvents.Disconnect) DisconnectHandler::handleDisconnect);
        ServerLifecycleEvents.SERVER_STARTING.register((ServerLifecycleEvents.ServerStarting) ServerHolder::start);
        ServerLifecycleEvents.SERVER_STOPPED.register((ServerLifecycleEvents.ServerStopped) ServerHolder::stop);

        // Fabric requires the payload type to be registered for a direction before a receiver for
        // it is added. Both directions share the same codec.
        PayloadTypeRegistry.playC2S().register(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);
        PayloadTypeRegistry.playS2C().register(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);

        // Must come after the playC2S registration above, or Fabric rejects the receiver.
        ServerPlayNetworking.registerGlobalReceiver(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);
    }

    private static void checkInitFailure() {
        // A non-null result means native setup failed.
        class_2561 componentError = (class_2561) O0O0o0o00o0000ooOOOoo0oO();
        if (componentError != null) {
            // The message holds the text of the returned component, limited to 256 characters.
            throw new RuntimeException("YSM Initialization Failed: " + componentError.method_10858(256));
        }
        // The shutdown hook is only added when setup succeeded.
        Runtime.getRuntime().addShutdownHook(new Thread(ModEventRegistry::o00OOooo0Oo0O00OoOooo0o0));
    }

    /**
     * 本地初始化错误
     *
     * @return {@link Object}
     */
    private static native Object O0O0o0o00o0000ooOOOoo0oO();

    /**
     * 本地关闭时
     *
     */
    private static native void o00OOooo0Oo0O00OoOooo0o0();
}

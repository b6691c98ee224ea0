package com.obretra.bradetix;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Client-side setup run once the runtime is available, after the packet table (see
 * ModEventHandler).
 */
public class ClientInitializer {

    /**
     * The compat hooks look for their mods on the client only.
     */
    public static void init() {
        if (!FMLEnvironment.dist.isClient()) {
            return;
        }
        BetterCombatCompat.init();
        PlayerAnimatorCompat.init();
        RealCameraCompat.refreshLoaded();
        ElytraSlotCompat.refresh();
        SimpleHatsCompat.checkLoaded();
        AcceleratedRenderingCompat.checkLoaded();
        TaczCompat.init();
        SuperbWarfareCompat.initCompat();
        ParCoolCompat.checkLoaded();
        SophisticatedBackpacksCompat.checkLoaded();
        OptifineDetector.detect();
    }

    /**
     * Whether the entity is a maid drawn with a model of its own (Touhou Little Maid). The maid hooks
     * are not in this build (YsmMaidHooks), so no entity is one.
     */
    public static boolean isModelEntity(Entity entity) {
        return false;
    }

    /**
     * Runs a server-sent script on a maid's model (see isModelEntity).
     */
    public static void applyMolang(Entity entity, String molang) {
    }

    /**
     * Hands a maid's model the variables its client sent (see isModelEntity: none here).
     */
    public static void applyModel(Entity entity, VariableSnapshot snapshot) {
    }

    /**
     * The Fabric form (004, the client entrypoint). Steps before the isClient check run on both
     * sides; the rest only when isClient is true.
     */
    public static void init(boolean isClient) {
        AmecsCompat.detect();
        ModelSetup.init();
        KeyBindingRegistrar.registerKeyBindings(isClient);
        registerEvents(isClient);
        if (!isClient) {
            return;
        }
        AnimationSuggestionProviders.register();
        EntityCallbackHelper.register();
        FirstPersonCompat.init();
        FabricBetterCombatCompat.init();
        IrisCompat.setup();
        OptifineDetector.detect();
        CosmeticArmorCompat.init();
        TrinketItemLookup.init();
        ItemRenderHelper.init();
        GoheiChecker.init();
        CarryOnCompat2.checkLoaded();
        ParcoolCompat.init();
        SlashBladeAnimations.init();
        ItemSetCreator.init();
        BackpackCompat.refreshModLoaded();
        ClientCompatSetup.init();
        // Runs after every compat hook, so startup fails only once all of them have run.
        checkInitError();
    }

    /**
     * 注册事件监听器。
     */
    private static void registerEvents(boolean isClient) {
        // These two listeners are registered even when isClient is false.
        ClientEntityEvents.ENTITY_LOAD.register(ClientLifecycleHandler::onEntityLoad);
        ClientPlayConnectionEvents.DISCONNECT.register(ClientLifecycleHandler::onDisconnect);
        if (!isClient) {
            return;
        }
        ClientEntityEvents.ENTITY_LOAD.register(EntityCallbackRegistry::runCallbacks);
        ClientTickEvents.END_CLIENT_TICK.register(RouletteKeyHandler::tick);
        ClientTickEvents.START_CLIENT_TICK.register(ClientTickHandler::onClientTick);

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);

        ClientEvents.RESOURCE_RELOAD.register(DefaultSkinResolver::resolveSkin);
    }

    private static void checkInitError() {
        // A non-null result that is not a class_2561 throws ClassCastException here.
        class_2561 initError = (class_2561) getInitError();
        // A non-null error aborts initialization with a RuntimeException.
        if (null != initError) {
            throw new RuntimeException("YSM Client Initialization Failed: " + initError.method_10858(256));
        }
    }

    public static native Object getInitError();
}

/*
 * Starts the mod under several loaders. The no-argument constructor does the Forge setup, the
 * constructor taking an event bus and container does the NeoForge setup, and onInitialize and
 * onInitializeClient are the Fabric entry points. Each path registers configs or initialises the
 * shared state in ModRuntime or ModState. Where the runtime reports itself unavailable, its status
 * text is logged as an error and setup continues. The static helpers read that same runtime to
 * expose availability and to turn its status into a loading issue, a log line or a message shown
 * to the local player.
 */
package com.obretra.bradetix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingIssue;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Both Mod annotations repeat MOD_ID's literal value, so a change to the id must be made in all
 * three places.
 */
@Mod("yes_steve_model")
@net.minecraftforge.fml.common.Mod("yes_steve_model")
public class BradeTix implements ModInitializer, ClientModInitializer {
    /**
     * Also names the logger and prefixes the two named client config files.
     */
    public static final String MOD_ID = "yes_steve_model";

    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * With HTML escaping off, characters such as < and = are written as they are, and pretty
     * printing indents the output.
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    /**
     * Stays "unknown" when the loader has no container for MOD_ID (Fabric).
     */
    public static String version = "unknown";

    /**
     * The Forge form (Forge 1.19): the loader builds the mod with this constructor.
     */
    public BradeTix() {
        // Forge path: the common config spec is registered before ModState.init and before the
        // argument types are attached to the mod event bus.
        net.minecraftforge.fml.ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ConfigHolder.getSpec());
        ModState.init();

        // The argument-type registry only takes effect once it is registered on Forge's mod event
        // bus.
        CommandArgumentRegistry.ARGUMENT_TYPES
                .register(net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.get().getModEventBus());
    }

    public BradeTix(IEventBus modEventBus, ModContainer modContainer) {
        // The three client configs get distinct file names: the default one,
        // "-loading-client.toml" and "-first-person-client.toml".
        modContainer.registerConfig(ModConfig.Type.CLIENT, ConfigHolder2.getSpec());
        modContainer.registerConfig(ModConfig.Type.CLIENT, ConfigOptions.getSpec(), MOD_ID + "-loading-client.toml");
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.getSpec(), MOD_ID + "-first-person-client.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, ModelRequestContext.getSpec());
        // The runtime is initialised before the attachments are registered and before availability
        // is checked. A failed check only logs an error, so construction still completes.
        ModRuntime.init();
        ModelEvents.registerAttachments();
        if (!isAvailable()) {
            LOGGER.error(getNoticeText());
        }
    }

    @Override
    public void onInitialize() {
        init();
    }

    /**
     * The Fabric start (BradeTixFabric): the version, the runtime, then the server setup, which
     * always runs and receives availability as a flag instead of being skipped.
     */
    public static void init() {
        // The version is read before init, so it is set even when init fails.
        FabricLoader.getInstance()
                .getModContainer(MOD_ID)
                .ifPresent(modContainer -> version = modContainer.getMetadata().getVersion().getFriendlyString());
        ModRuntime.init();
        if (!ModRuntime.isAvailable()) {
            LOGGER.error(getNoticeText());
        }
        // The availability result is read a second time here rather than reusing the value from
        // the check above.
        ModEventRegistry.initialize(isAvailable());
    }

    @Override
    public void onInitializeClient() {
        // The client setup always runs and receives availability as a flag, matching the server
        // setup in init.
        ClientInitializer.init(isAvailable());
    }

    /**
     * Every call queries ModRuntime again, so the result follows whatever the runtime reports at
     * that moment.
     */
    public static boolean isAvailable() {
        return ModRuntime.isAvailable();
    }

    /**
     * Wraps the same status text as getNoticeText in an error issue for the loader to report.
     */
    public static ModLoadingIssue getLoadingIssue() {
        return ModLoadingIssue.error(getNoticeText());
    }

    public static void showUnavailableMessage() {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player, for example before a world is joined, the notice is silently
        // dropped.
        if (player != null) {
            player.sendSystemMessage(getNoticeComponent());
        }
    }

    /**
     * Does nothing while field_1724 is null (Fabric).
     */
    @Environment(EnvType.CLIENT)
    public static void showWarning() {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.method_43496(getStatusMessage());
        }
    }

    public static class_2561 getStatusMessage() {
        // Gives the same text as getNoticeText, in the class_2561 form that showWarning sends.
        return class_2561.method_43470(ModRuntime.statusText());
    }

    public static Component getNoticeComponent() {
        // Unlike getStatusMessage, this takes the component directly from ModRuntime.statusMessage
        // rather than wrapping statusText.
        return ModRuntime.statusMessage();
    }

    public static String getNoticeText() {
        return ModRuntime.statusText();
    }
}

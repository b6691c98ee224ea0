package com.obretra.bradetix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This value must stay equal to MOD_ID.
 */
@Mod("yes_steve_model")
public class BradeTix {
    public static final String MOD_ID = "yes_steve_model";

    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * HTML escaping is disabled, so characters such as < and & are written as they are. Output is
     * pretty-printed.
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    public BradeTix() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigHolder.getSpec());
        ModState.init();

        // The argument types are attached to the mod event bus here, in the constructor, so they
        // are added during registration.
        CommandArgumentRegistry.ARGUMENT_TYPES
                .register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}

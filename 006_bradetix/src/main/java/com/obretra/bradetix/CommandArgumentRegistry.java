/*
 * Declares three custom command argument types in a DeferredRegister under the mod id, and hands
 * the game's command dispatcher to YsmCommands when commands are registered. Each entry's supplier
 * binds an argument class to a SingletonArgumentInfo through ArgumentTypeInfos.registerByClass.
 * DeferredRegister entries are created only once the register has been attached to an event bus.
 */
package com.obretra.bradetix;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.Registry;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * No bus is given, so this listens on the Forge bus, which is where RegisterCommandsEvent fires.
 */
@Mod.EventBusSubscriber(modid = "yes_steve_model")
public final class CommandArgumentRegistry {

    public static final DeferredRegister<ArgumentTypeInfo<?, ?>> ARGUMENT_TYPES = DeferredRegister.create(Registry.f_235724_, "yes_steve_model");

    public static final RegistryObject<SingletonArgumentInfo<CommandArguments>> MODEL_ARGUMENT = ARGUMENT_TYPES.register("models", () -> {
        return ArgumentTypeInfos.registerByClass(CommandArguments.class, SingletonArgumentInfo.m_235451_(CommandArguments::create));
    });

    /**
     * The entry named "animations" binds ModelNameArgument, and the entry named "textures" below
     * binds ModelIdArgument.
     */
    public static final RegistryObject<SingletonArgumentInfo<ModelNameArgument>> ANIMATION_ARGUMENT = ARGUMENT_TYPES.register("animations", () -> {
        return ArgumentTypeInfos.registerByClass(ModelNameArgument.class, SingletonArgumentInfo.m_235451_(ModelNameArgument::create));
    });

    public static final RegistryObject<SingletonArgumentInfo<ModelIdArgument>> TEXTURE_ARGUMENT = ARGUMENT_TYPES.register("textures", () -> {
        return ArgumentTypeInfos.registerByClass(ModelIdArgument.class, SingletonArgumentInfo.m_235451_(ModelIdArgument::create));
    });

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // YsmCommands.register builds the command tree on the dispatcher passed in.
        YsmCommands.register(event.getDispatcher());
    }
}

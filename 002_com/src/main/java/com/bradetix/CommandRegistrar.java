package com.bradetix;

import com.obretra.bradetix.ModRuntime;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The mod's command tree under "ysm": while the mod is unavailable only the notice, else its
 * commands (play, molang).
 */
public final class CommandRegistrar {
    private static final String COMMAND_NAME = "ysm";

    private CommandRegistrar() {
    }

    /** Any "/ysm ..." answers with why the mod is unavailable. */
    public static void registerBasic(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal(COMMAND_NAME).then(Commands.argument("any", StringArgumentType.greedyString())
                .executes(ctx -> {
                    ctx.getSource().sendSystemMessage(YsmHelper.withPrefix(ModRuntime.statusMessage()));
                    return 1;
                })));
    }

    public static void registerFull(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal(COMMAND_NAME);
        root.then(PlayAnimationCommand.build());
        root.then(MolangCommand.buildCommand());
        dispatcher.register(root);
    }
}

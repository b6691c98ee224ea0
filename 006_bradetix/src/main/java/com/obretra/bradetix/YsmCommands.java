/*
 * Registers the ysm root command with the Brigadier dispatcher and attaches the model, texture,
 * animation and play-animation subcommands, each built by its own class.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class YsmCommands {
    private static final String COMMAND_NAME = "ysm";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> rootCommand = Commands.m_82127_(COMMAND_NAME)
                .requires(stack -> stack.m_6761_(2));
        rootCommand.then(ModelCommand.buildCommand());
        rootCommand.then(TextureCommand.buildCommand());
        rootCommand.then(AnimationCommand.buildCommand());
        rootCommand.then(PlayAnimationCommand.buildCommand());
        // Registration builds the node tree from the builder now, so every subcommand must be
        // attached before this call.
        dispatcher.register(rootCommand);
    }
}

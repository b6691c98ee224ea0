/*
 * Builds the ysm command tree for two dispatcher types: register adds the manage branch with no
 * requirement, and registerCommand adds four branches behind a func_197034_c(2) requirement.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.command.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class YsmCommand {
    private static final String COMMAND_NAME = "ysm";

    /**
     * Registers the root with its subcommand manage.
     */
    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher) {
        commandDispatcher.register(Commands.m_82127_(COMMAND_NAME).then(ManageCommand.create()));
    }

    public static void registerCommand(CommandDispatcher<CommandSource> dispatcher) {
        // Brigadier tests this requirement on the source before the root or any branch under it
        // can run.
        LiteralArgumentBuilder<CommandSource> rootNode = net.minecraft.command.Commands.func_197057_a(COMMAND_NAME).requires(sourceStack -> sourceStack.func_197034_c(2));
        rootNode.then(ModelCommand.create());
        rootNode.then(ModelFileCommand.create());
        rootNode.then(TextureCommand.create());
        rootNode.then(PlayAnimationCommand.buildPlayCommand());
        // All four branches are attached before registering, so the registered root carries them.
        dispatcher.register(rootNode);
    }
}

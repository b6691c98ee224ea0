package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ClientCommands {

    private static final String COMMAND_NAME = "ysmclient";

    public static void registerCommands(CommandDispatcher<CommandSourceStack> commandDispatcher) {
        // The command is registered only for sources where CommandUtil.isLocalPlayer accepts
        // m_81373_(). Every subcommand added below inherits this check.
        LiteralArgumentBuilder builder = Commands.m_82127_(COMMAND_NAME).requires(commandSource -> CommandUtil.isLocalPlayer(commandSource.m_81373_()));
        builder.then(ModelSubCommands.createCommand());
        commandDispatcher.register(builder);
    }
}

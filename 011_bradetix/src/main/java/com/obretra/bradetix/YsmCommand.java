package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;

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
}

package com.bradetix;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The commands of the physical client's player, under "ysmclient": export of the client's models.
 */
public final class ClientCommandRegistrar {
    private static final String COMMAND_NAME = "ysmclient";

    private ClientCommandRegistrar() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal(COMMAND_NAME).then(ExportCommand.createExportCommand()));
    }
}

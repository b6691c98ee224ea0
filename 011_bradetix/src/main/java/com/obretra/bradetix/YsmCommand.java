package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public class YsmCommand {
    private static final String COMMAND_NAME = "ysm";

    /**
     * Adds nothing to the dispatcher; COMMAND_NAME is not used here.
     */
    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher) {
    }
}

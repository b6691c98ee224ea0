package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The root's "reload" subcommand, for operators (level 2) as the root's other subcommands. Its only
 * caller, CommandRegistrar, tells nothing of what it runs, so it is the literal alone.
 */
public class ReloadCommand {
    private static final String COMMAND_NAME = "reload";

    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal(COMMAND_NAME).requires(source -> CommandUtil.hasStackPermission(source, 2));
    }
}

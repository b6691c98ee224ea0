package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_2168;
import net.minecraft.commands.CommandSourceStack;

/**
 * The root's "reload" subcommand, for operators (level 2) as the root's other subcommands. Its
 * callers, CommandRegistrar (NeoForge) and 004's YsmCommands (Fabric), tell nothing of what it
 * runs, so it is the literal alone, for either loader's command source.
 */
public class ReloadCommand {
    private static final String COMMAND_NAME = "reload";

    public static <S> LiteralArgumentBuilder<S> build() {
        return LiteralArgumentBuilder.<S>literal(COMMAND_NAME).requires(ReloadCommand::hasPermission);
    }

    private static boolean hasPermission(Object source) {
        return source instanceof CommandSourceStack stack ? CommandUtil.hasStackPermission(stack, 2)
                : source instanceof class_2168 fabricSource && YsmChatUtils.hasCommandPermission(fabricSource, 2);
    }
}

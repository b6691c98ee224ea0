package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.commands.CommandSourceStack;

/**
 * The root's "reload" subcommand, for operators (level 2) as the root's other subcommands. Its
 * callers, CommandRegistrar (NeoForge) and 004's YsmCommands (Fabric), hand it either loader's
 * command source: it reloads the models and syncs every player through that version's own call
 * (ModelSyncManager2.sendAllModels, 004's PlayerModelSync.sendAllModels; 008's
 * ModelSyncManager.reloadAndSync is the same call in set B), as the server start does, and tells
 * the source the load result's message.
 */
public class ReloadCommand {
    private static final String COMMAND_NAME = "reload";

    public static <S> LiteralArgumentBuilder<S> build() {
        return LiteralArgumentBuilder.<S>literal(COMMAND_NAME).requires(ReloadCommand::hasPermission).executes(ReloadCommand::reload);
    }

    private static boolean hasPermission(Object source) {
        return source instanceof CommandSourceStack stack ? CommandUtil.hasStackPermission(stack, 2)
                : source instanceof class_2168 fabricSource && YsmChatUtils.hasCommandPermission(fabricSource, 2);
    }

    private static int reload(CommandContext<?> context) {
        if (context.getSource() instanceof class_2168 source) {
            PlayerModelSync.sendAllModels(result -> {
                if (result.getDisplayName() != null) {
                    source.method_9226(result::getDisplayName, true);
                }
            }, null);
        } else {
            CommandSourceStack source = (CommandSourceStack) context.getSource();
            ModelSyncManager2.sendAllModels(result -> source.sendSuccess(result::getText, true), null);
        }
        return 1;
    }
}

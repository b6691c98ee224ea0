/*
 * Builds the operator-only export command, which takes a model id and optional trailing text and
 * hands both to the server model manager. The outcome comes back through a callback that relays
 * the manager's message and, on success, the exported path to whoever ran the command.
 */
package com.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

import org.jetbrains.annotations.Nullable;

/**
 * 导出模型命令实现
 */
public class ExportCommand {
    private static final String LITERAL_EXPORT = "export";
    private static final String ARG_MODEL_ID = "model_id";
    private static final String ARG_EXTRA = "extra";

    public static LiteralArgumentBuilder<CommandSourceStack> createExportCommand() {
        LiteralArgumentBuilder<CommandSourceStack> exportLiteral = Commands.literal(LITERAL_EXPORT)
                .requires(stack -> YsmHelper.hasPermission(stack, Permissions.COMMANDS_GAMEMASTER));

        // A plain string argument: a single word, or a quoted string when the id contains spaces.
        var modelIdArg = Commands.argument(ARG_MODEL_ID, StringArgumentType.string())
                .suggests(ModCommands.MODEL_SUGGESTIONS);

        // Greedy, so it takes all remaining input including spaces, and must stay the last
        // argument.
        var extraArg = Commands.argument(ARG_EXTRA, StringArgumentType.greedyString());

        exportLiteral.then(modelIdArg.executes(ExportCommand::executeExport));
        // The same model id builder is attached twice; brigadier merges the two nodes by name, so
        // the id keeps its own executor and also gains the extra child.
        exportLiteral.then(modelIdArg.then(extraArg.executes(ExportCommand::executeExportWithExtra)));

        return exportLiteral;
    }

    private static int executeExport(CommandContext<CommandSourceStack> context) {
        String modelId = StringArgumentType.getString(context, ARG_MODEL_ID);
        exportModel(context.getSource(), modelId, null);
        // Returns 1 whatever the export outcome; failures show only in the messages the callback
        // sends.
        return 1;
    }

    private static int executeExportWithExtra(CommandContext<CommandSourceStack> context) {
        String modelId = StringArgumentType.getString(context, ARG_MODEL_ID);
        String extra = StringArgumentType.getString(context, ARG_EXTRA);
        exportModel(context.getSource(), modelId, extra);
        return 1;
    }

    private static void exportModel(CommandSourceStack stack, String modelId, @Nullable String extra) {
        ServerModelManager.exportModel(modelId, extra, result -> {
            // The message, when present, is sent on failure as well as on success.
            if (result.getMessage() != null) {
                YsmHelper.sendToCommandSource(stack, YsmHelper.withPrefix(result.getMessage()), false);
            }
            if (result.isSuccess()) {
                YsmHelper.sendToCommandSource(
                        stack,
                        Component.translatable("commands.yes_steve_model.export.success", result.getPath()),
                        false);
            }
        });
    }
}

/*
 * Builds the Brigadier command tree under the literal ysm: register attaches eight subcommand
 * builders, and registerMessageCommand attaches a catch-all argument that replies with a notice.
 * Registering the same literal twice merges both into one root node, where Brigadier tries a
 * matching literal subcommand before the argument.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class CommandRegistrar {
    private static final String COMMAND_NAME = "ysm";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> rootCommand = Commands.literal(COMMAND_NAME);

        rootCommand.then(InjectCommand.build());
        rootCommand.then(EventCommand.build());
        rootCommand.then(SeatCommand.build());
        rootCommand.then(ReloadCommand.build());
        rootCommand.then(ProfileCommand.build());
        rootCommand.then(DebugCommand.buildCommand());
        rootCommand.then(DebugAnimationCommand.build());
        rootCommand.then(AnimateCommand.build());
        dispatcher.register(rootCommand);
    }

    /**
     * A greedy string argument takes the rest of the input, spaces included, so any text after the
     * command word matches it.
     */
    public static void registerMessageCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> rootCommand = Commands.literal(COMMAND_NAME);

        // Message command
        rootCommand.then(Commands.argument("any", StringArgumentType.greedyString())
            .executes(ctx -> {
                // Players receive the component form of the notice; other sources receive its
                // plain text wrapped as a literal component.
                if (ctx.getSource().isPlayer()) {
                    ctx.getSource().sendSystemMessage(BradeTix.getNoticeComponent());
                } else {
                    ctx.getSource().sendSystemMessage(Component.literal(BradeTix.getNoticeText()));
                }
                return 1;
            }));

        dispatcher.register(rootCommand);
    }
}

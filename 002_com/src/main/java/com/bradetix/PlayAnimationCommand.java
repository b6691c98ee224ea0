/*
 * Builds the "play" Brigadier command: it needs gamemaster permission checked through YsmHelper,
 * takes a player selector plus a string with animation suggestions, and applies the string to each
 * selected player's capability. The literal "stop" is reserved and clears the synced value instead
 * of being sent as a name.
 */
package com.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public class PlayAnimationCommand {
    private static final String COMMAND_NAME = "play";
    private static final String TARGETS_ARG = "targets";
    private static final String ANIMATION_ARG = "animation";
    private static final String STOP_ACTION = "stop";

    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        LiteralArgumentBuilder<CommandSourceStack> literal = Commands.literal(COMMAND_NAME).requires(commandSourceStack -> {
            return YsmHelper.hasPermission(commandSourceStack, Permissions.COMMANDS_GAMEMASTER);
        });
        // Only the full targets-then-animation chain has an executes handler, so giving targets
        // alone is rejected by Brigadier as an incomplete command.
        literal.then(Commands.argument(TARGETS_ARG,
                EntityArgument.players()
            ).then(
                Commands.argument(
                    ANIMATION_ARG,
                    StringArgumentType.string()
                ).suggests(
                    ModCommands.ANIMATION_SUGGESTIONS
                ).executes(
                    PlayAnimationCommand::executePlay
                )
            )
        );
        return literal;
    }

    private static int executePlay(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.getPlayers(commandContext,
            TARGETS_ARG
        );
        // StringArgumentType.string() accepts one unquoted word or a quoted string, so names
        // containing spaces must be quoted.
        String string = StringArgumentType.getString(commandContext, ANIMATION_ARG);
        // Players with no capability are skipped without any message.
        players.forEach(serverPlayer -> {
            PlayerCapabilities.getFor(serverPlayer).ifPresent(capability -> {
                if (STOP_ACTION.equals(string)) {
                    capability.syncClearTexture(serverPlayer);
                } else {
                    capability.syncTexture(serverPlayer, string);
                }
            });
        });
        // Returns 1 regardless of how many players were selected or changed.
        return 1;
    }
}

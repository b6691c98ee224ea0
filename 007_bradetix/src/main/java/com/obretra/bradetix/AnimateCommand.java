/*
 * Registers a "play" command that requires permission level 2 and takes a player selector and a
 * string animation name, with name suggestions. For each target player whose animation player
 * resolves, it plays the named animation, or stops the current one when the name is exactly
 * "stop". Players that do not resolve are skipped without notice.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class AnimateCommand {
    private static final String PLAY = "play";
    private static final String TARGETS = "targets";
    private static final String ANIMATION = "animation";
    /**
     * A reserved name: an animation argument equal to this stops playback instead, so no animation
     * called "stop" can be played.
     */
    private static final String STOP = "stop";

    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        LiteralArgumentBuilder<CommandSourceStack> literal = Commands.literal(PLAY);
        literal.requires(commandSource -> CommandUtil.hasStackPermission(commandSource, 2));
        literal.then(Commands.argument(TARGETS, EntityArgument.players()).then(Commands.argument(ANIMATION, StringArgumentType.string()).suggests(AnimationSuggestions.PROVIDER).executes(AnimateCommand::execute)));
        return literal;
    }

    private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.getPlayers(context, TARGETS);
        String animationName = StringArgumentType.getString(context, ANIMATION);
        players.forEach(serverPlayer -> {
            PlayerModelResolver.resolve(serverPlayer).ifPresent(playerAnimationPlayer -> {
                if (STOP.equals(animationName)) {
                    playerAnimationPlayer.stop(serverPlayer);
                } else {
                    playerAnimationPlayer.play(serverPlayer, animationName);
                }
            });
        });
        // Reports success as 1 however many players were affected, including none.
        return 1;
    }
}

/*
 * Builds a command literal that takes player targets and a model name, then applies it to each
 * target's model capability. buildCommand chains the literal, the targets argument and the
 * animation argument, attaching playAnimation only at the deepest node, so the command runs only
 * with both arguments given. playAnimation resolves the players and the name, then for each player
 * holding the capability either stops or plays.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class PlayAnimationCommand {
    private static final String PLAY_LITERAL = "play";
    private static final String TARGETS_ARGUMENT = "targets";
    private static final String ANIMATION_ARGUMENT = "animation";
    private static final String STOP_LITERAL = "stop";

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_(PLAY_LITERAL);
        builder.then(
                Commands.m_82129_(TARGETS_ARGUMENT, (ArgumentType) EntityArgument.m_91470_())
                        .then(Commands.m_82129_(ANIMATION_ARGUMENT,
                                ModelNameArgument.create())
                                .executes(PlayAnimationCommand::playAnimation)));
        return builder;
    }

    private static int playAnimation(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Collection<ServerPlayer> playerEntity =
                EntityArgument.m_91477_(commandContext, TARGETS_ARGUMENT);
        String str = ModelNameArgument.getModelArgument(commandContext, ANIMATION_ARGUMENT);
        playerEntity.forEach(serverPlayerEntity -> {
            // Players without the capability are skipped silently by ifPresent.
            serverPlayerEntity.getCapability(ModelCapabilityProvider2.CAPABILITY)
                    .ifPresent(modelCapability -> {
                        // The name stop is reserved: passing it stops playback instead of playing
                        // a model called stop.
                        if (STOP_LITERAL.equals(str)) {
                            modelCapability.stop();
                        } else {
                            modelCapability.play(str);
                        }
                    });
        });
        // Returns 1 regardless of how many targets there were or whether any had the capability.
        return 1;
    }
}
